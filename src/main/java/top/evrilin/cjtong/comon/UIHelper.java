/*
 * Application-specific helpers on top of UIHelperBase: choosing the current child after loading
 * the child list, formatting scores, building community picture URLs, reporting community
 * counters, and a feedback dialog. `getBoysList` is asynchronous: its callback stores the list in
 * MyApplication, picks an index and, through `selectBoy`, updates the current child and posts
 * ResultEvent 109 on the default EventBus. All score formatting goes through `formatScores`, which
 * rounds half up and then strips trailing zeros.
 */
package top.evrilin.cjtong.comon;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.bean.SelectBoyInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.net.CJTCommunityInter;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.CommonInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.yzlibrary.utils.SPUtils;

/**
 * 本应用的小工具
 */
public class UIHelper extends UIHelperBase {

    /**
     * 获取小孩列表并选中当前小孩：上次选择的小孩，否则按当前序号，都没有时让用户选择
     */
    public static void getBoysList(final Context context) {
        new CJTScoreManangerInter(context).getCJTBoyGradeScoresList(new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                // A failed request or an empty list leaves the previous list and selection
                // untouched.
                if (!res.success) {
                    return;
                }
                final List<SelectBoyInfo> list = (List<SelectBoyInfo>) res.data;
                if (list == null || list.size() == 0) {
                    return;
                }
                // The list is stored before a child is chosen, even if the user later dismisses
                // the choice dialog.
                MyApplication.setCurBoyList(list);
                int index = -1;
                //上次选择的小孩
                String oldBoyNum = (String) SPUtils.get(context, "sp_boynum", "");
                // The number saved by `MyApplication.setCurSelectBoy` is matched by boynum.
                // Example: list [A, B, C] with B's number saved gives index 1.
                if (!TextUtils.isEmpty(oldBoyNum)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (oldBoyNum.equals(list.get(i).getBoynum())) {
                            index = i;
                            break;
                        }
                    }
                }
                //有成绩年级的小孩时按当前序号
                if (index < 0 && MyApplication.curSelectBoyIndex < list.size()) {
                    for (SelectBoyInfo info : list) {
                        if (info.getGradelist().size() > 0) {
                            index = MyApplication.curSelectBoyIndex;
                            break;
                        }
                    }
                }
                if (index >= 0) {
                    selectBoy(list, index);
                } else if (context instanceof Activity) {
                    String[] items = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        items[i] = list.get(i).getNames();
                    }
                    new MaterialDialog.Builder(context)
                            .title(R.string.select_boy)
                            .items(items)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // `which` is the position in `items`, which follows the list
                                    // order.
                                    selectBoy(list, which);
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    private static void selectBoy(List<SelectBoyInfo> list, int index) {
        MyApplication.setCurSelectBoyIndex(index);
        // `setCurSelectBoy` also saves the boynum, so the next load picks the same child first.
        MyApplication.setCurSelectBoy(list.get(index));
        //当前小孩已改变
        EventBus.getDefault().post(new ResultEvent(109));
    }

    /**
     * 成绩/排名文字，未录入(负数)时为空
     */
    public static String getScores(double scores) {
        // Negative means "not entered". NaN needs its own test because NaN < 0 is false, and
        // BigDecimal cannot parse "NaN" or "Infinity".
        if (scores < 0 || Double.isNaN(scores) || Double.isInfinite(scores)) {
            return "";
        }
        return formatScores(scores, 2);
    }

    /**
     * 列表中显示的成绩，不大于emptyAt时为"--"
     */
    public static String getTxtScores(double scores, int emptyAt) {
        return getTxtScores(scores, emptyAt, 2);
    }

    /**
     * 列表中显示的成绩，不大于emptyAt时为"--"
     *
     * @param decimals 最多保留的小数位数
     */
    public static String getTxtScores(double scores, int emptyAt, int decimals) {
        // The negated comparison also catches NaN, since every comparison with NaN is false.
        // Example with emptyAt 0: 0 gives "--", 92.456 gives "92.46".
        if (!(scores > emptyAt) || Double.isInfinite(scores)) {
            return "--";
        }
        return formatScores(scores, decimals);
    }

    /**
     * 输入框中的成绩，不大于emptyAt时为空
     */
    public static String getTxtScores2(double scores, int emptyAt) {
        if (!(scores > emptyAt) || Double.isInfinite(scores)) {
            return "";
        }
        return formatScores(scores, 2);
    }

    //去掉多余的小数位：85.0 -> 85，85.50 -> 85.5
    private static String formatScores(double scores, int decimals) {
        // `String.valueOf` gives the short decimal form, so binary noise from the double does not
        // reach the rounding. Example: 85.555 rounds to "85.56"; 90.0 becomes 90.00, strips to
        // 9E+1, and `toPlainString` prints "90".
        return new BigDecimal(String.valueOf(scores)).setScale(decimals, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * 社区图片地址列表(pics为逗号分隔的相对路径)
     */
    public static List<String> getCommunityPicList(Community community) {
        List<String> list = new ArrayList<>();
        // A null or empty pics string gives an empty list; `community` itself must not be null.
        if (TextUtils.isEmpty(community.getPics())) {
            return list;
        }
        for (String path : community.getPics().split(",")) {
            // Blank pieces, such as those from ",," or a trailing comma, are skipped. Example:
            // "a.jpg, b.jpg," gives [base + "a.jpg", base + "b.jpg"].
            if (!TextUtils.isEmpty(path.trim())) {
                list.add(ApiHelper.getInstance().getBaseURL() + path.trim());
            }
        }
        return list;
    }

    /**
     * 更新社区的浏览(1)/点赞(2)数
     */
    public static void getUpdateCommunityNum(Context context, String communitynum, String type) {
        // The result is ignored; nothing in the UI waits on it.
        new CJTCommunityInter(context).getUpdateCommunityNum(communitynum, type, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
            }
        });
    }

    /**
     * 意见反馈(不需要登录)
     */
    public static void startFeedback(Context context) {
        // The dialog needs an Activity, so it falls back to the resumed one and shows nothing when
        // there is none.
        final Activity activity = context instanceof Activity ? (Activity) context : MyApplication.app.getCurActivity();
        if (activity == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText etContacts = new EditText(activity);
        etContacts.setHint("联系方式(手机号/QQ/邮箱，选填)");
        etContacts.setSingleLine();
        final EditText etContents = new EditText(activity);
        etContents.setHint("请输入您的意见或建议");
        etContents.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etContents.setMinLines(4);
        etContents.setGravity(Gravity.TOP);
        layout.addView(etContacts);
        layout.addView(etContents);

        // With autoDismiss off, the buttons do not close the dialog by themselves. Submit closes
        // it only after a successful send, so the typed text survives empty input or a failed
        // request, while cancel dismisses it explicitly.
        new MaterialDialog.Builder(activity)
                .title("意见反馈")
                .customView(layout, true)
                .positiveText("提交")
                .negativeText("取消")
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                        String contents = etContents.getText().toString().trim();
                        if (TextUtils.isEmpty(contents)) {
                            MyApplication.cusToast(activity, "请输入反馈内容", Toast.LENGTH_SHORT);
                            return;
                        }
                        // Joins manufacturer and model, Android release, and app name with version
                        // name, separated by commas, so the report shows which device and build it
                        // came from.
                        String device = Build.MANUFACTURER + " " + Build.MODEL + ",Android " + Build.VERSION.RELEASE
                                + "," + activity.getString(R.string.app_name) + " " + MyApplication.getVersionName(activity);
                        new CommonInter(activity).getCommonFeedBack(etContacts.getText().toString().trim(), contents, device,
                                new OkDataCallback() {
                                    @Override
                                    public void onDataback(OkRes okRes) {
                                        // On failure the dialog stays open so the user can retry.
                                        if (okRes.success) {
                                            MyApplication.cusToast(activity, "感谢您的反馈，我们会尽快处理", Toast.LENGTH_SHORT);
                                            dialog.dismiss();
                                        }
                                    }
                                });
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
