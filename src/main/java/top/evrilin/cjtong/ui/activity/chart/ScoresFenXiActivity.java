/*
 * Shows a child's score trend for one grade as a chart drawn inside a WebView page. The current
 * selections (analysis type, class or grade rank, grade, term and subjects) live in fields. Each
 * picker updates them, then calls changeUI to redraw the title and pickers and load to fetch data.
 * load picks one of three analysis requests and turns the reply into an option string. showChart
 * stores that string and pushes it into the page once onPageFinished has set pageReady. The child
 * comes from MyApplication.curSelectBoy, and a ResultEvent with result 109 fills the grade list
 * and subject list before the first real load.
 */
package top.evrilin.cjtong.ui.activity.chart;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.GradeSelectAdapter;
import top.evrilin.cjtong.bean.BoyKeMuInfo;
import top.evrilin.cjtong.bean.KeMuInfo;
import top.evrilin.cjtong.bean.SelectGradeInfo;
import top.evrilin.cjtong.bean.SingleKeMuInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.net.CJTScoreAnalysisInter;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;

/**
 * 成绩分析：当前小孩在所选年级（及学期、科目）下的走势图。
 * The extra "isRanks" switches it to the ranking analysis (class or grade rank); otherwise
 * EXTRA_TYPE picks the total, single-subject or multi-subject analysis first (total when absent).
 * The option built by EchartOptionUtil is handed to the chart page in the assets.
 */
public class ScoresFenXiActivity extends BaseActivity {
    /**
     * Values of EXTRA_TYPE and of the type field; the type radio group maps each value to one
     * button.
     */
    public static final String EXTRA_TYPE = "fenxi_type";
    public static final int TYPE_TOTAL = 0;
    public static final int TYPE_SINGLE_KEMU = 1;
    public static final int TYPE_DUO_KEMU = 2;
    /** The chart page; its setOption(option) hands the option to the chart library. */
    public static final String CHART_PAGE = "file:///android_asset/fenxi_chart.html";

    private TitleView titleView;
    private TextView tvTerm, tvKemu, tvEmpty;
    private WebView webView;
    private GradeSelectAdapter gradeAdapter;

    /**
     * Read once in onCreate. It chooses which radio group shows, and it makes load use the
     * total-score request and build rank points from it.
     */
    private Boolean isRanks;
    private int type;
    /**
     * True picks the class rank (getBjranks), false the grade rank (getNjranks). It starts true
     * and only the ranks radio group changes it.
     */
    private boolean isBanji = true;
    /**
     * Empty means no grade is chosen, and load then shows the empty hint instead of sending a
     * request.
     */
    private String grade = "";
    /**
     * Label of the chosen term, starting at the all-terms string; the total and multi-subject
     * requests receive it unchanged.
     */
    private String term;
    /**
     * Subjects of the current child; each entry's checked flag marks it for the multi-subject
     * view. The list is replaced on each handled ResultEvent.
     */
    private List<KeMuInfo> kemuList = new ArrayList<>();
    /**
     * Subject name for the single-subject view. It is empty when the child has no subjects, and
     * load then shows the empty hint.
     */
    private String singleKemu = "";
    /**
     * Set once the chart page has finished loading; until then showChart only stores the option.
     */
    private boolean pageReady;
    /**
     * Last option given to showChart, replayed into the page when it finishes loading.
     */
    private String option = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scores_fenxi_activity);
        isRanks = getIntent().getBooleanExtra("isRanks", false);
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_TOTAL);
        term = getString(R.string.term_all);

        titleView = findViewById(R.id.scores_fenxi_title_view);
        tvTerm = findViewById(R.id.scores_fenxi_tv_term);
        tvKemu = findViewById(R.id.scores_fenxi_tv_kemu);
        tvEmpty = findViewById(R.id.scores_fenxi_tv_empty);
        // The init calls and click listeners need the views found above, and changeUI below needs
        // titleView, tvTerm and tvKemu to be set.
        initTypes();
        initGradeList();
        initWebView();
        tvTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTerm();
            }
        });
        tvKemu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectKemu();
            }
        });
        // Draws the title and pickers with the defaults before any child or data is known.
        changeUI();

        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 重新取小孩及其有成绩的年级，刚录入的年级也能选到
        getBoysList(this);
    }

    private void initTypes() {
        RadioGroup rgType = findViewById(R.id.scores_fenxi_rg_type);
        RadioGroup rgRanks = findViewById(R.id.scores_fenxi_rg_ranks);
        rgType.setVisibility(isRanks ? View.GONE : View.VISIBLE);
        rgRanks.setVisibility(isRanks ? View.VISIBLE : View.GONE);
        // The initial button is checked before the listener below is attached, so it does not
        // trigger changeUI and load while no grade is chosen.
        rgType.check(type == TYPE_SINGLE_KEMU ? R.id.scores_fenxi_rb_single
                : type == TYPE_DUO_KEMU ? R.id.scores_fenxi_rb_duo : R.id.scores_fenxi_rb_total);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the single or multi button maps back to TYPE_TOTAL.
                type = checkedId == R.id.scores_fenxi_rb_single ? TYPE_SINGLE_KEMU
                        : checkedId == R.id.scores_fenxi_rb_duo ? TYPE_DUO_KEMU : TYPE_TOTAL;
                changeUI();
                load();
            }
        });
        rgRanks.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only scores_fenxi_rb_bj means class rank; any other checked id switches to grade
                // rank.
                isBanji = checkedId == R.id.scores_fenxi_rb_bj;
                load();
            }
        });
    }

    private void initGradeList() {
        RecyclerView rvGrade = findViewById(R.id.scores_fenxi_rv_grade);
        // Grades scroll horizontally; a tap marks that grade as checked and reloads the chart.
        rvGrade.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gradeAdapter = new GradeSelectAdapter(R.layout.grade_select_item);
        rvGrade.setAdapter(gradeAdapter);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectGrade(position);
                load();
            }
        });
    }

    private void initWebView() {
        webView = findViewById(R.id.scores_fenxi_webview);
        // JavaScript must be on for the setOption calls that showChart sends as javascript: URLs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完之前得到的图表数据，加载完后再交给页面
                pageReady = true;
                // Replays the option that arrived before the page was ready; an empty option just
                // leaves the empty hint showing.
                showChart(option);
            }
        });
        // The page loads asynchronously, so load results may arrive first; until then they wait in
        // option.
        webView.loadUrl(CHART_PAGE);
    }

    /** 当前小孩已选定（或已改变）：年级取最近的一个，再取科目 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent event) {
        // Only events whose result is 109 are handled, and only once a child is selected.
        if (event == null || event.result != 109 || MyApplication.curSelectBoy == null) {
            return;
        }
        changeUI();
        List<SelectGradeInfo> grades = MyApplication.curSelectBoy.getGradelist();
        gradeAdapter.setNewData(grades);
        // Cleared first, so a child without grades leaves load with nothing to request.
        grade = "";
        if (grades.size() > 0) {
            // Example: with three grades in the list, position 2, the last one, is checked and
            // becomes grade.
            selectGrade(grades.size() - 1);
        }
        // Rank analysis needs no subject list, so it loads at once.
        if (isRanks) {
            load();
            return;
        }
        // Fetches the subject lists of all children and keeps the one whose boynum matches the
        // current child. If several match, the last one wins; on failure kemuList stays empty.
        new CJTScoreManangerInter(this).getBoyKuMuList(new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                kemuList = new ArrayList<>();
                if (okRes.success && okRes.data != null) {
                    for (BoyKeMuInfo info : (List<BoyKeMuInfo>) okRes.data) {
                        if (info.getBoynum().equals(MyApplication.curSelectBoy.getBoynum())) {
                            kemuList = info.getKemulist();
                        }
                    }
                }
                // 单科默认第一门，多科默认全部
                singleKemu = kemuList.size() > 0 ? kemuList.get(0).getKemuname() : "";
                // Every subject starts checked, so the multi-subject view first covers all of
                // them.
                for (KeMuInfo kemu : kemuList) {
                    kemu.setChecked(true);
                }
                changeUI();
                load();
            }
        });
    }

    /**
     * position must lie within the adapter's data. Only that item is flagged checked, and its
     * getGrades value becomes grade.
     */
    private void selectGrade(int position) {
        List<SelectGradeInfo> grades = gradeAdapter.getData();
        for (int i = 0; i < grades.size(); i++) {
            grades.get(i).setChecked(i == position);
        }
        grade = grades.get(position).getGrades();
        // Redraws every item so the previous checked mark disappears.
        gradeAdapter.notifyDataSetChanged();
    }

    private void selectTerm() {
        String[] terms = getResources().getStringArray(R.array.term);
        // The all-terms label comes first, then the array entries. With two terms in R.array.term
        // the dialog has three items, and which 0 means all terms.
        final String[] items = new String[terms.length + 1];
        items[0] = getString(R.string.term_all);
        System.arraycopy(terms, 0, items, 1, terms.length);
        new MaterialDialog.Builder(this).title(R.string.select_term).items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Stores the label itself, not the index; that same string reaches the
                        // requests.
                        term = items[which];
                        changeUI();
                        load();
                    }
                }).show();
    }

    private void selectKemu() {
        // Nothing to pick without subjects, for example before the subject reply arrives or for a
        // child who has none.
        if (kemuList.size() == 0) {
            showToast(getString(R.string.fenxi_no_data));
            return;
        }
        String[] items = new String[kemuList.size()];
        // Indices of the subjects already checked preselect the multi-choice dialog.
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < kemuList.size(); i++) {
            items[i] = kemuList.get(i).getKemuname();
            if (kemuList.get(i).getChecked()) {
                checked.add(i);
            }
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this).title(R.string.please_select_kemus).items(items);
        // The single-subject view picks one name from a plain list; the other views pick several.
        if (type == TYPE_SINGLE_KEMU) {
            builder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                    singleKemu = text.toString();
                    changeUI();
                    load();
                }
            });
        } else {
            builder.itemsCallbackMultiChoice(checked.toArray(new Integer[0]), new MaterialDialog.ListCallbackMultiChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                    // 至少选一门，否则保留原来的选择
                    if (which.length == 0) {
                        showToast(getString(R.string.please_select_kemus));
                        return false;
                    }
                    // All flags are cleared, then set from the chosen indices, so subjects left
                    // unchecked drop out of the next request.
                    for (KeMuInfo kemu : kemuList) {
                        kemu.setChecked(false);
                    }
                    for (Integer i : which) {
                        kemuList.get(i).setChecked(true);
                    }
                    changeUI();
                    load();
                    return true;
                }
            }).positiveText(R.string.ok);
        }
        builder.show();
    }

    /** 标题及各选择项：单科不分学期，总分和排名不选科目 */
    private void changeUI() {
        // Rank analysis overrides type for the title; otherwise type picks total, single-subject
        // or multi-subject.
        String title = getString(isRanks ? R.string.fenxi_ranks : type == TYPE_SINGLE_KEMU ? R.string.fenxi_single_kemu
                : type == TYPE_DUO_KEMU ? R.string.fenxi_duo_kemu : R.string.fenxi_total);
        // The child's name leads the title, as on the other screens of one child.
        if (MyApplication.curSelectBoy != null) {
            title = MyApplication.curSelectBoy.getNames() + title;
        }
        titleView.setTopTitle(title);
        // The term picker hides only in the single-subject view, whose request takes no term. The
        // subject picker hides for ranks and total, whose request takes no subjects.
        tvTerm.setVisibility(!isRanks && type == TYPE_SINGLE_KEMU ? View.GONE : View.VISIBLE);
        tvTerm.setText(getString(R.string.fenxi_term, term));
        tvKemu.setVisibility(isRanks || type == TYPE_TOTAL ? View.GONE : View.VISIBLE);
        // Shows the single name, or the comma list built by checkedKemus.
        tvKemu.setText(getString(R.string.fenxi_kemu, type == TYPE_SINGLE_KEMU ? singleKemu : checkedKemus()));
    }

    /**
     * Joins the names of checked subjects with commas in list order: checked A and C out of A, B,
     * C give "A,C". The result is empty when nothing is checked or the list is empty.
     */
    private String checkedKemus() {
        StringBuilder names = new StringBuilder();
        for (KeMuInfo kemu : kemuList) {
            if (kemu.getChecked()) {
                names.append(names.length() > 0 ? "," : "").append(kemu.getKemuname());
            }
        }
        return names.toString();
    }

    /** 按当前的分析、年级、学期和科目取走势数据并画图 */
    private void load() {
        // Without a child or a grade there is nothing to ask for, so the empty hint shows.
        if (MyApplication.curSelectBoy == null || TextUtils.isEmpty(grade)) {
            showChart("");
            return;
        }
        String boynum = MyApplication.curSelectBoy.getBoynum();
        CJTScoreAnalysisInter inter = new CJTScoreAnalysisInter(this);
        // Ranks and total share one request; the reply is turned into either rank points or total
        // points.
        if (isRanks || type == TYPE_TOTAL) {
            inter.getCJTTotalScoreList2(boynum, grade, term, new OkDataCallback() {
                @Override
                public void onDataback(OkRes okRes) {
                    // A failed or empty reply becomes an empty list, which the option builders
                    // turn into an empty string and so into the hint.
                    List<ScoresInfo> list = okRes.success && okRes.data != null ? (List<ScoresInfo>) okRes.data : new ArrayList<ScoresInfo>();
                    showChart(isRanks ? getRanksOption(list) : getTotalOption(list));
                }
            });
        } else if (type == TYPE_SINGLE_KEMU) {
            // singleKemu is empty when the child has no subjects, so no request is sent.
            if (TextUtils.isEmpty(singleKemu)) {
                showChart("");
                return;
            }
            inter.getCJTSingleKeMuList2(boynum, grade, singleKemu, new OkDataCallback() {
                @Override
                public void onDataback(OkRes okRes) {
                    List<KeMuInfo> kemus = new ArrayList<>();
                    // The reply holds only score points, so they are wrapped in one KeMuInfo named
                    // after the chosen subject to fit getChartGsonStr.
                    if (okRes.success && okRes.data != null && ((List) okRes.data).size() > 0) {
                        KeMuInfo kemu = new KeMuInfo();
                        kemu.setKemuname(singleKemu);
                        kemu.setKemuscorelist((List<SingleKeMuInfo>) okRes.data);
                        kemus.add(kemu);
                    }
                    showChart(kemus.size() > 0 ? EchartOptionUtil.getChartGsonStr(kemus) : "");
                }
            });
        } else {
            // No checked subject means no request; checkedKemus also supplies the comma list sent
            // to the server.
            if (TextUtils.isEmpty(checkedKemus())) {
                showChart("");
                return;
            }
            inter.getCJTDuoKeMuList2(boynum, grade, term, checkedKemus(), new OkDataCallback() {
                @Override
                public void onDataback(OkRes okRes) {
                    List<KeMuInfo> kemus = okRes.success && okRes.data != null ? (List<KeMuInfo>) okRes.data : new ArrayList<KeMuInfo>();
                    showChart(kemus.size() > 0 ? EchartOptionUtil.getChartGsonStr(kemus) : "");
                }
            });
        }
    }

    /** 总分走势：只录了等级、没有分数的成绩单（总分为0）不画 */
    private String getTotalOption(List<ScoresInfo> list) {
        // Example: sheets with totals 0, 520 and 498 give two points, each named by its sheet's
        // getNames. If no total is above 0, an empty string is returned.
        List<SingleKeMuInfo> points = new ArrayList<>();
        for (ScoresInfo info : list) {
            if (info.getTotalsocre() > 0) {
                SingleKeMuInfo point = new SingleKeMuInfo();
                point.setScoresnames(info.getNames());
                point.setScore(info.getTotalsocre());
                points.add(point);
            }
        }
        if (points.size() == 0) {
            return "";
        }
        // The points become a single series named with the total-score label.
        KeMuInfo total = new KeMuInfo();
        total.setKemuname(getString(R.string.total_score));
        total.setKemuscorelist(points);
        List<KeMuInfo> kemus = new ArrayList<>();
        kemus.add(total);
        return EchartOptionUtil.getChartGsonStr(kemus);
    }

    /** 排名走势：未填排名（0）的成绩单不画 */
    private String getRanksOption(List<ScoresInfo> list) {
        List<ScoresInfo> ranked = new ArrayList<>();
        for (ScoresInfo info : list) {
            // isBanji decides which rank counts. With class rank chosen, a sheet whose getBjranks
            // is 0 is dropped even if it has a grade rank.
            if ((isBanji ? info.getBjranks() : info.getNjranks()) > 0) {
                ranked.add(info);
            }
        }
        return ranked.size() > 0 ? EchartOptionUtil.getChartGsonStr(ranked, isBanji) : "";
    }

    /** 有数据时把图表配置交给图表页面，没有时显示提示 */
    private void showChart(String option) {
        // Stored before the ready check so onPageFinished can replay it.
        this.option = option;
        boolean hasData = !TextUtils.isEmpty(option);
        webView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
        // Before the page is ready only the visibility changes here; onPageFinished makes the
        // setOption call later.
        if (hasData && pageReady) {
            webView.loadUrl("javascript:setOption(" + option + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and cancels requests tagged with this activity, so no callback
        // touches the destroyed views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
    }
}
