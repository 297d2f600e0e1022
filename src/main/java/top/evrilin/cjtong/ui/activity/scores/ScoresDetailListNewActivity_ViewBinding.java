/*
 * Binds the score-detail screen's title bar, list, refresh layout, empty view and four summary
 * TextViews into the activity's fields, on top of what ListAdsBaseActivity_ViewBinding binds. Only
 * the edit icon iv_update_score_info gets a click listener, which forwards to the activity's
 * onClick. The delete action is wired by the activity itself through the title view. unbind clears
 * every field set here and removes that one listener.
 */
package top.evrilin.cjtong.ui.activity.scores;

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

public class ScoresDetailListNewActivity_ViewBinding<T extends ScoresDetailListNewActivity> extends ListAdsBaseActivity_ViewBinding<T> {
  private View ivUpdateScoreInfoView;

  /**
   * The base binding runs first. Every lookup is required, so a missing id fails while the screen
   * is being created.
   */
  public ScoresDetailListNewActivity_ViewBinding(final T target, View source) {
    super(target, source);
    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_title, "field 'tvNoTitle'", TextView.class);
    target.ivNot = Utils.findRequiredViewAsType(source, R.id.iv_not, "field 'ivNot'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Bound as a plain View, because the screen only needs to show or hide the empty layout, not
    // use a particular widget type.
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyLayout'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.tvAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_avg_score, "field 'tvAvgScore'", TextView.class);
    target.tvBjranks = Utils.findRequiredViewAsType(source, R.id.tv_bjranks, "field 'tvBjranks'", TextView.class);
    target.tvNjranks = Utils.findRequiredViewAsType(source, R.id.tv_njranks, "field 'tvNjranks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_update_score_info, "method 'onClick'");
    ivUpdateScoreInfoView = view;
    // The debouncing listener keeps a double tap on the edit icon from opening the update screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), and the rest of the method uses
    // only that local.
    T target = this.target;
    super.unbind();
    target.titleView = null;
    target.tvNoTitle = null;
    target.ivNot = null;
    target.rvList = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
    target.tvTotalScore = null;
    target.tvAvgScore = null;
    target.tvBjranks = null;
    target.tvNjranks = null;
    // Removing the listener drops the reference it holds to the activity.
    ivUpdateScoreInfoView.setOnClickListener(null);
    ivUpdateScoreInfoView = null;
  }
}
