/*
 * Binds each ComunityComment to a row with avatar, nick, content and a like count, and lets the
 * user like a comment once. A like sets the comment's flag and count in place and updates the
 * row's views directly. It then sends the update through CJTCommunityInter with an empty callback,
 * so the server reply is not used. Any exception while binding is logged and the rest of that
 * row's binding is skipped.
 */
package top.evrilin.cjtong.adapter.recyle;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.ComunityComment;
import top.evrilin.cjtong.net.CJTCommunityInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.yzlibrary.utils.StringUtils;

public class ComunityCommentAdpater extends BaseQuickAdapter<ComunityComment, BaseViewHolder> {

    public ComunityCommentAdpater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ComunityComment item) {
        try {
            // The two image views are fetched once and captured as final, so the click listener
            // below changes the same views this bind filled.
            final ImageView iv_birds_comment_item_userpics = helper.getView(R.id.iv_birds_comment_item_userpics);//头像
            final ImageView iv_birds_comment_item_like = helper.getView(R.id.iv_birds_comment_item_like);


            // An empty avatar path shows the default header directly without a Glide load.
            // Otherwise the base URL is joined to the relative path.
            if (!StringUtils.isEmpty(item.getUserpics())) {
                Glide.with(mContext).load(ApiHelper.getInstance().getBaseURL() + item.getUserpics()).dontAnimate().placeholder(R.drawable.user_header2).error(R.drawable.user_header2).into(iv_birds_comment_item_userpics);
            } else {
                iv_birds_comment_item_userpics.setImageResource(R.drawable.user_header2);
            }
            helper.setText(R.id.tv_birds_comment_item_usernick, item.getUsernick());
            helper.setText(R.id.tv_birds_comment_item_content, item.getContent());
            // The count, the like icon and its colour are set on every bind, because a recycled
            // row still shows the comment bound to it before.
            helper.setText(R.id.tv_birds_comment_item_like_num, "" + item.getLike_num());
            iv_birds_comment_item_like.setImageResource(item.getLike() ? R.drawable.icon_like_press : R.drawable.icon_like_normal);
            helper.setTextColor(R.id.tv_birds_comment_item_like_num, mContext.getResources().getColor(item.getLike() ? R.color.mainbg : R.color.color_a8acbc));
            // The like listener is attached only for comments that are not liked; a liked one
            // drops the listener a recycled holder kept from an earlier unliked comment.
            if (!item.getLike()) {
                //可以点赞
                helper.setOnClickListener(R.id.ll_birds_comment_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One like per comment: a second tap on the row does nothing.
                        if (item.getLike()) {
                            return;
                        }
                        // The views are changed directly rather than through notifyItemChanged, so
                        // the row updates without a rebind. The model changes keep later binds
                        // consistent with what is shown.
                        iv_birds_comment_item_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_like_press));
                        helper.setTextColor(R.id.tv_birds_comment_item_like_num, mContext.getResources().getColor(R.color.mainbg));
                        item.setLike(true);
                        item.setLike_num(item.getLike_num() + 1);
                        helper.setText(R.id.tv_birds_comment_item_like_num, "" + item.getLike_num());
                        //统计赞
                        new CJTCommunityInter(mContext).getUpdatCommunityCommentNum(item.getCommunitycommentnum(), "1", new OkDataCallback() {
                            @Override
                            public void onDataback(OkRes res) {
                            }
                        });
                    }
                });
            } else {
                helper.getView(R.id.ll_birds_comment_like).setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteComment(final ComunityComment io){

    }
}
