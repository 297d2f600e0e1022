/*
 * Base for screens with two native ad slots, rlAds and rlAds2, and a banner in flAds. Both show
 * flags come from one server setting plus a local check, and app-wide overrides can force them on
 * or off. Native ads are requested in onCreate, two at a time, and requested again after an
 * exposure or a click; only one reload waits at a time. The banner is built after 1 second,
 * destroyed on pause and rebuilt on resume, and a pending reload is cancelled on destroy.
 */
package top.evrilin.cjtong.ui.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.bean.common.SysAppAds;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.yzlibrary.utils.ULog;

public abstract class AdsOriginAndBannerBaseActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener, UnifiedBannerADListener {
    /**
     * rlAds, rlAds2 and flAds are assigned by AdsOriginAndBannerBaseActivity_ViewBinding from
     * rl_ads, rl_ads2 and fl_ads.
     */
    RelativeLayout rlAds;
    RelativeLayout rlAds2;
    public FrameLayout flAds;

    protected Boolean isShowAds;
    protected Boolean isShowBannerAds;

    /**
     * Read in onCreate. Subclass field initializers run before onCreate, so a subclass can set
     * this to false there and call initNativeExpressAD later itself.
     */
    protected Boolean isAutoLoadAds = true;

    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView, nativeExpressADView2;
    UnifiedBannerView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One server lookup feeds both isShowAds and isShowBannerAds.
        SysAppAds isShowServerAppAds = UIHelper.checkIsShowAds(this, "ads_is_show_server_xinxiliu_listview", -1);
        isShowAds = (isShowServerAppAds.getIsOpen() == 0 && UIHelper.checkIsShowBannerAds(this));
        if(MyApplication.app.isAlwaysShowAds){
            isShowAds = true;
        }
        // Applied after always-show, so with both app flags set, ads stay hidden.
        if(MyApplication.app.isAlwaysHiddenAds){
            isShowAds = false;
        }
        // Unlike the banner, native ads are requested at once, with no delay.
        if (isShowAds && isAutoLoadAds) {
            initNativeExpressAD();
        }
        //判断是否可以显示广告条
        isShowBannerAds = (isShowServerAppAds.getIsOpen() == 0 && UIHelper.checkIsShowBannerAds(this));
        if(MyApplication.app.isAlwaysShowAds){
            isShowBannerAds = true;
        }
        if(MyApplication.app.isAlwaysHiddenAds){
            isShowBannerAds = false;
        }
        if(isShowBannerAds){
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    initBannerAds();
                    return false;
                }
            }).sendEmptyMessageDelayed(0,1000);
        }
    }

    /**
     * Each call makes a new NativeExpressAD asking for two ads; the results arrive in onADLoaded.
     */
    protected void initNativeExpressAD() {
        // full width, automatic height
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(this, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_NATIVE_POS_ID", this);
        nativeExpressAD.loadAD(2);
    }


    private Handler reloadHandler;

    /**
     * time is in milliseconds. The old handler's pending message is removed before a new one is
     * made, so only the handler kept in reloadHandler can still fire.
     */
    private void reloadNativeExpressAD(int time) {
        // One reload is pending at a time: a later exposure or click replaces the earlier one.
        if (reloadHandler != null) {
            reloadHandler.removeMessages(0);
        }
        reloadHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                initNativeExpressAD();
                return false;
            }
        });
        reloadHandler.sendEmptyMessageDelayed(0,time);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // The first ad goes into rlAds and a second one, if returned, into rlAds2. The earlier
        // ads are destroyed and taken out of the containers first.
        if (adList != null && adList.size() > 0) {
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
            if (nativeExpressADView2 != null) {
                nativeExpressADView2.destroy();
            }
            // removeAllViews also takes out any other child views of the two containers.
            rlAds.removeAllViews();
            rlAds2.removeAllViews();
            nativeExpressADView = adList.get(0);
            rlAds.addView(nativeExpressADView);
            nativeExpressADView.render();
            // With a single ad, rlAds2 is left empty after the clearing above.
            if (adList.size() > 1) {
                nativeExpressADView2 = adList.get(1);
                rlAds2.addView(nativeExpressADView2);
                nativeExpressADView2.render();
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        ULog.e("AdsLoad-GDT " + String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
        // Both listener interfaces declare onNoAD(AdError), so this one method serves native and
        // banner failures alike and hides only flAds; rlAds and rlAds2 keep their views.
        flAds.setVisibility(View.GONE);
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADExposure");
        // 120000 ms is two minutes from each exposure.
        reloadNativeExpressAD(120000);
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADClicked");
        // 60000 ms is one minute from the click, and it replaces a pending exposure reload.
        reloadNativeExpressAD(60000);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADClosed");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Same steps as onCreate's delayed task: a new banner refreshing every 30 seconds is added to
     * flAds and loaded, but only in the foreground.
     */
    private void initBannerAds() {
        try{
            if(isForegroud()){
                banner = new UnifiedBannerView(this, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID", this);
                banner.setRefresh(30);
                flAds.addView(banner);
                banner.loadAD();
            }
        }catch (Exception e){

        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        if(banner != null){
            // Destroyed and taken out on pause; the field stays non-null so onResume builds a new
            // banner.
            banner.destroy();
            flAds.removeView(banner);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(banner != null){
            initBannerAds();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reloadHandler != null) {
            reloadHandler.removeMessages(0);
        }
    }


    /**
     * The banner callbacks take no arguments, so they are separate overloads from the native ones
     * that take a NativeExpressADView.
     */
    @Override
    public void onADReceive() {
        flAds.setVisibility(View.VISIBLE);
        Log.i("AdsLoad", "GDT ONBannerReceive");
    }

    @Override
    public void onADExposure() {
        Log.i("AdsLoad", "GDT onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i("AdsLoad", "GDT onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.i("AdsLoad", "GDT onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.i("AdsLoad", "GDT onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.i("AdsLoad", "GDT onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i("AdsLoad", "GDT onADCloseOverlay");
    }
}
