/*
 * Settings screen. onCreate records an analytics event and places a CommonSetFragment into
 * frag_layout. Three rows open the icon explanation dialog, the study-period picker and the birth
 * reminder screen. onResume refreshes the label that shows the chosen period.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.SelectPeroidActivity;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.activity.boy.BirthTiXingActivity;
import top.evrilin.cjtong.ui.fragment.CommonSetFragment;
import top.evrilin.cjtong.ui.view.IconExplainDialog;
import top.evrilin.yzlibrary.utils.SPUtils;

public class SetActivity extends BaseActivity {
	@BindView(R.id.set_tv_select_peroid)
	TextView setTvSelectPeroid;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_activity);
		ButterKnife.bind(this);
		MobclickAgent.onEvent(this, "SetActivity");
		// replace swaps out whatever fragment frag_layout already holds, so each onCreate leaves a
		// single CommonSetFragment there.
		getSupportFragmentManager().beginTransaction().replace(R.id.frag_layout, new CommonSetFragment()).commit();
	}

	@OnClick({R.id.ll_select_peroid, R.id.ll_icon_explain, R.id.ll_tixing})
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
			case R.id.ll_icon_explain:
				IconExplainDialog iconExplainDialog = new IconExplainDialog(this);
				iconExplainDialog.show();
				break;
			case R.id.ll_select_peroid:
				intent = new Intent(this, SelectPeroidActivity.class);
				intent.putExtra("isFinish", false);
				goActivity(intent);
				break;
			case R.id.ll_tixing:
				goActivity(BirthTiXingActivity.class);
				break;
		}
	}

	@Override
	protected void onResume() {
		// The period is read in onResume rather than onCreate, so a choice made in
		// SelectPeroidActivity shows when the user comes back. "高中" is the default when
		// "study_peroid" is unset. The cast assumes a String is stored under that key.
		super.onResume();
		String peroid = (String) SPUtils.get(this, "study_peroid", "高中");
		setTvSelectPeroid.setText(peroid);
	}
}
