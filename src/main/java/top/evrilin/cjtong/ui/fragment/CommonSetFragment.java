/*
 * Builds the settings screen as two three-column grids filled from TxtImgGridDataUtils. The first
 * grid maps each tapped item's type to a settings action such as sharing, rating, feedback, a
 * folder picker or an interstitial ad, and the second opens one of several related apps or their
 * download page. Views are bound in onCreateView and must exist before onActivityCreated sets up
 * the adapters, and onDestroyView releases them. The fragment is its own interstitial listener, so
 * an ad request opens a progress dialog that the receive or no-ad callback later closes.
 */
package top.evrilin.cjtong.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.WelComeActivity3;
import top.evrilin.cjtong.adapter.recyle.TxtImgAdapter;
import top.evrilin.cjtong.bean.common.TxtImgBean;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.comon.UIHelperBase;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.activity.common.CommonAboutMeActivity;
import top.evrilin.cjtong.ui.activity.common.CommonOtherAppsNewsActivity;
import top.evrilin.cjtong.ui.activity.common.CommonViewFileListActivity;
import top.evrilin.cjtong.utils.common.TxtImgGridDataUtils;
import top.evrilin.yzlibrary.AppManager;
import top.evrilin.yzlibrary.utils.AndroidUtils;
import top.evrilin.yzlibrary.utils.SettingUtils;
import top.evrilin.yzlibrary.utils.ULog;

public class CommonSetFragment extends BaseFragment implements UnifiedInterstitialADListener {

    /**
     * These are package-private so the binding class can assign them from the inflated layout;
     * they are null before onCreateView and after onDestroyView.
     */
    RecyclerView rvList1;
    RecyclerView rvList2;
    TxtImgAdapter txtImgAdapter1;
    TxtImgAdapter txtImgAdapter2;

    /**
     * Holds the binding made in onCreateView; unbinding it in onDestroyView clears the two list
     * fields.
     */
    Unbinder binder;
    /**
     * Created on the first ad request and kept for later requests; its callbacks arrive on this
     * fragment.
     */
    UnifiedInterstitialAD interstitialAD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_set_fragment, container, false);
        // Binding has to happen before the view is returned, because onActivityCreated reads
        // rvList1 and rvList2 right away.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Neither grid can take focus itself; their items still respond to taps through the
        // adapters' click listeners.
        rvList1.setFocusable(false);
        rvList2.setFocusable(false);

        initAdapter();

    }

    /**
     * Each grid gets its own adapter with the same item layout, and the click listener attached to
     * each adapter decides what a tap means. Setting the data before the listeners is fine,
     * because listeners only run on later taps.
     */
    private void initAdapter() {

        txtImgAdapter1 = new TxtImgAdapter(R.layout.common_sets_item);
        txtImgAdapter2 = new TxtImgAdapter(R.layout.common_sets_item);

        rvList1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvList1.setAdapter(txtImgAdapter1);
        rvList2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvList2.setAdapter(txtImgAdapter2);

        txtImgAdapter1.setNewData(TxtImgGridDataUtils.getSetData1List(getActivity()));
        txtImgAdapter2.setNewData(TxtImgGridDataUtils.getSetData2List(getActivity()));
        UIHelperBase.getChannelStatus(getActivity()).booleanValue();
        txtImgAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the adapter, so position indexes the list from
                // getSetData1List. Its types value picks the case below, and an unknown type does
                // nothing.
                TxtImgBean txtImgBean = (TxtImgBean) adapter.getItem(position);
                int type = txtImgBean.getTypes();
                switch (type) {
                    case TxtImgGridDataUtils.Set_Type_Invitfrid:
                        // Branches that log an analytics event use the type constant's name as the
                        // event id.
                        MobclickAgent.onEvent(getActivity(), "Set_Type_Invitfrid");
                        // The share text joins the share_info string, the download address and the
                        // app name in 【】 brackets, and is passed to systemShareText with the
                        // invit_frd string as the third argument.
                        String invitFrd = getString(R.string.share_info)+"  http://download.example/cjtong  【"+getString(R.string.app_name)+"】";
                        SettingUtils.systemShareText(getActivity(), invitFrd, getString(R.string.invit_frd));
                        break;
                    case TxtImgGridDataUtils.Set_Type_Market:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_Market");
                        AndroidUtils.openAppInMarket(getActivity());
                        break;
                    case TxtImgGridDataUtils.Set_Type_Feedback:
                        UIHelper.startFeedback(getContext());
                        break;
                    case TxtImgGridDataUtils.Set_Type_FilePath:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_FilePath");

                        // There are three entries, one per storage folder from MyApplication, in a
                        // fixed order. Each folder is embedded in its label, so the callback needs
                        // no separate list of paths.
                        final String[] filePathItems = new String[]{getString(R.string.scores_form) + "(" + MyApplication.getDownFilePath() + ")"
                                , getString(R.string.save_pic) + "(" + MyApplication.getImgFilePath() + ")"
                                , getString(R.string.apk) + "(" + MyApplication.getAPKPath() + ")"};
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.file_path)
                                .items(filePathItems)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // Each item reads "title(path)"; split it back into its parts
                                        String title = filePathItems[position].substring(0, filePathItems[position].indexOf("("));
                                        // The path runs from the first '(' to the last ')', so a
                                        // folder containing parentheses still comes through whole.
                                        // Example: "Saved images(/sdcard/app/img)" gives title
                                        // "Saved images" and path "/sdcard/app/img". The labels
                                        // must contain no '(' for the title cut to be right.
                                        String path = filePathItems[position].substring(filePathItems[position].indexOf("(") + 1, filePathItems[position].lastIndexOf(")"));
                                        CommonViewFileListActivity.actionStart(getActivity(), path, title);
                                    }
                                })
                                .show();
                        break;
                    case TxtImgGridDataUtils.Set_Type_Aboutme:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_Aboutme");
                        BaseActivity.goActivity(getActivity(), CommonAboutMeActivity.class);
                        break;
                    case TxtImgGridDataUtils.Set_Type_Otherapp:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_Otherapp");
                        BaseActivity.goActivity(getActivity(), CommonOtherAppsNewsActivity.class);
                        break;
                    case TxtImgGridDataUtils.Set_Type_Welcome:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_Welcome");
                        BaseActivity.goActivity(getActivity(), WelComeActivity3.class);
                        break;
                    case TxtImgGridDataUtils.Set_Type_ChaPing:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_ChaPing");
                        // The interstitial is loaded only when isShowChaPingAds is false; it is
                        // set true here and set back to false by initChaPingAds, onADReceive and
                        // onNoAD.
                        if (!isShowChaPingAds) {
                            isShowChaPingAds = true;
                            initChaPingAds();
                        }
                        break;
                    default:
                        break;
                }


            }
        });

        // Every case follows one pattern. When MyApplication.checkBrowser returns true for the
        // app's package name, that app is started by package name; otherwise its download page is
        // opened with AppManager.goUrl.
        txtImgAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // As in the first grid, position indexes the list from getSetData2List, and an
                // unmatched type does nothing.
                TxtImgBean txtImgBean = (TxtImgBean) adapter.getItem(position);
                int type = txtImgBean.getTypes();
                switch (type) {
                    case TxtImgGridDataUtils.Set_Type_App_Cjtong:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_App_Cjtong");
                        if (MyApplication.checkBrowser(getActivity(), "top.evrilin.cjtong")) {
                            MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.cjtong");
                        } else {
                            AppManager.goUrl(getActivity(), "http://download.example/cjtong");
                        }
                        break;
                    // This case logs no analytics event before opening the app.
                    case TxtImgGridDataUtils.Set_Type_App_HuoGuo:
                        if (MyApplication.checkBrowser(getActivity(), "top.evrilin.huoguo")) {
                            MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.huoguo");
                        } else {
                            AppManager.goUrl(getActivity(), "http://download.example/huogu");
                        }
                        break;
                    case TxtImgGridDataUtils.Set_Type_App_Raokl:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_App_Raokl");
                        if (MyApplication.checkBrowser(getActivity(), "top.evrilin.raokl")) {
                            MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.raokl");
                        } else {
                            AppManager.goUrl(getActivity(), "http://download.example/raokl");
                        }
                        break;
                    case TxtImgGridDataUtils.Set_Type_App_MFZwen:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_App_MFZwen");
                        if (MyApplication.checkBrowser(getActivity(), "top.evrilin.mfzwen")) {
                            MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.mfzwen");
                        } else {
                            AppManager.goUrl(getActivity(), "http://download.example/mfzwen");
                        }
                        break;
                    case TxtImgGridDataUtils.Set_Type_App_VoiceDogs:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_App_VoiceDogs");
                        if (MyApplication.checkBrowser(getActivity(), "top.evrilin.voicedogs")) {
                            MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.voicedogs");
                        } else {
                            AppManager.goUrl(getActivity(), "http://download.example/voicedogs");
                        }
                        break;
                    case TxtImgGridDataUtils.Set_Type_App_VoiceBirds:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_App_VoiceBirds");
                        if (MyApplication.checkBrowser(getActivity(), "top.evrilin.voicebirds")) {
                            MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.voicebirds");
                        } else {
                            AppManager.goUrl(getActivity(), "http://download.example/voicebirds");
                        }
                        break;
                    case TxtImgGridDataUtils.Set_Type_App_OceanMiracle:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_App_OceanMiracle");
                        if (MyApplication.checkBrowser(getActivity(), "top.evrilin.oceanmiracle")) {
                            MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.oceanmiracle");
                        } else {
                            AppManager.goUrl(getActivity(), "http://download.example/oceanmiracle");
                        }
                        break;
                    case TxtImgGridDataUtils.Set_Type_App_GSdingli:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_App_GSdingli");
                        if (MyApplication.checkBrowser(getActivity(), "top.evrilin.gsdingli")) {
                            MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.gsdingli");
                        } else {
                            AppManager.goUrl(getActivity(), "http://download.example/gsdingli");
                        }
                        break;
                    case TxtImgGridDataUtils.Set_Type_App_Lmace:
                        MobclickAgent.onEvent(getActivity(), "Set_Type_App_Lmace");
                        if (MyApplication.checkBrowser(getActivity(), "top.evrilin.lmace")) {
                            MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.lmace");
                        } else {
                            AppManager.goUrl(getActivity(), "http://download.example/lmace");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * This flag is boxed and negated with !, so it must never be set to null. It starts false, so
     * the first ad tap loads.
     */
    private Boolean isShowChaPingAds = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvList1 and rvList2 through the binding; a second call throws
        // IllegalStateException.
        binder.unbind();
    }

    /**
     * Shows the shared progress dialog, then asks the interstitial to load. The result arrives
     * later through onADReceive or onNoAD, and both close the dialog.
     */
    private void initChaPingAds() {
        showProgressDialog();
        isShowChaPingAds = false;
        // The interstitial is made on the first load and reused after.
        if (interstitialAD == null) {
            interstitialAD = new UnifiedInterstitialAD(getActivity(), "YOUR_GDT_INTERSTITIAL_POS_ID", this);
        }
        interstitialAD.loadAD();
    }

    @Override
    public void onADReceive() {
        // Shows the ad as soon as it arrives, then resets the guard flag and closes the loading
        // dialog opened by initChaPingAds.
        interstitialAD.show();

        isShowChaPingAds = false;

        closeProgressDialog();
    }

    /**
     * Video caching is only logged; showing the ad does not wait for it.
     */
    @Override
    public void onVideoCached() {
        ULog.e("onVideoCached");
    }

    @Override
    public void onNoAD(AdError adError) {
        isShowChaPingAds = false;
        Log.i(
                "AD_DEMO",
                String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));

        closeProgressDialog();
        showToast(getString(R.string.load_ads_failed));
    }

    /**
     * Render results need no handling here; the ad is shown straight from onADReceive.
     */
    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }

    /**
     * The remaining lifecycle callbacks only log their own name through ULog.e.
     */
    @Override
    public void onADOpened() {
        ULog.e("onADOpened");
    }

    @Override
    public void onADExposure() {
        ULog.e("onADExposure");
    }

    @Override
    public void onADClicked() {
        ULog.e("onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        ULog.e("onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        ULog.e("onADClosed");
    }
}
