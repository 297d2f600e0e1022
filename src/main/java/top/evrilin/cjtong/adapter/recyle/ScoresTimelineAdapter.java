/*
 * Binds exams to a timeline where each row shows the exam date as yyyy-MM-dd and the grade
 * followed by the exam name.
 */
package top.evrilin.cjtong.adapter.recyle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.yzlibrary.utils.CalendarTool;

public class ScoresTimelineAdapter extends BaseQuickAdapter<ScoresInfo, BaseViewHolder> {

    public ScoresTimelineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoresInfo item) {
        helper.getView(R.id.v_scores_timeline_item_status);
        // The T between date and time in exam_time is turned into a space before CalendarTool
        // reformats the value to a date only.
        helper.setText(R.id.tv_scores_timeline_item_examtime, CalendarTool.getStringByFormat(item.getExam_time().replace("T", " "),"yyyy-MM-dd"));
        helper.setText(R.id.tv_pm_acceptance_history_info_item_scoresname, item.getGrades() + "  " + item.getNames());
    }
}
