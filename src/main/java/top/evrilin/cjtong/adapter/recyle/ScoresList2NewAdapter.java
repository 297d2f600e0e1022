/*
 * Renders one subject per row of a score list: the subject name and a score line built from
 * UIHelper.getTxtScores and the item's rank text.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.scores.ScoresDetailInfo;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.comon.UIHelper;

public class ScoresList2NewAdapter extends BaseQuickAdapter<ScoresDetailInfo, BaseViewHolder> {
    private ScoresInfo scoresInfo;

    public ScoresList2NewAdapter(int layoutResId, ScoresInfo scoresInfo) {
        super(layoutResId);
        this.scoresInfo = scoresInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoresDetailInfo item) {
        try {
            //科目名称
            helper.setText(R.id.tv_xueke, item.getKemunames());
            String cur_score = UIHelper.getTxtScores(item.getScores(), -1);
            // A real score gets the scores_single suffix and, if present, the rank in brackets:
            // score text 95 with rank 3 becomes 95, then that suffix, then (3). An empty or --
            // score is replaced by the rank alone when one exists, otherwise it is shown as is.
            if (!TextUtils.isEmpty(cur_score) && !cur_score.equals("--")) {
                cur_score += mContext.getString(R.string.scores_single);
                if (!TextUtils.isEmpty(item.getScores_ranks()))
                    cur_score += "(" + item.getScores_ranks() + ")";
            } else {
                if (!TextUtils.isEmpty(item.getScores_ranks()))
                    cur_score = item.getScores_ranks();
            }
            helper.setText(R.id.tv_cur_score, cur_score);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
