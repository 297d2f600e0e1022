/*
 * Binds community feed rows that are either an ad or a post. A row whose datatype is 1 and that
 * carries a NativeExpressADView hides the post layout, hosts that view in a frame container and
 * renders it. Every other row hides the ad container and fills in the post: avatar, optional tag,
 * HTML title, nick, relative time, a nine-image grid, and view, comment and like counts. The
 * view-count and comment-count areas are registered as child clicks for the host's listener. The
 * tag, like and user areas start their own actions. Likes change the Community object in place, so
 * later binds read the new state.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.ui.activity.community.CommunityListForTagActivity;
import top.evrilin.cjtong.ui.activity.user.UserHomeActivity;
import top.evrilin.cjtong.utils.common.TimeUtil;
import top.evrilin.yzlibrary.utils.CalendarTool;

public class CommunityPic2Adapter extends BaseQuickAdapter<Community, BaseViewHolder> {
    public CommunityPic2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Community item) {
        if(item!=null && item!=null){
            //广告的处理
            if(item.getDatatype() == 1 && item.getNativeExpressADView()!=null){
                // Both containers get their visibility set on every bind, because the same holder
                // can be reused between ad rows and post rows.
                helper.setVisible(R.id.express_ad_container, true);
                helper.setGone(R.id.item_community_list_item_ll_root,false);
                FrameLayout frameLayout = helper.getView(R.id.express_ad_container);
                frameLayout.setVisibility(View.VISIBLE);
                // Clears the container, so a recycled holder shows only the current ad and not one
                // it hosted before.
                if(frameLayout.getChildCount() > 0){
                    frameLayout.removeAllViews();
                }
                // The ad view itself may still sit in the container of the row it was bound to
                // before, and a view can have only one parent.
                NativeExpressADView adView = (NativeExpressADView)item.getNativeExpressADView();
                if(adView.getParent() != null){
                    ((ViewGroup)adView.getParent()).removeView(adView);
                }
                frameLayout.addView((NativeExpressADView)item.getNativeExpressADView());
                ((NativeExpressADView)item.getNativeExpressADView()).render();
            }else{
                helper.setVisible(R.id.item_community_list_item_ll_root, true);
                helper.setGone(R.id.express_ad_container, false);

                // The avatar URL is the API base URL joined to the relative userpics path. The
                // default header shows while loading and on error.
                Glide.with(mContext).load(ApiHelper.getInstance().getBaseURL() + item.getUserpics()).dontAnimate().placeholder(R.drawable.user_header2).error(R.drawable.user_header2).into((ImageView)helper.getView(R.id.iv_community_item_userpics));
                // A null or empty tag hides the tag view. Otherwise the tag is wrapped in # marks,
                // so "abc" shows "#abc#", and tapping it opens the tag list with type 2.
                if(item.getTags() != null && !"".equals(item.getTags())){
                    helper.setVisible(R.id.tv_community_list_pics_item_view_tag,true);
                    helper.setText(R.id.tv_community_list_pics_item_view_tag,"#"+item.getTags()+"#");
                    helper.setOnClickListener(R.id.tv_community_list_pics_item_view_tag, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CommunityListForTagActivity.class);
                            intent.putExtra("field", item.getTags());//field：根据条件搜索
                            intent.putExtra("type", 2);///1正常，即根据类型， 2话题标签
                            mContext.startActivity(intent);
                        }
                    });
                }else{
                    helper.setGone(R.id.tv_community_list_pics_item_view_tag,false);
                }
                // Html.fromHtml renders any markup in the title as styled text instead of raw
                // tags.
                helper.setText(R.id.tv_community_item_titles, Html.fromHtml(item.getTitles()));
                helper.setText(R.id.tv_community_item_usernick, item.getUsernick());
                // create_time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and then turned
                // into display text by TimeUtil.
                String show_time = TimeUtil.getTimeFormatText(CalendarTool.getDateByFormat(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_community_item_time,show_time);
                NineGridView gvPics = helper.getView(R.id.gv_pics);
                // Each URL from UIHelper serves as both thumbnail and big image.
                if (!TextUtils.isEmpty(item.getPics())){
                    List<String> urls = UIHelper.getCommunityPicList(item);
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (String url:urls){
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(url);
                        info.setBigImageUrl(url);
                        imageInfo.add(info);
                    }
                    if (imageInfo.size()>0){
                        // The three-argument constructor leaves isClick true, so tapping a feed
                        // image opens the post detail rather than the gallery.
                        gvPics.setAdapter(new CommunityNineGridViewAdapter(mContext,imageInfo,item));
                    }
                    helper.setVisible(R.id.gv_pics,true);
                }else{
                    helper.setGone(R.id.gv_pics,false);
                }

                String scan_number = "" + item.getScan_num();//浏览数
                // A zero count shows as empty text rather than "0": a scan_num of 0 shows "", and
                // 12 shows "12". The comment and like counts below follow the same rule.
                helper.setText(R.id.tv_community_list_pics_item_view_num, item.getScan_num() == 0 ?"":scan_number);
                //获取评论数量
                String comment_num = "" + item.getComment_num();
                helper.setText(R.id.tv_community_list_pics_item_comment_num, item.getComment_num() == 0? "" : comment_num);
                //获取赞的数量
                String like_num = ""+item.getLike_num();
                helper.setText(R.id.tv_community_list_pics_item_like_num, item.getLike_num() == 0 ? "" : like_num);
                // addOnClickListener only registers these ids as child views; the adapter's
                // item-child click listener set by the host handles the taps.
                helper.addOnClickListener(R.id.ll_community_list_pics_item_view_num);
                helper.addOnClickListener(R.id.ll_community_list_pics_item_comment_num);

                // The liked state picks both the icon and the count colour, and is set on every
                // bind for recycled rows.
                if(item.getLike()){
                    helper.setImageResource(R.id.iv_community_list_pics_item_like_num,R.drawable.icon_like_press);
                    helper.setTextColor(R.id.tv_community_list_pics_item_like_num,mContext.getResources().getColor(R.color.mainbg));
                }else{
                    helper.setImageResource(R.id.iv_community_list_pics_item_like_num, R.drawable.icon_like_normal);
                    helper.setTextColor(R.id.tv_community_list_pics_item_like_num,mContext.getResources().getColor(R.color.color_a8acbc));
                }
                //赞操作
                helper.setOnClickListener(R.id.ll_community_list_pics_item_like_num, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a change from unliked to liked is handled; tapping an already liked
                        // post does nothing, so one item's count rises at most once here.
                        if(!item.getLike()){
                            helper.setImageResource(R.id.iv_community_list_pics_item_like_num,R.drawable.icon_like_press);
                            helper.setTextColor(R.id.tv_community_list_pics_item_like_num,mContext.getResources().getColor(R.color.mainbg));
                            item.setLike(true);
                            // The count is raised on the model first, then notifyItemChanged
                            // rebinds the row from it; the setText shows the raised count at once.
                            item.setLike_num(item.getLike_num()+1);
                            notifyItemChanged(helper.getLayoutPosition());
                            helper.setText(R.id.tv_community_list_pics_item_like_num,""+item.getLike_num());
                            // Reports the like to the server through UIHelper with the post's
                            // communitynum and the code "2".
                            UIHelper.getUpdateCommunityNum(mContext, item.getCommunitynum(),"2");
                        }
                    }
                });
                //用户个人中心页面
                helper.setOnClickListener(R.id.rl_communit_item_user, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserHomeActivity.class);
                        intent.putExtra("usernum", item.getUsernum());
                        mContext.startActivity(intent);
                    }
                });
            }
        }



    }
}
