/*
 * Fills each feedback-question row with a TxtImgBean's title and its value as description, with no
 * click handling.
 */
package top.evrilin.cjtong.adapter.recyle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.common.TxtImgBean;

public class CommonFeedbackQuesAdapter extends BaseQuickAdapter<TxtImgBean, BaseViewHolder> {
    public CommonFeedbackQuesAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Both texts are set on every bind, overwriting what a recycled view held.
     */
    @Override
    protected void convert(BaseViewHolder helper, TxtImgBean item) {
        helper.setText(R.id.tv_feedback_ques_item_title, item.getTitle());//问题
        helper.setText(R.id.tv_feedback_ques_item_desc, item.getVal());//问题描述
    }
}
