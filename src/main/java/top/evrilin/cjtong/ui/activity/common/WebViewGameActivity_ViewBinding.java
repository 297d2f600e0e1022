/*
 * Generated binding that finds each view of WebViewGameActivity by id in the given root view,
 * stores it in the matching field, and clears those fields on unbind.
 */
package top.evrilin.cjtong.ui.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class WebViewGameActivity_ViewBinding<T extends WebViewGameActivity> implements Unbinder {
  protected T target;

  public WebViewGameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a required view with that id is not
    // found.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_web_view_mes, "field 'tvMes'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading_vpp, "field 'progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.swipeLayoutNoData = Utils.findRequiredViewAsType(source, R.id.swipe_layout_nodata, "field 'swipeLayoutNoData'", SwipeRefreshLayout.class);
    target.tvNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_title, "field 'tvNoTitle'", TextView.class);
    target.ivNot = Utils.findRequiredViewAsType(source, R.id.iv_not, "field 'ivNot'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time, after target was cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.tvMes = null;
    target.progressBar = null;
    target.mWebView = null;
    target.swipeLayoutNoData = null;
    target.tvNoTitle = null;
    target.ivNot = null;

    // Dropping target is what makes a later unbind call fail.
    this.target = null;
  }
}
