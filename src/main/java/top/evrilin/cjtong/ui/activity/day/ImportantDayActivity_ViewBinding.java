/*
 * Connects ImportantDayActivity to its layout. It fills the etSearch field and routes clicks on
 * the search and add buttons to the activity's onClick. unbind clears all of these again.
 */
package top.evrilin.cjtong.ui.activity.day;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity_ViewBinding;
import top.evrilin.yzlibrary.view.ClearEditTextView;

public class ImportantDayActivity_ViewBinding<T extends ImportantDayActivity> extends ListAdsBaseActivity_ViewBinding<T> {
  private View llSearchView;

  private View llSubView;

  public ImportantDayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with the quoted field name if the layout lacks et_search or it
    // is not a ClearEditTextView.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    // Both buttons call the same onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops rapid repeat taps, so one tap does not fire refresh or open
    // the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  public void unbind() {
    // target is read into a local first so its fields can still be cleared after the base unbind
    // runs.
    T target = this.target;
    super.unbind();
    target.etSearch = null;

    // Removing the listeners drops the views' references to the activity.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llSubView.setOnClickListener(null);
    llSubView = null;
  }
}
