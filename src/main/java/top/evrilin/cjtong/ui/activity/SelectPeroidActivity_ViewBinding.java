/*
 * Butter Knife binding: the constructor looks up the required RecyclerView in the source view and
 * stores it on the activity, and unbind clears that field and the target.
 */
package top.evrilin.cjtong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

/**
 * Binds the period list of SelectPeroidActivity; the view is required in the layout.
 */
public class SelectPeroidActivity_ViewBinding<T extends SelectPeroidActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectPeroidActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails at once if the layout lacks this view or it is not a RecyclerView.
    target.selectPeroidRvList = Utils.findRequiredViewAsType(source, R.id.select_peroid_rv_list, "field 'selectPeroidRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectPeroidRvList = null;

    this.target = null;
  }
}
