/*
 * Binds ImageClipActivity's views for ButterKnife. The constructor fetches the clip layout into
 * the target field and routes clicks on ll_sub to target.onClick through a debouncing listener.
 * unbind undoes both and drops the target, so a second unbind throws.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.view.common.ClipImageLayout;

public class ImageClipActivity_ViewBinding<T extends ImageClipActivity> implements Unbinder {
  protected T target;

  private View llSubView;

  @UiThread
  public ImageClipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mClipImageLayout = Utils.findRequiredViewAsType(source, R.id.id_clipImageLayout, "field 'mClipImageLayout'", ClipImageLayout.class);
    // A required view that is missing from the layout makes this lookup throw, naming the bound
    // method.
    view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
    llSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClipImageLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer calls the
    // unbound activity.
    llSubView.setOnClickListener(null);
    llSubView = null;

    this.target = null;
  }
}
