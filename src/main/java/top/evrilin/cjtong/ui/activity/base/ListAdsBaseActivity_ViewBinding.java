/*
 * Binds a ListAdsBaseActivity's list views after the parent AdsBannerBaseActivity binding has
 * bound its own. The recycler view, empty layout, refresh layout and title bar are each looked up
 * by id in source as required views. unbind throws if the target is already cleared, nulls these
 * four fields, then calls the parent's unbind.
 */
package top.evrilin.cjtong.ui.activity.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.view.common.EmptyRecyclerView;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class ListAdsBaseActivity_ViewBinding<T extends ListAdsBaseActivity> extends AdsBannerBaseActivity_ViewBinding<T> {
  @UiThread
  public ListAdsBaseActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyLayout'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
    target.titleView = null;

    super.unbind();
  }
}
