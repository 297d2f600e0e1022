/*
 * Bottom sheet that shows TxtImgBean items in a four-column grid and reports the tapped item to an
 * OnDialogClick. init() adds the constructor's list to a fresh adapter. onCreate runs init()
 * before initWindow() sets the slide animation and bottom placement. A tap on the root view
 * dismisses the sheet without reporting a choice.
 */
package top.evrilin.cjtong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.TxtImgAdapter;
import top.evrilin.cjtong.bean.common.TxtImgBean;

public class BottomDialog extends Dialog {

    private Context context;
    private OnDialogClick listener;
    private RecyclerView rvList;
    /**
     * Held only until init passes it to the adapter.
     */
    private List<TxtImgBean> list;
    private TxtImgAdapter mAdapter;

    public BottomDialog(Context context, List<TxtImgBean> list, OnDialogClick listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initWindow();
    }

    public void init() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null);

        rvList = view.findViewById(R.id.rv_dialog_bottom_layout_list);
        // With four columns, the item at position 7 sits in the second row, fourth column.
        rvList.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new TxtImgAdapter(R.layout.common_sets_item);
        rvList.setAdapter(mAdapter);

        mAdapter.addData(list);

        setContentView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The adapter starts empty and receives the list once, so position matches the
                    // index in the constructor's list.
                    listener.onClick(position, mAdapter.getItem(position));
                    dismiss();
                }
            }
        });

    }

    private void initWindow() {

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Unlike the other bottom dialogs, this one sets an enter/exit animation style on the
        // window.
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        wl.gravity = Gravity.BOTTOM;

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);// 外部点击消失
        setCancelable(true);

    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the zero-based grid position and the bean at that position.
     */
    public interface OnDialogClick {
        void onClick(int position,TxtImgBean bean);
    }
}
