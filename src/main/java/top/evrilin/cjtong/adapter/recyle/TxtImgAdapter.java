/*
 * Renders a grid of icon-and-title entries in which only the clear-cache entry gets extra
 * behaviour: a badge with the current cache size and a tap that clears the caches. getCacheSize
 * totals the internal cache, the external cache and the MyApplication loader folder, and the click
 * handler deletes those same places, then rebinds the entry so its badge is recomputed.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

import q.rorbin.badgeview.QBadgeView;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.common.TxtImgBean;
import top.evrilin.cjtong.utils.common.TxtImgGridDataUtils;
import top.evrilin.yzlibrary.utils.DataCleanUtils;

public class TxtImgAdapter extends BaseQuickAdapter<TxtImgBean, BaseViewHolder> {

    public TxtImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TxtImgBean item) {
        try {
            holder.setImageResource(R.id.iv_pic, item.getResId());
            holder.setText(R.id.tv_title, item.getTitle());
            // 清除缓存入口
            if (item.getTypes() == TxtImgGridDataUtils.Set_Type_Clearcache) {
                String sCacheSize = getCacheSize();
                if (!TextUtils.isEmpty(sCacheSize)) {

                    new QBadgeView(mContext).bindTarget(holder.getView(R.id.iv_pic))
                            .setBadgeText(sCacheSize)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setGravityOffset(30, 0, true)
                            .setBadgeTextSize(10, true);

                    // mContext must be an Activity here because the toast below casts it.
                    holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //清除缓存
                            DataCleanUtils.deleteFolderFile(mContext.getCacheDir().getAbsolutePath(), true);
                            // getExternalCacheDir is null when external storage is unavailable;
                            // there is no external cache to clear then.
                            if (mContext.getExternalCacheDir() != null) {
                                DataCleanUtils.deleteFolderFile(mContext.getExternalCacheDir().getAbsolutePath(), true);
                            }
                            DataCleanUtils.cleanInternalCache(mContext);
                            DataCleanUtils.deleteFolderFile(MyApplication.getLoaderFilePath(), true);

                            MyApplication.cusToast((Activity) mContext, mContext.getString(R.string.clear_cache_suc), Toast.LENGTH_SHORT);

                            // The clear-cache entry is found again by its title and set to itself,
                            // which makes the adapter rebind it and run convert, so getCacheSize
                            // runs again after the deletes.
                            int pos = TxtImgGridDataUtils.getEntity(mContext.getString(R.string.clear_cache), getData());
                            setData(pos, getItem(pos));
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each folder is measured in its own try, so a failure on one leaves that part at zero while
     * the others are still summed.
     */
    private String getCacheSize() {
        String result = "";
        long sizeCache = 0, sizeCacheOut = 0, size = 0;
        try {
            sizeCache = DataCleanUtils.getFolderSize(mContext.getCacheDir());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            sizeCacheOut = DataCleanUtils.getFolderSize(mContext.getExternalCacheDir());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            size = DataCleanUtils.getFolderSize(new File(MyApplication.getLoaderFilePath()));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        size = sizeCache + sizeCacheOut + size;

        try {
            if (size > 0) {
                result = DataCleanUtils.getFormatSize(size);
                // The unit suffix is shortened: a result containing Byte keeps just B, and any
                // other result loses its B, so a formatted 1.50MB would read 1.50M.
                if (result.contains("yte")) {
                    result = result.replace("yte", "");
                } else {
                    result = result.replace("B", "");
                }
            }
        } catch (Exception e) {
            // A formatting failure yields an empty string, which convert treats as no badge.
            e.printStackTrace();
            return "";
        }
        return result;
    }
}
