/*
 * Binds the top and bottom ad containers of an AdsOriginBaseActivity to views found by id in
 * source, both required. unbind nulls them and drops the target, and a second unbind call throws
 * IllegalStateException.
 */
package top.evrilin.cjtong.ui.activity.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class AdsOriginBaseActivity_ViewBinding<T extends AdsOriginBaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdsOriginBaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rl_ads, "field 'rlAds'", RelativeLayout.class);
    target.rlAds2 = Utils.findRequiredViewAsType(source, R.id.rl_ads2, "field 'rlAds2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAds = null;
    target.rlAds2 = null;
  }
}
