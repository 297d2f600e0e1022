/*
 * Binds UpdateUserInfoActivity's views for ButterKnife. The header image and the done button are
 * fetched once and serve both as fields and as click sources routed to target.onClick. The
 * nickname field and v_nick are bound as fields only. unbind nulls every target field, removes the
 * two click listeners and then drops target, so a second call throws.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import top.evrilin.cjtong.R;
import top.evrilin.yzlibrary.view.ClearEditTextView;

public class UpdateUserInfoActivity_ViewBinding<T extends UpdateUserInfoActivity> implements Unbinder {
  protected T target;

  private View ivHeaderView;

  private View tvDoneView;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then checks the type
    // against CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only; this binder attaches no listener to it.
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View with no type cast and no listener.
    target.vNick = Utils.findRequiredView(source, R.id.v_nick, "field 'vNick'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.etNick = null;
    target.tvDone = null;
    target.vNick = null;

    // Only the two clickable views are stored, so they are the only listeners to clear.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;

    this.target = null;
  }
}
