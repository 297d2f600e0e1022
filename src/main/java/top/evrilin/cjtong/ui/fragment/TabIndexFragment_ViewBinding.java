/*
 * Binds TabIndexFragment's views from the inflated tab_index_fragment tree. The constructor writes
 * eight view fields straight into the target and attaches a debounced listener to eight more
 * views. Each of those listeners forwards to the target's single onClick(View), which tells the
 * views apart by id. The clickable views are also kept here, so unbind() can detach their
 * listeners, then null every target field and finally drop the target itself. After unbind() the
 * target keeps no reference to any of these views.
 */
package top.evrilin.cjtong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

/**
 * Binds the @BindView fields of TabIndexFragment and routes its @OnClick views to onClick(View);
 * every view is required in tab_index_fragment.
 */
public class TabIndexFragment_ViewBinding<T extends TabIndexFragment> implements Unbinder {
  /**
   * Held so unbind() can clear the fragment's fields; it is set to null as the last step of
   * unbind(), which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field only so unbind() can remove the listener set on
   * it; the binding sets no target field for these eight views.
   */
  private View viewTabIndexTvTimeline;

  private View viewLlMainAdd;

  private View viewTabIndexTvRaokl;

  private View viewTabIndexTvScoresFenxi;

  private View viewTabIndexLlScores;

  private View viewTabIndexTvRanksFenxi;

  private View viewTabIndexFragImportantDay;

  private View viewTabIndexTvImportantDayEmpty;

  /**
   * Each findRequired call fails with an exception naming the field or method when the id is
   * absent from source, and findRequiredViewAsType also checks the view's class, so a layout that
   * drops or changes one of these ids breaks at bind time rather than later with a null field.
   */
  @UiThread
  public TabIndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into the matching field before
    // the next lookup overwrites it.
    View view;
    target.tabIndexTvMsg = Utils.findRequiredViewAsType(source, R.id.tab_index_tv_msg, "field 'tabIndexTvMsg'", TextView.class);
    target.tabIndexTvTime = Utils.findRequiredViewAsType(source, R.id.tab_index_tv_time, "field 'tabIndexTvTime'", TextView.class);
    target.tabIndexRvListImportantDay = Utils.findRequiredViewAsType(source, R.id.tab_index_rv_list_important_day, "field 'tabIndexRvListImportantDay'", RecyclerView.class);
    target.tabIndexRvList1 = Utils.findRequiredViewAsType(source, R.id.tab_index_rv_list1, "field 'tabIndexRvList1'", RecyclerView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.tvDayEmtpy = Utils.findRequiredViewAsType(source, R.id.tv_day_emtpy, "field 'tvDayEmtpy'", TextView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rl_ads, "field 'rlAds'", RelativeLayout.class);
    target.rlAds2 = Utils.findRequiredViewAsType(source, R.id.rl_ads_2, "field 'rlAds2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_index_tv_timeline, "method 'onClick'");
    viewTabIndexTvTimeline = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so a
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards the same view p0, so TabIndexFragment.onClick must switch
        // on its id to pick the action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_add, "method 'onClick'");
    viewLlMainAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_index_tv_raokl, "method 'onClick'");
    viewTabIndexTvRaokl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_index_tv_scores_fenxi, "method 'onClick'");
    viewTabIndexTvScoresFenxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_index_ll_scores, "method 'onClick'");
    viewTabIndexLlScores = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_index_tv_ranks_fenxi, "method 'onClick'");
    viewTabIndexTvRanksFenxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_index_frag_important_day, "method 'onClick'");
    viewTabIndexFragImportantDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_index_tv_important_day_empty, "method 'onClick'");
    viewTabIndexTvImportantDayEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields lets the fragment outlive its view hierarchy without keeping those
    // views alive.
    target.tabIndexTvMsg = null;
    target.tabIndexTvTime = null;
    target.tabIndexRvListImportantDay = null;
    target.tabIndexRvList1 = null;
    target.llHeader = null;
    target.tvDayEmtpy = null;
    target.rlAds = null;
    target.rlAds2 = null;

    // Each listener is an anonymous class holding target, so detaching it breaks the link from
    // view to fragment as well.
    viewTabIndexTvTimeline.setOnClickListener(null);
    viewTabIndexTvTimeline = null;
    viewLlMainAdd.setOnClickListener(null);
    viewLlMainAdd = null;
    viewTabIndexTvRaokl.setOnClickListener(null);
    viewTabIndexTvRaokl = null;
    viewTabIndexTvScoresFenxi.setOnClickListener(null);
    viewTabIndexTvScoresFenxi = null;
    viewTabIndexLlScores.setOnClickListener(null);
    viewTabIndexLlScores = null;
    viewTabIndexTvRanksFenxi.setOnClickListener(null);
    viewTabIndexTvRanksFenxi = null;
    viewTabIndexFragImportantDay.setOnClickListener(null);
    viewTabIndexFragImportantDay = null;
    viewTabIndexTvImportantDayEmpty.setOnClickListener(null);
    viewTabIndexTvImportantDayEmpty = null;

    this.target = null;
  }
}
