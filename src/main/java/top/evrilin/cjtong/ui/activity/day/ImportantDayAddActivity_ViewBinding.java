/*
 * Connects ImportantDayAddActivity to its layout. It assigns the title bar, the three input rows
 * and the delete button, and sends submit-button clicks to the activity's onClick. unbind clears
 * every one of these.
 */
package top.evrilin.cjtong.ui.activity.day;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class ImportantDayAddActivity_ViewBinding<T extends ImportantDayAddActivity> extends AdsOriginBaseActivity_ViewBinding<T> {
  private View llSubView;

  public ImportantDayAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each findRequiredViewAsType call fails with the quoted field name if its id is missing from
    // the layout or has a different view type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.iteAddTitles = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_title, "field 'iteAddTitles'", IteView.class);
    target.iteAddRanks = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_ranks, "field 'iteAddRanks'", IteView.class);
    target.iteAddTimes = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_times, "field 'iteAddTimes'", IteView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    View view;
    // Only ll_sub is wired to onClick. The rank and date rows get their listeners from initEvent
    // through setSelectClick instead.
    view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
    llSubView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap from starting
    // add twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local first so its fields can still be cleared after the base unbind
    // runs.
    T target = this.target;
    super.unbind();
    target.titleView = null;
    target.iteAddTitles = null;
    target.iteAddRanks = null;
    target.iteAddTimes = null;
    target.btnDel = null;

    // Removing the listener drops the submit view's reference to the activity.
    llSubView.setOnClickListener(null);
    llSubView = null;
  }
}
