/*
 * Builds the personal menu tab. Ten row ids are wired to this fragment as click listener, onClick
 * maps each id to one DrawerMenuCallBack method, and each method starts the matching screen. Most
 * entries first pass MyApplication.checkIsLogin with true as its last argument and start nothing
 * when it returns false; the settings and boy-list entries skip that check. The three analysis
 * types share startFenXi, which passes the type through ScoresFenXiActivity.EXTRA_TYPE.
 */
package top.evrilin.cjtong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.interfaces.DrawerMenuCallBack;
import top.evrilin.cjtong.ui.activity.boy.SelectBoyActivity;
import top.evrilin.cjtong.ui.activity.chart.ScoresFenXiActivity;
import top.evrilin.cjtong.ui.activity.jx.JXInfoActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresManagerActivity;
import top.evrilin.cjtong.ui.activity.user.UserActivity;
import top.evrilin.cjtong.ui.activity.user.SetActivity;
import top.evrilin.cjtong.ui.activity.teacher.SelectTeacherActivity;

/**
 * "My" tab: the menu of DrawerMenuCallBack, one row per entry.
 */
public class TabMyFragment extends BaseFragment implements DrawerMenuCallBack, View.OnClickListener {

    /**
     * Every id here must exist in my_tab_fragment, or findViewById returns null and onCreateView
     * throws; each id also needs a case in onClick, otherwise its row is clickable but does
     * nothing.
     */
    private static final int[] MENU_IDS = {R.id.my_tab_scores_manager, R.id.my_tab_user_info, R.id.my_tab_boy_list,
            R.id.my_tab_jx_info, R.id.my_tab_teacher_list, R.id.my_tab_total_fenxi, R.id.my_tab_single_kemu_fenxi,
            R.id.my_tab_duo_kemu_fenxi, R.id.my_tab_ranks_fenxi, R.id.my_tab_set};

    public static TabMyFragment newInstance() {
        return new TabMyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_tab_fragment, container, false);
        // One listener, this fragment, serves all rows, so the routing lives in onClick rather
        // than in ten anonymous listeners.
        for (int id : MENU_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.my_tab_scores_manager:
                onClickScoresManager();
                break;
            case R.id.my_tab_user_info:
                onClickUserInfo();
                break;
            case R.id.my_tab_boy_list:
                onClickBoyList();
                break;
            case R.id.my_tab_jx_info:
                onClickJXInfo();
                break;
            case R.id.my_tab_teacher_list:
                onClickTeacherList();
                break;
            case R.id.my_tab_total_fenxi:
                onClickTotalFenXi();
                break;
            case R.id.my_tab_single_kemu_fenxi:
                onClickSingleKeMuFenXi();
                break;
            case R.id.my_tab_duo_kemu_fenxi:
                onClickDuoKeFenXi();
                break;
            case R.id.my_tab_ranks_fenxi:
                onClickRanksFenXi();
                break;
            case R.id.my_tab_set:
                onClickSet();
                break;
        }
    }

    @Override
    public void onClickScoresManager() {
        if (MyApplication.checkIsLogin(getActivity(), 1, true)) {
            startActivity(new Intent(getActivity(), ScoresManagerActivity.class));
        }
    }

    @Override
    public void onClickSet() {
        startActivity(new Intent(getActivity(), SetActivity.class));
    }

    @Override
    public void onClickUserInfo() {
        if (MyApplication.checkIsLogin(getActivity(), 1, true)) {
            startActivity(new Intent(getActivity(), UserActivity.class));
        }
    }

    @Override
    public void onClickBoyList() {
        // Opened without a login check; the second argument to actionStart is passed as given (1
        // here, 0 for the teacher list).
        SelectBoyActivity.actionStart(getActivity(), 1);
    }

    @Override
    public void onClickJXInfo() {
        if (MyApplication.checkIsLogin(getActivity(), 1, true)) {
            startActivity(new Intent(getActivity(), JXInfoActivity.class));
        }
    }

    @Override
    public void onClickTeacherList() {
        if (MyApplication.checkIsLogin(getActivity(), 1, true)) {
            SelectTeacherActivity.actionStart(getActivity(), 0);
        }
    }

    @Override
    public void onClickRanksFenXi() {
        // The analysis entries pass 2 as checkIsLogin's second argument, where the other checked
        // entries pass 1.
        if (MyApplication.checkIsLogin(getActivity(), 2, true)) {
            Intent intent = new Intent(getActivity(), ScoresFenXiActivity.class);
            // The rank view is chosen by the boolean extra isRanks rather than by EXTRA_TYPE, so
            // no type value is sent.
            intent.putExtra("isRanks", true);
            startActivity(intent);
        }
    }

    @Override
    public void onClickTotalFenXi() {
        startFenXi(ScoresFenXiActivity.TYPE_TOTAL);
    }

    @Override
    public void onClickSingleKeMuFenXi() {
        startFenXi(ScoresFenXiActivity.TYPE_SINGLE_KEMU);
    }

    @Override
    public void onClickDuoKeFenXi() {
        startFenXi(ScoresFenXiActivity.TYPE_DUO_KEMU);
    }

    /**
     * Shared by the TotalFenXi, SingleKeMuFenXi and DuoKeFenXi entries: type is one of
     * ScoresFenXiActivity's TYPE_ constants and reaches the screen unchanged under EXTRA_TYPE.
     */
    private void startFenXi(int type) {
        if (MyApplication.checkIsLogin(getActivity(), 2, true)) {
            Intent intent = new Intent(getActivity(), ScoresFenXiActivity.class);
            intent.putExtra(ScoresFenXiActivity.EXTRA_TYPE, type);
            startActivity(intent);
        }
    }
}
