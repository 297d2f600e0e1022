/*
 * Binds UpdateAllScoreActivity's view fields and three click targets to a created layout, and
 * undoes both on unbind. The constructor first lets the parent binding do its part, then looks up
 * each field's view by id. It then gives ll_sub, ll_kemu_select and ll_kemu_input a listener that
 * forwards every click to the activity's single onClick, which tells them apart by the view passed
 * in. Those three views are kept in private fields only so unbind can detach their listeners.
 * unbind nulls the activity's fields, then clears and drops the three views.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.LineView;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.view.ScrollListView;

public class UpdateAllScoreActivity_ViewBinding<T extends UpdateAllScoreActivity>
		extends AdsBannerBaseActivity_ViewBinding<T> {
	/**
	 * Held only for unbind; the activity itself gets no field for these three views.
	 */
	private View llSubView;
	private View llKemuSelectView;
	private View llKemuInputView;

	public UpdateAllScoreActivity_ViewBinding(T target, View source) {
		super(target, source);

		// Reused for each of the three click bindings in turn.
		View view;
		// A missing id, or a view of another class, makes this throw with the field named in the
		// message, so the layout must contain every id looked up here.
		target.iteAddScoresSchoolname = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_schoolname,
				"field 'iteAddScoresSchoolname'", IteView.class);
		target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
		target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
		// ScrollListView comes from the library module; the cast needs the layout to use that
		// class or a subclass for this id.
		target.slvView = Utils.findRequiredViewAsType(source, R.id.slv_view, "field 'slvView'", ScrollListView.class);
		target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
		target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
		target.iteAddScoresBoyName = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_boy_name,
				"field 'iteAddScoresBoyName'", IteView.class);
		target.iteAddScoresNames = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_names,
				"field 'iteAddScoresNames'", IteView.class);
		target.iteAddScoresExamTime = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_exam_time,
				"field 'iteAddScoresExamTime'", IteView.class);
		target.iteAddScoresGrade = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_grade,
				"field 'iteAddScoresGrade'", IteView.class);
		target.iteAddScoresRemarks = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_remarks,
				"field 'iteAddScoresRemarks'", IteView.class);
		target.lvIte = Utils.findRequiredViewAsType(source, R.id.lv_ite, "field 'lvIte'", LineView.class);
		target.iteAddScoresBjranks = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_bjranks,
				"field 'iteAddScoresBjranks'", IteView.class);
		target.iteAddScoresBjTotalPeopleNum = Utils.findRequiredViewAsType(source,
				R.id.ite_add_scores_bj_total_people_num, "field 'iteAddScoresBjTotalPeopleNum'", IteView.class);
		target.iteAddScoresNjranks = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_njranks,
				"field 'iteAddScoresNjranks'", IteView.class);
		target.iteAddScoresNjTotalPeopleNum = Utils.findRequiredViewAsType(source,
				R.id.ite_add_scores_nj_total_people_num, "field 'iteAddScoresNjTotalPeopleNum'", IteView.class);
		target.iteTotalScoreRanks = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_nj_total_score_ranks,
				"field 'iteTotalScoreRanks'", IteView.class);
		target.iteKemu = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_kemu, "field 'iteKemu'",
				IteView.class);
		target.iteTerm = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_term, "field 'iteTerm'",
				IteView.class);
		// Looked up with findRequiredView rather than the typed variant, since only
		// View.setOnClickListener is needed; the description names the target method for the error
		// message.
		view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
		llSubView = view;
		// The debouncing listener drops a quick repeat click, so a double tap on this view calls
		// onClick once; the other two views use the same listener type.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// The clicked view is passed through unchanged, so one method on the activity can
				// handle all three views by checking the id.
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_kemu_select, "method 'onClick'");
		llKemuSelectView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_kemu_input, "method 'onClick'");
		llKemuInputView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		// The target is kept before super.unbind() so it can still be reached for the
		// clearing below.
		T target = this.target;
		// Once the parent has released its own bindings, the fields this class set are cleared.
		super.unbind();

		target.iteAddScoresSchoolname = null;
		target.tvSub = null;
		target.llOne = null;
		target.slvView = null;
		target.llTwo = null;
		target.titleView = null;
		target.iteAddScoresBoyName = null;
		target.iteAddScoresNames = null;
		target.iteAddScoresExamTime = null;
		target.iteAddScoresGrade = null;
		target.iteAddScoresRemarks = null;
		target.lvIte = null;
		target.iteAddScoresBjranks = null;
		target.iteAddScoresBjTotalPeopleNum = null;
		target.iteAddScoresNjranks = null;
		target.iteAddScoresNjTotalPeopleNum = null;
		target.iteTotalScoreRanks = null;
		target.iteKemu = null;
		target.iteTerm = null;

		// Each listener is removed before its view reference is dropped. The anonymous listener
		// refers to the target, so leaving it set would keep the activity reachable through the
		// view.
		llSubView.setOnClickListener(null);
		llSubView = null;
		llKemuSelectView.setOnClickListener(null);
		llKemuSelectView = null;
		llKemuInputView.setOnClickListener(null);
		llKemuInputView = null;
	}
}
