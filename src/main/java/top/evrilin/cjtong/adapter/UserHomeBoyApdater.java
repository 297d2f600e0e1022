/*
 * Binds each BoyInfo to a user-home row. The row shows the name, shortened when long, and a
 * subtitle numbered from the row position. It also shows a boy or girl picture chosen by sex, and
 * a divider line on alternate rows.
 */
package top.evrilin.cjtong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.BoyInfo;

public class UserHomeBoyApdater extends BaseQuickAdapter<BoyInfo, BaseViewHolder>{
    public UserHomeBoyApdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoyInfo item) {
        if(item!=null){
            // Names longer than three chars are cut, so a five-char name shows its first three
            // followed by "...".
            if(item.getNames().length() > 3){
                helper.setText(R.id.tv_user_home_title, item.getNames().substring(0, 3) + "...");
            }else{
                helper.setText(R.id.tv_user_home_title, item.getNames());
            }
            // The subtitle number is the layout position plus one, so the first row reads 宝贝1 and
            // the fourth 宝贝4.
            helper.setText(R.id.tv_user_home_title_sub,"宝贝"+(helper.getLayoutPosition()+1));
            if (item.getSex() == 0){
                helper.setImageResource(R.id.iv_user_home_pic, R.drawable.ic_user_home_boy);
            }else{
                helper.setImageResource(R.id.iv_user_home_pic, R.drawable.ic_user_home_girl);
            }
            // The line is first hidden, so a recycled row does not keep its old state. It is then
            // shown when the one-based position is odd: position 0 gives 1 and shows it, position
            // 1 gives 2 and leaves it hidden.
            helper.setGone(R.id.tv_user_home_line,false);
            if((helper.getLayoutPosition()+1)%2 != 0){
                helper.setGone(R.id.tv_user_home_line,true);
            }
        }
    }
}
