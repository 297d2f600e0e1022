/*
 * Shows a picture grid whose first cell is always an add icon and whose other cells show each
 * PicsInfo image, with an optional delete control that removes that cell from the adapter's data.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.PicsInfo;

public class PicsInfoAdapter extends BaseQuickAdapter<PicsInfo, BaseViewHolder> {

    /**
     * Set only through the two-argument constructor; when false, every picture cell hides its
     * delete control.
     */
    private Boolean isShowDelete=false;

    public PicsInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PicsInfoAdapter(int layoutResId,Boolean isShowDelete) {
        super(layoutResId);
        this.isShowDelete=isShowDelete;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PicsInfo info) {
        // Position 0 is reserved for the add icon whatever item sits there, so its delete control
        // is hidden and that item's own image is ignored.
        if (helper.getLayoutPosition()==0){
            helper.setGone(R.id.llDelete,false);
            Glide.with(mContext).load(R.drawable.icon_add_gray)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_pics));
        }else{
            Glide.with(mContext).load(info.getServerurl())
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_pics));
            // The local file load is issued after the server load into the same ImageView, so
            // Glide replaces the server request and a picture with a local path shows the local
            // copy.
            if (!TextUtils.isEmpty(info.getLocalpath())){
                Glide.with(mContext).load(info.getLocalpath())
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.iv_pics));
            }

            if(isShowDelete){
                helper.setVisible(R.id.llDelete,true);
            }else{
                helper.setGone(R.id.llDelete,false);
            }

            helper.setOnClickListener(R.id.llDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it still points at this cell
                    // after earlier removals have shifted it.
                    remove(helper.getLayoutPosition());
                }
            });
        }
    }
}
