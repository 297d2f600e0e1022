/*
 * Binds teacher rows with name, sex and mobile number, a call action on the phone area and an
 * edit-mode checkbox, and forwards row taps to a listener typed as
 * JXInfoAdapter.OnItemClickListener.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.TeachersInfo;

public class TeacherAdapter extends BaseQuickAdapter<TeachersInfo, BaseViewHolder> {
    private JXInfoAdapter.OnItemClickListener onItemClickListener;

    public TeacherAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeachersInfo item) {
        // A sex value of 0 shows 男, and any other value shows 女.
        try {
            //名称
            helper.setText(R.id.tv_names_sex, item.getNames() + "  " + (item.getSex() == 0 ? "男" : "女"));
            //号码
            helper.setText(R.id.tv_phone, item.getMobile());
            helper.setOnClickListener(R.id.ll_phone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call goes through MyApplication.getCall with this row's mobile number
                    // and the fixed argument 2, read at tap time from the item bound to this row.
                    MyApplication.getCall(mContext, item.getMobile(), 2);
                }
            });

            // The checkbox appears only when the edit flag is true; null or false removes it from
            // layout with GONE.
            if (item.getEdit() != null && item.getEdit()) {
                helper.setVisible(R.id.cb_check,true);
            }else{
                helper.setGone(R.id.cb_check,false);
            }

            CheckBox cbCheck = helper.getView(R.id.cb_check);
            // A null checked value shows no tick, so a recycled row does not keep a previous row's
            // tick.
            if (item.getChecked()!=null){
                cbCheck.setChecked(item.getChecked());
            }else{
                cbCheck.setChecked(false);
            }

            // The tap listener is attached only if it was set before binding, and the position is
            // read at tap time so it follows later changes to the list.
            if (onItemClickListener != null) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getLayoutPosition();
                        onItemClickListener.onItemClicked(helper.itemView, pos);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(JXInfoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }
}
