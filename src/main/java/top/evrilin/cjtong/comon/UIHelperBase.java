/*
 * Shared static helpers for the app's screens: they restore a saved login, manage launcher
 * shortcuts, detect the notification text colour, check for app updates, show holiday and
 * registration-anniversary greetings, and cache server ad switches in preferences. Preferences
 * through SPUtils are the shared state. dealAdsRtnData writes per-ad-type open and platform
 * values, which checkIsShowAds reads back later. The festival methods write a per-day flag so each
 * date's greeting is shown only once. Network calls go through CommonInter or OkGo, and every
 * result is handled in an asynchronous callback, so callers get no return value from those
 * methods.
 */
package top.evrilin.cjtong.comon;

import android.app.Activity;
import android.app.Notification;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.SysUserVip;
import top.evrilin.cjtong.bean.common.AppVersion;
import top.evrilin.cjtong.bean.common.SysAppAds;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.net.CommonInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.view.common.UpdateVersionDialog;
import top.evrilin.cjtong.utils.common.AndroidUtilsCus;
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.DisplayUtil;
import top.evrilin.yzlibrary.utils.NetUtils;
import top.evrilin.yzlibrary.utils.SPUtils;
import top.evrilin.yzlibrary.utils.StringUtils;
import top.evrilin.yzlibrary.utils.ULog;

/**
 * 小工具
 */

public class UIHelperBase {

    /**
     * 发布状态
     * @param context
     * @return
     */
    public static Boolean getChannelStatus(Context context){
        // Defaults to true; only one channel value combined with the current date can turn it
        // false.
        Boolean isGoodChannel = true;
        // Reads the channel name from the manifest meta-data; a null return would throw on the
        // equals call below.
        String umengChannel = AndroidUtilsCus.getAppMetaData(context,"UMENG_CHANNEL");
        // Both dates are parsed with the same yyyy-MM-dd pattern, so only the day matters; a
        // negative comparison result turns this channel off.
        if(umengChannel.equals("华为") && (CalendarTool.calendarCompare(CalendarTool.stringConvertCalendar(CalendarTool.getCurrentDate("yyyy-MM-dd"),"yyyy-MM-dd"),CalendarTool.stringConvertCalendar("2021-04-15","yyyy-MM-dd"))) < 0){
            //华为渠道在该日期之前不发布
            isGoodChannel = false;
        }
        return isGoodChannel;
    }

    //自动登录
    public static void login(final Context context) {
        // These are the keys that loginSuc writes when remember is true, so auto-login only works
        // after a remembered manual login.
        final String phone = (String) SPUtils.get(context, "phonenum2", "");
        final String password = (String) SPUtils.get(context, "pwd2", "");
        // With no stored phone or password the method does nothing and makes no request.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            try {
                CommonInter commonInter = new CommonInter(context);
                // The reply comes back asynchronously, so the saved user state exists only after
                // this callback runs.
                commonInter.getCommonUserLogin(phone, password, new OkDataCallback() {
                    @Override
                    public void onDataback(OkRes okRes) {
                        // A failed or empty reply is ignored silently: nothing is posted and the
                        // stored credentials are kept.
                        if (okRes.success) {
                            SysUserVip user = (SysUserVip) okRes.data;
                            if (user != null) {
                                // Passing remember=false avoids rewriting the stored credentials
                                // with the same values.
                                loginSuc(context, user, password, false);
                                // The boys list is loaded only after loginSuc has set the current
                                // user, which later code may rely on.
                                UIHelper.getBoysList(context);
                                // Listeners get event code 100 only after the user has been saved
                                // and the list request has started.
                                EventBus.getDefault().post(new ResultEvent(100));
                            }
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 登录成功保存用户数据
     *
     * @param context
     * @param sysUserVip
     * @param password
     * @param remember   是否记住默认
     */
    public static void loginSuc(Context context, SysUserVip sysUserVip, String password, Boolean remember) {
        try {
            // The VIP rights and the user record are applied separately, so a reply may set one
            // without the other.
            if (sysUserVip.getUservip() != null) {
                //设置权限
                MyApplication.app.setCurUserVip(sysUserVip.getUservip());
            }
            // A user object without a usernum is not stored at all, and neither is its password.
            if (sysUserVip.getUser() != null && !TextUtils.isEmpty(sysUserVip.getUser().getUsernum())) {
                //存储用户信息
                MyApplication.app.setCurUser(sysUserVip.getUser());
                // The password is set on the object that the application now holds, so setCurUser
                // must come first.
                MyApplication.app.getCurUser().setPwd(password);
                // Passing null for remember would throw while unboxing; the outer catch would then
                // swallow it after the user was already set.
                if (remember) {
                    //记住默认登录
                    try {
                        SPUtils.put(context, "phonenum2", sysUserVip.getUser().getPhonenum());
                        SPUtils.put(context, "pwd2", password);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加桌面快捷方式
     *
     * @param activity
     * @param shortcutName
     * @param clazz        快捷方式启动时运行的类名
     */
    public static void addShortcut(Activity activity, String shortcutName, Class<?> clazz) {
        try {
            // Asks the launcher, through a broadcast, to add an icon that starts clazz; whether it
            // is created depends on the launcher.
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 快捷方式的名称
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
            // Asks the launcher not to create a second icon with the same name.
            shortcut.putExtra("duplicate", false);// 不允许重复创建
            Intent.ShortcutIconResource iconRef = Intent.ShortcutIconResource.fromContext(activity, R.drawable.push);//快捷键图标
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRef);//快捷键图标的id
            Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
            shortcutIntent.setClass(activity, clazz);// 快捷方式动作的主体
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);// 快捷方式的动作
            activity.sendBroadcast(shortcut);
            // Marks in preferences that a shortcut was requested; if any earlier step throws, the
            // empty catch below skips this write.
            SPUtils.put(activity, "shortcut", 1);
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否存在桌面快捷方式
     *
     * @param activity
     * @param shortcutName
     */
    public static boolean hasShortcut(Activity activity, String shortcutName) {
        try {
            // Finds the launcher's content provider by its permission name instead of a fixed
            // authority.
            String authority = getAuthorityFromPermission(activity, "com.android.launcher.permission.READ_SETTINGS");
            String url = "content://" + authority + "/favorites?notify=true";
            ULog.e("url-" + url);
            final ContentResolver resolver = activity.getContentResolver();
            // Searches the launcher favourites for a row whose title equals shortcutName.
            final Cursor c = resolver.query(Uri.parse(url), new String[]{
                            "title", "iconResource"}, "title=?",
                    new String[]{shortcutName}, null);
            // Any matching row counts as present, and the cursor is closed on both branches.
            if (c != null && c.moveToFirst()) {
                c.close();
                return true;
            } else {
                if (c != null) {
                    c.close();
                }
                return false;
            }
        } catch (Exception e) {
            ULog.e("检查快捷方式异常：" + e.toString());
        }
        // Reached only after an exception, so a failed lookup reports the shortcut as present.
        return true;
    }

    /**
     * Scans the providers of every installed package and returns the authority of the first one
     * whose read or write permission equals the given name, or null if none match.
     */
    public static String getAuthorityFromPermission(Context context, String permission) {
        if (permission == null)
            return null;
        try {
            // GET_PROVIDERS fills in info.providers; without this flag the array would be null and
            // nothing would match.
            List<PackageInfo> packInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packInfos != null) {
                for (PackageInfo info : packInfos) {
                    ProviderInfo[] providers = info.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            // The read permission is checked before the write permission, but both
                            // return the same authority.
                            if (permission.equals(provider.readPermission))
                                return provider.authority;
                            if (permission.equals(provider.writePermission))
                                return provider.authority;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        // Also returned when the package scan throws, because the catch above is empty.
        return null;
    }

    /**
     * 移除桌面快捷方式
     *
     * @param activity
     * @param shortcutName
     */
    public static void removeShortcut(Activity activity, String shortcutName) {
        try {
            // The intent must name the same target as the one used to add the shortcut, here
            // MainActivity with ACTION_MAIN.
            Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
            // 快捷方式名称
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
            //对应的是要删除快捷方式的程序的类名
            Intent shortcutIntent = new Intent(activity, MainActivity.class).setAction(Intent.ACTION_MAIN);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            // Any failure is only logged; the caller is not told.
            activity.sendBroadcast(shortcut);
        } catch (Exception e) {
            ULog.e("移除快捷方式异常:" + e.toString());
        }
    }

    /**
     * Builds the local cache path of an image from the last path segment of its URL.
     */
    public static String getImgPath(String url) {
        try {
            // The substring starts at the slash, so imgName keeps it: "a/b.png" gives "/b.png". A
            // URL with no slash gives index -1, which throws and makes the method return "".
            String imgName = url.substring(url.lastIndexOf("/"));
            return MyApplication.getImgFilePath() + "/" + imgName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when the default notification text colour is far from black, which means light text and
     * so a dark background.
     */
    public static boolean isDarkNotificationTheme(Context context) {
        // For example, white text is about 441 away from black, above the 180 limit, so the theme
        // counts as dark.
        return !isSimilarColor(Color.BLACK, getNotificationColor(context));
    }

    /**
     * Builds a bare notification just to inflate the system's default content layout and read the
     * text colour it uses.
     */
    public static int getNotificationColor(Context context) {
        Notification notification = new NotificationCompat.Builder(context).build();
        int layoutId = notification.contentView.getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // The standard title view is used when present; otherwise the whole layout is searched.
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findColor(viewGroup);
    }

    /**
     * Compares two colours by Euclidean distance in RGB and calls them similar below 180.
     */
    private static boolean isSimilarColor(int baseColor, int color) {
        // Alpha is forced to full so that only the red, green and blue channels affect the
        // distance.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        // For example, black against a grey of 100 on each channel gives sqrt(3*100*100) ≈ 173,
        // which is below 180, so they count as similar.
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        return value < 180.0;
    }

    /**
     * Breadth-first walk over the view tree that returns the colour of the last TextView visited
     * whose colour is not -1, or 0 if none is found.
     */
    private static int findColor(ViewGroup layout) {
        LinkedList<ViewGroup> linkedList = new LinkedList<>();
        linkedList.add(layout);
        int color = 0;
        // Child groups are added to the tail and the head is removed after its children are
        // scanned, so levels are visited in order.
        while (linkedList.size() > 0) {
            ViewGroup viewGroup = linkedList.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    linkedList.add((ViewGroup) viewGroup.getChildAt(i));
                } else if (viewGroup.getChildAt(i) instanceof TextView) {
                    // The value -1 is opaque white (0xFFFFFFFF), so white text is skipped.
                    if (((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() == -1) {
                        continue;
                    }
                    // Later matches overwrite earlier ones, so the deepest or right-most text view
                    // wins.
                    color = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                }
            }
            linkedList.remove(viewGroup);
        }
        return color;
    }

    /**
     * Returns the part from the last slash onward, slash included; a URL with no slash throws
     * because there is no catch.
     */
    public static String getImgName(String url) {
        return url.substring(url.lastIndexOf("/"));
    }

    /**
     * 版本检查
     *
     * @param context
     * @param type    检查类型，为2时提示已是最新版本
     */
    public static void checkVersion(final Context context, final int type) {
        /**
         * 版本更新
         */
        CommonInter commonInter = new CommonInter(context);
        // The numeric version code is sent as a string together with the app name.
        String currentVersion = MyApplication.getVersionCode(context) + "";
        commonInter.getCommonAppVersionCheck(currentVersion, MyApplication.mAppName, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                // A failed request is silent, even when type is 2.
                if (okRes.success) {
                    AppVersion version = (AppVersion) okRes.data;
                    // A non-empty appType in the reply means an update is available; any other
                    // reply counts as up to date.
                    if (version != null && !StringUtils.isEmpty(version.getAppType())) {
                        //显示更新弹窗
                        UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(context, version);
                        // The dialog is made non-cancelable, so back or an outside tap cannot
                        // dismiss it.
                        updateVersionDialog.show();
                        updateVersionDialog.setCancelable(false);
                    } else if (type == 2) {
                        //所有版本相同情况下 = 已是最新版本
                        MyApplication.cusToast((Activity) context, context.getString(R.string.cur_version_is_best), Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }

    /**
     * 老黄历是否是节日
     */
    public static void checkIsFestivalAndCheckUserRegTime(final Activity activity) {
        //当前的年月日
        final String curYearMonthDay = CalendarTool.getCurrentDate("yyyy-MM-dd");
        // The flag key includes today's date, so it resets each day; once set, neither the request
        // nor the anniversary check runs again that day.
        String isCheck = (String) SPUtils.get(activity, "festiva_" + curYearMonthDay, "");
        if(TextUtils.isEmpty(isCheck)){
            // The anniversary check waits for this request, so it runs only after the holiday
            // reply arrives, even a failed one.
            CommonInter commonInter = new CommonInter(activity);
            commonInter.getCheckIsFestival(curYearMonthDay, new OkDataCallback() {
                @Override
                public void onDataback(OkRes okRes) {
                    // The user's registration time is read only when someone is logged in, because
                    // getCurUser is used.
                    boolean isLogin = MyApplication.checkIsLogin(activity, 2, false);
                    String regStr = "";
                    if(isLogin){
                        // checkUserRegTime sets its own daily flag, separate from the festival
                        // flag.
                        regStr = checkUserRegTime(activity, MyApplication.app.getCurUser().getRegtime());
                    }
                    String festivalNameStr = "";
                    if(okRes.success){
                        try {
                            JSONObject obj = new JSONObject(okRes.data.toString());
                            // The body must be JSON with retCode 200 and a nested "result" object;
                            // any parse error is caught and only clears the holiday text.
                            if(200 == obj.optInt("retCode")){
                                JSONObject resultObj =  new JSONObject(obj.optString("result"));
                                String festivalName =  resultObj.optString("holiday");
                                if(!TextUtils.isEmpty(festivalName)){
                                    // The daily flag is written only when a holiday is found, so
                                    // on ordinary days the request is repeated on each call.
                                    SPUtils.put(activity, "festiva_" + curYearMonthDay, "1111");
                                    String suitDayStr =    resultObj.optString("suit");
                                    festivalNameStr = "今天是 " + festivalName + " "+ "适合" + suitDayStr;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The holiday text comes first and the anniversary text is joined after it
                    // with no separator.
                    String totalStr = "";
                    if(!TextUtils.isEmpty(festivalNameStr)){
                        totalStr = festivalNameStr;
                    }
                    if(!TextUtils.isEmpty(regStr)){
                        totalStr = totalStr + regStr;
                    }
                    // One dialog shows whichever parts exist; when both are empty nothing is
                    // shown.
                    if(!TextUtils.isEmpty(totalStr)){
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                                .title(R.string.app_name)
                                .content(totalStr)
                                .show();
                    }
                }
            });
        }
    }

    /**
     * 判断是否显示广告
     *
     * @param adsName    类型的key值
     * @param cdnDefault cdn提供的默认显示与否
     * @return 广告开关及平台
     */
    public static SysAppAds checkIsShowAds(Context context, String adsName, int cdnDefault) {

        // The result starts at isOpen 0 and platform 0 and keeps those values when nothing stored
        // overrides them.
        SysAppAds appAds = new SysAppAds();
        appAds.setIsOpen(0);
        appAds.setAdsPlatformNew(0);
        try {
            //是否要全部屏蔽广告
            String adsVersion = adsName + "_" + MyApplication.getVersionCode(context);
            int versionAdsSwitch = (int) SPUtils.get(context, adsVersion, 0);
            // A value of -1 under the version key skips the stored switch and platform for this
            // call and resets the key to 0, so the next call reads them as usual.
            if (-1 != versionAdsSwitch) {
                //获取广告开关设置
                int hadOpen = (int) SPUtils.get(context, adsName, cdnDefault);
                // Only -1 closes the ad; any other stored value leaves isOpen at 0.
                if (-1 == hadOpen) {
                    //广告不开
                    appAds.setIsOpen(-1);
                }
                //当前广告
                int adsPlatformId = (int) SPUtils.get(context, adsName + "_platform", 0);
                // The platform id is read from the key made of adsName plus "_platform", matching
                // the keys that dealAdsRtnData writes.
                appAds.setAdsPlatformNew(adsPlatformId);
            } else {
                SPUtils.put(context, adsVersion, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The channel check runs last, after the catch, so it closes ads even when the preference
        // reads failed.
        if(!getChannelStatus(context)){
            appAds.setIsOpen(-1);
        }
        return appAds;
    }

    /**
     * 从服务器获取广告列表
     */
    public static void getServerAdsList(final Context context) {

        //接口距上次调用超过间隔才可重新获取
        if (!MyApplication.checkCallNum(context, "api_index_get_appads_list", 60)) {
            return;
        }
        CommonInter commonInter = new CommonInter(context);
        commonInter.getCommonAppAdsList(new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                if (okRes.success) {
                    // The reply data is cast to a list of SysAppAds without a check.
                    List<SysAppAds> vAppAdsList = (List<SysAppAds>) okRes.data;
                    dealAdsRtnData(context, vAppAdsList);
                    //本次获取成功
                    SPUtils.put(context, "api_index_get_appads_list", System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * 处理服务器返回是否出错
     *
     * @param response
     * @return
     */
    public static Boolean dealRtn(Context context, Response<String> response, Boolean showTost) {
        // Returns true only for a non-null response whose raw HTTP response has code 200; null,
        // missing or other codes give false.
        try {
            if (response != null) {
                // Only one toast is shown, and the network check comes first; the toast calls cast
                // context to Activity, so a non-Activity context throws here and the method
                // returns false.
                if (!NetUtils.isNetworkConnected(context)) {
                    if (showTost) {
                        MyApplication.cusToast((Activity) context, context.getString(R.string.no_net2), Toast.LENGTH_LONG);
                    }
                } else if (response.getRawResponse() == null) {
                    if (showTost) {
                        MyApplication.cusToast((Activity) context, context.getString(R.string.server_wrong), Toast.LENGTH_LONG);
                    }
                } else if (response.getRawResponse().code() != 200) {
                    if (showTost) {
                        MyApplication.cusToast((Activity) context, context.getString(R.string.server_wrong), Toast.LENGTH_LONG);
                    }
                }
                // The return value depends only on the HTTP code, not on which toast branch ran.
                if (response.getRawResponse() != null && response.getRawResponse().code() == 200) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void dealAdsRtnData(Context context, List<SysAppAds> vAppAdsList) {
        try {
            // An empty or null list changes nothing, including the https setting.
            if (vAppAdsList != null && vAppAdsList.size() > 0) {
                //是否使用https以第一条为准
                MyApplication.isHttps = vAppAdsList.get(0).getIs_https();
                for (int i = 0, j = vAppAdsList.size(); i < j; i++) {
                    SysAppAds appAds = vAppAdsList.get(i);
                    // Each type from 0 to 6 writes an open value and a platform value under its
                    // own key pair; other types are ignored, and a repeated type overwrites the
                    // earlier values.
                    switch (appAds.getAdsType()) {
                        case 0:
                            //闪屏图片
                            SPUtils.put(context, "ads_is_show_server_splash", appAds.getIsOpen());
                            SPUtils.put(context, "ads_is_show_server_splash_platform", appAds.getAdsPlatformNew());
                            break;
                        case 1:
                            //信息流listview
                            SPUtils.put(context, "ads_is_show_server_xinxiliu_listview", appAds.getIsOpen());
                            SPUtils.put(context, "ads_is_show_server_xinxiliu_listview_platform", appAds.getAdsPlatformNew());
                            break;
                        case 2:
                            //信息流setting
                            SPUtils.put(context, "ads_is_show_server_xinxiliu_set", appAds.getIsOpen());
                            SPUtils.put(context, "ads_is_show_server_xinxiliu_set_platform", appAds.getAdsPlatformNew());
                            break;
                        case 3:
                            //信息流信息详情
                            SPUtils.put(context, "ads_is_show_server_xinxiliu_detail", appAds.getIsOpen());
                            SPUtils.put(context, "ads_is_show_server_xinxiliu_detail_platform", appAds.getAdsPlatformNew());
                            break;
                        case 4:
                            //视频
                            SPUtils.put(context, "ads_is_show_server_video", appAds.getIsOpen());
                            SPUtils.put(context, "ads_is_show_server_video_platform", appAds.getAdsPlatformNew());
                            break;
                        case 5:
                            //横幅
                            SPUtils.put(context, "ads_is_show_server_banner", appAds.getIsOpen());
                            SPUtils.put(context, "ads_is_show_server_banner_platform", appAds.getAdsPlatformNew());
                            break;
                        case 6:
                            //插屏
                            SPUtils.put(context, "ads_is_show_server_chaping", appAds.getIsOpen());
                            SPUtils.put(context, "ads_is_show_server_chaping_platform", appAds.getAdsPlatformNew());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 是否显示横幅广告
     *
     * @param context
     * @return
     */
    public static Boolean checkIsShowBannerAds(Context context) {
        //默认展示
        Boolean isShowAds = true;
        //小分辨率
        Point point = DisplayUtil.getScreenMetrics(context);
        // Screens at least 720 pixels wide always show the banner; narrower screens show it at
        // random.
        if (point.x < 720) {
            Random random = new Random();
            // nextInt(4) returns 0 to 3, and 0 and 2 are even, so banners show half the time on
            // small screens.
            if (random.nextInt(4) % 2 == 0) {
                isShowAds = true;
            } else {
                isShowAds = false;
            }
        }
        return isShowAds;
    }

    /**
     * 显示节日信息
     */
    public static void checkIsFestival(final Activity activity) {

        //当前的年月日
        final String curYearMonthDay = CalendarTool.getCurrentDate("yyyy-MM-dd");
        // Uses the same daily flag key as checkIsFestivalAndCheckUserRegTime, so whichever runs
        // first and finds a holiday stops the other for the rest of that day.
        String isCheck = (String) SPUtils.get(activity, "festiva_" + curYearMonthDay, "");
        if(TextUtils.isEmpty(isCheck)){
            //请求数据
            OkGo.<String>get("http://apicloud.mob.com/appstore/calendar/day")
                    .params("key", "YOUR_MOB_APP_KEY")
                    .params("date", curYearMonthDay)
                    .execute(new StringCallback() {
                        // Only onSuccess is overridden, so a network failure produces no dialog
                        // and no flag.
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ULog.e("Festival=" + response.body());
                                JSONObject obj = new JSONObject(response.body());
                                int retCode = obj.optInt("retCode");
                                //请求成功
                                if (200 == retCode) {
                                    JSONObject resultObj =  new JSONObject(obj.optString("result"));
                                    String festivalName =  resultObj.optString("holiday");
                                    // With no holiday today it returns without setting the flag,
                                    // so the next call asks again.
                                    if(TextUtils.isEmpty(festivalName)){
                                        return;
                                    }
                                    SPUtils.put(activity, "festiva_" + curYearMonthDay, "1111");
                                    String suitDayStr =    resultObj.optString("suit");
                                    String totalStr = "今天是 " + festivalName + " "+ "适合" + suitDayStr;
                                    new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                                            .title(R.string.app_name)
                                            .content(totalStr)
                                            .show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /** 判断用户注册周年
     * @param activity
     * @param regTime
     * @return
     */
    public static String checkUserRegTime(Activity activity, String regTime){
        String regStr = "";
        try{
            // regTime must start with a yyyy-MM-dd date; a shorter or null string throws and the
            // method returns "".
            String regDay = regTime.substring(0, 10);
            String curDay = CalendarTool.getCurrentDate("yyyy-MM-dd");
            // Once today's flag is set, later calls return "" for the rest of the day.
            String isCheck = (String) SPUtils.get(activity, "reg_time_" + curDay, "");
            if(!TextUtils.isEmpty(isCheck)){
                return regStr;
            }
            // substring(5) drops "yyyy-", so only the month and day are compared.
            String regD = regDay.substring(5);
            String curD = curDay.substring(5);
            if(!regD.equals(curD)){
                return regStr;
            }
            int regY = Integer.parseInt(regDay.substring(0, 4));
            int curY = Integer.parseInt(curDay.substring(0, 4));
            // For example, a registration date with the same month and day whose year is 3 less
            // than this year gives yearC = 3.
            int yearC =  curY - regY;
            // A registration on today's date gives yearC = 0, so no message is made and no flag is
            // set.
            if(yearC > 0){
                SPUtils.put(activity, "reg_time_" + curDay, "1111");
                regStr = "今天"+"是您成为"+ activity.getString(R.string.evrilin) +"用户的"+ yearC +"周年,谢谢您的一路陪伴,我们将继续努力~";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return regStr;
    }

    /**
     * 从url中获取文件名称
     *
     * @param url
     * @return
     */
    public static String getFileNameByURL(String url) {
        // The +1 drops the slash itself; with no slash, lastIndexOf returns -1 and the whole
        // string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
