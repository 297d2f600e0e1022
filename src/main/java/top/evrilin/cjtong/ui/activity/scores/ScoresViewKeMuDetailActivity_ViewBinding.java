/*
 * Connects ScoresViewKeMuDetailActivity's view fields to the views of a created layout, and
 * disconnects them again. The constructor lets the parent binding set its own fields first. It
 * then looks up each view by resource id inside the given source view and stores it in the
 * matching field of the target. unbind reverses this: the parent releases its part, then every
 * field set here goes back to null.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class ScoresViewKeMuDetailActivity_ViewBinding<T extends ScoresViewKeMuDetailActivity>
		extends AdsBannerBaseActivity_ViewBinding<T> {

	/**
	 * source must already hold the inflated layout. Every id below is required, so a layout
	 * missing any of them makes construction fail rather than leave a field null.
	 */
	public ScoresViewKeMuDetailActivity_ViewBinding(T target, View source) {
		// The parent binding runs first, so the fields it sets on the target are already in place
		// before the ones below.
		super(target, source);

		// findRequiredViewAsType throws when the id is not found or the view is not of the given
		// class; the quoted field name is what appears in that error.
		target.iteUpdateScoresSchoolname = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_schoolname,
				"field 'iteUpdateScoresSchoolname'", IteView.class);
		target.iteTotalscoreRanks = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_totalscore_ranks,
				"field 'iteTotalscoreRanks'", IteView.class);
		target.tvBoyGradeScorenameKeMu = Utils.findRequiredViewAsType(source, R.id.tv_boy_grade_scorename_kemu,
				"field 'tvBoyGradeScorenameKeMu'", TextView.class);
		target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
		// Each lookup casts to the class given as the last argument, so changing a view's type in
		// the layout means changing the field type and this argument together.
		target.etScores = Utils.findRequiredViewAsType(source, R.id.et_scores, "field 'etScores'", EditText.class);
		target.etBjAvgScores = Utils.findRequiredViewAsType(source, R.id.et_bj_avg_scores, "field 'etBjAvgScores'",
				EditText.class);
		target.etNjAvgScores = Utils.findRequiredViewAsType(source, R.id.et_nj_avg_scores, "field 'etNjAvgScores'",
				EditText.class);
		target.etMaxScores = Utils.findRequiredViewAsType(source, R.id.et_max_scores, "field 'etMaxScores'",
				EditText.class);
		target.etMinScores = Utils.findRequiredViewAsType(source, R.id.et_min_scores, "field 'etMinScores'",
				EditText.class);
		target.etNjMaxScores = Utils.findRequiredViewAsType(source, R.id.et_nj_max_scores, "field 'etNjMaxScores'",
				EditText.class);
		target.etNjMinScores = Utils.findRequiredViewAsType(source, R.id.et_nj_min_scores, "field 'etNjMinScores'",
				EditText.class);
		target.etBjranks = Utils.findRequiredViewAsType(source, R.id.et_bjranks, "field 'etBjranks'", EditText.class);
		target.etNjranks = Utils.findRequiredViewAsType(source, R.id.et_njranks, "field 'etNjranks'", EditText.class);
		target.etKemuRemark = Utils.findRequiredViewAsType(source, R.id.et_kemu_remarks, "field 'etKemuRemark'",
				EditText.class);
		target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
		target.iteExamtime = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_exam_time, "field 'iteExamtime'",
				IteView.class);
		target.iteUpdateScoresZBjranks = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_z_bjranks,
				"field 'iteUpdateScoresZBjranks'", IteView.class);
		target.iteUpdateScoresBjTotalPeopleNum = Utils.findRequiredViewAsType(source,
				R.id.ite_update_scores_bj_total_people_num, "field 'iteUpdateScoresBjTotalPeopleNum'", IteView.class);
		target.iteUpdateScoresZNjranks = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_z_njranks,
				"field 'iteUpdateScoresZNjranks'", IteView.class);
		target.iteUpdateScoresNjTotalPeopleNum = Utils.findRequiredViewAsType(source,
				R.id.ite_update_scores_nj_total_people_num, "field 'iteUpdateScoresNjTotalPeopleNum'", IteView.class);
		target.iteUpdateScoresRemarks = Utils.findRequiredViewAsType(source, R.id.ite_update_scores_remarks,
				"field 'iteUpdateScoresRemarks'", IteView.class);
		// llOtherFiled is the only container bound here; the layout must use LinearLayout or a
		// subclass for this id, or the lookup throws.
		target.llOtherFiled = Utils.findRequiredViewAsType(source, R.id.ll_other_filed, "field 'llOtherFiled'",
				LinearLayout.class);
		// The lookups do not depend on one another, so their order here carries no meaning.
		target.etScoresRanks = Utils.findRequiredViewAsType(source, R.id.et_scores_ranks, "field 'etScoresRanks'",
				EditText.class);
	}

	@Override
	public void unbind() {
		// The target is read into a local before the parent unbinds, and only that local is used
		// for the clearing below.
		T target = this.target;
		super.unbind();

		// Nulling every field drops the activity's references to these views, so they can be
		// collected even while the activity object is still reachable; code that reads these
		// fields after unbind sees null.
		target.iteUpdateScoresSchoolname = null;
		target.iteTotalscoreRanks = null;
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
		target.titleView = null;
		target.iteExamtime = null;
		target.iteUpdateScoresZBjranks = null;
		target.iteUpdateScoresBjTotalPeopleNum = null;
		target.iteUpdateScoresZNjranks = null;
		target.iteUpdateScoresNjTotalPeopleNum = null;
		target.iteUpdateScoresRemarks = null;
		target.llOtherFiled = null;
		target.etScoresRanks = null;
	}
}
