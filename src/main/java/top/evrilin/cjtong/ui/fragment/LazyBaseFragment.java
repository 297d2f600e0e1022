/*
 * Offers the same dialog, toast and refresh-finish helpers as the plain base fragment, plus a
 * one-shot lazy load. loadData, which subclasses override, runs the first time the fragment is
 * resumed, has a view and is marked visible to the user, all at once. Both onResume and
 * setUserVisibleHint run the check, because the hint can arrive before the view exists or after
 * the fragment resumes, and whichever arrives last triggers the load.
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

public class LazyBaseFragment extends Fragment {

    protected ProgressDialogCI progressDialog;

    protected void loadData() {
    }

    /**
     * isFirstCreate only goes from true to false, so loadData runs at most once per fragment
     * instance, even if the view is later destroyed and rebuilt.
     */
    private Boolean isFirstCreate = true, isVisibleToUser = false;

    @Override
    public void onResume() {
        super.onResume();
        performLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        performLazyLoad();
    }

    protected void performLazyLoad() {
        // Example: a true hint arrives while the fragment is not yet resumed, so nothing happens;
        // onResume then finds all four conditions true and loads.
        if (isResumed() && getView() != null && isVisibleToUser && isFirstCreate) {
            isFirstCreate = false;
            loadData();
        }
    }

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
     * Works like the base fragment's version. Mode 1 ends a refresh, other modes end a load-more,
     * and then the empty view is shown with a network-dependent message when the adapter holds no
     * items.
     */
    public void changeUIFinish(int mode, SmartRefreshLayout refreshLayout, BaseQuickAdapter quickAdapter, View mLlEmptyView,
                               TextView mTvNoData1, ImageView mIvNoData) {
        try {
            if (mode == 1) {
                refreshLayout.finishRefresh(500);
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadmore(500);
            }
            if (quickAdapter != null) {

                if (quickAdapter.getData() == null || quickAdapter.getData().size() <= 0) {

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
