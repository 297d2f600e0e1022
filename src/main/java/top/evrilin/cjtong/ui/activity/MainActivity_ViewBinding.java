/*
 * Looks up the pager and bottom tab bar in the inflated layout and writes them into MainActivity's
 * fields, throwing if either is missing or has the wrong type. unbind nulls both fields again.
 */
package top.evrilin.cjtong.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import top.evrilin.cjtong.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'vpData'", ViewPager.class);
    target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpData = null;
    target.tabBottom = null;

    this.target = null;
  }
}
