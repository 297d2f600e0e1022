/*
 * Binds a UserHomeActivity: after the base class binds its own views, the constructor assigns ten
 * view fields of the activity. It also attaches debouncing click listeners to five views, each
 * forwarding to the activity's onClick. unbind runs the base unbind first, then nulls the
 * activity's fields and removes the five listeners. The five View fields exist only so unbind can
 * reach the views it attached listeners to.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity_ViewBinding;

public class UserHomeActivity_ViewBinding<T extends UserHomeActivity> extends AdsBannerBaseActivity_ViewBinding<T> {
  private View tvStartChatView;

  private View rlPublishCommunityView;

  private View rlLikeCommunityView;

  private View rlCommentCommunityView;

  private View rlScanCommunityView;

  public UserHomeActivity_ViewBinding(final T target, View source) {
    // Base bindings come first; this.target, used in unbind, is inherited from the base class.
    super(target, source);

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_home_userpics, "field 'ivHeader'", CircleImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_home_usernick, "field 'tvUserNick'", TextView.class);
    target.tvpublishCommunitNum = Utils.findRequiredViewAsType(source, R.id.tv_user_home_publishCommunitNum, "field 'tvpublishCommunitNum'", TextView.class);
    target.tvlikeCommunitNum = Utils.findRequiredViewAsType(source, R.id.tv_user_home_likeCommunitNum, "field 'tvlikeCommunitNum'", TextView.class);
    target.tvcommentCommunitNum = Utils.findRequiredViewAsType(source, R.id.tv_user_home_commentCommunitNum, "field 'tvcommentCommunitNum'", TextView.class);
    target.tvscanCommunitNum = Utils.findRequiredViewAsType(source, R.id.tv_user_home_scanCommunitNum, "field 'tvscanCommunitNum'", TextView.class);
    target.tvRegistionTime = Utils.findRequiredViewAsType(source, R.id.tv_user_home_registion_time, "field 'tvRegistionTime'", TextView.class);
    target.tvRegistionTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_user_home_registion_time_day, "field 'tvRegistionTimeDay'", TextView.class);
    target.rvBoyList = Utils.findRequiredViewAsType(source, R.id.rv_user_home_boy_list, "field 'rvBoyList'", RecyclerView.class);
    // The start-chat view is both a field and a click target, so it is found once as a plain View
    // and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.user_home_activity_tv_start_chat, "field 'tvStartChart' and method 'onClick'");
    target.tvStartChart = Utils.castView(view, R.id.user_home_activity_tv_start_chat, "field 'tvStartChart'", TextView.class);
    tvStartChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four count rows are click targets only; their ids match the cases in
    // UserHomeActivity.onClick that open the community list.
    view = Utils.findRequiredView(source, R.id.rl_user_home_publish_community, "method 'onClick'");
    rlPublishCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_home_like_community, "method 'onClick'");
    rlLikeCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_home_commentCommunitNum, "method 'onClick'");
    rlCommentCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_home_scan_community, "method 'onClick'");
    rlScanCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so clearing the fields below does not depend on this.target after
    // the base class has finished.
    T target = this.target;
    super.unbind();

    // Drops the activity's references to the views; any activity code reading them afterwards gets
    // null.
    target.ivHeader = null;
    target.tvUserNick = null;
    target.tvpublishCommunitNum = null;
    target.tvlikeCommunitNum = null;
    target.tvcommentCommunitNum = null;
    target.tvscanCommunitNum = null;
    target.tvRegistionTime = null;
    target.tvRegistionTimeDay = null;
    target.rvBoyList = null;
    target.tvStartChart = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tvStartChatView.setOnClickListener(null);
    tvStartChatView = null;
    rlPublishCommunityView.setOnClickListener(null);
    rlPublishCommunityView = null;
    rlLikeCommunityView.setOnClickListener(null);
    rlLikeCommunityView = null;
    rlCommentCommunityView.setOnClickListener(null);
    rlCommentCommunityView = null;
    rlScanCommunityView.setOnClickListener(null);
    rlScanCommunityView = null;
  }
}
