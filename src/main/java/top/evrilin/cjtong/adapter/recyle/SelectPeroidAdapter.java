/*
 * Shows each StringModel's text as the row title of a period choice list.
 */
package top.evrilin.cjtong.adapter.recyle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.StringModel;

public class SelectPeroidAdapter extends BaseQuickAdapter<StringModel, BaseViewHolder> {

    public SelectPeroidAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StringModel item) {
        // A null item leaves the row's title as it was from its previous binding.
        if (item != null) {
            helper.setText(R.id.select_peroid_item_tv_title, item.getStrs());
        }
    }

}
