/*
 * Binds UpdateTeacherActivity's views for ButterKnife. The constructor looks up the six view
 * fields by id and assigns them onto the activity, then attaches click listeners on ll_sub and
 * btn_submit that forward to the activity's onClick. findRequiredView and findRequiredViewAsType
 * throw if an id is missing or has the wrong type, so the layout must contain all of them. unbind
 * reverses each step, clearing the activity's view fields and both listeners.
 */
package top.evrilin.cjtong.ui.activity.teacher;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class UpdateTeacherActivity_ViewBinding<T extends UpdateTeacherActivity> extends AdsOriginBaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener set on that view.
   */
  private View viewLlSub;

  private View viewBtnSubmit;

  public UpdateTeacherActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.iteAddTeacherNames = Utils.findRequiredViewAsType(source, R.id.ite_add_teacher_names, "field 'iteAddTeacherNames'", IteView.class);
    target.iteAddTeacherSex = Utils.findRequiredViewAsType(source, R.id.ite_add_teacher_sex, "field 'iteAddTeacherSex'", IteView.class);
    target.iteAddTeacherMobile = Utils.findRequiredViewAsType(source, R.id.ite_add_teacher_mobile, "field 'iteAddTeacherMobile'", IteView.class);
    target.iteAddTeacherShouke = Utils.findRequiredViewAsType(source, R.id.ite_add_teacher_shouke, "field 'iteAddTeacherShouke'", IteView.class);
    target.iteAddTeacherRemarks = Utils.findRequiredViewAsType(source, R.id.ite_add_teacher_remarks, "field 'iteAddTeacherRemarks'", IteView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
    viewLlSub = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not start two saves or two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulled so the activity's fields no longer hold the views or the layout they belong to.
    target.titleView = null;
    target.iteAddTeacherNames = null;
    target.iteAddTeacherSex = null;
    target.iteAddTeacherMobile = null;
    target.iteAddTeacherShouke = null;
    target.iteAddTeacherRemarks = null;

    viewLlSub.setOnClickListener(null);
    viewLlSub = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
