/*
 * Wires the community detail screen's views into CommunityDetailActivity fields and routes clicks
 * from six views to the activity's single onClick handler. The constructor runs after the parent
 * binding has bound its own views. It then looks up each required view in source, casts it into a
 * field where the activity holds one, and attaches a debounced listener. unbind reverses this: it
 * clears the twelve fields set here and removes the six listeners.
 */
package top.evrilin.cjtong.ui.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.ListAdsOriginBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class CommunityDetailActivity_ViewBinding<T extends CommunityDetailActivity> extends ListAdsOriginBaseActivity_ViewBinding<T> {
  /**
   * These six fields keep every view that got a click listener, so unbind can detach it; the views
   * behind viewLlIvRight, viewFabAdd and viewRlUser are held only here, not on the activity.
   */
  private View viewScores;

  private View viewLike;

  private View viewTag;

  private View viewLlIvRight;

  private View viewFabAdd;

  private View viewRlUser;

  public CommunityDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for each clickable view, which is found once, cast, remembered and given
    // a listener. findRequiredView throws if the id is absent from source, and the description
    // string names the field or method in that error, so every id here must exist in the layout.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_community_detail_view_scores, "field 'tvViewScores' and method 'onClick'");
    target.tvViewScores = Utils.castView(view, R.id.tv_community_detail_view_scores, "field 'tvViewScores'", TextView.class);
    viewScores = view;
    // Every listener forwards to the same target.onClick, so the activity tells the sources apart
    // by the id of the view passed in; the debouncing wrapper drops further clicks on any
    // debounced view until the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.ivCommunityDetailUserpics = Utils.findRequiredViewAsType(source, R.id.iv_community_detail_userpics, "field 'ivCommunityDetailUserpics'", CircleImageView.class);
    target.tvCommunityDetailUsernick = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_usernick, "field 'tvCommunityDetailUsernick'", TextView.class);
    target.tvCommunityDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_time, "field 'tvCommunityDetailTime'", TextView.class);
    target.tvCommunityDetailTitles = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_titles, "field 'tvCommunityDetailTitles'", TextView.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", NineGridView.class);
    target.tvCommunityDetailRemarks = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_remarks, "field 'tvCommunityDetailRemarks'", TextView.class);
    target.tvCommunityDetailScanNum = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_scan_num, "field 'tvCommunityDetailScanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_community_detail_like, "field 'ivCommunityDetailLike' and method 'onClick'");
    target.ivCommunityDetailLike = Utils.castView(view, R.id.iv_community_detail_like, "field 'ivCommunityDetailLike'", ImageView.class);
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommunityDetailLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_like_num, "field 'tvCommunityDetailLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_community_detail_view_tag, "field 'tvTag' and method 'onClick'");
    target.tvTag = Utils.castView(view, R.id.tv_community_detail_view_tag, "field 'tvTag'", TextView.class);
    viewTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound for clicks only, so the cast and field assignment steps are
    // skipped.
    view = Utils.findRequiredView(source, R.id.ll_iv_right, "method 'onClick'");
    viewLlIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add, "method 'onClick'");
    viewFabAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_community_detail_user, "method 'onClick'");
    viewRlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so this method keeps its own reference to the activity for the
    // clearing below.
    CommunityDetailActivity target = (CommunityDetailActivity) this.target;
    super.unbind();

    target.tvViewScores = null;
    target.titleView = null;
    target.ivCommunityDetailUserpics = null;
    target.tvCommunityDetailUsernick = null;
    target.tvCommunityDetailTime = null;
    target.tvCommunityDetailTitles = null;
    target.gvPics = null;
    target.tvCommunityDetailRemarks = null;
    target.tvCommunityDetailScanNum = null;
    target.ivCommunityDetailLike = null;
    target.tvCommunityDetailLikeNum = null;
    target.tvTag = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity; because these fields end up null, unbind can run only once per binding.
    viewScores.setOnClickListener(null);
    viewScores = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewTag.setOnClickListener(null);
    viewTag = null;
    viewLlIvRight.setOnClickListener(null);
    viewLlIvRight = null;
    viewFabAdd.setOnClickListener(null);
    viewFabAdd = null;
    viewRlUser.setOnClickListener(null);
    viewRlUser = null;
  }
}
