/*
 * Binds each view of a CommunityAddDataActivity layout to the activity's field by looking it up by
 * id in the source view, after the parent binding has bound its own views. The switch image is
 * also routed to the activity's onClick. unbind reverses all of this: the parent unbinds first,
 * then every field here is set to null and the click listener is removed, so the activity keeps no
 * view references afterwards.
 */
package top.evrilin.cjtong.ui.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class CommunityAddDataActivity_ViewBinding<T extends CommunityAddDataActivity> extends AdsOriginBaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can still remove the click listener after target.ivSwitch has been set to null.
   */
  private View ivSwitchView;

  public CommunityAddDataActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.iteCommunitAddTitle = Utils.findRequiredViewAsType(source, R.id.ite_communit_add_title, "field 'iteCommunitAddTitle'", IteView.class);
    target.iteCommunitAddTags = Utils.findRequiredViewAsType(source, R.id.ite_communit_add_tags, "field 'iteCommunitAddTags'", IteView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_community_add_remarks, "field 'etRemarks'", EditText.class);
    target.rvCommunityAddList = Utils.findRequiredViewAsType(source, R.id.rv_community_add_list, "field 'rvCommunityAddList'", RecyclerView.class);
    target.tvCommunityAddIsViewScoresDetail = Utils.findRequiredViewAsType(source, R.id.tv_community_add_is_view_scores_detail, "field 'tvCommunityAddIsViewScoresDetail'", TextView.class);
    // Fetched once as a plain View because it is both the field and the click source; the
    // description string names both and is used in the error if the id is absent.
    View view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    // The debouncing listener drops rapid repeat taps and forwards the rest to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCommunityAddIsViewScoresDetail = Utils.findRequiredViewAsType(source, R.id.ll_community_add_is_view_scores_detail, "field 'llCommunityAddIsViewScoresDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields below can still be reset after the parent binding
    // clears its own state.
    T target = this.target;
    super.unbind();

    target.titleView = null;
    target.iteCommunitAddTitle = null;
    target.iteCommunitAddTags = null;
    target.etRemarks = null;
    target.rvCommunityAddList = null;
    target.tvCommunityAddIsViewScoresDetail = null;
    target.ivSwitch = null;
    target.llCommunityAddIsViewScoresDetail = null;

    // Without this the view would keep the anonymous listener, and through it the target activity.
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
