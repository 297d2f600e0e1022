/*
 * Connects the activity's view fields and click targets to the inflated layout, and later
 * disconnects them. The constructor looks up each required view by id and assigns it to the
 * target's package-visible field. It also attaches a DebouncingOnClickListener to four clickable
 * views, each forwarding to target.onClick. unbind reverses this by nulling the fields, clearing
 * the listeners and dropping the kept view references. The superclass handles the base activity's
 * own bindings first in both directions.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity_ViewBinding;

public class ScoresFormVersion2Activity_ViewBinding<T extends ScoresFormVersion2Activity> extends AdsBannerBaseActivity_ViewBinding<T> {

    @UiThread
    public ScoresFormVersion2Activity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type, and the quoted field name goes into that failure's message.
        target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
        target.tvBoyName = Utils.findRequiredViewAsType(source, R.id.tv_boy_name, "field 'tvBoyName'", TextView.class);
        target.tvScoresNames = Utils.findRequiredViewAsType(source, R.id.tv_scores_names, "field 'tvScoresNames'", TextView.class);
        target.tvBjranks = Utils.findRequiredViewAsType(source, R.id.tv_bjranks, "field 'tvBjranks'", TextView.class);
        target.tvNjranks = Utils.findRequiredViewAsType(source, R.id.tv_njranks, "field 'tvNjranks'", TextView.class);
        target.tvBjTotalPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_bj_total_people_num, "field 'tvBjTotalPeopleNum'", TextView.class);
        target.tvNjTotalPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_nj_total_people_num, "field 'tvNjTotalPeopleNum'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'scrollView'", ScrollView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        // Each clickable view is kept in a private field so unbind can remove its listener later.
        ivShareView = view;
        // Debouncing ignores repeat clicks that land before the previous one has been handled, so
        // one tap on save or export starts one export thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_export, "method 'onClick'");
        ivExportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_scores_form_share_to_community, "method 'onClick'");
        tvScoresFormShareToCommunityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Save reaches the same onClick as export, and onClick maps both ids to exportData.
        view = Utils.findRequiredView(source, R.id.tv_scores_form_save, "method 'onClick'");
        tvScoresFormSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is captured locally before super.unbind(), because the base class clears its own
        // reference to the activity.
        T target = this.target;
        super.unbind();

        target.llTopBg = null;
        target.tvTotalScore = null;
        target.tvBoyName = null;
        target.tvScoresNames = null;
        target.tvBjranks = null;
        target.tvNjranks = null;
        target.tvBjTotalPeopleNum = null;
        target.tvNjTotalPeopleNum = null;
        target.scrollView = null;
        target.rvList = null;

        // Removing the listeners stops these views from keeping the activity reachable after
        // unbind.
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivExportView.setOnClickListener(null);
        ivExportView = null;
        tvScoresFormShareToCommunityView.setOnClickListener(null);
        tvScoresFormShareToCommunityView = null;
        tvScoresFormSaveView.setOnClickListener(null);
        tvScoresFormSaveView = null;
    }

    private View ivShareView;
    private View ivExportView;
    private View tvScoresFormShareToCommunityView;
    private View tvScoresFormSaveView;
}
