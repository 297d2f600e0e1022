/*
 * Looks up the two native ad containers and the banner frame by id and writes them into the
 * activity's fields, throwing if any of the three is missing or has the wrong type. unbind nulls
 * them again.
 */
package top.evrilin.cjtong.ui.activity.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class AdsOriginAndBannerBaseActivity_ViewBinding<T extends AdsOriginAndBannerBaseActivity> implements Unbinder {
  protected T target;

  public AdsOriginAndBannerBaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rl_ads, "field 'rlAds'", RelativeLayout.class);
    target.rlAds2 = Utils.findRequiredViewAsType(source, R.id.rl_ads2, "field 'rlAds2'", RelativeLayout.class);
    target.flAds = Utils.findRequiredViewAsType(source, R.id.fl_ads, "field 'flAds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAds = null;
    target.rlAds2 = null;
    target.flAds = null;

    this.target = null;
  }
}
