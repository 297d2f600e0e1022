/*
 * Binds SelectTeacherActivity's view fields, including the list, the empty view, the refresh
 * layout and the search box, to views in its layout, and sends clicks on the search and add rows
 * to its onClick. The constructor looks up each view by id, failing if a required one is missing
 * or of the wrong type, and wraps both clicks in a debouncing listener. unbind sets every bound
 * field to null and removes both click listeners, so nothing keeps the activity's views alive once
 * it has finished.
 */
package top.evrilin.cjtong.ui.activity.teacher;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.view.ClearEditTextView;

public class SelectTeacherActivity_ViewBinding<T extends SelectTeacherActivity> extends ListAdsBaseActivity_ViewBinding<T> {
  /**
   * Both click views are kept so unbind can detach their listeners.
   */
  private View llSearchView;

  private View llSubView;

  @UiThread
  public SelectTeacherActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_title, "field 'tvNoTitle'", TextView.class);
    target.ivNot = Utils.findRequiredViewAsType(source, R.id.iv_not, "field 'ivNot'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The empty view is bound as a plain View, so no type check is made.
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyLayout'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    // Rapid repeated taps are dropped, so a double tap on search starts one reload.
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
    // The target is held in a local before super.unbind() so the fields can still be cleared after
    // it.
    T target = this.target;
    super.unbind();

    target.titleView = null;
    target.tvNoTitle = null;
    target.ivNot = null;
    target.rvList = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
    target.etSearch = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llSubView.setOnClickListener(null);
    llSubView = null;
  }
}
