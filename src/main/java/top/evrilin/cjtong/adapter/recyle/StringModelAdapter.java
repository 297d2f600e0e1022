/*
 * Binds StringModel rows either as plain titles or, when built with the flag, as # tags with an
 * order count, and shows a tick only on checked items.
 */
package top.evrilin.cjtong.adapter.recyle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.StringModel;

public class StringModelAdapter extends BaseQuickAdapter<StringModel, BaseViewHolder> {

    private Boolean isAddSpecialCode=false;

    public StringModelAdapter(int layoutResId) {
        super(layoutResId);
    }

    public StringModelAdapter(int layoutResId, Boolean isAddSpecialCode) {
        super(layoutResId);
        this.isAddSpecialCode=isAddSpecialCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, StringModel item) {
        if (item != null) {
            if (isAddSpecialCode){
                // The count is appended only when above zero, and counts over 10 use the mainbg
                // colour: math with 12 reads # math(12) highlighted, while math with 0 reads #
                // math in text_666.
                helper.setText(R.id.tv_title, "# " + item.getStrs() + (item.getOrders()>0?"(" + item.getOrders() + ")":""));
                if (item.getOrders()>10){
                    helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.mainbg));
                }else{
                    helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.text_666));
                }
            }else{
                helper.setText(R.id.tv_title, item.getStrs());
            }

            // A null checked flag counts as unchecked and removes the tick from layout with GONE.
            if (item.getChecked()!=null&&item.getChecked()) {
                helper.setVisible(R.id.iv_select,true);
            }else{
                helper.setGone(R.id.iv_select,false);
            }
        }
    }

}
