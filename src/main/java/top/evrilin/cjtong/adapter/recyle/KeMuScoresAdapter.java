/*
 * Binds each subject score to a row with the subject name and a score label on a coloured circle.
 * The circle is chosen by row position from imgarrs. The score text drops a trailing ".0" and
 * appends a rank in parentheses when one exists. A negative score shows the rank alone, or "--"
 * when there is no rank.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.scores.ScoresDetailInfo2;

public class KeMuScoresAdapter extends BaseQuickAdapter<ScoresDetailInfo2, BaseViewHolder> {
    public KeMuScoresAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Nineteen circle drawables, shared as a public static array. The row position indexes it
     * directly or wraps around past its end.
     */
    public static int[] imgarrs = {R.drawable.circle_bg1, R.drawable.circle_bg2, R.drawable.circle_bg3, R.drawable.circle_bg4, R.drawable.circle_bg5, R.drawable.circle_bg6, R.drawable.circle_bg7, R.drawable.circle_bg8, R.drawable.circle_bg9, R.drawable.circle_bg10, R.drawable.circle_bg11, R.drawable.circle_bg12, R.drawable.circle_bg13, R.drawable.circle_bg14, R.drawable.circle_bg15, R.drawable.circle_bg16, R.drawable.circle_bg17, R.drawable.circle_bg18, R.drawable.circle_bg19, };
    @Override
    protected void convert(BaseViewHolder helper, ScoresDetailInfo2 item) {
        TextView scoreView = helper.getView(R.id.tv_cur_score);
        // Positions past the end start over from the first colour: position 19 gives index 0, and
        // 38 gives index 0 again.
        if(helper.getPosition()>=imgarrs.length) {
            scoreView.setBackgroundResource(imgarrs[helper.getPosition() % imgarrs.length]);
        }else {
            scoreView.setBackgroundResource(imgarrs[helper.getPosition()]);
        }

        // Whole scores lose their ".0": 95.0 becomes "95", while 95.5 stays "95.5".
        String score = item.getScore()+"";
        if(score.endsWith(".0")){
            score= score.replace(".0","");
        }
        // A negative score is replaced by the rank text: -1 with rank "A" shows "A", and -1 with
        // no rank shows "--". A non-negative 88.0 with rank "3" shows "88(3)".
        if(item.getScore()<0){
            if(!TextUtils.isEmpty(item.getScores_ranks())) {
                score = item.getScores_ranks();
            }else{
                score = "--";
            }
        }else {
            if (!TextUtils.isEmpty(item.getScores_ranks())) {
                score = score + "(" + item.getScores_ranks() + ")";
            }
        }
        helper.setText(R.id.tv_cur_score, score);
        helper.setText(R.id.tv_xueke, item.getKemunames());
    }
}
