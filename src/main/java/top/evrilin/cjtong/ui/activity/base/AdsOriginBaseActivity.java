package top.evrilin.cjtong.ui.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.yzlibrary.utils.ULog;

/**
 * Base for screens that show up to two native express ads, one in the upper container and one in
 * the lower container. Subclasses must provide both containers in their layout.
 */
public abstract class AdsOriginBaseActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener {
    protected Boolean isShowAds;//是否显示广告
    protected Boolean isAutoLoadAds = true;//是否自动加载广告
    RelativeLayout rlAds;//上面的banner广告容器
    RelativeLayout rlAds2;//下面的banner广告容器
    private NativeExpressADView nativeExpressADView, nativeExpressADView2;
    private NativeExpressAD nativeExpressAD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads show only when the server switch returns 0 and the banner check passes. The two app
        // flags below override this, and the forced-hide flag is applied last, so it wins.
        isShowAds =(  UIHelper.checkIsShowAds(this,"ads_is_show_server_xinxiliu_listview", -1).getIsOpen()==0 && UIHelper.checkIsShowBannerAds(this));
        if (MyApplication.app.isAlwaysShowAds) {
            isShowAds = true;
        }
        //强制隐藏
        if(MyApplication.app.isAlwaysHiddenAds){
            isShowAds=false;
        }

        // Subclasses that set isAutoLoadAds to false before this runs must call
        // initNativeExpressAD themselves.
        if (isShowAds&&isAutoLoadAds) {
            //加载广点通广告
            initNativeExpressAD();
        }
    }
    protected void initNativeExpressAD() {
        ULog.e("AdsLoad-GDT initNativeExpressAD"+isForegroud());
        // Builds a new loader on every call, so each reload replaces the previous loader instance.
        nativeExpressAD = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),  "YOUR_GDT_APP_ID",
                "YOUR_GDT_POS_ID", this);
        // Requests two ads, one for each container filled in onADLoaded.
        nativeExpressAD.loadAD(2);
    }

    private Handler reloadHandler;
    private boolean isPaused = false;

    /**
     * The Handler is created on the calling thread's looper. One reload is pending at a time: a
     * later exposure or click replaces the earlier one, and onDestroy cancels it.
     */
    private void reloadNativeExpressAD(int duration){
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
        reloadHandler.sendEmptyMessageDelayed(0,duration);
    }
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // Views are destroyed but stay attached to the containers until onADLoaded replaces
        // them. onResume then loads fresh ones.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (nativeExpressADView2 != null) {
            nativeExpressADView2.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loader is non-null only when ads were enabled and loaded once, so screens with ads
        // off never load here. The first resume follows the load that onCreate started, so only
        // a resume after a pause loads again.
        if (nativeExpressAD != null && isPaused) {
            initNativeExpressAD();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reloadHandler != null) {
            reloadHandler.removeMessages(0);
        }
    }
    /**拉取广告成功的回调*/
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // A single ad fills only the upper container. The lower container is filled only when a
        // second ad arrives.
        if (adList!=null&&adList.size()>0) {
            // The earlier ads are destroyed and taken out of the containers before the new ones
            // go in.
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
            if (nativeExpressADView2 != null) {
                nativeExpressADView2.destroy();
            }
            rlAds.removeAllViews();
            rlAds2.removeAllViews();
            nativeExpressADView = adList.get(0);
            rlAds.addView(nativeExpressADView);
            nativeExpressADView.render();
            if(adList.size()>1){
                nativeExpressADView2 = adList.get(1);
                rlAds2.addView(nativeExpressADView2);
                nativeExpressADView2.render();
            }
        }
    }

    /**没有广告的回调*/
    @Override
    public void onNoAD(AdError error) {
        ULog.e( "GDT-ads"+ String.format("onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));
    }
    /**广告渲染失败的回调*/
    @Override
    public void onRenderFail(NativeExpressADView adView) {
        ULog.e( "AdsLoad-GDT-onRenderFail");
    }

    /**广告渲染成功的回调*/
    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        ULog.e( "AdsLoad-GDT-onRenderSuccess");
    }

    /**广告曝光时的回调*/
    @Override
    public void onADExposure(NativeExpressADView adView) {
        ULog.e( "AdsLoad-GDT-onADExposure");
        // Each exposure schedules a full reload two minutes later (2*60*1000 = 120000 ms).
        reloadNativeExpressAD(2*60*1000);
    }

    /**点击回调*/
    @Override
    public void onADClicked(NativeExpressADView adView) {
        ULog.e( "AdsLoad-GDT-onADClicked");
        // A click schedules a reload after one minute (60000 ms).
        reloadNativeExpressAD(1*60*1000);
    }

    /**广告被用户主动关闭的回调*/
    @Override
    public void onADClosed(NativeExpressADView adView) {
        ULog.e( "AdsLoad-GDT-onADClosed");
    }

    /**广告点击时離開當前頁面回調*/
    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        ULog.e( "AdsLoad-GDT-onADLeftApplication");
    }

    /***
     * 广告弹出页展示后的回调
     * */
    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADOpenOverlay");

    }

    /***
     * 广告弹出页关闭回调。
     */
    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

}
