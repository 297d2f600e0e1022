/*
 * Builds the fixed lists behind the settings and other-apps screens. Each row is a TxtImgBean made
 * of a Set_Type code, a drawable and a title read through the given Context, so callers must pass
 * a Context that can resolve the app's resources. getSetDataList returns the full list, and
 * getSetData1List and getSetData2List return the app-settings and other-apps subsets.
 * getRecomandData returns fuller OtherApps records, and getEntity finds a row's index by its
 * title.
 */
package top.evrilin.cjtong.utils.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.common.OtherApps;
import top.evrilin.cjtong.bean.common.TxtImgBean;

public class TxtImgGridDataUtils {

    /**
     * Type codes tell a row's action apart from its position. All eighteen values are distinct,
     * but they do not follow declaration order (1061 comes before 1060, 1055 sits among later
     * codes, and 105 is last), so compare them by exact value, not by range.
     */
    public  static final int Set_Type_Welcome=1000;
    public  static final int Set_Type_ChaPing=1015;
    public  static final int Set_Type_FilePath=1020;
    public  static final int Set_Type_Aboutme=1025;
    public  static final int Set_Type_Feedback=1030;
    public  static final int Set_Type_Invitfrid=1035;
    public  static final int Set_Type_Otherapp=1040;
    public  static final int Set_Type_Market=1045;
    public  static final int Set_Type_Clearcache=1050;
    public  static final int Set_Type_App_OceanMiracle=1061;
    public  static final int Set_Type_App_VoiceBirds=1060;
    public  static final int Set_Type_App_Lmace=1065;
    public  static final int Set_Type_App_Raokl=1070;
    public  static final int Set_Type_App_Cjtong=1055;
    public  static final int Set_Type_App_GSdingli=1075;
    public  static final int Set_Type_App_MFZwen=1080;
    public  static final int Set_Type_App_VoiceDogs=1085;
    public  static final int Set_Type_App_HuoGuo=105;

    /**
     * Rows keep the order they are added: nine settings rows, then six other-app rows. A new
     * ArrayList is made on each call, so callers can change it without affecting later calls.
     */
    public static List<TxtImgBean> getSetDataList(Context context){
        List<TxtImgBean> listdata = new ArrayList<>();

        listdata.add(new TxtImgBean(Set_Type_Welcome, R.drawable.icon_wel_come,context.getString(R.string.wel_come)));
        listdata.add(new TxtImgBean(Set_Type_ChaPing,R.drawable.set_chaping, context.getString(R.string.chaping)));
        listdata.add(new TxtImgBean(Set_Type_FilePath, R.drawable.icon_file_path,context.getString(R.string.file_path)));
        listdata.add(new TxtImgBean(Set_Type_Aboutme,R.drawable.icon_about_me, context.getString(R.string.about_me)));
        listdata.add(new TxtImgBean(Set_Type_Feedback,R.drawable.icon_feedback, context.getString(R.string.feedback)));
        listdata.add(new TxtImgBean(Set_Type_Invitfrid,R.drawable.icon_invit_frd, context.getString(R.string.invit_frd)));
        listdata.add(new TxtImgBean(Set_Type_Otherapp,R.drawable.icon_other_app, context.getString(R.string.apps)));
        listdata.add(new TxtImgBean(Set_Type_Market,R.drawable.icon_market, context.getString(R.string.market_score)));
        listdata.add(new TxtImgBean(Set_Type_Clearcache,R.drawable.set_clear_cache, context.getString(R.string.clear_cache)));

        listdata.add(new TxtImgBean(Set_Type_App_Lmace,R.drawable.other_app_lmace, context.getString(R.string.app_lmace)));
        listdata.add(new TxtImgBean(Set_Type_App_Raokl,R.drawable.other_app_raokl, context.getString(R.string.app_raokl)));
        listdata.add(new TxtImgBean(Set_Type_App_Cjtong,R.drawable.other_app_cjtong, context.getString(R.string.app_cjtong)));
        listdata.add(new TxtImgBean(Set_Type_App_VoiceDogs,R.drawable.other_app_voicedogs, context.getString(R.string.app_voicedogs)));
        listdata.add(new TxtImgBean(Set_Type_App_GSdingli,R.drawable.other_app_gsdingli, context.getString(R.string.app_gsdingli)));
        listdata.add(new TxtImgBean(Set_Type_App_MFZwen,R.drawable.other_app_mfzwen, context.getString(R.string.app_mfzwen)));

        return  listdata;
    }

    /*关于app的设置*/
    public static List<TxtImgBean> getSetData1List(Context context){
        List<TxtImgBean> listdata = new ArrayList<>();

        listdata.add(new TxtImgBean(Set_Type_Aboutme,R.drawable.icon_about_me, context.getString(R.string.about_me)));
        listdata.add(new TxtImgBean(Set_Type_Feedback,R.drawable.icon_feedback, context.getString(R.string.feedback)));
        listdata.add(new TxtImgBean(Set_Type_Clearcache,R.drawable.set_clear_cache, context.getString(R.string.clear_cache)));

        return  listdata;
    }
    /*其他应用的*/
    public static List<TxtImgBean> getSetData2List(Context context){
        List<TxtImgBean> listdata = new ArrayList<>();

        /*不包含本次app的*/
        if(!"http://apps.example/voicebirds".contains(MyApplication.mAppName)) {
            listdata.add(new TxtImgBean(Set_Type_App_VoiceBirds, R.drawable.other_app_voicebirds, context.getString(R.string.app_voicebirds)));
        }
        if(!"http://apps.example/huogu".contains(MyApplication.mAppName)) {
            listdata.add(new TxtImgBean(Set_Type_App_HuoGuo, R.drawable.other_app_huoguo, context.getString(R.string.app_huoguo)));
        }
        if(!"http://apps.example/cjtong".contains(MyApplication.mAppName)) {
            listdata.add(new TxtImgBean(Set_Type_App_Cjtong, R.drawable.other_app_cjtong, context.getString(R.string.app_cjtong)));
        }
        return  listdata;
    }

    /**
     * Returns five OtherApps records in fixed order. id holds the drawable resource, packages the
     * package string and urls the link string. The huoguo link matches the string that
     * getSetData2List tests against.
     */
    public static List<OtherApps> getRecomandData(Context context){
        List<OtherApps> listApps = new ArrayList<>();
        OtherApps otherAppsTemp = new OtherApps();
        otherAppsTemp.setId(R.drawable.other_app_voicebirds);
        otherAppsTemp.setNames(context.getString(R.string.app_voicebirds));
        otherAppsTemp.setSlogen(context.getString(R.string.app_voicebirds_slogen));
        otherAppsTemp.setDesc(context.getString(R.string.app_voicebirds_desc));
        otherAppsTemp.setPackages("top.evrilin.voicebirds");
        otherAppsTemp.setUrls("http://apps.example/voicebirds");
        listApps.add(otherAppsTemp);

        // A new instance is created before each entry. Refilling the previous object would leave
        // every list slot pointing at one object holding the last entry's values.
        otherAppsTemp = new OtherApps();
        otherAppsTemp.setId(R.drawable.other_app_cjtong);
        otherAppsTemp.setNames(context.getString(R.string.app_cjtong));
        otherAppsTemp.setSlogen(context.getString(R.string.app_cjtong_slogen));
        otherAppsTemp.setDesc(context.getString(R.string.app_cjtong_desc));
        otherAppsTemp.setPackages("top.evrilin.cjtong");
        otherAppsTemp.setUrls("http://apps.example/cjtong");
        listApps.add(otherAppsTemp);

        otherAppsTemp = new OtherApps();
        otherAppsTemp.setId(R.drawable.other_app_raokl);
        otherAppsTemp.setNames(context.getString(R.string.app_raokl));
        otherAppsTemp.setSlogen(context.getString(R.string.app_raokl_slogen));
        otherAppsTemp.setDesc(context.getString(R.string.app_raokl_desc));
        otherAppsTemp.setPackages("top.evrilin.raokl");
        otherAppsTemp.setUrls("http://apps.example/raokl");
        listApps.add(otherAppsTemp);

        otherAppsTemp = new OtherApps();
        otherAppsTemp.setId(R.drawable.other_app_mfzwen);
        otherAppsTemp.setNames(context.getString(R.string.app_mfzwen));
        otherAppsTemp.setSlogen(context.getString(R.string.app_mfzwen_slogen));
        otherAppsTemp.setDesc(context.getString(R.string.app_mfzwen_desc));
        otherAppsTemp.setPackages("top.evrilin.mfzwen");
        otherAppsTemp.setUrls("http://apps.example/mfzwen");
        listApps.add(otherAppsTemp);

        otherAppsTemp = new OtherApps();
        otherAppsTemp.setId(R.drawable.other_app_huoguo);
        otherAppsTemp.setNames(context.getString(R.string.app_huoguo));
        otherAppsTemp.setSlogen(context.getString(R.string.app_huoguo_slogen));
        otherAppsTemp.setDesc(context.getString(R.string.app_huoguo_desc));
        otherAppsTemp.setPackages("top.evrilin.huoguo");
        otherAppsTemp.setUrls("http://apps.example/huogu");
        listApps.add(otherAppsTemp);

        return listApps;
    }

    /**
     * i starts at -1 and is incremented before each check, so indices 0 to size-1 are tested and
     * the first title equal to name wins. The method returns -1 when nothing matches or the list
     * is empty. Titles are compared with equals, so the localized text must match exactly.
     */
    public static int getEntity(String name, List<TxtImgBean> listdata) {
        int i=-1;
        int size=listdata.size();
        while (i<size-1){i++;
            if(listdata.get(i).getTitle().equals(name)) return i;
        }
        return -1;
    }

}
