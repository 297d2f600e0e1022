/*
 * Binds the scores manager screen's views into fields of the target activity and sends clicks on
 * six views to the activity's single onClick method. The parent binding runs first, so inherited
 * views are bound before these. Each view is looked up by id through ButterKnife's Utils, which
 * throws with the quoted description if a required view is missing from the layout. Views that
 * carry a click listener are also kept in private fields, so unbind can detach those listeners
 * after it nulls the activity's fields.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.view.ClearEditTextView;

public class ScoresManagerActivity_ViewBinding<T extends ScoresManagerActivity> extends ListAdsBaseActivity_ViewBinding<T> {
  /**
   * Holds the six views with listeners, including the three with no field on the activity, so
   * unbind can remove their listeners.
   */
  private View tvEditCancleView;

  private View tvSelectAllView;

  private View tvDelView;

  private View llSearchView;

  private View llSubView;

  private View tvExportDataView;

  /**
   * target is final because each anonymous listener below captures it and calls its onClick.
   */
  public ScoresManagerActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvNoTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_title, "field 'tvNoTitle'", TextView.class);
    target.ivNot = Utils.findRequiredViewAsType(source, R.id.iv_not, "field 'ivNot'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyLayout'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    // The view is found once as a plain View for the listener and private field, then cast to
    // TextView for the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_edit_cancle, "field 'tvEditCancle' and method 'onClick'");
    target.tvEditCancle = Utils.castView(view, R.id.tv_edit_cancle, "field 'tvEditCancle'", TextView.class);
    tvEditCancleView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous click is
    // still being handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llOper = Utils.findRequiredViewAsType(source, R.id.ll_oper, "field 'llOper'", LinearLayout.class);
    // ll_search, ll_sub and tv_export_data only route clicks; the activity has no field for them,
    // so only the private field is set.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
    llSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export_data, "method 'onClick'");
    tvExportDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is read into a local before super.unbind, so the nulling below still reaches it
    // whatever the parent does with its own reference.
    T target = this.target;
    super.unbind();

    target.titleView = null;
    target.tvNoTitle = null;
    target.ivNot = null;
    target.rvList = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
    target.etSearch = null;
    target.tvSub = null;
    target.tvEditCancle = null;
    target.tvSelectNum = null;
    target.tvSelectAll = null;
    target.tvDel = null;
    target.llOper = null;

    // Removing each listener drops the anonymous object that captures the activity; afterwards
    // these fields are null, so a second unbind would fail here.
    tvEditCancleView.setOnClickListener(null);
    tvEditCancleView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llSubView.setOnClickListener(null);
    llSubView = null;
    tvExportDataView.setOnClickListener(null);
    tvExportDataView = null;
  }
}
