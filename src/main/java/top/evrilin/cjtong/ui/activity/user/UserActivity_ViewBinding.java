/*
 * Connects four clickable views of a UserActivity layout to the activity's single onClick method
 * and later detaches them. The constructor finds each view by id, stores it in a field and
 * installs a debouncing listener that forwards the clicked view. unbind removes those listeners
 * and clears the target, so it can run only once per binding.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class UserActivity_ViewBinding<T extends UserActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  private View llUserHomeView;

  private View llUpdateUserInfoView;

  private View llExitView;

  private View llLoginoutuserView;

  public UserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.ll_user_home, "method 'onClick'");
    llUserHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same method, so onClick must tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_user_info, "method 'onClick'");
    llUpdateUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "method 'onClick'");
    llExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loginoutuser, "method 'onClick'");
    llLoginoutuserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    llUserHomeView.setOnClickListener(null);
    llUserHomeView = null;
    llUpdateUserInfoView.setOnClickListener(null);
    llUpdateUserInfoView = null;
    llExitView.setOnClickListener(null);
    llExitView = null;
    llLoginoutuserView.setOnClickListener(null);
    llLoginoutuserView = null;

    // Cleared last, after every listener is detached, so a second unbind call hits the guard
    // above.
    this.target = null;
  }
}
