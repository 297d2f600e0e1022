/*
 * Generated ButterKnife binding that fills JXInfoActivity's view fields, including the list, the
 * refresh layout, the empty view and the search box, and sends clicks on the search and add areas
 * to its onClick. The superclass binding runs first for the base list activity's views. Every
 * lookup is a required one, so a layout without one of these ids fails when binding. unbind clears
 * the fields and removes both listeners.
 */
package top.evrilin.cjtong.ui.activity.jx;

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

public class JXInfoActivity_ViewBinding<T extends JXInfoActivity> extends ListAdsBaseActivity_ViewBinding<T> {
  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View llSearchView;
  private View llSubView;

  public JXInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_title, "field 'tvNoTitle'", TextView.class);
    target.ivNot = Utils.findRequiredViewAsType(source, R.id.iv_not, "field 'ivNot'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The empty view is bound as a plain View because only its visibility is needed, not a
    // specific widget type.
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyLayout'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a double tap on search reloads once.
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
    // The target is copied into a local before super.unbind() runs, so this class's fields can
    // still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.titleView = null;
    target.tvNoTitle = null;
    target.ivNot = null;
    target.rvList = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
    target.etSearch = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llSubView.setOnClickListener(null);
    llSubView = null;
  }
}
