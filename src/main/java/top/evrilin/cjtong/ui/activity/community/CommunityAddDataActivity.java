/*
 * Collects a community post from a title, optional tags, remarks and pictures, and submits it in
 * two network steps. When started with a scorenum extra, the title is locked to four score lines
 * from the intent, the tags field is hidden, and an agree switch is sent along in the business
 * data. submit checks login, text length, sensitive words and pictures, uploads the picture files,
 * then sends the post with the returned picture data. On success it opens the detail screen, posts
 * a ResultEvent with code 111 and closes. The picture grid keeps an add tile at position 0 that
 * opens the picker.
 */
package top.evrilin.cjtong.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.PicsInfoAdapter;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.bean.ListRtnInfo;
import top.evrilin.cjtong.bean.PicsInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.net.CJTCommunityInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.SpaceItemDecoration;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.cjtong.utils.common.SensitiveWord;

public class CommunityAddDataActivity extends AdsOriginBaseActivity {
    TitleView titleView;
    IteView iteCommunitAddTitle;
    IteView iteCommunitAddTags;
    RecyclerView rvCommunityAddList;
    LinearLayout llCommunityAddIsViewScoresDetail;
    TextView tvCommunityAddIsViewScoresDetail;
    ImageView ivSwitch;
    EditText etRemarks;
    /**
     * Agree switch state, starting on; it is sent as 1 or 0 in the business data, and only in
     * score mode.
     */
    Boolean isAgree = true;

    private PicsInfoAdapter picsInfoAdapter;
    /**
     * Extras read in onCreate, each null when absent; a non-empty scorenum switches the screen
     * into score mode, which uses one to four.
     */
    private String scorenum;
    private String one;
    private String two;
    private String three;
    private String four;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_add_data_activity);
        ButterKnife.bind(this);
        scorenum = getIntent().getStringExtra("scorenum");
        one = getIntent().getStringExtra("one");
        two = getIntent().getStringExtra("two");
        three = getIntent().getStringExtra("three");
        four = getIntent().getStringExtra("four");
        initEvent();
        initView();
    }

    private void initEvent() {
        titleView.setTvSubClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void initView() {
        if (!TextUtils.isEmpty(scorenum)) {
            iteCommunitAddTitle.setIsEdit(false);
            // In score mode the title field cannot be edited and shows the four parts joined by
            // spaces; this joined text is what the length and word checks see, before submit swaps
            // it for a version joined by <br/>.
            iteCommunitAddTitle.setInputSelectTxt(one + " " + two + " " + three + " " + four);
            iteCommunitAddTags.setVisibility(View.GONE);
        }

        picsInfoAdapter = new PicsInfoAdapter(R.layout.pics_info_item, true);
        rvCommunityAddList.addItemDecoration(new SpaceItemDecoration(10));
        rvCommunityAddList.setLayoutManager(new GridLayoutManager(this, 4));
        rvCommunityAddList.setAdapter(picsInfoAdapter);

        // Index 0 holds a placeholder with an empty path that acts as the add tile; real pictures
        // are appended after it, and only a click on position 0 opens the picker.
        PicsInfo picsInfo = new PicsInfo();
        picsInfo.setLocalpath("");
        picsInfoAdapter.addData(picsInfo);
        picsInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    selectPic();
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // Flips isAgree together with the switch image and the agree or disagree label, so
                // the three stay in step.
                if (isAgree) {
                    ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
                    tvCommunityAddIsViewScoresDetail.setText(getString(R.string.disagree));
                    isAgree = false;
                } else {
                    ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
                    tvCommunityAddIsViewScoresDetail.setText(getString(R.string.agree));
                    isAgree = true;
                }
                break;
        }
    }

    private void submit() {
        // When checkIsLogin returns false, submit stops here and shows no toast of its own.
        boolean isLogin = MyApplication.checkIsLogin(this, 1, true);
        if (!isLogin) {
            return;
        }

        String title = iteCommunitAddTitle.getVal().toString();
        String tags = iteCommunitAddTags.getVal().toString();
        if (TextUtils.isEmpty(title)) {
            showToast(getString(R.string.input_title));
            return;
        }
        // Titles of six characters or fewer are rejected, so the shortest title accepted has seven
        // characters, such as abcdefg.
        if (title.length() <= 6) {
            showToast(getString(R.string.community_add_title_limit));
            return;
        }

        if (!checkWord(title)) {
            return;
        }

        // Tags may be empty or up to 20 characters long; empty tags skip the word check.
        if (tags.length() > 20) {
            showToast(getString(R.string.community_tags_length_wrong));
            return;
        }

        if (tags.length() > 0) {
            // Tags with sensitive words show both checkWord's count toast and this tag-specific
            // toast.
            if (!checkWord(tags)) {
                showToast(getString(R.string.community_tags_is_illegal));
                return;
            }
        }

        List<File> fileList = new ArrayList<>();
        // A size of 2 or more means at least one real picture after the placeholder; skipping
        // index 0 keeps its empty path out of the file list.
        if (picsInfoAdapter != null && picsInfoAdapter.getData() != null && picsInfoAdapter.getData().size() >= 2) {
            for (int i = 0; i < picsInfoAdapter.getData().size(); i++) {
                if (i > 0) {
                    fileList.add(new File(picsInfoAdapter.getData().get(i).getLocalpath()));
                }
            }
        }

        // A post with no pictures is refused before any network call is made.
        if (fileList.size() == 0) {
            showToast("嗯，没有图片的话，这件事有点难办~");
            return;
        }

        String remarks = etRemarks.getText().toString();
        if (!checkWord(remarks)) {
            return;
        }

        if (!TextUtils.isEmpty(scorenum)) {
            // In score mode the submitted title is rebuilt from the four extras joined by <br/>,
            // replacing the space-joined text that passed the checks.
            title = one + "<br/>" + two + "<br/>" + three + "<br/>" + four;
        }

        final Community item = new Community();
        item.setTitles(title);
        item.setTags(tags);
        item.setRemarks(remarks);
        item.setUsernum(MyApplication.app.getCurUser().getUsernum());
        item.setUsernick(MyApplication.app.getCurUser().getNick());
        item.setUserpics(MyApplication.app.getCurUser().getPics());

        if (!TextUtils.isEmpty(scorenum)) {
            // Business data is scorenum, a semicolon, then 1 or 0 for the switch; for example,
            // scorenum 88 with the switch on gives 88;1. Without scorenum it is an empty string.
            item.setBusiness_data(scorenum + ";" + (isAgree ? 1 : 0));
            // Only the title stored on the item gets the colored font tag around the share marker;
            // the local title variable is left unchanged.
            if (title.contains("#成绩分享#")) {
                item.setTitles(title.replace("#成绩分享#", "<font color='#eb6434'>#成绩分享#</font>"));
            }
        } else {
            item.setBusiness_data("");
        }

        showProgressDialog(getString(R.string.data_submit_ing));
        new CJTCommunityInter(this).uploadCommunity(fileList, new OkDataCallback() {
            @Override
            public void onDataback(OkRes rtnData) {
                // The dialog is closed in the upload callback whatever the result.
                closeProgressDialog();
                if (rtnData.success) {
                    // The upload reply data is turned into a string and parsed with Gson as a
                    // ListRtnInfo.
                    ListRtnInfo rtnInfo = MyApplication.createGson().fromJson(rtnData.data.toString(), ListRtnInfo.class);
                    // A reply that parses to nothing, like a failed upload (success false), only
                    // closes the dialog and shows nothing.
                    if (rtnInfo != null && rtnInfo.getSucces()) {
                        // The string form of the returned data becomes the post's pics field, and
                        // then the second request sends the post.
                        item.setPics(rtnInfo.getData().toString());
                        submitData(item);
                    } else if (rtnInfo != null) {
                        showToast(rtnInfo.getMesssage());
                    }
                }
            }
        });
    }

    /**
     * 验证是否存在敏感词汇
     */
    private boolean checkWord(String txt) {
        // A new filter is built and initialized on every call; after filterInfo, its
        // sensitiveWordList holds the matches, and the toast reports how many were found.
        SensitiveWord wordFilter = new SensitiveWord(this);
        wordFilter.InitializationWork();
        wordFilter.filterInfo(txt);
        List foundWords = wordFilter.sensitiveWordList;

        if (foundWords != null && foundWords.size() != 0) {
            showToast(getString(R.string.senstive_word) + foundWords.size() + getString(R.string.ge));
            return false;
        }
        return true;
    }

    private void submitData(final Community item) {
        new CJTCommunityInter(this).getAddCommunity(getui_id, item, new OkDataCallback() {
            @Override
            public void onDataback(OkRes rtnData) {
                closeProgressDialog();
                // The server message is shown whatever the outcome; only on success is the data
                // cast to Community and opened in the detail screen.
                showToast(rtnData.emsg);
                if (rtnData.success) {
                    Community communityRtn = (Community) rtnData.data;
                    Intent intent = new Intent(CommunityAddDataActivity.this, CommunityDetailActivity.class);
                    intent.putExtra(Community.Serial_Name, communityRtn);
                    goActivity(intent);
                    // Event code 111 is posted on the default EventBus before finish, so
                    // subscribers can react to the new post.
                    EventBus.getDefault().post(new ResultEvent(111));
                    finish();
                }
            }
        });
    }

    private void selectPic() {
        if (picsInfoAdapter != null) {
            // The cap is seven items: the add tile plus six pictures.
            if (picsInfoAdapter.getData() != null && picsInfoAdapter.getData().size() >= 7) {
                showToast(getString(R.string.pic_limit));
                return;
            }
        }

        // maxPickNumber is 7 minus this count. With only the add tile (1), up to 6 pictures may be
        // picked; with three pictures already added (4), up to 3.
        int curCount = picsInfoAdapter.getData().size();

        // The last argument, 100, is the request code that onActivityResult handles.
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(7 - curCount)//最大选择数量
                .minPickNumber(0)//最小选择数量
                .spanCount(4)//每行显示个数
                .enablePreview(true)// 是否开启预览
                .enableCamera(true)// 是否开启拍照
                .enableAnimation(true)// 选择界面图片点击效果
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(1024)//多少kb以下的图片不压缩
                .thumbnailHeight(160)// 压缩输出缩略图高度
                .thumbnailWidth(160)// 压缩输出缩略图宽度
                .enableClickSound(false)// 是否开启点击声音
                .videoFilterTime(0)//显示多少秒以内的视频
                .mediaFilterSize(10000)//显示多少kb以下的图片/视频，不显示
                .start(this, 1, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // 图片、视频、音频选择结果回调
                    List<MediaEntity> medias = Phoenix.result(data);
                    List<PicsInfo> picsInfoList = new ArrayList<>();
                    for (int i = 0; i < medias.size(); i++) {
                        PicsInfo picsInfo = new PicsInfo();
                        // Uses the compressed path when the picker produced one, and otherwise the
                        // original path.
                        if (TextUtils.isEmpty(medias.get(i).getCompressPath())) {
                            picsInfo.setLocalpath(medias.get(i).getLocalPath());
                        } else {
                            picsInfo.setLocalpath(medias.get(i).getCompressPath());
                        }
                        picsInfoList.add(picsInfo);
                    }
                    // New pictures are appended after the existing items, so the add tile stays at
                    // index 0.
                    picsInfoAdapter.addData(picsInfoList);
                }
                break;
        }
    }
}
