/*
 * Shows a web page inside AdsBannerBaseActivity, and gives the banner container to the inherited
 * flAds field. onCreate reads the extras, wires the title-bar icons and the pull-to-refresh panel,
 * and calls load(). load() either shows the WebView and loads the starting url, or shows the
 * no-data panel with the right note. The right icon and a pull on the panel both lead back to
 * load() when the page is hidden. The back key moves through the page history before it leaves the
 * screen.
 */
package top.evrilin.cjtong.ui.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.AppManager;
import top.evrilin.yzlibrary.utils.NetUtils;

/**
 * Web page with a banner ad below it. Extras: "url", "title" (the page's own title when empty),
 * "mes" (a note shown above the page, hidden when empty) and "isShowOpenBrowser" (the
 * open-in-browser icon, shown unless false).
 */
public class WebViewAdsActivity extends AdsBannerBaseActivity {
    private TitleView titleView;
    private ProgressBar progressBar;
    private WebView mWebView;
    private SwipeRefreshLayout swipeLayoutNoData;
    private TextView tvNoTitle;
    private ImageView ivNot;

    /**
     * The starting address. load() always loads this address, even after the user has followed
     * links. It is also the fallback target for the open-in-browser icon.
     */
    private String url;
    /**
     * Kept so the page's own title replaces the title bar only when no title was passed in.
     */
    private String title;

    /**
     * This starter puts no "isShowOpenBrowser" extra, so the default of true applies and the icon
     * is shown.
     */
    public static void actionStart(Context context, String url, String title, String mes) {
        Intent intent = new Intent(context, WebViewAdsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("mes", mes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_ads_activity);
        // flAds is inherited from AdsBannerBaseActivity. It is set from this layout's container
        // before anything else happens.
        flAds = findViewById(R.id.fl_ads);
        titleView = findViewById(R.id.title_view);
        progressBar = findViewById(R.id.pb_loading_vpp);
        mWebView = findViewById(R.id.webview);
        swipeLayoutNoData = findViewById(R.id.swipe_layout_nodata);
        tvNoTitle = findViewById(R.id.tv_no_title);
        ivNot = findViewById(R.id.iv_not);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        titleView.setTopTitle(title);
        String mes = getIntent().getStringExtra("mes");
        if (!TextUtils.isEmpty(mes)) {
            TextView tvMes = findViewById(R.id.tv_web_view_mes);
            tvMes.setText(mes);
            tvMes.setVisibility(View.VISIBLE);
        }
        // Reading the extra with a default of true means callers must pass false to hide the icon.
        titleView.setIVLeftVisible(getIntent().getBooleanExtra("isShowOpenBrowser", true));
        titleView.setIVLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getUrl() is null before any page has loaded, for example when there was no
                // network at start. The icon then falls back to the starting url.
                AppManager.goUrl(WebViewAdsActivity.this, mWebView.getUrl() != null ? mWebView.getUrl() : url);
            }
        });
        titleView.setIVRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a page is showing, the right icon reloads the current page. Otherwise it
                // goes through load(), which checks the network and url again.
                if (mWebView.getVisibility() == View.VISIBLE) {
                    mWebView.reload();
                } else {
                    load();
                }
            }
        });
        initWebView();
        MyApplication.setSwip(this, swipeLayoutNoData);
        swipeLayoutNoData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        // The first load happens after the WebView settings and the refresh listener are in place.
        load();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible while progress is below 100 and hides at 100. For example,
                // 40 shows it and 100 hides it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Reads the field, not the extra, so a title passed in by the caller is never
                // replaced.
                if (TextUtils.isEmpty(title)) {
                    titleView.setTopTitle(pageTitle);
                }
            }
        });
        // Links open inside this page, so back walks through them first.
        mWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * Loads the page when there is a network and a url; otherwise shows the note to pull down and
     * retry (no network) or that there is nothing to show (no url).
     */
    private void load() {
        // Ends the pull spinner right away on both branches, whether or not a page load starts.
        swipeLayoutNoData.setRefreshing(false);
        boolean isNet = NetUtils.isNetworkConnected(this);
        if (isNet && !TextUtils.isEmpty(url)) {
            swipeLayoutNoData.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(url);
        } else {
            swipeLayoutNoData.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            // A network with an empty url shows the no_data text and hides the icon. No network
            // shows the no_net2 text and the icon.
            tvNoTitle.setText(getString(isNet ? R.string.no_data : R.string.no_net2));
            ivNot.setVisibility(isNet ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history. At the first page it falls through
        // and the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown in super.onDestroy().
        mWebView.destroy();
        super.onDestroy();
    }
}
