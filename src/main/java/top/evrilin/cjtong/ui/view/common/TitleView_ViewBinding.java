/*
 * Connects a TitleView to the views in its inflated layout: the constructor looks up each child by
 * id, casts it to the field's type and assigns it, and unbind later clears every field. Lookups
 * use the required variants, so a missing id or a wrong view type fails at once, with the quoted
 * field description in the message. The back row is the only view given a click listener, and its
 * reference is kept in llBackClickView so unbind can detach that listener.
 */
package top.evrilin.cjtong.ui.view.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class TitleView_ViewBinding<T extends TitleView> implements Unbinder {
  protected T target;

  private View llBackClickView;

  public TitleView_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    View ll_back = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(ll_back, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = ll_back;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them, so a quick
    // double tap does not reach onClick twice.
    ll_back.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llIvLeft = Utils.findRequiredViewAsType(source, R.id.ll_iv_left, "field 'llIvLeft'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llIvRight = Utils.findRequiredViewAsType(source, R.id.ll_iv_right, "field 'llIvRight'", LinearLayout.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", LineView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.llBack = null;
    target.ivBack = null;
    target.ivLeft = null;
    target.llIvLeft = null;
    target.ivRight = null;
    target.llIvRight = null;
    target.tvSub = null;
    target.llSub = null;
    target.vLine = null;
    target.llRoot = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;

    this.target = null;
  }
}
