/*
 * Binds the six views of the timeline screen (title, empty-state text and icon, list, empty layout
 * and refresh layout) into the activity's fields after the parent binding runs, and clears them
 * again in unbind. Utils throws with the quoted description if a required id is missing from the
 * layout.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class ScoresTimeLineActivity_ViewBinding<T extends ScoresTimeLineActivity> extends AdsBannerBaseActivity_ViewBinding<T> {
  public ScoresTimeLineActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_title, "field 'tvNoTitle'", TextView.class);
    target.ivNot = Utils.findRequiredViewAsType(source, R.id.iv_not, "field 'ivNot'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyLayout'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is read into a local before super.unbind, so its fields can still be nulled
    // afterwards.
    T target = this.target;
    super.unbind();

    target.titleView = null;
    target.tvNoTitle = null;
    target.ivNot = null;
    target.rvList = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
  }
}
