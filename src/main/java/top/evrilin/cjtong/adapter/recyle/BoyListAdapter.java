/*
 * Binds each BoyInfo to a list row showing the name, a localized sex label and an age in whole
 * years. An icon on the row opens the child's home page with that BoyInfo. When a row-click
 * listener has been set, taps on the whole row are reported with the current layout position. A
 * birth string whose first four chars do not parse as a number is caught in convert and logged.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.ui.activity.boy.BoyHomePageActivity;
import top.evrilin.yzlibrary.utils.CalendarTool;

public class BoyListAdapter extends BaseQuickAdapter<BoyInfo, BaseViewHolder> {
    /**
     * Read on every bind, so only rows bound after setOnItemClickListener get a row click handler.
     */
    private JXInfoAdapter.OnItemClickListener onItemClickListener;
    public BoyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BoyInfo item) {
        try {
            String birth = "";
            if(!TextUtils.isEmpty(item.getBirth())){
                // The age is the current year minus the year taken from the first four chars of
                // birth. Month and day are ignored, so a birth anywhere in the current calendar
                // year gives " 0岁".
                int year = Integer.parseInt(item.getBirth().substring(0, 4));
                int now = Integer.parseInt(CalendarTool.getCurrentDate("yyyy").substring(0, 4));
                birth = " " + (now-year) + "岁";
            }
            // Sex 0 picks the boy_sex string and any other value picks girl_sex. The age text, or
            // an empty string when there is no birth, is appended last.
            helper.setText(R.id.tv_names_sex_birth, item.getNames() + (item.getSex() == 0 ? " " + mContext.getString(R.string.boy_sex) : " " + mContext.getString(R.string.girl_sex))+birth);
            helper.setOnClickListener(R.id.iv_boy_home_page, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     BoyHomePageActivity.actionStart(mContext,item);
                }
            });
            if (onItemClickListener != null) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not at bind time, so it
                        // reflects any moves since the row was bound.
                        int position = helper.getLayoutPosition();
                        onItemClickListener.onItemClicked(helper.itemView, position);
                    }
                });
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(JXInfoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }
}
