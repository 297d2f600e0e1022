/*
 * Looks up the add-score screen's views in the inflated layout and stores them in the activity's
 * fields, after the base binding has bound its own views. The three tappable rows ll_sub,
 * ll_kemu_select and ll_kemu_input all send their clicks to the single AddScoreActivity.onClick,
 * which has to tell them apart by view id. unbind runs the same steps in reverse: it clears every
 * field it set and removes the three listeners. The constructor must run before the activity
 * touches any bound field, and unbind must run at most once, since it calls methods on the stored
 * row views without checking them.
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

public class AddScoreActivity_ViewBinding<T extends AddScoreActivity> extends AdsBannerBaseActivity_ViewBinding<T> {
    /**
     * Each stored view is kept only so unbind can detach its listener.
     */
    private View llSubView;
    private View llKemuSelectView;
    private View llKemuInputView;

    /**
     * Calls super first so the base class's views are bound before this subclass adds its own.
     * Each findRequiredViewAsType fails at once with an error naming the field when the id is
     * missing or the view has the wrong class, so a layout change shows up as soon as the screen
     * opens, not as a later null.
     */
    public AddScoreActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        target.iteAddScoresSchoolname = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_schoolname, "field 'iteAddScoresSchoolname'", IteView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
        target.iteKemu = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_kemu, "field 'iteKemu'", IteView.class);
        target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
        target.slvView = Utils.findRequiredViewAsType(source, R.id.slv_view, "field 'slvView'", ScrollListView.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.iteAddScoresBoyName = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_boy_name, "field 'iteAddScoresBoyName'", IteView.class);
        target.iteAddScoresNames = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_names, "field 'iteAddScoresNames'", IteView.class);
        target.iteAddScoresExamTime = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_exam_time, "field 'iteAddScoresExamTime'", IteView.class);
        target.iteAddScoresGrade = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_grade, "field 'iteAddScoresGrade'", IteView.class);
        target.iteAddScoresRemarks = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_remarks, "field 'iteAddScoresRemarks'", IteView.class);
        target.lvIte = Utils.findRequiredViewAsType(source, R.id.lv_ite, "field 'lvIte'", LineView.class);
        target.iteAddScoresBjranks = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_bjranks, "field 'iteAddScoresBjranks'", IteView.class);
        target.iteAddScoresBjTotalPeopleNum = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_bj_total_people_num, "field 'iteAddScoresBjTotalPeopleNum'", IteView.class);
        target.iteAddScoresNjranks = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_njranks, "field 'iteAddScoresNjranks'", IteView.class);
        target.iteAddScoresNjTotalPeopleNum = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_nj_total_people_num, "field 'iteAddScoresNjTotalPeopleNum'", IteView.class);
        target.iteTotalScoreRanks = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_nj_total_score_ranks, "field 'iteTotalScoreRanks'", IteView.class);
        target.iteTerm = Utils.findRequiredViewAsType(source, R.id.ite_add_scores_term, "field 'iteTerm'", IteView.class);
        // Each listener is a DebouncingOnClickListener, so a fast double tap on a row reaches
        // onClick only once instead of opening two pickers. A new listener object is created for
        // each row because each one captures the target.
        view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
        this.llSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_kemu_select, "method 'onClick'");
        this.llKemuSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_kemu_input, "method 'onClick'");
        this.llKemuInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The target is copied into a local before super.unbind(), and only the local is used
     * afterwards. That way the fields can still be cleared whatever the base unbind does with
     * this.target.
     */
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.iteAddScoresSchoolname = null;
        target.tvSub = null;
        target.iteKemu = null;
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
        target.iteTerm = null;
        // Detaching the listeners matters because each anonymous listener holds the activity. A
        // row view that outlives the screen would otherwise keep the whole activity in memory.
        this.llSubView.setOnClickListener(null);
        this.llSubView = null;
        this.llKemuSelectView.setOnClickListener(null);
        this.llKemuSelectView = null;
        this.llKemuInputView.setOnClickListener(null);
        this.llKemuInputView = null;
    }
}
