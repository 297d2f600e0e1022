/*
 * Shows a summary after a score has been added, using strings passed in the starting Intent, and
 * offers three ways to continue: add another score, share the result to the community, or close.
 * actionStart writes five extras and onCreate reads them back under the same keys. onCreate also
 * broadcasts ResultEvent(109), which screens such as the score-detail list take as a cue to
 * reload. The field tvBoyNameGrade and the other two text views are filled by the generated view
 * binding before initDatas runs.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.ui.activity.base.AdsOriginAndBannerBaseActivity;
import top.evrilin.cjtong.ui.activity.community.CommunityAddDataActivity;
import top.evrilin.yzlibrary.utils.StringUtils;

/**
 * 文件描述:添加成绩成功界面
 */
public class AddScoreSucActivity extends AdsOriginAndBannerBaseActivity {
    TextView tvBoyNameGrade;
    TextView tvKemuScore;
    TextView tvOther;

    private String boynamegrade = "";
    private String scorestr = "";
    private String otherstr = "";
    private String scorenum;
    private String schoolname;

    /**
     * The extra keys written here must match the getStringExtra keys in onCreate exactly, or the
     * summary shows blank. The text passed as kemu is stored under "scorestr".
     */
    public static void actionStart(Context context, String namegrade, String kemu, String other, String scorenum, String schoolname) {
        Intent intent = new Intent(context, AddScoreSucActivity.class);
        intent.putExtra("boynamegrade", namegrade);
        intent.putExtra("scorestr", kemu);
        intent.putExtra("otherstr", other);
        intent.putExtra("scorenum", scorenum);
        intent.putExtra("schoolname", schoolname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_score_suc_activity);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing key, which replaces the "" defaults. That is
        // why initDatas checks each value before setting its text.
        scorenum = getIntent().getStringExtra("scorenum");
        boynamegrade = getIntent().getStringExtra("boynamegrade");
        scorestr = getIntent().getStringExtra("scorestr");
        otherstr = getIntent().getStringExtra("otherstr");
        schoolname = getIntent().getStringExtra("schoolname");
        // Broadcast on every creation, so any subscriber listening for 109 reloads its score data
        // as soon as this screen appears.
        EventBus.getDefault().post(new ResultEvent(109));
        initDatas();
    }

    /**
     * An empty value leaves the layout's own text in that TextView instead of replacing it with
     * nothing.
     */
    private void initDatas() {
        if (!StringUtils.isEmpty(boynamegrade)) {
            tvBoyNameGrade.setText(boynamegrade);
        }
        if (!StringUtils.isEmpty(scorestr)) {
            tvKemuScore.setText(scorestr);
        }
        if (!StringUtils.isEmpty(otherstr)) {
            tvOther.setText(otherstr);
        }
    }

    /**
     * Reached through the generated binding for tv_add, tv_back and tv_add_score_suc_to_community.
     * All three branches finish this screen, so it never stays on the back stack.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_add:
                goActivity(AddScoreActivity.class);
                finish();
                break;
            case R.id.tv_add_score_suc_to_community:
                // For a boynamegrade of "Ann Grade 3", the header becomes "#成绩分享# 同学Ann Grade 3".
                // The summary strings travel to the post editor under the keys "one" to "four",
                // with the score number kept under its own name.
                String shareHeader = "#成绩分享# 同学" + boynamegrade;
                intent = new Intent(this, CommunityAddDataActivity.class);
                intent.putExtra("one", shareHeader);
                intent.putExtra("two", otherstr);
                intent.putExtra("three", scorestr);
                intent.putExtra("four", schoolname);
                intent.putExtra("scorenum", scorenum);
                goActivity(intent);
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
