/*
 * Shows each school as a # tag title in the mainbg colour, with its order count in brackets when
 * above zero: a name with 3 reads # name(3), and with 0 it reads # name.
 */
package top.evrilin.cjtong.adapter.recyle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.StringModel;

public class UserSchoolAdapter extends BaseQuickAdapter<StringModel, BaseViewHolder> {

    public UserSchoolAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StringModel item) {
        if (item != null) {
            helper.setText(R.id.item_school_name_tv_title, "# " + item.getStrs() + (item.getOrders() > 0 ? "(" + item.getOrders() + ")" : ""));
            helper.setTextColor(R.id.item_school_name_tv_title, mContext.getResources().getColor(R.color.mainbg));
        }
    }

}
