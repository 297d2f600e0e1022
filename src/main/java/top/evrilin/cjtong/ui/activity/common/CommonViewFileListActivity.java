/*
 * Lists the entries of the folder passed in the "path" extra and puts the "title" extra in the
 * title bar. onCreate reads the folder once, sorts the entries by last-modified time, newest
 * first, and hands them to ViewFileListAdapter. Taps on an item's child views come back through
 * one listener. The delete child goes to delFile, which removes the file from disk and then from
 * the adapter. Every other child opens the file. changeUI must run after each change to the
 * adapter's data so the empty note matches the list.
 */
package top.evrilin.cjtong.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.ViewFileListAdapter;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.cjtong.utils.common.AndroidUtilsCus;

/**
 * The files kept in one of the app's folders (exported score forms, saved pictures, downloaded
 * installers), newest first: a tap opens a file, "删除" deletes it after a confirmation.
 */
public class CommonViewFileListActivity extends BaseActivity {
    /**
     * Holds the File entries on screen. Both delete and open look an entry up here by its
     * position.
     */
    private ViewFileListAdapter mAdapter;
    /**
     * The note shown only while the adapter holds no files. changeUI keeps it in step.
     */
    private View tvEmpty;

    /**
     * The path should name a folder. If it names anything else, the screen opens with an empty
     * list.
     */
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
        tvEmpty = findViewById(R.id.common_list_tv_empty);
        RecyclerView rvList = findViewById(R.id.common_list_rv);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ViewFileListAdapter(R.layout.view_file_item);
        rvList.setAdapter(mAdapter);
        // Every child of an item is routed through this single listener. Only the delete child is
        // told apart by its id, so any other clickable child opens the file.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                File file = mAdapter.getItem(position);
                if (view.getId() == R.id.tv_file_item_delete) {
                    delFile(file);
                } else {
                    // Passes the file's absolute path to AndroidUtilsCus.openFile7, with this
                    // activity as the context.
                    AndroidUtilsCus.openFile7(CommonViewFileListActivity.this, file.getAbsolutePath());
                }
            }
        });

        List<File> files = new ArrayList<>();
        // listFiles returns null when the path is not a folder or cannot be read. The null check
        // then leaves the list empty and the empty note appears. Subfolders are listed along with
        // files.
        File[] list = new File(getIntent().getStringExtra("path")).listFiles();
        if (list != null) {
            files.addAll(Arrays.asList(list));
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // The arguments are swapped to sort in descending order. For example, files
                // modified at 200 and 100 give compare(100-file, 200-file) > 0, so the file at 200
                // comes first.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        mAdapter.setNewData(files);
        // Runs after setNewData so the empty note matches the initial list.
        changeUI();
    }

    private void delFile(final File file) {
        new MaterialDialog.Builder(this)
                .content(R.string.del_confirm)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.gray)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // delete() returns false when the file cannot be removed. In that case the
                        // list stays as it was and only the failure toast is shown.
                        if (file.delete()) {
                            // indexOf finds the entry through File.equals, which compares paths.
                            // The index then tells the adapter which row to remove.
                            mAdapter.remove(mAdapter.getData().indexOf(file));
                            showToast(getString(R.string.del_suc));
                            changeUI();
                        } else {
                            showToast(getString(R.string.del_field));
                        }
                    }
                })
                .show();
    }

    private void changeUI() {
        // Uses the adapter's data as the source of truth, so this is right after both the initial
        // load and each removal.
        tvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
