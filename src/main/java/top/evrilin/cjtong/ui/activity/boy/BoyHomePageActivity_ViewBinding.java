/*
 * Binds BoyHomePageActivity's eleven view fields from the layout, after the banner base binding
 * has done its own work. There are no click bindings, since the activity handles refresh through
 * its listener. unbind calls the base unbind and then nulls each of the eleven fields.
 */
package top.evrilin.cjtong.ui.activity.boy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity_ViewBinding;

public class BoyHomePageActivity_ViewBinding<T extends BoyHomePageActivity> extends AdsBannerBaseActivity_ViewBinding<T> {
  public BoyHomePageActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
    target.tvBoyName = Utils.findRequiredViewAsType(source, R.id.tv_boy_name, "field 'tvBoyName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvSexBirth = Utils.findRequiredViewAsType(source, R.id.tv_sex_birth, "field 'tvSexBirth'", TextView.class);
    target.tvScoresNum = Utils.findRequiredViewAsType(source, R.id.tv_scores_num, "field 'tvScoresNum'", TextView.class);
    target.tvJliNum = Utils.findRequiredViewAsType(source, R.id.tv_jli_num, "field 'tvJliNum'", TextView.class);
    target.tvCfNum = Utils.findRequiredViewAsType(source, R.id.tv_cf_num, "field 'tvCfNum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Bound as SmartRefreshLayout, so the layout view must be that class or a subclass of it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'scrollView'", ScrollView.class);
    target.tvMaxScore = Utils.findRequiredViewAsType(source, R.id.tv_max_score, "field 'tvMaxScore'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind so the fields can still be cleared even if the base unbind resets
    // this.target.
    T target = this.target;
    super.unbind();

    target.llTopBg = null;
    target.tvBoyName = null;
    target.tvRemark = null;
    target.tvSexBirth = null;
    target.tvScoresNum = null;
    target.tvJliNum = null;
    target.tvCfNum = null;
    target.rvList = null;
    target.mRefreshLayout = null;
    target.scrollView = null;
    target.tvMaxScore = null;
  }
}
