package top.evrilin.cjtong.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

/**
 * Binds the banner container. It is required, so every layout of a subclass must contain fl_ads.
 */
public class AdsBannerBaseActivity_ViewBinding<T extends AdsBannerBaseActivity> implements Unbinder {
  /**
   * Protected so subclass bindings can read it and null their own fields before the target is
   * cleared.
   */
  protected T target;

  @UiThread
  public AdsBannerBaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This throws IllegalStateException during binding if fl_ads is missing or is not a
    // FrameLayout.
    target.flAds = Utils.findRequiredViewAsType(source, R.id.fl_ads, "field 'flAds'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flAds = null;

    this.target = null;
  }
}
