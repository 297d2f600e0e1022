/*
 * Wires UpdateScoresActivity to its layout in the form ButterKnife uses. The constructor first
 * lets the base binding attach its own views, then looks up each annotated field's view by id and
 * assigns it to the activity. It also routes clicks on the submit area to the activity's onClick
 * through a debouncing listener. unbind reverses this: it clears every field and removes the
 * listener, so the binding no longer holds the views or the activity.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsOriginAndBannerBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;

/**
 * The type parameter lets the base binding and this class share one target of the activity's type.
 */
public class UpdateScoresActivity_ViewBinding<T extends UpdateScoresActivity> extends AdsOriginAndBannerBaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can detach the click listener from the submit view.
     */
    private View llSubView;

    public UpdateScoresActivity_ViewBinding(final T target, View source) {
        // The base binding runs first so its fields are attached before this class's fields.
        super(target, source);

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text names the field in that error.
        target.iteUpdateScoresSchoolname = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_schoolname, "field 'iteUpdateScoresSchoolname'", IteView.class);
        target.tvBoyGradeScorenameKeMu = Utils.findRequiredViewAsType(source, R.id.tv_boy_grade_scorename_kemu, "field 'tvBoyGradeScorenameKeMu'", TextView.class);
        target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
        target.etScores = Utils.findRequiredViewAsType(source, R.id.et_scores, "field 'etScores'", EditText.class);
        target.etBjAvgScores = Utils.findRequiredViewAsType(source, R.id.et_bj_avg_scores, "field 'etBjAvgScores'", EditText.class);
        target.etNjAvgScores = Utils.findRequiredViewAsType(source, R.id.et_nj_avg_scores, "field 'etNjAvgScores'", EditText.class);
        target.etMaxScores = Utils.findRequiredViewAsType(source, R.id.et_max_scores, "field 'etMaxScores'", EditText.class);
        target.etMinScores = Utils.findRequiredViewAsType(source, R.id.et_min_scores, "field 'etMinScores'", EditText.class);
        target.etNjMaxScores = Utils.findRequiredViewAsType(source, R.id.et_nj_max_scores, "field 'etNjMaxScores'", EditText.class);
        target.etNjMinScores = Utils.findRequiredViewAsType(source, R.id.et_nj_min_scores, "field 'etNjMinScores'", EditText.class);
        target.etBjranks = Utils.findRequiredViewAsType(source, R.id.et_bjranks, "field 'etBjranks'", EditText.class);
        target.etNjranks = Utils.findRequiredViewAsType(source, R.id.et_njranks, "field 'etNjranks'", EditText.class);
        target.etKemuRemark = Utils.findRequiredViewAsType(source, R.id.et_kemu_remarks, "field 'etKemuRemark'", EditText.class);
        target.iteTotalscoreRanks = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_totalscore_ranks, "field 'iteTotalscoreRanks'", IteView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.iteExamtime = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_exam_time, "field 'iteExamtime'", IteView.class);
        target.iteUpdateScoresZBjranks = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_z_bjranks, "field 'iteUpdateScoresZBjranks'", IteView.class);
        target.iteUpdateScoresBjTotalPeopleNum = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_bj_total_people_num, "field 'iteUpdateScoresBjTotalPeopleNum'", IteView.class);
        target.iteUpdateScoresZNjranks = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_z_njranks, "field 'iteUpdateScoresZNjranks'", IteView.class);
        target.iteUpdateScoresNjTotalPeopleNum = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_nj_total_people_num, "field 'iteUpdateScoresNjTotalPeopleNum'", IteView.class);
        target.iteUpdateScoresRemarks = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_remarks, "field 'iteUpdateScoresRemarks'", IteView.class);
        target.llOtherFiled = Utils.findRequiredViewAsType(source, R.id.ll_other_filed, "field 'llOtherFiled'", LinearLayout.class);
        target.etScoresRanks = Utils.findRequiredViewAsType(source, R.id.et_scores_ranks, "field 'etScoresRanks'", EditText.class);
        View view;
        // The description names the handler method, so a missing ll_sub view fails with a message
        // pointing at onClick.
        view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
        llSubView = view;
        // The debouncing listener drops clicks that arrive before a pending one is handled, so a
        // quick double tap does not start two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is saved before super.unbind, which clears the base binding's reference, so
        // the fields below can still be reached.
        T target = this.target;
        super.unbind();

        // Nulling each field releases the view references once the activity is unbound.
        target.iteUpdateScoresSchoolname = null;
        target.tvBoyGradeScorenameKeMu = null;
        target.tvRed = null;
        target.etScores = null;
        target.etBjAvgScores = null;
        target.etNjAvgScores = null;
        target.etMaxScores = null;
        target.etMinScores = null;
        target.etNjMaxScores = null;
        target.etNjMinScores = null;
        target.etBjranks = null;
        target.etNjranks = null;
        target.etKemuRemark = null;
        target.iteTotalscoreRanks = null;
        target.titleView = null;
        target.iteExamtime = null;
        target.iteUpdateScoresZBjranks = null;
        target.iteUpdateScoresBjTotalPeopleNum = null;
        target.iteUpdateScoresZNjranks = null;
        target.iteUpdateScoresNjTotalPeopleNum = null;
        target.iteUpdateScoresRemarks = null;
        target.llOtherFiled = null;
        target.etScoresRanks = null;

        // The listener closes over the target, so it is removed before the view reference is
        // dropped.
        llSubView.setOnClickListener(null);
        llSubView = null;
    }
}
