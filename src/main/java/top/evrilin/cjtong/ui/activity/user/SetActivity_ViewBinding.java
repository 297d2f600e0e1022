/*
 * Binds SetActivity's views for ButterKnife. The constructor stores the period TextView in the
 * target field and wires the three rows, ll_icon_explain, ll_tixing and ll_select_peroid, to the
 * single target.onClick method, which tells them apart by view id. Each row is kept in its own
 * field so unbind can remove its listener. unbind clears the target field, the listeners and the
 * stored views, then nulls target; calling it twice throws.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  private View llIconExplainView;

  private View llTixingView;

  private View llSelectPeroidView;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is absent or the view is not a TextView.
    target.setTvSelectPeroid = Utils.findRequiredViewAsType(source, R.id.set_tv_select_peroid, "field 'setTvSelectPeroid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_icon_explain, "method 'onClick'");
    llIconExplainView = view;
    // DebouncingOnClickListener passes clicks through doClick, so repeated taps are filtered
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tixing, "method 'onClick'");
    llTixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_peroid, "method 'onClick'");
    llSelectPeroidView = view;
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
    // A null target means unbind already ran; the binder is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setTvSelectPeroid = null;

    llIconExplainView.setOnClickListener(null);
    llIconExplainView = null;
    llTixingView.setOnClickListener(null);
    llTixingView = null;
    llSelectPeroidView.setOnClickListener(null);
    llSelectPeroidView = null;

    this.target = null;
  }
}
