/*
 * Profile page for one child, opened through actionStart with a BoyInfo extra. The header shows
 * the name, the sex plus an age in years, and the remarks. Pull to refresh, started automatically
 * on open, asks the server for a summary by boynum. The reply fills three counters and a
 * three-column grid of best scores, and may replace mBoy and redraw the header. OkGo requests
 * tagged with this activity are cancelled in onDestroy.
 */
package top.evrilin.cjtong.ui.activity.boy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.KeMuScoresAdapter;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.bean.CJTBoyHomePage;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity;
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.StringUtils;

/**
 * 宝贝主页面
 * 包括 各科成绩  奖励  处罚
 */

public class BoyHomePageActivity extends AdsBannerBaseActivity {

    @BindView(R.id.ll_top_bg)
    LinearLayout llTopBg;
    @BindView(R.id.tv_boy_name)
    TextView tvBoyName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_sex_birth)
    TextView tvSexBirth;
    @BindView(R.id.tv_scores_num)
    TextView tvScoresNum;
    @BindView(R.id.tv_jli_num)
    TextView tvJliNum;
    @BindView(R.id.tv_cf_num)
    TextView tvCfNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.sc_view)
    ScrollView scrollView;
    @BindView(R.id.tv_max_score)
    TextView tvMaxScore;

    /**
     * Starts as the intent extra and is replaced by the server's copy when that copy has a boynum.
     */
    private BoyInfo mBoy;

    /**
     * The extra is read back with getSerializableExtra under the same "BoyInfo" key, so the two
     * must match.
     */
    public static void actionStart(Context context, BoyInfo boyInfo) {
        Intent intent = new Intent(context, BoyHomePageActivity.class);
        intent.putExtra("BoyInfo", boyInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boy_home_page_activity);
        ButterKnife.bind(this);
        mBoy = (BoyInfo) getIntent().getSerializableExtra("BoyInfo");
        // The header background comes from the inherited colorArrs at colorIndex.
        llTopBg.setBackgroundResource(colorArrs[colorIndex]);
        // Scrolls to the top, and the list is made non-focusable so it does not pull the
        // ScrollView down to itself.
        scrollView.smoothScrollTo(0,0);
        rvList.setFocusable(false);
        initSwipe();
        initDatas();
    }

    private void initSwipe() {
        // The refresh this starts reaches getData, which reads mBoy.getBoynum(), so a missing
        // extra would throw there.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }

            // Load-more is disabled above, and this callback only posts an empty task.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
        });
    }

    private void initDatas() {
        // Without a name, the header is left as it is.
        if (mBoy == null || StringUtils.isEmpty(mBoy.getNames()))
            return;
        try {
            tvBoyName.setText(mBoy.getNames());
            String sexBirth = "";
            if (mBoy.getSex() == 0) {
                sexBirth = getString(R.string.boy_sex);
            } else {
                sexBirth = getString(R.string.girl_sex);
            }
            if (!StringUtils.isEmpty(mBoy.getBirth())) {
                // The age comes from the years alone: a birth of 2010-05-01 in 2017 gives 7,
                // whatever the month. Non-numeric years are caught below, leaving the name set but
                // the sex and age line unchanged.
                int birthYear = Integer.parseInt(mBoy.getBirth().substring(0, 4));
                int currentYear = Integer.parseInt(CalendarTool.getCurrentDate("yyyy").substring(0, 4));
                sexBirth += (currentYear - birthYear) + "岁";
            }
            tvSexBirth.setText(sexBirth);
            if (!StringUtils.isEmpty(mBoy.getRemarks())) {
                // Empty remarks leave any text already shown in place.
                tvRemark.setText(mBoy.getRemarks());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    private void getData() {
        new CJTScoreManangerInter(this).getBoyHomePage(mBoy.getBoynum(), new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                if (okRes.success) {
                    CJTBoyHomePage homePage = (CJTBoyHomePage) okRes.data;
                    if (homePage != null) {
                        // The header is redrawn only when the server sends a child with a boynum.
                        if (homePage.getBoyinfo() != null && !TextUtils.isEmpty(homePage.getBoyinfo().getBoynum())) {
                            mBoy = homePage.getBoyinfo();
                            initDatas();
                        }
                        tvScoresNum.setText(homePage.getScoresnum() + "");
                        tvJliNum.setText(homePage.getJlinum() + "");
                        tvCfNum.setText(homePage.getCfnum() + "");
                        // A new adapter on each refresh replaces the old one, so repeated
                        // refreshes do not stack items.
                        KeMuScoresAdapter scoresAdapter = new KeMuScoresAdapter(R.layout.score_kemu_item);
                        rvList.setLayoutManager(new GridLayoutManager(BoyHomePageActivity.this, 3));
                        rvList.setAdapter(scoresAdapter);
                        // The best-score heading is shown only when the list has at least one
                        // entry.
                        if (homePage.getMax_scores_list() != null && homePage.getMax_scores_list().size() > 0) {
                            scoresAdapter.addData(homePage.getMax_scores_list());
                            tvMaxScore.setVisibility(View.VISIBLE);
                        } else {
                            tvMaxScore.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs on failure too, so the refresh spinner always stops, after a 200 ms delay.
                mRefreshLayout.finishRefresh(200);
                mRefreshLayout.resetNoMoreData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
