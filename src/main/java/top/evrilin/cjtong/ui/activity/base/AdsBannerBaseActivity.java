/*
 * Base for screens with a banner ad in flAds. onCreate decides once whether banners show, from a
 * server setting and a local check, with app-wide overrides. If they do, a banner is built 600 ms
 * later, provided the screen is then in the foreground. It is destroyed on pause and rebuilt on
 * resume, and the listener callbacks hide or show flAds.
 */
package top.evrilin.cjtong.ui.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.comon.UIHelper;

public abstract class AdsBannerBaseActivity extends BaseActivity implements UnifiedBannerADListener {

    /**
     * Not bound in this class; every banner step and the onNoAD and onADReceive callbacks use it.
     */
    public FrameLayout flAds;

    /**
     * Stays null until initBannerAds creates one; onPause and onResume act only when it is
     * non-null.
     */
    UnifiedBannerView banner;
    protected Boolean isShowBannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断是否可以显示广告条
        isShowBannerAds = (UIHelper.checkIsShowAds(this, "ads_is_show_server_banner", -1).getIsOpen() == 0 && UIHelper.checkIsShowBannerAds(this));
        if(MyApplication.app.isAlwaysShowAds){
            isShowBannerAds = true;
        }
        // Checked after the always-show override, so when both app flags are set the banner stays
        // hidden.
        if(MyApplication.app.isAlwaysHiddenAds){
            isShowBannerAds = false;
        }
        Log.e("AdsLoad", "是否展示banner " + isShowBannerAds);
        if(isShowBannerAds){
            // If the screen is not in the foreground when this fires, no banner is made, banner
            // stays null, and onResume never builds one.
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    initBannerAds();
                    return false;
                }
            }).sendEmptyMessageDelayed(0,600);
        }
    }

    /**
     * Each call makes a new banner view that refreshes every 30 seconds, adds it to flAds, then
     * loads it. The listener is this activity.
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
        // Null when banners are off or were never created, so pause and resume do nothing then.
        if(banner != null){
            // The banner is destroyed and taken out on pause but the field is kept, so a non-null
            // banner tells onResume to build a new one.
            banner.destroy();
            flAds.removeView(banner);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(banner != null){
            // Adds a new banner view to flAds, in place of the one onPause took out.
            initBannerAds();
        }
    }


    @Override
    public void onNoAD(AdError adError) {
        Log.i(
                "AdsLoad", "GDT BannerNoAD，eCode=" + adError.getErrorCode());
        // Hides the container when no ad arrives; a later onADReceive makes it visible again.
        flAds.setVisibility(View.GONE);
    }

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
