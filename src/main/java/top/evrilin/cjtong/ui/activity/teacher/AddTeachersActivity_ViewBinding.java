/*
 * Binds AddTeachersActivity's view fields to the views in its layout and sends the submit button's
 * clicks to its onClick. The constructor looks up every view by id and sets the click listener;
 * unbind sets those fields back to null and removes the listener, so the activity holds no views
 * after it.
 */
package top.evrilin.cjtong.ui.activity.teacher;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class AddTeachersActivity_ViewBinding<T extends AddTeachersActivity> extends AdsOriginBaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View btnSubmitView;

  @UiThread
  public AddTeachersActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.iteAddTeacherNames = Utils.findRequiredViewAsType(source, R.id.ite_add_teacher_names, "field 'iteAddTeacherNames'", IteView.class);
    target.iteAddTeacherSex = Utils.findRequiredViewAsType(source, R.id.ite_add_teacher_sex, "field 'iteAddTeacherSex'", IteView.class);
    target.iteAddTeacherMobile = Utils.findRequiredViewAsType(source, R.id.ite_add_teacher_mobile, "field 'iteAddTeacherMobile'", IteView.class);
    target.iteAddTeacherShouke = Utils.findRequiredViewAsType(source, R.id.ite_add_teacher_shouke, "field 'iteAddTeacherShouke'", IteView.class);
    target.iteAddTeacherRemarks = Utils.findRequiredViewAsType(source, R.id.ite_add_teacher_remarks, "field 'iteAddTeacherRemarks'", IteView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not call add twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind() runs, so the fields below can still be
    // cleared after it.
    T target = this.target;
    super.unbind();

    target.titleView = null;
    target.iteAddTeacherNames = null;
    target.iteAddTeacherSex = null;
    target.iteAddTeacherMobile = null;
    target.iteAddTeacherShouke = null;
    target.iteAddTeacherRemarks = null;

    // Removing the listener drops its reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
