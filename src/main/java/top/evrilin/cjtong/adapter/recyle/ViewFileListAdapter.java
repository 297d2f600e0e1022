/*
 * Lists files with an icon chosen from the file extension, the name, and the last modified time
 * with a size description, and forwards taps on the delete control and on the row root to the
 * adapter's child click listener.
 */
package top.evrilin.cjtong.adapter.recyle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

import top.evrilin.cjtong.R;
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.StringUtils;

public class ViewFileListAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public ViewFileListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, File file) {
        try {
            // The extension is the lower-cased text after the last dot; a name with no dot gives
            // lastIndexOf -1, so the whole lower-cased name is tested.
            String ext=file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase();
            // Checks run in order and most use contains, so the first match wins; avi and jpeg
            // must match exactly.
            if (ext.contains("mp3")) {
                holder.setImageResource(R.id.iv_filetype,R.drawable.filetype_music);
            }else if (ext.contains("mp4")||ext.equals("avi")||ext.contains("mov")||ext.contains("wmv")){
                holder.setImageResource(R.id.iv_filetype,R.drawable.filetype_video);
            }else if (ext.contains("jpg")||ext.equals("jpeg")||ext.contains("png")||ext.contains("gif")||ext.contains("bmp")){
                holder.setImageResource(R.id.iv_filetype,R.drawable.filetype_pic);
            }else{
                holder.setImageResource(R.id.iv_filetype,R.drawable.filetype_unkown);
            }
            holder.setText(R.id.tv_filename,file.getName());
            holder.setText(R.id.tv_time_length,CalendarTool.getStringByFormat(file.lastModified(),"yyyy-MM-dd HH:mm:ss")+" "+ StringUtils.getSizeDesc3(file.length()));

            holder.addOnClickListener(R.id.tv_file_item_delete);
            holder.addOnClickListener(R.id.rl_file_item_root);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
