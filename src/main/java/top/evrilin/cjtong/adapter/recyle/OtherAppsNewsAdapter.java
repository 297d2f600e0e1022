/*
 * Binds each OtherApps entry to a list row: name, slogan and description text, a picture loaded by
 * Glide from the entry's id with a placeholder while it loads, and an action label styled by
 * whether MyApplication.checkBrowser reports the entry's package. A tap on the row hands the
 * entry's URL and package to MyApplication.startAppOrURL.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.common.OtherApps;

public class OtherAppsNewsAdapter extends BaseQuickAdapter<OtherApps, BaseViewHolder> {

    public OtherAppsNewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OtherApps item) {
        try {
            holder.setText(R.id.tv_name, item.getNames());
            holder.setText(R.id.tv_slogen, item.getSlogen());
            holder.setText(R.id.tv_desc, item.getDesc());
            //头像
            Glide.with(mContext).load(item.getId()).dontAnimate()
                    .placeholder(R.drawable.pic_none_bg)
                    .into((ImageView) holder.getView(R.id.iv_pic));

            // Both branches set text, background and colour together, so a recycled row never
            // mixes one state's label with the other state's styling.
            if (MyApplication.checkBrowser(mContext,item.getPackages())){
                holder.setText(R.id.tv_oper,mContext.getString(R.string.open));
                holder.setBackgroundRes(R.id.tv_oper,R.drawable.shape_selector_r5_white_yellow);
                holder.setTextColor(R.id.tv_oper,mContext.getResources().getColor(R.color.yellow2));
            }else {
                holder.setText(R.id.tv_oper,mContext.getString(R.string.add));
                holder.setBackgroundRes(R.id.tv_oper,R.drawable.shape_selector_r5_white_mainbg);
                holder.setTextColor(R.id.tv_oper,mContext.getResources().getColor(R.color.mainbg));
            }

            holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter's context to be an Activity; any other context
                    // throws ClassCastException at tap time, which is outside the surrounding try.
                    MyApplication.startAppOrURL((Activity) mContext,item.getUrls(),item.getPackages());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
