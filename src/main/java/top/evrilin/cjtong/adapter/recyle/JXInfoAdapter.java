/*
 * Binds each JXInfo to a row of child name, name, time, grade and type. A checkbox is shown only
 * in edit mode and ticked from the item's checked flag. An optional OnItemClickListener, also used
 * by BoyListAdapter, receives row taps with the row view and layout position. Exceptions during
 * binding are logged and the rest of that row is skipped.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.JXInfo;

public class JXInfoAdapter extends BaseQuickAdapter<JXInfo, BaseViewHolder> {
    public JXInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Read at bind time, so rows bound before setOnItemClickListener get no row click handler.
     */
    private  OnItemClickListener onItemClickListener;


    @Override
    protected void convert(BaseViewHolder helper, JXInfo item) {
        try {
            helper.setText(R.id.tv_boy_name,item.getBoynames());
            helper.setText(R.id.tv_names,item.getJxnames());
            helper.setText(R.id.tv_times,item.getJxtimes());
            helper.setText(R.id.tv_grade,item.getGrades());
            helper.setText(R.id.tv_types,item.getJxtypes());

            // getEdit returns a Boolean; null counts as not editing and hides the box with gone.
            if(item.getEdit()!=null && item.getEdit()){
                helper.setVisible(R.id.cb_check, true);
            }else{
                helper.setGone(R.id.cb_check, false);
            }
            CheckBox cb_check = helper.getView(R.id.cb_check);
            // A null checked flag leaves the box in whatever state this view already had.
            if(item.getChecked()!=null){
                cb_check.setChecked(item.getChecked());
            }


            if (onItemClickListener != null) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is taken at tap time, so it matches the row's current place
                        // in the list.
                        int position = helper.getLayoutPosition();
                        onItemClickListener.onItemClicked(helper.itemView, position);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(  OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Row-click callback shared by this adapter and BoyListAdapter, receiving the row view and its
     * layout position.
     */
    public  interface OnItemClickListener {
        void onItemClicked(View v, int position);
    }
}
