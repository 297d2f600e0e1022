/*
 * Shows one community post passed in by the launching Intent, with a paged list of its comments
 * below. The user can comment, like, share, open the author's page or the post's topic, or view a
 * linked score record; permitted users can also delete the post or change its featured flag.
 * onCreate reads the Community model, fills the header in initData, then sets up the comment list
 * and pull-to-refresh; getList, overridden from the base list activity, loads comment pages into
 * mAdapter and calls changeUI. The model is shared state: a like or a new comment changes its
 * counters, and the model is then broadcast on EventBus as a CommunityResultEvent so other screens
 * can show the new counts.
 */
package top.evrilin.cjtong.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.CommunityNineGridViewAdapter;
import top.evrilin.cjtong.adapter.recyle.ComunityCommentAdpater;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.bean.CommunityResultEvent;
import top.evrilin.cjtong.bean.ComunityComment;
import top.evrilin.cjtong.bean.common.TxtImgBean;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CJTCommunityInter;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.ListAdsOriginBaseActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresDetailListNewActivity;
import top.evrilin.cjtong.ui.activity.user.UserHomeActivity;
import top.evrilin.cjtong.ui.view.BottomCommentDialog;
import top.evrilin.cjtong.ui.view.BottomDialog;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.cjtong.utils.common.SensitiveWord;
import top.evrilin.cjtong.utils.common.TimeUtil;
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.SettingUtils;
import top.evrilin.yzlibrary.utils.StringUtils;

/**
 * 类描述: 评论列表
 */
public class CommunityDetailActivity extends ListAdsOriginBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;

    @BindView(R.id.iv_community_detail_userpics)
    CircleImageView ivCommunityDetailUserpics;
    @BindView(R.id.tv_community_detail_usernick)
    TextView tvCommunityDetailUsernick;
    @BindView(R.id.tv_community_detail_time)
    TextView tvCommunityDetailTime;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_community_detail_titles)
    TextView tvCommunityDetailTitles;
    @BindView(R.id.tv_community_detail_remarks)
    TextView tvCommunityDetailRemarks;
    @BindView(R.id.tv_community_detail_scan_num)
    TextView tvCommunityDetailScanNum;
    @BindView(R.id.tv_community_detail_view_scores)
    TextView tvViewScores;
    @BindView(R.id.tv_community_detail_like_num)
    TextView tvCommunityDetailLikeNum;
    @BindView(R.id.iv_community_detail_like)
    ImageView ivCommunityDetailLike;
    @BindView(R.id.nine_grid_view)
    NineGridView gvPics;

    /**
     * Deserialized from the Intent extra under Community.Serial_Name; null if the extra is absent,
     * which initData, the comment dialog and some click branches check for.
     */
    private Community model; // 实体数据对象

    /**
     * Only ever goes from false to true on this screen, so a second tap on like does nothing;
     * there is no unlike path.
     */
    private Boolean isLike = false;// 是否点赞
    /**
     * Score record key taken from business_data; set only when that field splits into exactly two
     * parts, and used for the score lookup.
     */
    private String scorenum;

    /**
     * Held in a field so the callback in addComment can dismiss it once the server replies;
     * replaced each time the box is opened.
     */
    private BottomCommentDialog bottomCommentDialog; // 评论框

    /**
     * Replaced by the list UIHelper builds when the post has pictures; otherwise it stays empty.
     */
    private List<String> mImages = new ArrayList<>();//图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.community_detail_activity);
        ButterKnife.bind(this);

        model = (Community) getIntent().getSerializableExtra(Community.Serial_Name);

        // The header is filled before the list is set up, so the post shows before any comment
        // request is made.
        initData();

        initListView();
        initSwipe();
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        // A new adapter using the comment_item row layout; getList and addComment both write into
        // it.
        mAdapter = new ComunityCommentAdpater(R.layout.comment_item);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line));
        rvList.addItemDecoration(dividerItemDecoration);

        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ComunityComment comment = (ComunityComment) mAdapter.getItem(position);
                // Tapping a comment opens the comment box prefilled with "@", the commenter's nick
                // and a full-width comma, so the reply addresses that user.
                showBottomCommentDialog("@" + comment.getUsernick() + "\uff0c");
            }
        });
    }

    /**
     * 获取列表数据
     */
    @Override
    protected void getList() {
        // Requests page pageIndex of this post's comments, 15 per page; it reads model without a
        // null check.
        new CJTCommunityInter(this).getCommunityCommentList(model.getCommunitynum(), 1, 15, pageIndex, new OkDataCallback() {

            @Override
            public void onDataback(OkRes okRes) {
                // On failure the adapter and curSize are left as they were, and only changeUI
                // runs.
                if (okRes.success) {
                    List<ComunityComment> list = (List<ComunityComment>) okRes.data;
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    // curSize ends as the number of comments this page added: a page of 15 sets
                    // 15, and an empty page leaves 0.
                    curSize = 0;
                    // 清空数据
                    if (pageIndex == 1) {
                        // Page 1 replaces the list while later pages append, so a refresh that
                        // returns 10 comments shows exactly 10 rows.
                        mAdapter.setNewData(null);
                    }

                    if (list != null && list.size() > 0) {
                        mAdapter.addData(list);

                        curSize = list.size();
                    }
                }

                // Called whatever the outcome, so the list UI is updated even after a failed
                // request.
                changeUI();
            }
        });
    }

    /**
     * 加载详情数据
     */
    private void initData() {

        // The header is filled only when the model exists and has a non-empty title; otherwise
        // every header view keeps its layout defaults.
        if (model != null && !TextUtils.isEmpty(model.getTitles())) {
            // The avatar URL is the API base URL plus the stored picture path; user_header2 shows
            // while loading and on error.
            Glide.with(this).load(ApiHelper.getInstance().getBaseURL() + model.getUserpics()).dontAnimate()
                    .placeholder(R.drawable.user_header2).error(R.drawable.user_header2).into(ivCommunityDetailUserpics);

            tvCommunityDetailUsernick.setText(model.getUsernick());
            // create_time is parsed with the pattern yyyy-MM-dd HH:mm:ss and then passed to
            // TimeUtil to get the display text.
            tvCommunityDetailTime.setText(TimeUtil.getTimeFormatText(CalendarTool.getDateByFormat(model.getCreate_time(), "yyyy-MM-dd HH:mm:ss")));

            // The tag is wrapped in hashes, so "exam" shows as "#exam#"; a null or empty tag
            // leaves the text view unchanged.
            if (model.getTags() != null && !"".equals(model.getTags())) {
                tvTag.setText("#" + model.getTags() + "#");
            }
            // The title is parsed as HTML, so any markup stored in it is rendered rather than
            // shown as text.
            tvCommunityDetailTitles.setText(Html.fromHtml(model.getTitles()));
            tvCommunityDetailRemarks.setText(model.getRemarks());
            // The remarks line takes no space when there are no remarks.
            if (TextUtils.isEmpty(model.getRemarks())) {
                tvCommunityDetailRemarks.setVisibility(View.GONE);
            } else {
                tvCommunityDetailRemarks.setVisibility(View.VISIBLE);
            }
            // With scan_num 42 this shows the scan_num string, a space, then 42.
            tvCommunityDetailScanNum.setText(getString(R.string.scan_num) + " " + model.getScan_num());
            tvCommunityDetailLikeNum.setText(model.getLike_num() + "");

            //根据成绩分享数据初始化查看成绩按钮
            if (!TextUtils.isEmpty(model.getBusiness_data())) {
                // business_data holds "scorenum;flag": "abc;1" shows the view-scores button and
                // sets scorenum to "abc", while "abc;0" sets scorenum but leaves the button as
                // laid out. Any other number of parts ignores the field.
                String[] businessParts = model.getBusiness_data().split(";");
                if (businessParts.length == 2) {
                    if (businessParts[1].equals("1")) {
                        tvViewScores.setVisibility(View.VISIBLE);
                    }
                    scorenum = businessParts[0];
                }
            }

            // 加载图片
            if (!TextUtils.isEmpty(model.getPics())) {
                // Each URL UIHelper returns serves as both the thumbnail and the full-size image
                // of one grid cell.
                mImages = UIHelper.getCommunityPicList(model);

                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                for (String url : mImages) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(url);
                    info.setBigImageUrl(url);
                    imageInfo.add(info);
                }

                // The grid gets an adapter only when at least one image was found.
                if (imageInfo.size() > 0) {
                    gvPics.setAdapter(new CommunityNineGridViewAdapter(this, imageInfo, model, false));
                }
            }
        }
    }

    /**
     * One handler serves six clickable ids and dispatches on the view id.
     */
    @OnClick({R.id.ll_iv_right, R.id.rl_community_detail_user, R.id.iv_community_detail_like
            , R.id.tv_community_detail_view_tag, R.id.tv_community_detail_view_scores, R.id.fab_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_add: // 评论
                // Opens an empty comment box only when the login check passes;
                // showBottomCommentDialog then checks login again.
                if (MyApplication.checkIsLogin(this, 2, true)) {
                    showBottomCommentDialog("");
                }
                break;
            case R.id.ll_iv_right: // 分享
                showBottomDialog();
                break;
            case R.id.rl_community_detail_user: // 个人信息
                // Returns early with no model, since the author's user number comes from it.
                if (model == null) {
                    return;
                }
                Intent intent = new Intent(this, UserHomeActivity.class);
                intent.putExtra("usernum", model.getUsernum());
                goActivity(intent);
                break;
            case R.id.iv_community_detail_like: // 点赞
                // The like is applied locally at once: the icon and text color change, and the
                // shown count becomes the model count plus one (7 becomes 8). The model is updated
                // to match before it is broadcast.
                if (!isLike) {
                    ivCommunityDetailLike.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_press));
                    tvCommunityDetailLikeNum.setTextColor(getResources().getColor(R.color.mainbg));
                    isLike = true;
                    tvCommunityDetailLikeNum.setText((model.getLike_num() + 1) + "");
                    model.setLike_num(model.getLike_num() + 1);

                    // Broadcasts the changed model so other screens that hold this post can show
                    // the new like count.
                    EventBus.getDefault().post(new CommunityResultEvent(model));
                    // Reports the like to the server with type "2"; onDestroy sends type "1" for
                    // the same post.
                    UIHelper.getUpdateCommunityNum(this, model.getCommunitynum(), "2");
                }

                break;
            case R.id.tv_community_detail_view_tag: // 查看话题
                // Opens the list of posts for this post's tag, passing the tag as "field" and 2 as
                // "type".
                Intent tagIntent = new Intent(this, CommunityListForTagActivity.class);
                tagIntent.putExtra("field", model.getTags());
                tagIntent.putExtra("type", 2);
                startActivity(tagIntent);
                break;
            case R.id.tv_community_detail_view_scores:
                CJTScoreManangerInter cjtScoreManangerInter = new CJTScoreManangerInter(this);
                // Fetches the score record by scorenum; the score detail screen opens only on
                // success with non-null data, and otherwise nothing visible happens.
                cjtScoreManangerInter.getScoreListByScorenum(scorenum, new OkDataCallback() {
                    @Override
                    public void onDataback(OkRes res) {
                        if (res.success) {
                            ScoresInfo scoresInfo = (ScoresInfo) res.data;
                            if (scoresInfo != null) {
                                ScoresDetailListNewActivity.actionStart(CommunityDetailActivity.this, scoresInfo, "", true);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * 展示评论弹框
     */
    private void showBottomCommentDialog(String content) {
        // The box opens only for a model with a community number and a logged-in user.
        if (model != null && !StringUtils.isEmpty(model.getCommunitynum())) {
            if (MyApplication.checkIsLogin(this, 1, true)) {
                bottomCommentDialog = new BottomCommentDialog(this, content, new BottomCommentDialog.OnDialogClick() {
                    @Override
                    public void onClick(String content) {
                        // Empty input only shows a toast; non-empty input is posted only if
                        // checkWord finds no sensitive words.
                        if (!TextUtils.isEmpty(content)) {
                            // 敏感词匹配
                            if (checkWord(content)) {
                                addComment(content);
                            }
                        } else {
                            showToast(getString(R.string.input_comment_require));
                        }
                    }
                });
                bottomCommentDialog.show();
            }
        }
    }

    /**
     * 评论敏感词过滤
     */
    private boolean checkWord(String commentStr) {
        // A new SensitiveWord is created and initialized on every check; filterInfo then fills its
        // sensitiveWordList with the words found.
        SensitiveWord sensitiveWord = new SensitiveWord(this);
        sensitiveWord.InitializationWork();

        sensitiveWord.filterInfo(commentStr);
        List<String> wordlist = sensitiveWord.sensitiveWordList;

        //如果list大小不为0，那么说明输入内容包含敏感词汇
        if (wordlist != null && wordlist.size() != 0) {
            // Shows how many words matched, for example senstive_word, then 3, then ge, and blocks
            // the post.
            showToast(getString(R.string.senstive_word) + wordlist.size() + getString(R.string.ge));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 添加评论
     */
    private void addComment(String content) {
        // The progress dialog is shown before the request and closed in its callback, whatever the
        // result.
        showProgressDialog(getString(R.string.data_submit_ing));
        new CJTCommunityInter(this).getPostAddCommunityComment(model.getCommunitynum(), MyApplication.app.getCurUser(), content, new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                // The comment box is dismissed on every reply, success or failure.
                bottomCommentDialog.dismiss();
                if (res.success) {
                    ComunityComment comment = (ComunityComment) res.data;
                    if (comment != null) {
                        // The new comment is put first and the list scrolls to it, so it shows
                        // without a reload.
                        mAdapter.addData(0, comment);
                        rvList.smoothScrollToPosition(0);

                        // comment_num goes up by one locally and the model is broadcast, as the
                        // like branch does for likes.
                        model.setComment_num(model.getComment_num() + 1);

                        //继续跟新外面列表
                        EventBus.getDefault().post(new CommunityResultEvent(model));
                    }
                }
                closeProgressDialog();

            }
        });
    }

    /**
     * 展示分享框
     */
    private void showBottomDialog() {
        // Each entry carries a type code that the switch below matches: 1100 share, 1115 delete,
        // 1119 featured toggle, 11191 data update.
        List<TxtImgBean> mList = new ArrayList<TxtImgBean>();
        mList.add(new TxtImgBean(1100, R.drawable.bottom_dialog_share, getString(R.string.share)));
        // Delete is offered to the post's author or to the one hard-coded user number.
        if ((MyApplication.checkIsLogin(this, 2, false) && (MyApplication.app.getCurUser().getUsernum().equals(model.getUsernum())))
                || (MyApplication.checkIsLogin(this, 2, false) && MyApplication.app.getCurUser().getUsernum().equals("7e4e7b2e-4d07-414d-9978-75d8f7fa11fc"))) {
            mList.add(new TxtImgBean(1115, R.drawable.bottom_dialog_wrong, getString(R.string.delete)));
        }

        // 如果是管理员
        if (model != null && MyApplication.checkIsLogin(this, 2, false) && MyApplication.app.getCurUser().getUsernum().equals("7e4e7b2e-4d07-414d-9978-75d8f7fa11fc")) {
            // 是否推荐
            if (model.getIs_selected() == 1) {
                // The label follows the current flag: with is_selected 1 the entry offers to
                // cancel, otherwise to set it.
                mList.add(new TxtImgBean(1119, R.drawable.bottom_dialog_wrong, getString(R.string.community_set_is_hot_cancel)));
            } else {
                mList.add(new TxtImgBean(1119, R.drawable.bottom_dialog_wrong, getString(R.string.community_set_is_hot)));
            }

            // 更新社区数据
            mList.add(new TxtImgBean(11191, R.drawable.bottom_dialog_wrong, "更新社区数据"));
        }

        // The action is chosen by the item's type code, not by dialogId.
        new BottomDialog(this, mList, new BottomDialog.OnDialogClick() {

            @Override
            public void onClick(final int dialogId, TxtImgBean txtImgBean) {
                switch (txtImgBean.getTypes()) {
                    case 1100: // 一键分享
                        if (model != null) {
                            // The share text is the post title followed by fixed text and the
                            // app's name and mark.
                            String cont = model.getTitles() + "http://download.example/app  【" + getString(R.string.app_name) + "-" + getString(R.string.app_mark) + "】";
                            SettingUtils.systemShareText(CommunityDetailActivity.this, cont, getString(R.string.invit_frd));
                        }
                        break;
                    case 1115:
                        // Delete needs a model with a title, and the user must confirm before the
                        // request is sent.
                        if (model == null || TextUtils.isEmpty(model.getTitles())) {
                            return;
                        }
                        new MaterialDialog.Builder(CommunityDetailActivity.this)
                                .title(R.string.mes).content(R.string.delete_confirm)
                                .positiveText(R.string.ok)
                                .negativeText(R.string.cancel).negativeColorRes(R.color.gray)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Sends operation "1" for this post. The server message is
                                        // shown either way; on success a ResultEvent(111) is
                                        // posted and the screen closes.
                                        new CJTCommunityInter(CommunityDetailActivity.this).getOperCommunity(model.getCommunitynum(), "1", new OkDataCallback() {
                                            @Override
                                            public void onDataback(OkRes res) {
                                                showToast(res.emsg);
                                                if (res.success) {
                                                    EventBus.getDefault().post(new ResultEvent(111));
                                                    // 关闭页面
                                                    finish();
                                                }
                                            }
                                        });
                                    }
                                }).show();
                        break;
                    case 1119: // 推荐
                        // Sends the opposite of the current flag; on success the local model follows,
                        // so the menu label and the next choice match the new state.
                        new CJTCommunityInter(CommunityDetailActivity.this).getCJTCommunitySetIsHot(model.getCommunitynum(), model.getIs_selected() == 1 ? "0" : "1", new OkDataCallback() {
                            @Override
                            public void onDataback(OkRes okRes) {
                                showToast(okRes.emsg);
                                if (okRes.success) {
                                    // Flips the local flag the same way as the request did (1 to
                                    // 0, anything else to 1), so the next menu shows the opposite
                                    // action.
                                    model.setIs_selected(model.getIs_selected() == 1 ? 0 : 1);
                                }
                            }
                        });
                        break;

                    case 11191://更新用户信息
                        // Sends no post data; only the server's message is shown.
                        new CJTCommunityInter(CommunityDetailActivity.this).getCJTCommunityUpdateUserInfo(new OkDataCallback() {
                            @Override
                            public void onDataback(OkRes okRes) {
                                showToast(okRes.emsg);
                            }
                        });
                        break;
                }
            }
        }).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sends update type "1" for this post each time the screen is destroyed, after the base
        // cleanup; it reads model without a null check.
        UIHelper.getUpdateCommunityNum(this, model.getCommunitynum(), "1");
    }
}
