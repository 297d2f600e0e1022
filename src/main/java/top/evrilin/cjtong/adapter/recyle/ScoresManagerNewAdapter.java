/*
 * Lists exams, each row showing the grade with the exam name, the exam time without its T00:00:00
 * suffix and the total score, and forwards row taps to a listener typed as
 * JXInfoAdapter.OnItemClickListener.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.comon.UIHelper;

public class ScoresManagerNewAdapter extends BaseQuickAdapter<ScoresInfo, BaseViewHolder> {



    public ScoresManagerNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ScoresInfo item) {

        try {
            //试卷名称
            if (item.getNames().contains(item.getTerm())) {
                // Reached when the exam name already includes the term, so the term is not shown
                // twice; the else branch puts the term directly before the name with no space
                // between them.
                helper.setText(R.id.scores_manager_new_item_tv_name,item.getGrades() + "  " + item.getNames());
            } else {
                helper.setText(R.id.scores_manager_new_item_tv_name,item.getGrades() + "  " + item.getTerm() + item.getNames());
            }
            //考试时间
            helper.setText(R.id.scores_manager_new_item_tv_exam_time, "考试时间：" + item.getExam_time().replace("T00:00:00", ""));
            //分数
            helper.setText(R.id.scores_manager_new_item_tv_total_score, UIHelper.getTxtScores(item.getTotalsocre(), 0));

            // The tap listener is attached only if one was set before this row was bound; rows
            // bound earlier get none until they are rebound. The position is read at tap time so
            // it reflects later inserts or removals.
            if (onItemClickListener != null) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getLayoutPosition();
                        onItemClickListener.onItemClicked(helper.itemView, pos);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JXInfoAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(JXInfoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }
}
