/*
 * Binds AddBoyActivity's title view and four IteView fields from the inflated layout, after the
 * base binding has done its own work. It attaches a debouncing click listener to the submit button
 * that calls the activity's onClick. unbind reverses this by nulling the fields and removing that
 * listener.
 */
package top.evrilin.cjtong.ui.activity.boy;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class AddBoyActivity_ViewBinding<T extends AddBoyActivity> extends AdsOriginBaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listener it set.
   */
  private View btnSubmitView;

  public AddBoyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.iteAddBoyNames = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_names, "field 'iteAddBoyNames'", IteView.class);
    target.iteAddBoySex = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_sex, "field 'iteAddBoySex'", IteView.class);
    target.iteAddBoyBirth = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_birth, "field 'iteAddBoyBirth'", IteView.class);
    target.iteAddBoyRemarks = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_remarks, "field 'iteAddBoyRemarks'", IteView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind so the fields can still be cleared even if the base unbind resets
    // this.target.
    T target = this.target;
    super.unbind();

    target.titleView = null;
    target.iteAddBoyNames = null;
    target.iteAddBoySex = null;
    target.iteAddBoyBirth = null;
    target.iteAddBoyRemarks = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
