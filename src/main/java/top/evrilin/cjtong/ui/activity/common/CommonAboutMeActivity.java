/*
 * Shows the about screen: sets the title and fills one text view with the version label followed
 * by the name returned by MyApplication.getVersionName.
 */
package top.evrilin.cjtong.ui.activity.common;

import android.os.Bundle;
import android.widget.TextView;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;

/**
 * 关于我们：应用名称和当前版本
 */
public class CommonAboutMeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain both views looked up below.
        setContentView(R.layout.common_about_me_activity);
        ((TitleView) findViewById(R.id.common_about_me_title_view)).setTopTitle(getString(R.string.about_me));
        ((TextView) findViewById(R.id.common_about_me_tv_version)).setText(getString(R.string.version_title) + "：" + MyApplication.getVersionName(this));
    }
}
