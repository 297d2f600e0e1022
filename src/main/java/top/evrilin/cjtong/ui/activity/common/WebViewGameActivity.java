/*
 * Shows one web page in a WebView with a title bar, a progress bar and a swipe-to-retry
 * placeholder. onCreate reads the target URL from the intent and installs the settings and
 * clients. It then calls check, which chooses which views are visible, and load, which posts the
 * URL to the WebView. The WebViewClient opens game paths in a fresh copy of this activity, hands
 * payment-scheme links to outside apps, and loads https links again with an extra header. Page
 * start and finish drive a shared countdown timer that fills the progress bar, and Back walks the
 * WebView history before closing the screen.
 */
package top.evrilin.cjtong.ui.activity.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.AppManager;
import top.evrilin.yzlibrary.utils.NetUtils;

public class WebViewGameActivity extends BaseActivity {
    TitleView titleView;
    TextView tvMes;
    ProgressBar progressBar;
    WebView mWebView;
    SwipeRefreshLayout swipeLayoutNoData;
    TextView tvNoTitle;
    ImageView ivNot;

    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is missing; check
     * treats null the same as empty.
     */
    private String url = "";
    /**
     * Decides whether the left title icon is shown; the intent extra defaults to false.
     */
    private Boolean isShowOpenBrowser = true;

    /**
     * Created on the first page start and reused for every later page load.
     */
    private MyTimer mTimer;
    /**
     * Progress bar value from 0 to 100, advanced by timer ticks and reset to 0 when a page
     * finishes.
     */
    private int progress = 0;

    /**
     * Puts only the url extra, so a screen opened this way gets false for isShowOpenBrowser and
     * hides the left icon.
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, WebViewGameActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        // Binding must run before any view field is used, because it fills titleView, mWebView and
        // the rest by id through the generated binding class.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        isShowOpenBrowser = getIntent().getBooleanExtra("isShowOpenBrowser", false);
        titleView.setIVLeftVisible(isShowOpenBrowser);
        titleView.setIVLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left icon passes the current url to AppManager.goUrl rather than loading it
                // in the WebView.
                AppManager.goUrl(WebViewGameActivity.this, url);
            }
        });
        titleView.setIVRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right icon reloads whatever page the WebView is showing, which can differ
                // from url after in-page navigation.
                mWebView.reload();
            }
        });
        // Settings and both clients are installed before check and load, so the first page load
        // already uses them and its start and finish callbacks drive the progress timer.
        initWebView();
        initWebviewClient();
        initSwipe();
        check();
        load();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // One private app directory named database holds both the web database and the geolocation
        // data.
        String databasePath = this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // These two setters exist from API 16 on; setting both to false stops pages loaded from
        // file URLs from reading other files or other origins.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        webSettings.setAppCacheEnabled(true);
    }

    private void initWebviewClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Each title the page reports replaces the title bar text, so the header follows
                // navigation.
                titleView.setTopTitle(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("web:url", "" + request.getUrl().getPath());
                // Paths containing "/game/" start a new activity instead of loading in place, so
                // each game gets its own back stack. A tel: or mailto: link has no path.
                if (String.valueOf(request.getUrl().getPath()).contains("/game/")) {
                    actionStart(WebViewGameActivity.this, request.getUrl().toString());
                    return true;
                }
                // Other URLs go to the base implementation, which passes the URL string on to the
                // String overload below, so the payment and https handling there still runs.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("Webview s", "shouldOverrideUrlLoading::url=" + url);

                // Both payment-scheme prefixes are handled outside the WebView; every branch
                // returns true, so the WebView never tries to load these URLs itself, even when
                // the check or the launch fails.
                if (url.startsWith("weixin://wap/pay?") ||
                        url.startsWith("alipay")) {
                    try {
                        boolean hasInstallPayApp = false;
                        // The package asked about depends on the prefix; for the second scheme,
                        // either of two packages is enough for the intent to be sent.
                        if (url.startsWith("weixin://wap/pay?"))
                            hasInstallPayApp = MyApplication.checkBrowserNew(WebViewGameActivity.this, "com.tencent.mm");
                        else
                            hasInstallPayApp = MyApplication.checkBrowserNew(WebViewGameActivity.this, "com.alipay.android.app") ||
                                    MyApplication.checkBrowserNew(WebViewGameActivity.this, "com.eg.android.AlipayGphone");

                        if (hasInstallPayApp) {
                            // A plain VIEW intent carrying the payment URL lets the system pick
                            // the app registered for that scheme.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        } else {
                            Toast.makeText(WebViewGameActivity.this, "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any exception from the check or from startActivity, such as no app
                        // answering the intent, ends in the same install prompt as a missing app.
                        e.printStackTrace();
                        Toast.makeText(WebViewGameActivity.this, "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }

                // Pages over https are loaded here with a fixed Referer header, and true tells the
                // WebView not to load the same URL again without it.
                if (url.startsWith("https")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://www.shandw.com");
                    mWebView.loadUrl(url, extraHeaders);
                    return true;
                }
                // Other URLs, such as plain http, get the default handling and load in place.
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * web加载资源时依次调用此回调方法
             * @param view
             * @param url
             */
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            /**
             * web开始加载页面调用
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mTimer == null) {
                    // The timer runs for 15000 ms with a tick every 50 ms; later page starts call
                    // start again on the same object, which begins a new countdown.
                    mTimer = new MyTimer(15000, 50);
                }
                mTimer.start();
                progressBar.setVisibility(View.VISIBLE);
            }

            /**
             * web加载完成页面调用
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Switches image auto-loading back on if anything turned it off; initWebView
                // already sets it to true.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                if (mTimer != null) {
                    mTimer.cancel();
                }
                // Zeroing progress after cancelling the timer makes the next page start fill the
                // bar from 0; the bar is set to 100 and then hidden.
                progress = 0;
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void initSwipe() {
        // The placeholder layout is passed to MyApplication.setSwip before the listener is set;
        // pulling it runs check and load again, which is the retry path after no network or no
        // URL.
        MyApplication.setSwip(this, swipeLayoutNoData);
        swipeLayoutNoData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                check();
                load();
            }
        });
    }

    /**
     * 检测网络，无网络下处理
     */
    private void check() {
        // Picks one of three states. Online with a URL shows the WebView and the progress bar.
        // Online without a URL shows the placeholder with the no-data text and no image. Offline
        // shows the placeholder with the no-network text and the image. It only changes visibility
        // and text; both callers run load after it either way.
        boolean isNet = NetUtils.isNetworkConnected(this);
        if (isNet) {
            if (!TextUtils.isEmpty(url)) {
                mWebView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                swipeLayoutNoData.setVisibility(View.GONE);
            } else {
                swipeLayoutNoData.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                tvNoTitle.setText(getString(R.string.no_data));
                ivNot.setVisibility(View.GONE);
            }
        } else {
            swipeLayoutNoData.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            tvNoTitle.setText(getString(R.string.no_net2));
            ivNot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载webview
     */
    private void load() {
        // The URL is loaded 50 ms later on a handler of the calling thread, which is the UI thread
        // for both callers; focus and the end of the refresh spinner happen at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        }, 50);
        mWebView.requestFocus();
        swipeLayoutNoData.setRefreshing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; once that is empty it closes the
        // activity. Other keys keep their usual handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (mWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            mWebView.goBack();
            return true;
        }
        // With no history left, Back finishes the activity.
        this.finish();
        return false;
    }

    @Override
    protected void onResume() {
        try {
            // WebView's onResume is looked up and called by name through reflection; any exception
            // is printed and ignored, so the activity still resumes.
            mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        try {
            // The same reflective call is made for onPause before super.onPause, and failures are
            // only logged.
            mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * 定时
     */
    private class MyTimer extends CountDownTimer {
        /**
         * 总时间millisInFuture，间隔countDownInterval
         * @param millisInFuture
         * @param countDownInterval
         */
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 结束
         */
        @Override
        public void onFinish() {
            // When the 15 s window ends without a page finish, progress is pinned at 100 and the
            // bar is hidden; only onPageFinished sets it back to 0.
            progress = 100;
            progressBar.setVisibility(View.GONE);
        }

        /**
         * 每个间隔推进进度
         * @param millisUntilFinished
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the current value and then adds one. With 50 ms ticks the value
            // reaches 100 after 100 ticks, about 5 s in; after that each tick only hides the bar
            // until the timer ends.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(progress++);
            }
        }
    }
}
