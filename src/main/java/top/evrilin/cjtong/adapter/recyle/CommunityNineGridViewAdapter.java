/*
 * Supplies a NineGridView with the images of one community post and decides what tapping an image
 * does. With isClick true, which the three-argument constructor leaves as default, any tap opens
 * the post's detail screen with the Community passed under its serial name. With false, the tap
 * opens an image gallery over all the grid's big image URLs. The gallery starts at the tapped
 * index and is asked to add a watermark.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.content.Context;
import android.content.Intent;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.ui.activity.community.CommunityDetailActivity;
import top.evrilin.cjtong.ui.activity.img.ImageGalleryActivity;

public class CommunityNineGridViewAdapter extends NineGridViewAdapter {
    private Community model;
    /**
     * Chooses the tap behaviour. It is true unless the four-argument constructor sets it.
     */
    private Boolean isClick = true;

    public CommunityNineGridViewAdapter(Context context, List<ImageInfo> list, Community model){
        super(context, list);
        this.model = model;
    }

    public CommunityNineGridViewAdapter(Context context, List<ImageInfo> list, Community model,Boolean isClick){
        super(context, list);
        this.model = model;
        this.isClick = isClick;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        if(isClick){
            Intent intent = new Intent(context, CommunityDetailActivity.class);
            intent.putExtra(Community.Serial_Name, model);
            context.startActivity(intent);
        }else{
            // The array keeps the order of imageInfo, so the "position" extra points at the tapped
            // image: tapping index 2 opens the gallery on imgs[2].
            String[] imgs = new String[imageInfo.size()];
            for (int i = 0;i<imageInfo.size();i++) {
                imgs[i] = imageInfo.get(i).getBigImageUrl();
            }
            //需要图片水印
            Intent intent = new Intent(context, ImageGalleryActivity.class);
            intent.putExtra("images", imgs);
            intent.putExtra("position",index);
            intent.putExtra("add_water",true);
            context.startActivity(intent);
        }
    }
}
