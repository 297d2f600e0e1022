/*
 * Binds UpdateScoreInfoActivity's form fields and its submit view to a created layout, and undoes
 * the binding on unbind. The constructor runs the parent binding, looks up each IteView by id and
 * stores it on the activity, then gives ll_sub a debouncing listener that forwards clicks to the
 * activity's onClick. unbind nulls those fields, removes the listener and drops the stored ll_sub
 * view.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;

public class UpdateScoreInfoActivity_ViewBinding<T extends UpdateScoreInfoActivity> extends AdsBannerBaseActivity_ViewBinding<T> {

    /**
     * Kept only so unbind can reach this view and remove its listener.
     */
    private View llSubView;

    public UpdateScoreInfoActivity_ViewBinding(T target, View source) {
        super(target, source);

        View view;
        // Each lookup throws if the id is absent or the view is not an IteView, so the layout must
        // declare all eleven of these ids.
        target.iteName = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_names, "field 'iteName'", IteView.class);
        target.iteSchoolName = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_schoolname, "field 'iteSchoolName'", IteView.class);
        target.iteExamTime = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_exam_time, "field 'iteExamTime'", IteView.class);
        target.iteGrade = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_grade, "field 'iteGrade'", IteView.class);
        target.iteTerm = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_term, "field 'iteTerm'", IteView.class);
        target.iteBjRanks = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_bjranks, "field 'iteBjRanks'", IteView.class);
        target.iteBjTotalPeopleNum = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_bj_total_people_num, "field 'iteBjTotalPeopleNum'", IteView.class);
        // The field iteNjRanks is bound to the id ending in _z_njranks; a search by either name
        // has to go through this line.
        target.iteNjRanks = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_z_njranks, "field 'iteNjRanks'", IteView.class);
        target.iteNjTotalPeopleNum = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_nj_total_people_num, "field 'iteNjTotalPeopleNum'", IteView.class);
        target.iteTotalScoreRanks = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_totalscore_ranks, "field 'iteTotalScoreRanks'", IteView.class);
        target.iteRemarks = Utils.findRequiredViewAsType(source, R.id.ite_update_score_info_remarks, "field 'iteRemarks'", IteView.class);
        view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
        llSubView = view;
        // A quick repeat tap reaches onClick once, so a double tap on the submit view starts
        // update only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before the parent unbinds and is used for all the clearing below.
        T target = this.target;
        super.unbind();

        target.iteName = null;
        target.iteSchoolName = null;
        target.iteExamTime = null;
        target.iteGrade = null;
        target.iteTerm = null;
        target.iteBjRanks = null;
        target.iteBjTotalPeopleNum = null;
        target.iteNjRanks = null;
        target.iteNjTotalPeopleNum = null;
        target.iteTotalScoreRanks = null;
        target.iteRemarks = null;

        // The listener refers to the target, so removing it stops the view from keeping the
        // activity reachable.
        llSubView.setOnClickListener(null);
        llSubView = null;
    }
}
