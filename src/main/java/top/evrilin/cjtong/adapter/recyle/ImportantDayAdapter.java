/*
 * Binds each ImportantDayInfo to a row with title, time, a coloured dot chosen from remarks, and a
 * day count between the item's date and today. Remarks "0" and "1" each have their own circle
 * drawable, and any other value gets a third. The count is always shown as a non-negative number
 * of days. An extra message view is visible only when getOffectDay returns a positive offset.
 */
package top.evrilin.cjtong.adapter.recyle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.ImportantDayInfo;
import top.evrilin.yzlibrary.utils.CalendarTool;

public class ImportantDayAdapter extends BaseQuickAdapter<ImportantDayInfo, BaseViewHolder> {

    public ImportantDayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImportantDayInfo item) {
        helper.setText(R.id.tv_news_data_item_title, item.getTitles());
        helper.setText(R.id.tv_news_data_item_time, item.getTimes());
        switch (item.getRemarks()) {
            case "0":
                helper.setImageResource(R.id.iv_news_data_item_important, R.drawable.circle_bg1);
                break;
            case "1":
                helper.setImageResource(R.id.iv_news_data_item_important, R.drawable.circle_bg8);
                break;
            default:
                helper.setImageResource(R.id.iv_news_data_item_important, R.drawable.circle_bg18);
                break;
        }
        // Only the first ten chars, the yyyy-MM-dd part, are kept. Today's date is formatted and
        // parsed with the same pattern, so both sides are compared the same way.
        String times = item.getTimes().substring(0, 10);
        Date oldDate = CalendarTool.getDateByFormat(times, "yyyy-MM-dd");
        Date date = CalendarTool.getDateByFormat(CalendarTool.getCurrentDate("yyyy-MM-dd"),"yyyy-MM-dd");
       int offectDay = CalendarTool.getOffectDay(oldDate, date);
       // A positive offset shows the message. Zero or negative is flipped and the message hidden,
       // so -3 shows "3天" and 0 shows "0天".
       if(offectDay>0){
           helper.setVisible(R.id.tv_news_data_item_time_count_mes, true);
       }else{
           offectDay = offectDay * -1;
           helper.setGone(R.id.tv_news_data_item_time_count_mes, false);
       }
        helper.setText(R.id.tv_news_data_item_time_count, offectDay + "天");
    }

}
