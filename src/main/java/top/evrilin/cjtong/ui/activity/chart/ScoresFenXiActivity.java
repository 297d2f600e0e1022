package top.evrilin.cjtong.ui.activity.chart;

import android.os.Bundle;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;

/**
 * Score analysis of the current child. The extra "isRanks" switches it to the ranking analysis;
 * otherwise EXTRA_TYPE picks the total, single-subject or multi-subject analysis (total when
 * absent).
 */
public class ScoresFenXiActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "fenxi_type";
    public static final int TYPE_TOTAL = 0;
    public static final int TYPE_SINGLE_KEMU = 1;
    public static final int TYPE_DUO_KEMU = 2;

    private Boolean isRanks;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scores_fenxi_activity);
        isRanks = getIntent().getBooleanExtra("isRanks", false);
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_TOTAL);

        String title;
        if (isRanks) {
            title = getString(R.string.fenxi_ranks);
        } else if (type == TYPE_SINGLE_KEMU) {
            title = getString(R.string.fenxi_single_kemu);
        } else if (type == TYPE_DUO_KEMU) {
            title = getString(R.string.fenxi_duo_kemu);
        } else {
            title = getString(R.string.fenxi_total);
        }
        // The child's name leads the title, as on the other screens of one child.
        if (MyApplication.curSelectBoy != null) {
            title = MyApplication.curSelectBoy.getNames() + title;
        }
        TitleView titleView = findViewById(R.id.scores_fenxi_title_view);
        titleView.setTopTitle(title);
    }
}
