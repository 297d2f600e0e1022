package top.evrilin.cjtong.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.ViewFileListAdapter;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.cjtong.utils.common.AndroidUtilsCus;

/**
 * 目录中保存的文件：点击打开，可删除
 */
public class CommonViewFileListActivity extends BaseActivity {

    public static void actionStart(Context context, String path, String title) {
        Intent intent = new Intent(context, CommonViewFileListActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_activity);
        ((TitleView) findViewById(R.id.common_list_title_view)).setTopTitle(getIntent().getStringExtra("title"));
        RecyclerView rvList = findViewById(R.id.common_list_rv);
        ViewFileListAdapter adapter = new ViewFileListAdapter(R.layout.common_view_file_item);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        File[] files = new File(getIntent().getStringExtra("path")).listFiles();
        adapter.setNewData(files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files)));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                File file = (File) adapter.getItem(position);
                if (view.getId() == R.id.tv_file_item_delete) {
                    if (file.delete()) {
                        adapter.remove(position);
                    }
                } else {
                    AndroidUtilsCus.openFile7(CommonViewFileListActivity.this, file.getAbsolutePath());
                }
            }
        });
    }
}
