/*
 * Runs the home tab: a header with a motto and today's date, a list of important days for a
 * signed-in user, and native express ads. onCreateView binds the views, then onActivityCreated
 * sets up the list adapter, fills the header from stored values, starts the ads, loads today's
 * calendar from the daily cache or the network, refreshes the motto and finally loads the list.
 * Network replies arrive later and test a bound view for null, since onDestroyView's unbind clears
 * those fields. EventBus events reload the list, and ad exposures or clicks schedule a fresh ad
 * load through a single pending Handler message that onDestroyView cancels.
 */
package top.evrilin.cjtong.ui.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.ImportantDayAdapter;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.ImportantDayInfo;
import top.evrilin.cjtong.bean.common.CalendarEnity;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.comon.UIHelperBase;
import top.evrilin.cjtong.net.CJTImportantDayInter;
import top.evrilin.cjtong.net.CommonInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.chart.ScoresFenXiActivity;
import top.evrilin.cjtong.ui.activity.common.CommonDateActivity;
import top.evrilin.cjtong.ui.activity.day.ImportantDayActivity;
import top.evrilin.cjtong.ui.activity.day.ImportantDayAddActivity;
import top.evrilin.cjtong.ui.activity.day.ImportantDayUpdateActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresManagerActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresTimeLineActivity;
import top.evrilin.cjtong.ui.view.BottomAddDialog;
import top.evrilin.yzlibrary.AppManager;
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.DisplayUtil;
import top.evrilin.yzlibrary.utils.HTMLUtil;
import top.evrilin.yzlibrary.utils.SPUtils;
import top.evrilin.yzlibrary.utils.ULog;

/**
 * The fragment itself is the ad listener, so every ad load, render and click callback below lands
 * on this instance.
 */
public class TabIndexFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.tab_index_tv_msg)
    TextView tabIndexTvMsg;

    @BindView(R.id.tab_index_tv_time)
    TextView tabIndexTvTime;


    @BindView(R.id.tab_index_rv_list_important_day)
    RecyclerView tabIndexRvListImportantDay;
    @BindView(R.id.tab_index_rv_list1)
    RecyclerView tabIndexRvList1;

    @BindView(R.id.ll_header)
    RelativeLayout llHeader;
    /**
     * Created in initAdater, which onActivityCreated runs before getImportantDayList, because that
     * method calls setNewData on it.
     */
    private ImportantDayAdapter importantDayAdapter;
    @BindView(R.id.tv_day_emtpy)
    TextView tvDayEmtpy;

    @BindView(R.id.rl_ads)
    RelativeLayout rlAds;
    @BindView(R.id.rl_ads_2)
    RelativeLayout rlAds2;

    /**
     * 广点通原生模板广告
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * The ad views currently placed are kept so that the next load can destroy them before putting
     * new ones in.
     */
    private NativeExpressADView nativeExpressADView1;
    private NativeExpressADView nativeExpressADView2;

    /**
     * Unbinding sets the bound view fields back to null, which the asynchronous callbacks below
     * rely on to know the view is gone.
     */
    Unbinder bind;

    public static TabIndexFragment newInstance() {
        return new TabIndexFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_index_fragment, container, false);
        // Bound views stay null until this call and become null again after unbind in
        // onDestroyView.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Order matters: the adapter must exist before getImportantDayList, and initData writes
        // into views bound in onCreateView.
        initAdater();
        initData();
        getImportantDayList();

    }


    private void initAdater() {

        importantDayAdapter = new ImportantDayAdapter(R.layout.important_day_item);
        tabIndexRvListImportantDay.setLayoutManager(new LinearLayoutManager(getActivity()));
        tabIndexRvListImportantDay.setAdapter(importantDayAdapter);
        importantDayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's item is handed to the update screen under the extra key
                // ImportantDayInfo.
                ImportantDayInfo item = importantDayAdapter.getItem(position);

                Intent intent = new Intent(getActivity(), ImportantDayUpdateActivity.class);
                intent.putExtra("ImportantDayInfo", item);
                startActivity(intent);
            }
        });

    }


    private void initData() {
        // Values stored by an earlier motto fetch are shown; the two defaults only appear before
        // any fetch has succeeded.
        String contents = (String) SPUtils.get(getActivity(), "motto_contents", "读书是在别人思想的帮助下，建立起自己的思想");
        String author = (String) SPUtils.get(getActivity(), "motto_author", " ——鲁巴金");

        // Tags are stripped from both parts and the results are joined with nothing between them,
        // since the stored author already starts with a space and a dash; Html.fromHtml then
        // renders what is left.
        tabIndexTvMsg.setText(Html.fromHtml(HTMLUtil.delHTMLTag(contents) + HTMLUtil.delHTMLTag(author)));
        initAds();
        // The calendar cache key changes every day (date_show_ followed by yyyy-MM-dd), so a new
        // day always finds the cache empty and fetches again.
        String key = "date_show_" + CalendarTool.getCurrentDate("yyyy-MM-dd");

        String calendarJson = (String) SPUtils.get(getActivity(), key, "");


        // An empty value means nothing has been cached today; a cached value that parses to null
        // is fetched again too, and that early return also skips the motto refresh and getBoysList
        // for this call.
        if (TextUtils.isEmpty(calendarJson)) {
            getDateDate();

        } else {
            CalendarEnity calendarEnity = MyApplication.createGson().fromJson(calendarJson, CalendarEnity.class);
            if (calendarEnity == null) {
                getDateDate();
                return;
            }
            initDateData(calendarEnity);

        }
        getHeaderTxtMotto();

        UIHelper.getBoysList(getActivity());

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any pending ad reload is cancelled along with the bindings, so it cannot fire against
        // views that are gone.
        bind.unbind();
        // A new view loads its ads again in initData.
        if (reloadHandler != null) {
            reloadHandler.removeMessages(0);
        }
    }


    private void getImportantDayList() {
        // When the login check fails, the empty hint is shown and the list is emptied;
        // BaseQuickAdapter treats a null list as empty.
        if (!MyApplication.checkIsLogin(getActivity(), 2, false)) {
            tvDayEmtpy.setVisibility(View.VISIBLE);

            importantDayAdapter.setNewData(null);
            return;
        }
        CJTImportantDayInter importantDayInter = new CJTImportantDayInter(getContext());
        importantDayInter.getDayList("", 1, 2, new OkDataCallback() {

            @SuppressWarnings("unchecked")
            @Override
            public void onDataback(OkRes res) {
                // A failed response leaves the list and empty hint as they were, and so does a
                // response that comes after the view is gone (a new view loads the list again).
                if (res.success && tvDayEmtpy != null) {

                    List<ImportantDayInfo> data = (List<ImportantDayInfo>) res.data;
                    importantDayAdapter.setNewData(data);
                    // The hint shows only when the reply holds no days; a list with one or more
                    // entries hides it.
                    if (data.size() > 0) {
                        tvDayEmtpy.setVisibility(View.GONE);
                    } else {
                        tvDayEmtpy.setVisibility(View.VISIBLE);

                    }


                }
            }


        });
    }

    /**
     * ButterKnife routes clicks on all eight ids to this method, and each branch picks its screen
     * by the clicked view's id.
     */
    @OnClick({R.id.tab_index_tv_timeline, R.id.ll_main_add, R.id.tab_index_tv_raokl, R.id.tab_index_tv_scores_fenxi, R.id.tab_index_ll_scores, R.id.tab_index_tv_ranks_fenxi, R.id.tab_index_frag_important_day, R.id.tab_index_tv_important_day_empty})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_main_add:
                BottomAddDialog bottomAddDialog = new BottomAddDialog(getActivity());
                bottomAddDialog.show();
                break;
            case R.id.tab_index_ll_scores:

                if (MyApplication.checkIsLogin(getActivity(), 1, true)) {
                    startActivity(new Intent(getActivity(), ScoresManagerActivity.class));
                }

                break;
            case R.id.tab_index_tv_important_day_empty:
                if (MyApplication.checkIsLogin(getActivity(), 1, true)) {
                    startActivity(new Intent(getActivity(), ImportantDayAddActivity.class));
                }

                break;
            case R.id.tab_index_frag_important_day:
                if (MyApplication.checkIsLogin(getActivity(), 1, true)) {
                    startActivity(new Intent(getActivity(), ImportantDayActivity.class));
                }
                break;
            // These three entries return early when the login check fails, so no screen opens; the
            // entries above use the check the same way but with a different second argument.
            case R.id.tab_index_tv_timeline:
                if (!MyApplication.checkIsLogin(getActivity(), 2, true)) {
                    return;
                }
                AppManager.goActivity(getActivity(), ScoresTimeLineActivity.class);
                break;

            case R.id.tab_index_tv_scores_fenxi:
                if (!MyApplication.checkIsLogin(getActivity(), 2, true)) {
                    return;
                }
                AppManager.goActivity(getActivity(), ScoresFenXiActivity.class);


                break;
            case R.id.tab_index_tv_ranks_fenxi:
                if (!MyApplication.checkIsLogin(getActivity(), 2, true)) {
                    return;
                }
                // The same chart screen as the scores entry is opened, but with isRanks set to
                // true.
                Intent intent = new Intent(getActivity(), ScoresFenXiActivity.class);
                intent.putExtra("isRanks", true);
                startActivity(intent);


                break;
            case R.id.tab_index_tv_raokl:
                // When the app with that package is found it is launched; otherwise the download
                // page is opened in a browser.
                if (MyApplication.checkBrowser(getActivity(), "top.evrilin.raokl")) {
                    MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.raokl");

                } else {
                    AppManager.goUrl(getActivity(), "http://download.example/raokl");
                }


                break;

            default:
                break;
        }
    }

    private void initDateData(final CalendarEnity item) {
        // The entry is stored on the application object so other screens can read today's calendar
        // without fetching it again.
        MyApplication.app.calendarEnity = item;
        // Builds the text as the formatted date, the animal year and the weekday, each separated
        // by a space; the holiday is added with a leading space only when it is not empty.
        tabIndexTvTime.setText(CalendarTool.getCurrentDate("yyyy年MM月dd日") + " " + item.getAnimalsYear() + " " + item.getWeekday() + (TextUtils.isEmpty(item.getHoliday()) ? "" : " " + item.getHoliday()));
        // The listener captures this item, so every call replaces it and the header always opens
        // the latest entry.
        llHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommonDateActivity.class);
                intent.putExtra(CalendarEnity.Serial_Name, item);
                startActivity(intent);
            }
        });

    }

    private void getDateDate() {
        CommonInter commonInter = new CommonInter(getActivity());
        commonInter.getCalendar(new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                // The key is built when the reply arrives, so a reply that comes after midnight is
                // stored under the new day.
                String key = "date_show_" + CalendarTool.getCurrentDate("yyyy-MM-dd");

                // Nothing is kept once the fragment has left its activity.
                if (!res.success || getActivity() == null) {
                    return;
                }
                //保存当天数据
                SPUtils.put(getActivity(), key, MyApplication.createGson().toJson(res.data));
                CalendarEnity calendarEnity = (CalendarEnity) res.data;
                // The saved entry is shown by the next view when this one is gone.
                if (calendarEnity == null || tabIndexTvTime == null) {
                    return;
                }

                initDateData(calendarEnity);
            }


        });
    }


    private void getHeaderTxtMotto() {

        // The refresh is skipped unless checkCallNum allows it for the time stored under the key
        // moto, checked against 3 * 60 * 4 = 720; that time is written only at the end of a fully
        // successful refresh below.
        if (!MyApplication.checkCallNum(getActivity(), "moto", 3 * 60 * 4)) {
            return;
        }

        // The request is tagged with this fragment, so OkGo can find it by that tag.
        OkGo.<String>get(ApiHelper.getInstance().getMotto()).tag(this)//
                .params("num", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {


                            // When dealRtn reports a bad reply, nothing is stored and the refresh
                            // time stays unchanged.
                            if (!UIHelperBase.dealRtn(getActivity(), response, false)) {
                                return;
                            }


                            List<Motto> data = MyApplication.createGson().fromJson(response.body(), new TypeToken<List<Motto>>() {
                            }.getType());

                            if (data == null || data.size() <= 0) {
                                return;
                            }
                            Motto motto = data.get(0);
                            String contents = motto.getContents();
                            // Only one trailing Chinese full stop is removed, so a stored text of
                            // 学习。 becomes 学习; the text shown below uses the untrimmed contents and
                            // leaves out the author.
                            if (contents.endsWith("。")) {
                                contents = contents.substring(0, contents.length() - 1);
                            }
                            SPUtils.put(getActivity(), "motto_contents", contents);
                            SPUtils.put(getActivity(), "motto_author", " ——" + motto.getAuthor());


                            if (tabIndexTvMsg != null) {

                                tabIndexTvMsg.setText(Html.fromHtml(HTMLUtil.delHTMLTag(motto.getContents())));

                            }

                            // Any exception above, such as null contents reaching endsWith, jumps
                            // to the catch before this line, so a failed refresh is not counted.
                            SPUtils.put(getActivity(), "moto", System.currentTimeMillis());

                        } catch (Exception e) {
                            return;
                        }
                    }
                });


    }

    /**
     * Gson fills these two fields from each item in the motto reply, and only the first item is
     * used.
     */
    class Motto {
        private String contents;
        private String author;

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }


    }


    private void initAds() {

        /**
         * 正常广告  /  总开关全部关闭广告
         */
        Boolean isCanShowAds = UIHelper.checkIsShowAds(getActivity(), "ads_is_show_server_xinxiliu_listview", -1).getIsOpen() == 0 && UIHelper.checkIsShowBannerAds(getActivity());

        if (MyApplication.app.isAlwaysShowAds) {
            isCanShowAds = true;
        }


        if (MyApplication.app.isAlwaysHiddenAds) {
            isCanShowAds = false;
        }

        if (!isCanShowAds) {
            return;
        }
        initNativeExpressAD();
    }


    /**
     * 加载大图广告
     */
    protected void initNativeExpressAD() {


        // A new ad loader is built on every call, including reloads, with this fragment as the
        // listener for all its callbacks.
        nativeExpressAD = new NativeExpressAD(getActivity(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this); // 传入Activity

        try {
            Point screenMetrics = DisplayUtil.getScreenMetrics(getActivity());
            // Screens taller than 1920 pixels ask for two ads, filling both slots, and all others
            // ask for one; if the screen size cannot be read, one ad is requested.
            if (screenMetrics.y > 1920) {
                nativeExpressAD.loadAD(2);
            } else {
                nativeExpressAD.loadAD(1);
            }


        } catch (Exception e) {
            nativeExpressAD.loadAD(1); // 拉取广告，这里拉取1条
        }

    }


    /**
     * 刷新广告
     *
     * @param time 延迟的毫秒数
     */
    private Handler reloadHandler;

    private void reloadNativeExpressAD(int time) {
        // A new Handler is made per call and bound to the calling thread's looper. One reload is
        // pending at a time: a later exposure or click replaces the earlier one, and onDestroyView
        // cancels it.
        if (reloadHandler != null) {
            reloadHandler.removeMessages(0);
        }
        // The message sent below uses what 0, which is the same code that both removeMessages
        // calls cancel.
        reloadHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                initNativeExpressAD();
                // Returning false also lets the Handler run its own handleMessage, which does
                // nothing by default.
                return false;
            }
        });
        reloadHandler.sendEmptyMessageDelayed(0, time);

    }


    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only lists of exactly one or two views are placed; any other size is ignored. Ads that
        // come after the view is gone are not placed; older ad views are destroyed and taken out
        // before new ones go in.
        if (rlAds == null || list == null || (list.size() != 1 && list.size() != 2)) {
            return;
        }
        if (nativeExpressADView1 != null) {
            nativeExpressADView1.destroy();
        }
        if (nativeExpressADView2 != null) {
            nativeExpressADView2.destroy();
        }
        rlAds.removeAllViews();
        rlAds2.removeAllViews();
        // The guard above has already ruled out a null list, so only the size decides which branch
        // runs: one ad fills the first slot, and two ads fill both.
        if (list != null && list.size() == 1) {
            nativeExpressADView1 = list.get(0);
            rlAds.addView(nativeExpressADView1);
            nativeExpressADView1.render();
        }

        if (list != null && list.size() == 2) {
            nativeExpressADView1 = list.get(0);

            nativeExpressADView2 = list.get(1);
            rlAds.addView(nativeExpressADView1);
            rlAds2.addView(nativeExpressADView2);


            nativeExpressADView1.render();
            nativeExpressADView2.render();
        }


    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onRenderSuccess");

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onRenderFail");

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADExposure");
        // Each exposure schedules a new ad load after 60,000 ms, while a click shortens that to
        // 5,000 ms; whichever call comes last replaces the message that is pending.
        reloadNativeExpressAD(60 * 1000);

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADClicked");
        reloadNativeExpressAD(5000);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADClosed");

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADLeftApplication");

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        ULog.e("AdsLoad-GDT-onADOpenOverlay");

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }


    @Override
    public void onNoAD(AdError adError) {
        ULog.e("AdsLoad-GDT " + String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent event) {
        // With no view the event is left; a new view loads the list again.
        if (event == null || getView() == null) {
            return;
        }

        // Only these five result codes reload the list; every other result is ignored.
        if (event.result == 103 || event.result == 100 || event.result == 101 || event.result == 169 ||
                event.result == 102) {

            getImportantDayList();


        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the fragment is started, and EventBus throws when the same
        // subscriber is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only in onDestroy, so events still arrive while stopped and after
        // onDestroyView, when onResultEvent leaves them.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
