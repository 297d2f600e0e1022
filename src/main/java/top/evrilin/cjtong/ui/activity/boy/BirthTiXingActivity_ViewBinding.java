/*
 * Standalone binding for BirthTiXingActivity with no base binding. The constructor assigns the
 * text view and switch icon and routes clicks on both rows through debouncing listeners to the
 * activity's onClick, which tells the rows apart by id. unbind clears those fields and listeners
 * once.
 */
package top.evrilin.cjtong.ui.activity.boy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class BirthTiXingActivity_ViewBinding<T extends BirthTiXingActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View llBirthTixingTimeView;

  private View llIsNotiView;

  @UiThread
  public BirthTiXingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvBirthTixingTime = Utils.findRequiredViewAsType(source, R.id.tv_birth_tixing_time, "field 'tvBirthTixingTime'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_birth_tixing_time, "method 'onClick'");
    llBirthTixingTimeView = view;
    // Both rows call the same onClick; the activity's switch on view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_noti, "method 'onClick'");
    llIsNotiView = view;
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
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBirthTixingTime = null;
    target.ivSwitch = null;

    llBirthTixingTimeView.setOnClickListener(null);
    llBirthTixingTimeView = null;
    llIsNotiView.setOnClickListener(null);
    llIsNotiView = null;

    // Cleared last, after every field and listener has been released.
    this.target = null;
  }
}
