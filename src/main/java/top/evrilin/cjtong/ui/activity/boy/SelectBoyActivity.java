/*
 * Lists the signed-in user's children in a paged, searchable list. The "res" extra picks one of
 * two modes for a tap. In mode 1 a tap opens UpdateBoyActivity for that child. In any other mode
 * the tapped child becomes MyApplication's current selection, a BoyEvent is posted and the screen
 * closes. getList sends the search text and page index to CJTBoyInter, puts the reply into the
 * inherited adapter, and then makes sure some child is selected. The activity stays subscribed to
 * EventBus from its first onStart until onDestroy, so a ResultEvent 102 posted by
 * UpdateBoyActivity reloads the list.
 */
package top.evrilin.cjtong.ui.activity.boy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.BoyListAdapter;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.bean.SelectBoyInfo;
import top.evrilin.cjtong.bean.eventbus.BoyEvent;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.net.CJTBoyInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity;
import top.evrilin.yzlibrary.utils.NetUtils;
import top.evrilin.yzlibrary.utils.SPUtils;
import top.evrilin.yzlibrary.view.ClearEditTextView;

/**
 * 选择小孩
 */
public class SelectBoyActivity extends ListAdsBaseActivity {

    /**
     * Assigned by SelectBoyActivity_ViewBinding, so it cannot be private; its trimmed text is the
     * search term sent with every page request.
     */
    ClearEditTextView etSearch;

    /**
     * Mode read from the "res" extra: 1 means a tap opens the edit screen; anything else,
     * including 0 when the extra is missing, means a tap picks the child and closes.
     */
    int res = 0;

    public static void actionStart(Context context, int res) {
        Intent intent = new Intent(context, SelectBoyActivity.class);
        intent.putExtra("res", res);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_boy_activity);
        ButterKnife.bind(this);
        res = getIntent().getIntExtra("res", 0);
        if (res == 1) {
            // Reading with a default of 1 means a missing key counts as 1, so the first visit in
            // mode 1 also writes 0.
            if ((int) SPUtils.get(this, "boyhomepagemesisshow", 1) == 1) {//清除首页提示标记
                SPUtils.put(this, "boyhomepagemesisshow", 0);
            }
        }

        MobclickAgent.onEvent(this, "SelectBoyActivity");
        initListView();
        initSwipe();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times, but unregistering waits for onDestroy, and EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent resultEvent) {//刷新数据
        if (resultEvent == null) return;
        int result = resultEvent.result;
        // Only code 102 reloads. UpdateBoyActivity posts it after a successful save or delete,
        // together with 100, which this method ignores.
        if (result == 102) {
            refresh();
        }
    }

    private void initListView() {
        mAdapter = new BoyListAdapter(R.layout.boy_item);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line));//分割线设置样式
        rvList.addItemDecoration(dividerItemDecoration);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BoyInfo boyInfo = (BoyInfo) mAdapter.getItem(position);
                if (res != 1) {
                    // The child tapped becomes the current one (and is remembered) for every
                    // score screen, not only for the screen that asked.
                    SelectBoyInfo selectBoyInfo = new SelectBoyInfo();
                    // Only the number, name and birth date are copied into the selection; other
                    // BoyInfo fields are not carried over.
                    selectBoyInfo.setBoynum(boyInfo.getBoynum());
                    selectBoyInfo.setNames(boyInfo.getNames());
                    selectBoyInfo.setBirth(boyInfo.getBirth());
                    MyApplication.setCurSelectBoy(selectBoyInfo);
                    EventBus.getDefault().post(new BoyEvent(boyInfo));
                    SelectBoyActivity.this.finish();
                } else {
                    UpdateBoyActivity.actionStart(SelectBoyActivity.this, boyInfo);
                }
            }
        });
    }

    @Override
    protected void getList() {
        // Without a network only a toast is shown; the login check and the request still follow.
        if (!NetUtils.isNetworkConnected(this)) {
            showToast(getString(R.string.no_net));
        }
        if (!MyApplication.checkIsLogin(this, 1, true))
        {
            changeUI();//刷新状态
            return;
        }

        CJTBoyInter boyInter = new CJTBoyInter(this);
        boyInter.getCJTBoyList(etSearch.getText().toString().trim(), pageIndex, new OkDataCallback() {
            @Override
            public void onDataback(OkRes result) {
                // Reset first, so a failed or empty reply leaves 0 for changeUI.
                curSize = 0;
                if (result.success) {
                    List<BoyInfo> boyInfoList = (List<BoyInfo>) result.data;
                    // Page 1 replaces the rows and later pages append. For example, page 1 with 10
                    // items leaves 10 rows; page 2 with 4 items then leaves 14 rows and curSize 4.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(null);
                    }
                    if (boyInfoList != null && boyInfoList.size() > 0) {
                        mAdapter.addData(boyInfoList);
                        curSize = boyInfoList.size();
                    }
                }
                // Runs whether or not the request succeeded.
                initCurBoyData();//初始化当前选择宝贝
                changeUI();//刷新状态
            }
        });
    }

    /**
     * Acts only when no current child is set or its name is empty: row 0 is copied in and
     * ResultEvent 169 is posted. After a delete clears the selection, the reload from event 102
     * makes the first remaining child current. With an empty list nothing changes.
     */
    private void initCurBoyData() {
        if (MyApplication.curSelectBoy == null || TextUtils.isEmpty(MyApplication.curSelectBoy.getNames())) {
            if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                BoyInfo boyInfo = (BoyInfo) mAdapter.getItem(0);
                SelectBoyInfo selectBoyInfo = new SelectBoyInfo();
                selectBoyInfo.setBoynum(boyInfo.getBoynum());
                selectBoyInfo.setNames(boyInfo.getNames());
                selectBoyInfo.setBirth(boyInfo.getBirth());
                MyApplication.setCurSelectBoy(selectBoyInfo);
                EventBus.getDefault().post(new ResultEvent(169));//选择宝贝刷新
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                refresh();
                break;
            case R.id.ll_sub:
                goActivity(AddBoyActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop keeps events arriving while UpdateBoyActivity
        // covers this screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
    }
}
