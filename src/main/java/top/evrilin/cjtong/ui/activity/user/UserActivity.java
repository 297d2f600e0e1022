/*
 * Account menu for the signed-in user. It registers with EventBus in onCreate and unregisters in
 * onDestroy, finishing when a ResultEvent with code 103 arrives. Rows open profile editing, the
 * user's home page, a confirmed account switch via CommonLoginOutUserActivity, and a confirmed
 * logout. Logout clears the session state held in MyApplication and posts 103 so other subscribers
 * can react.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.yzlibrary.utils.SPUtils;

public class UserActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity);
		ButterKnife.bind(this);
		MobclickAgent.onEvent(this, "UserActivity");
		// The check avoids registering twice, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResultEvent(ResultEvent event) {
		if (event == null) {
			return;
		}
		// Only 103 is handled; all other codes are ignored.
		switch (event.result) {
			case 103://登出
				finish();
				break;
		}
	}

	@OnClick({R.id.ll_loginoutuser, R.id.ll_exit, R.id.ll_user_home, R.id.ll_update_user_info})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_exit:
				new MaterialDialog.Builder(this).title(R.string.log_out).content(R.string.logout)
						.positiveText(R.string.ok)
						.negativeText(R.string.cancel)
						.negativeColorRes(R.color.gray)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
								loginOut();
							}

						})
						.show();


				break;
			case R.id.ll_update_user_info:
				goActivity(UpdateUserInfoActivity.class);


				break;
			case R.id.ll_user_home: {

				Intent intent = new Intent(this, UserHomeActivity.class);
				// Reads usernum from the current user, so a user must be signed in.
				intent.putExtra("usernum", MyApplication.app.getCurUser().getUsernum());
				startActivity(intent);
			}
			break;

			case R.id.ll_loginoutuser:
				new MaterialDialog.Builder(this).title(R.string.log_out_user).content(R.string.log_out_user_mes)
						.positiveText(R.string.ok)
						.negativeText(R.string.cancel)
						.negativeColorRes(R.color.gray)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								dialog.dismiss();
								// The account switch is left to CommonLoginOutUserActivity, and
								// this screen stays open.
								goActivity(CommonLoginOutUserActivity.class);
							}
						})
						.show();

				break;
		}
	}

	/**
	 * Clears the stored "pwd2" value, nulls the current user, VIP data and child list, resets the
	 * child index to 0 and cancels the notification with id 0. The 103 event also reaches this
	 * activity's own subscriber, since it is still registered.
	 */
	private void loginOut() {
		SPUtils.put(this, "pwd2", "");
		MyApplication.app.setCurUser(null);
		MyApplication.app.setCurUserVip(null);
		MyApplication.setCurSelectBoy(null);
		MyApplication.setCurSelectBoyIndex(0);
		MyApplication.setCurBoyList(null);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(0);
		EventBus.getDefault().post(new ResultEvent(103));
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the guarded registration in onCreate, so no stale subscriber remains.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
