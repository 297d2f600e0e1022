/*
 * Lists the teachers of the selected child, one page at a time, with a search box, and links to
 * the add and edit screens. getList is the loader for the list base class: it sends the child's
 * boynum, the trimmed search text and pageIndex, replaces the list on page 1, appends later pages
 * and records the page size in curSize. changeUI is called on every way out of getList, including
 * the early returns. A ResultEvent 121, posted after a teacher is added, and the search button
 * both call refresh; tapping a row opens UpdateTeacherActivity for that teacher.
 */
package top.evrilin.cjtong.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.TeacherAdapter;
import top.evrilin.cjtong.bean.TeachersInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.net.CJTTeacherInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.KeyBoardUtils;
import top.evrilin.yzlibrary.utils.NetUtils;
import top.evrilin.yzlibrary.view.ClearEditTextView;

/**
 * 老师列表
 */
public class SelectTeacherActivity extends ListAdsBaseActivity {

    //<editor-fold desc="控件">
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_no_title)
    TextView tvNoTitle;
    @BindView(R.id.iv_not)
    ImageView ivNot;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.empty)
    View mEmptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    //</editor-fold>

    //<editor-fold desc="Field">
    int res = 0;
    //</editor-fold>

    //<editor-fold desc="生命周期">
    public static void actionStart(Context context, int res) {
        // The int is stored under the key "res" and read back in onCreate.
        Intent intent = new Intent(context, SelectTeacherActivity.class);
        intent.putExtra("res", res);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_teacher_activity);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so registering happens only
        // when it is not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Defaults to 0 when the extra is absent.
        res = getIntent().getIntExtra("res", 0);

        MobclickAgent.onEvent(this, "SelectTeacherActivity");

        // With no child selected the title keeps its layout text.
        if (MyApplication.curSelectBoy != null) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.teacher_list));
        }

        initListView();
        initSwipe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent res) {
        if (res == null) {
            return;
        }
        // 121 is posted by AddTeachersActivity after a successful add, so the new teacher shows
        // up.
        if (res.result == 121) {
            refresh();
        }
    }

    /*
    初始化老师列表
     */
    private void initListView() {
        mAdapter = new TeacherAdapter(R.layout.teacher_item);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line));
        rvList.addItemDecoration(itemDecoration);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item at the tapped position is cast to TeachersInfo and passed on to the
                // edit screen.
                TeachersInfo teachersInfo = (TeachersInfo) mAdapter.getItem(position);

                UpdateTeacherActivity.actionStart(SelectTeacherActivity.this, teachersInfo);
            }
        });
    }

    @Override
    protected void getList() {
        // No network only shows a toast; the request below is still attempted.
        if (!NetUtils.isNetworkConnected(this)) {
            showToast(this.getString(R.string.no_net));
        }
        if (!MyApplication.checkIsLogin(this, 1, true)) {
            // changeUI runs before each early return, so the list updates even when no request is
            // sent.
            changeUI();
            return;
        }
        // Until the child list has loaded and a child is chosen, there is no child to list.
        if (MyApplication.curSelectBoy == null) {
            showToast(getString(R.string.please_select_boy));
            changeUI();
            return;
        }



        new CJTTeacherInter(this)
                .getCJTTeacherList(MyApplication.curSelectBoy.getBoynum(), etSearch.getText().toString().trim(), pageIndex, new OkDataCallback() {
                    @Override
                    public void onDataback(OkRes okres) {
                        if (okres.success) {
                            // curSize is reset first so a null or empty page counts as 0; a page
                            // of 5 teachers is appended and sets curSize to 5.
                            curSize = 0;
                            List<TeachersInfo> teacherList = (List<TeachersInfo>) okres.data;
                            // Page 1 clears the old rows, so a refresh or new search replaces the
                            // list instead of adding to it.
                            if (pageIndex == 1) {
                                mAdapter.setNewData(null);
                            }
                            if (teacherList != null && teacherList.size() > 0) {
                                mAdapter.addData(teacherList);
                                curSize = teacherList.size();
                            }

                        }
                        // Called after failures too, so the list state changes even when
                        // okres.success is false.
                        changeUI();

                    }
                });
    }

    //    Btn事件
    @OnClick({R.id.ll_search, R.id.ll_sub})
    public void onClick(View view) {
        switch (view.getId()) {
//            搜索事件
            case R.id.ll_search:
                // The keyboard is closed and the list reloads with the current search text.
                KeyBoardUtils.closeSoftInput(etSearch, this);
                refresh();
                break;
//            添加事件
            case R.id.ll_sub:
                // This screen refreshes on its own through the 121 event once a teacher is added
                // there.
                goActivity(AddTeachersActivity.class);
                break;
        }
    }
    //</editor-fold>

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels list requests still running so their callbacks do not touch the adapter after
        // the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

}
