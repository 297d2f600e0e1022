/*
 * Shows four fixed study stages in a list and stores the tapped one's text in preferences under
 * "study_peroid". The screen then closes, first starting MainActivity unless the caller passed
 * isFinish=false.
 */
package top.evrilin.cjtong.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.SelectPeroidAdapter;
import top.evrilin.cjtong.bean.StringModel;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.yzlibrary.utils.SPUtils;

public class SelectPeroidActivity extends BaseActivity {

    @BindView(R.id.select_peroid_rv_list) RecyclerView selectPeroidRvList;


    private SelectPeroidAdapter adapter;
    /**
     * Defaults to true, so an intent without the "isFinish" extra leads to MainActivity after a
     * pick.
     */
    private Boolean isFinish = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_peroid_activity);
        ButterKnife.bind(this);
        isFinish = getIntent().getBooleanExtra("isFinish",true);
        adapter = new SelectPeroidAdapter(R.layout.select_peroid_item);
        selectPeroidRvList.setLayoutManager(new LinearLayoutManager(this));
        selectPeroidRvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because setNewData below supplies only StringModel items.
                StringModel sm = (StringModel) adapter.getItem(position);
                SPUtils.put(SelectPeroidActivity.this, "study_peroid", sm.getStrs());
                // finish() runs in both cases; the flag only decides whether MainActivity is
                // started first.
                if(isFinish){
                    goActivity(MainActivity.class);
                }
                finish();
            }
        });
        // Four entries in fixed order, so list positions 0 to 3 match the order added.
        List<StringModel> stringModels = new ArrayList<>();
        stringModels.add(new StringModel("小学"));
        stringModels.add(new StringModel("初中"));
        stringModels.add(new StringModel("高中"));
        stringModels.add(new StringModel("大学"));
        adapter.setNewData(stringModels);
    }
}
