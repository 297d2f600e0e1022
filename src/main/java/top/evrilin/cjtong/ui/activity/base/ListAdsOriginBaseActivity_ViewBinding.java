package top.evrilin.cjtong.ui.activity.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.evrilin.cjtong.R;

/**
 * Adds the list views on top of the two native ad containers bound by the parent binding class.
 */
public class ListAdsOriginBaseActivity_ViewBinding<T extends ListAdsOriginBaseActivity> extends AdsOriginBaseActivity_ViewBinding<T> {
  @UiThread
  public ListAdsOriginBaseActivity_ViewBinding(T target, View source) {
    // The parent binds the ad containers first, so a layout lacking them fails before these
    // lookups.
    super(target, source);

    // Both views are required. A layout without rv_list or refreshLayout fails here with
    // IllegalStateException.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The parent's unbind clears this.target, so these fields are nulled before calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.mRefreshLayout = null;

    // Must stay last: it nulls the parent's fields and clears target.
    super.unbind();
  }
}
