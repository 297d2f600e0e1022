/*
 * Fills TopSearchView's package-private view fields from the inflated layout and routes clicks on
 * the back row and the clear icon to onViewClicked, which tells them apart by view id. Each lookup
 * is required, so a missing id or a wrong type fails at bind time. The two clickable views are
 * kept in their own fields so unbind can remove their listeners before dropping every reference.
 * llSearch gets no listener here, since setSearchClick installs it.
 */
package top.evrilin.cjtong.ui.view.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class TopSearchView_ViewBinding<T extends TopSearchView> implements Unbinder {
  protected T target;

  private View llBackClickView;

  private View ivClearClickView;

  public TopSearchView_ViewBinding(final T target, View source) {
    this.target = target;

    View ll_back = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(ll_back, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = ll_back;
    ll_back.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View iv_clear = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(iv_clear, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = iv_clear;
    iv_clear.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.etSearch = null;
    target.ivClear = null;
    target.llSearch = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;

    this.target = null;
  }
}
