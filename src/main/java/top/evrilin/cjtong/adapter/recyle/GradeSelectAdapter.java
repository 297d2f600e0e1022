/*
 * Binds each SelectGradeInfo to a row showing the grade text and a check mark only when the item
 * is checked.
 */
package top.evrilin.cjtong.adapter.recyle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.SelectGradeInfo;

public class GradeSelectAdapter extends BaseQuickAdapter<SelectGradeInfo, BaseViewHolder>{
    public GradeSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectGradeInfo item) {
        if(item!=null){
            helper.setText(R.id.tv_title,item.getGrades());
            // Both branches set visibility, so a recycled row never keeps a previous item's mark.
            // Gone also frees the mark's space.
            if(item.getChecked()){
                helper.setVisible(R.id.iv_select, true);
            }else{
                helper.setGone(R.id.iv_select, false);
            }
        }
    }
}
