/*
 * Settings screen for birthday reminders: how many days ahead to remind, and an on/off switch.
 * Both values are stored with SPUtils under "tixing" (default 10) and "nofiistixing" (default
 * true). onCreate reads them and shows them. A tap on the switch row flips and saves the flag at
 * once, and the time row opens a list from birth_time_tixing whose chosen label is shown and whose
 * number is saved.
 */
package top.evrilin.cjtong.ui.activity.boy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.yzlibrary.utils.SPUtils;

public class BirthTiXingActivity extends BaseActivity {

    @BindView(R.id.tv_birth_tixing_time)
    TextView tvBirthTixingTime;

    /**
     * The default of 10 is replaced in onCreate by the stored value.
     */
    int tixingTime = 10;
    Boolean isNofiTixing = true;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    String[] birthTimeTiXingStrs;
    /**
     * Remembers only the last dialog choice in memory; the stored value is the parsed number, not
     * this index.
     */
    int birthTimeTiXingIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boy_birth_ti_xing_activity);
        ButterKnife.bind(this);
        birthTimeTiXingStrs = getResources().getStringArray(R.array.birth_time_tixing);
        // The cast expects an Integer under "tixing", which is what showSelectBirthTimeTiXing
        // writes.
        tixingTime = (int) SPUtils.get(BirthTiXingActivity.this, "tixing", 10);
        isNofiTixing = (Boolean) SPUtils.get(BirthTiXingActivity.this, "nofiistixing", true);
        // The text is the number followed by "天", the same suffix the list labels carry and the
        // parser strips.
        tvBirthTixingTime.setText(tixingTime + "天");
        if (isNofiTixing) {
            ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
        } else {
            ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
        }

    }

    @OnClick({R.id.ll_birth_tixing_time, R.id.ll_is_noti})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_is_noti:
                // Each tap flips the icon, the field and the stored flag together, so all three
                // stay in step.
                if (isNofiTixing) {
                    ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
                    isNofiTixing = false;
                    SPUtils.put(BirthTiXingActivity.this, "nofiistixing", false);
                } else {
                    ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
                    isNofiTixing = true;
                    SPUtils.put(BirthTiXingActivity.this, "nofiistixing", true);
                }
                break;
            case R.id.ll_birth_tixing_time:
                showSelectBirthTimeTiXing();
                break;
        }
    }


    private void showSelectBirthTimeTiXing() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_birth_tixing_time)
                .items(R.array.birth_time_tixing)
                .itemsCallbackSingleChoice(
                        -1,
                        new MaterialDialog.ListCallbackSingleChoice() {

                            // With -1 preselected, no row is checked, even when a value is already
                            // stored.
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                birthTimeTiXingIndex = which;
                                tvBirthTixingTime.setText(birthTimeTiXingStrs[birthTimeTiXingIndex]);
                                // Strips "天" and parses the rest, for example "7天" becomes 7; a
                                // label with any other text left over throws
                                // NumberFormatException, and nothing here catches it.
                                int tixing = Integer.parseInt(birthTimeTiXingStrs[birthTimeTiXingIndex].replace("天", ""));
                                SPUtils.put(BirthTiXingActivity.this, "tixing", tixing);
                                return true;
                            }
                        }).show();
    }
}
