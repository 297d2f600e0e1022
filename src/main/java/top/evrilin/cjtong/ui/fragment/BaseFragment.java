/*
 * Gives fragments shared helpers: a progress dialog built on first use and then shown and
 * dismissed through one field, a short toast through the application, and changeUIFinish, which
 * ends a pull-to-refresh or load-more cycle and then decides whether the empty-state view shows a
 * no-data or a no-network message.
 */
package top.evrilin.cjtong.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.yzlibrary.utils.NetUtils;
import top.evrilin.yzlibrary.view.progressdialog.ProgressDialogCI;

public class BaseFragment extends Fragment {

    /**
     * Null until the first showProgressDialog call; after that the same dialog instance is shown
     * and dismissed again.
     */
    protected ProgressDialogCI progressDialog;

    /**
     * The message is only used when the dialog is first built; a later call reshows the existing
     * dialog with the text it was created with.
     */
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogCI(getActivity(), message);
        }
        progressDialog.show();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogCI(getActivity(), getString(R.string.loading));
        }
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        MyApplication.cusToast(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * Mode 1 finishes a refresh and re-enables load-more, and any other mode finishes a load-more,
     * each after 500 ms. With a null adapter the empty view is left as it is. A null layout or
     * view throws inside the try, so the remaining steps are skipped and only the stack trace is
     * printed.
     */
    public void changeUIFinish(int mode, SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter, View mLlEmptyView, TextView mTvNoData1, ImageView mIvNoData) {
        try {
            if (mode == 1) {
                refreshLayout.finishRefresh(500);
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadmore(500);
            }
            if (adapter != null) {
                if (adapter.getData() == null || adapter.getData().size() <= 0) {

                    if (NetUtils.isNetworkConnected(getActivity())) {
                        mTvNoData1.setText(getString(R.string.no_data));
                        mIvNoData.setVisibility(View.GONE);
                    } else {
                        mTvNoData1.setText(getString(R.string.no_net2));
                        mIvNoData.setVisibility(View.VISIBLE);
                    }

                    mLlEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mLlEmptyView.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
