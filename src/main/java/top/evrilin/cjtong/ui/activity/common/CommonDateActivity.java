/*
 * Fills the day screen in two steps. onCreate writes today's day number and date at once, then,
 * when a calendar entry is available, the weekday, the lunar line and the holiday, suit, avoid and
 * description lines. Meanwhile an almanac request fills one more text block when its reply
 * arrives. Each optional line goes through setLine, which hides it when its text is empty.
 */
package top.evrilin.cjtong.ui.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.common.CalendarEnity;
import top.evrilin.cjtong.bean.common.CalendarHuangLiEnity;
import top.evrilin.cjtong.net.CommonInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.CalendarTool;

/**
 * Today's calendar: date, weekday, lunar date, holiday, and what suits and what to avoid. The
 * entry comes from the CalendarEnity extra, else from the one the home tab shared. The day's
 * almanac (黄历) is fetched here.
 */
public class CommonDateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_date_activity);
        ((TitleView) findViewById(R.id.common_date_title_view)).setTopTitle(getString(R.string.common_date_title));

        // Started before the entry check, so the almanac loads even when no calendar entry exists.
        getHuangLi();
        CalendarEnity item = (CalendarEnity) getIntent().getSerializableExtra(CalendarEnity.Serial_Name);
        if (item == null) {
            // Falls back to the entry kept on the application object, which may still be null.
            item = MyApplication.app.calendarEnity;
        }

        ((TextView) findViewById(R.id.common_date_tv_day)).setText(CalendarTool.getCurrentDate("dd"));
        TextView tvDate = findViewById(R.id.common_date_tv_date);
        tvDate.setText(CalendarTool.getCurrentDate("yyyy年MM月dd日"));
        if (item == null) {
            // Without an entry, the lunar, holiday, suit, avoid and description views keep their
            // layout state.
            return;
        }
        // The entry's own date when the server gave one; the entry is always today's.
        String date = TextUtils.isEmpty(item.getDate()) ? CalendarTool.getCurrentDate("yyyy年MM月dd日") : item.getDate();
        tvDate.setText(date + " " + item.getWeekday());
        ((TextView) findViewById(R.id.common_date_tv_lunar)).setText(item.getLunarYear() + " " + item.getAnimalsYear() + " " + item.getLunar());
        setLine(R.id.common_date_tv_holiday, item.getHoliday());
        // The label is added only when the text is non-empty, so setLine still hides the line when
        // there is nothing to show.
        setLine(R.id.common_date_tv_suit, TextUtils.isEmpty(item.getSuit()) ? "" : getString(R.string.common_date_suit) + "  " + item.getSuit());
        setLine(R.id.common_date_tv_avoid, TextUtils.isEmpty(item.getAvoid()) ? "" : getString(R.string.common_date_avoid) + "  " + item.getAvoid());
        setLine(R.id.common_date_tv_desc, item.getDesc());
    }

    private void getHuangLi() {
        new CommonInter(this).getCalendarHuangLi(new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                // Also skips the update once the activity is finishing, so a late reply does not
                // touch views being torn down.
                if (!res.success || res.data == null || isFinishing()) {
                    return;
                }
                CalendarHuangLiEnity item = (CalendarHuangLiEnity) res.data;
                String[] labels = getResources().getStringArray(R.array.common_date_huangli);
                // Labels and values pair by index, so the string array needs at least these five
                // entries in the same order.
                String[] values = {item.getWuxing(), item.getChongsha(), item.getBaiji(), item.getJishen(), item.getXiongshen()};
                StringBuilder lines = new StringBuilder();
                for (int i = 0; i < values.length; i++) {
                    if (!TextUtils.isEmpty(values[i])) {
                        // Empty values are skipped and the rest are joined by newlines: if only
                        // the first and third are set, the block has two lines.
                        lines.append(lines.length() == 0 ? "" : "\n").append(labels[i]).append("  ").append(values[i]);
                    }
                }
                setLine(R.id.common_date_tv_huangli, lines.toString());
            }
        });
    }

    /**
     * Lines without text stay hidden.
     */
    private void setLine(int id, String text) {
        TextView textView = findViewById(id);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
