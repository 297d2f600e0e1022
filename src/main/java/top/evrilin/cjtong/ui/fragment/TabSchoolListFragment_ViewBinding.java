/*
 * Connects the six view fields of a TabSchoolListFragment to views found by id in a given root
 * view, and later clears them. The constructor must run first. unbind() works once: it drops its
 * own reference to the target, so a second call throws.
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

public class TabSchoolListFragment_ViewBinding<T extends TabSchoolListFragment> implements Unbinder {
  protected T target;

  public TabSchoolListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type. The
    // quoted string names the field in that error message.
    target.tvNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_title, "field 'tvNoTitle'", TextView.class);
    target.ivNot = Utils.findRequiredViewAsType(source, R.id.iv_not, "field 'ivNot'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyLayout'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvHeaderList = Utils.findRequiredViewAsType(source, R.id.tab_school_name_header_rv, "field 'rvHeaderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a repeated call fails instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNoTitle = null;
    target.ivNot = null;
    target.rvList = null;
    target.mEmptyLayout = null;
    target.refreshLayout = null;
    target.rvHeaderList = null;

    this.target = null;
  }
}
