/*
 * Generated ButterKnife binding that fills AddJXActivity's view fields from the inflated layout
 * and sends clicks on the switch icon and the submit button to its onClick. The superclass binding
 * runs first for the base activity's views, and unbind undoes both steps. Every lookup is a
 * required one, so a layout without one of these ids fails when binding instead of leaving a null
 * field.
 */
package top.evrilin.cjtong.ui.activity.jx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class AddJXActivity_ViewBinding<T extends AddJXActivity> extends AdsOriginBaseActivity_ViewBinding<T> {
  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View ivSwitchView;
  private View btnSubmitView;

  public AddJXActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvJxTypes = Utils.findRequiredViewAsType(source, R.id.tv_jx_types, "field 'tvJxTypes'", TextView.class);
    // The same view supplies the ivSwitch field and the click target, so it is looked up once and
    // then cast.
    View view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so one fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.iteAddJxGrade = Utils.findRequiredViewAsType(source, R.id.ite_add_jx_grade, "field 'iteAddJxGrade'", IteView.class);
    target.iteAddJxNames = Utils.findRequiredViewAsType(source, R.id.ite_add_jx_names, "field 'iteAddJxNames'", IteView.class);
    target.iteAddJxTimes = Utils.findRequiredViewAsType(source, R.id.ite_add_jx_times, "field 'iteAddJxTimes'", IteView.class);
    target.iteAddJxRemarks = Utils.findRequiredViewAsType(source, R.id.ite_add_jx_remarks, "field 'iteAddJxRemarks'", IteView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() runs, so the fields below can still
    // be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.tvJxTypes = null;
    target.ivSwitch = null;
    target.titleView = null;
    target.iteAddJxGrade = null;
    target.iteAddJxNames = null;
    target.iteAddJxTimes = null;
    target.iteAddJxRemarks = null;

    // Removing the listeners releases the anonymous classes that hold the activity as target.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
