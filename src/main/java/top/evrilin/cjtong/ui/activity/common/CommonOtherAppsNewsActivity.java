package top.evrilin.cjtong.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.OtherAppsNewsAdapter;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.cjtong.utils.common.TxtImgGridDataUtils;

/**
 * 其他应用：已安装的打开，否则打开下载页面
 */
public class CommonOtherAppsNewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_activity);
        ((TitleView) findViewById(R.id.common_list_title_view)).setTopTitle(getString(R.string.apps));
        RecyclerView rvList = findViewById(R.id.common_list_rv);
        OtherAppsNewsAdapter adapter = new OtherAppsNewsAdapter(R.layout.other_app_item);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(adapter);
        adapter.setNewData(TxtImgGridDataUtils.getRecomandData(this));
    }
}
