/*
 * Handles taps on the discover tab's entries: two analysis screens that first require login, two
 * entries that open an installed companion app by package name or otherwise its download page, a
 * web page in an ads web view, and cartoon and game entries. The cartoon and game paths first show
 * a notice dialog until its confirm button has been pressed once, which is remembered in shared
 * preferences. They then go through a per-day counter keyed by the current date that stops opening
 * the page after a set number of uses and shows a toast instead.
 */
package top.evrilin.cjtong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.chart.ScoresFenXiActivity;
import top.evrilin.cjtong.ui.activity.common.WebViewAdsActivity;
import top.evrilin.cjtong.ui.activity.common.WebViewGameActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresTimeLineActivity;
import top.evrilin.cjtong.utils.GamesUtils;
import top.evrilin.yzlibrary.AppManager;
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.SPUtils;

public class TabFoundFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView, which also attaches the onClick handler, and
     * released in onDestroyView.
     */
    Unbinder bind;

    public static TabFoundFragment newInstance() {
        return new TabFoundFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.found_fragment, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.ll_found_fragment_raokl, R.id.ll_found_fragment_zuowen, R.id.ll_found_fragment_cartoon, R.id.ll_found_fragment_game
            , R.id.fenxi_ll_ranks_fenxi, R.id.fenxi_ll_scoree_fenxi,R.id.ll_high_school})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fenxi_ll_ranks_fenxi:
                // The analysis screens open only when checkIsLogin returns true; otherwise the tap
                // ends with no screen started.
                if( !MyApplication.checkIsLogin(getActivity(), 2,true)){
                    return;
                }
                intent = new Intent(getActivity(), ScoresFenXiActivity.class);
                // Both analysis entries use the same activity; this extra set to true is what
                // separates the ranking path from the plain scores path below.
                intent.putExtra("isRanks", true);//不是分析从排名分析
                startActivity(intent);
                break;
            case R.id.fenxi_ll_scoree_fenxi:
                if( !MyApplication.checkIsLogin(getActivity(), 2,true)){
                    return;
                }
                AppManager.goActivity(getActivity(), ScoresFenXiActivity.class);
                break;
            case R.id.fenxi_ll_scoree_timeline:
                if( !MyApplication.checkIsLogin(getActivity(), 2,true)){
                    return;
                }
                AppManager.goActivity(getActivity(), ScoresTimeLineActivity.class);
                break;
            case R.id.ll_found_fragment_game://娱乐
                initGame();
                break;
            case R.id.ll_found_fragment_cartoon://漫画
                initCartoon();
                break;
            case R.id.ll_found_fragment_raokl:
                // checkBrowser is asked with the companion app's package name; when it returns
                // true the app is launched directly, otherwise its download page opens.
                if (MyApplication.checkBrowser(getActivity(), "top.evrilin.raokl")) {
                    MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.raokl");
                } else {
                    AppManager.goUrl(getActivity(), "http://downloads.example/raokl");
                }
                break;
            case R.id.ll_found_fragment_zuowen:
                if (MyApplication.checkBrowser(getActivity(), "top.evrilin.mfzwen")) {
                    MyApplication.doStartApplicationWithPackageName(getActivity(), "top.evrilin.mfzwen");
                } else {
                    AppManager.goUrl(getActivity(), "http://downloads.example/mfzwen");
                }
                break;
            case R.id.ll_high_school://高考派
                WebViewAdsActivity.actionStart(getActivity(), "http://m.gaokaopai.com/hezuowap.html", getString(R.string.high_school), "");
                break;
        }

    }

    private void initCartoon() {
        // The flag defaults to true, so the notice shows on first use; confirming writes false and
        // later taps go straight to cartoonCheck.
        Boolean check = (Boolean) SPUtils.get(getContext(), "tab_found_cartoon", true);
        if (check) {
            // With autoDismiss off, the dialog closes only through the positive callback's own
            // dismiss call.
            new MaterialDialog.Builder(getContext())
                    .title(R.string.msg_title)
                    .content(R.string.cartoon_msg)
                    .autoDismiss(false)
                    .positiveText(R.string.tab_found_know)
                    .negativeText("")
                    .negativeColorRes(R.color.white)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // The flag is written only when the confirm button is pressed, so
                            // leaving the dialog any other way keeps the notice for next time.
                            cartoonCheck();
                            SPUtils.put(getContext(), "tab_found_cartoon", false);
                        }
                    }).show();
        } else {
            cartoonCheck();
        }
    }

    private void initGame() {
        // Same first-use notice pattern as initCartoon, with its own preference key and message.
        Boolean check = (Boolean) SPUtils.get(getContext(), "tab_found_game", true);
        if (check) {
            new MaterialDialog.Builder(getContext())
                    .title(R.string.msg_title)
                    .content(R.string.game_msg)
                    .autoDismiss(false)
                    .positiveText(R.string.tab_found_know)
                    .negativeText("")
                    .negativeColorRes(R.color.white)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            gameCheck();
                            SPUtils.put(getContext(), "tab_found_game", false);
                        }
                    }).show();
        } else {
            gameCheck();
        }
    }

    private void gameCheck() {
        // The date suffix gives each calendar day its own counter, so on a new day the lookup
        // misses and the count starts again from 0.
        String key = "tab_found_game_num" + CalendarTool.getCurrentDate("yyyy-MM-dd");
        int num = (int) SPUtils.get(getContext(), key, 0);
        // Counts 0 through 10 pass, so the game opens up to 11 times per day; the twelfth tap on
        // the same date only shows the toast.
        if (num <= 10) {
            WebViewGameActivity.actionStart(getActivity(), GamesUtils.getURL(getActivity()));
            // The pre-increment stores the new count; a post-increment would store the old value
            // and the counter would never advance.
            SPUtils.put(getContext(), key, ++num);
        } else {
            showToast(getString(R.string.game_over_msg));
        }
    }

    private void cartoonCheck() {
        String key = "tab_found_cartoon_num" + CalendarTool.getCurrentDate("yyyy-MM-dd");
        int num = (int) SPUtils.get(getContext(), key, 0);
        // Same daily limit as gameCheck: up to 11 openings per date, then only a toast.
        if (num <= 10) {
            Intent intent = new Intent(getActivity(), WebViewAdsActivity.class);
            intent.putExtra("isShowOpenBrowser", false);//是否显示打开浏览器按钮
            intent.putExtra("url", "http://comics.example/channel");
            intent.putExtra("title", "漫画");
            startActivity(intent);
            SPUtils.put(getContext(), key, ++num);
        } else {
            showToast(getString(R.string.cartoon_over_msg));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding so the fragment does not keep references to the
        // destroyed view.
        bind.unbind();
    }
}
