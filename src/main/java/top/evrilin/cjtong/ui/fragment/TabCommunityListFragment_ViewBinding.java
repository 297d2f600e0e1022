/*
 * Looks up the five views TabCommunityListFragment uses for its list, refresh container and empty
 * state, and assigns them to the fragment's fields; unbind nulls those fields so the fragment
 * keeps no view references after its view is gone. Each lookup is required and fails if the id is
 * missing, and a second unbind throws IllegalStateException because target is cleared at the end
 * of the first.
 */
package top.evrilin.cjtong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.evrilin.cjtong.R;

public class TabCommunityListFragment_ViewBinding<T extends TabCommunityListFragment> implements Unbinder {
  protected T target;

  public TabCommunityListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_title, "field 'tvNoTitle'", TextView.class);
    target.ivNot = Utils.findRequiredViewAsType(source, R.id.iv_not, "field 'ivNot'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyLayout'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNoTitle = null;
    target.ivNot = null;
    target.rvList = null;
    target.mEmptyLayout = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
