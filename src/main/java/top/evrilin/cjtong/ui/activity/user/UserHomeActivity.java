/*
 * Shows a user's profile: the user number arrives as the "usernum" intent extra, and one request
 * fetches a UserHomePage. Its data fills the avatar, nickname, four community counts, registration
 * date and day count, and a two-column grid of BoyInfo entries. The binding class assigns the view
 * fields during ButterKnife.bind and routes taps on the count rows and the start-chat view into
 * onClick. The last successful response is kept in userHomePage so onClick can pass the nickname
 * on.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.UserHomeBoyApdater;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.bean.UserHomePage;
import top.evrilin.cjtong.net.CJTUserInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity;
import top.evrilin.cjtong.ui.activity.boy.BoyHomePageActivity;
import top.evrilin.cjtong.ui.activity.community.CommunityListForUserActivity;
import top.evrilin.yzlibrary.utils.CalendarTool;

public class UserHomeActivity extends AdsBannerBaseActivity {


    CircleImageView ivHeader;
    TextView tvUserNick;
    TextView tvpublishCommunitNum;
    TextView tvlikeCommunitNum;
    TextView tvcommentCommunitNum;
    TextView tvscanCommunitNum;
    TextView tvRegistionTime;
    TextView tvRegistionTimeDay;

    RecyclerView rvBoyList;

    TextView tvStartChart;

    /**
     * Replaced in onCreate by the intent extra, which is null if the caller did not set it.
     */
    private String  usernum = "";

    private UserHomeBoyApdater boyApdater;

    /**
     * Null until a successful response carrying non-null data reaches initData.
     */
    private UserHomePage userHomePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_home_activity);

        // Must follow setContentView so the views exist, and precede getData so the fields are set
        // before the response fills them.
        ButterKnife.bind(this);

        usernum = getIntent().getStringExtra("usernum");

        getData();
    }

    public void onClick(View view){
        switch (view.getId()){
            // All four count rows open the same list screen, and the intent does not say which
            // count was tapped. Ids without a case, such as the start-chat view, do nothing.
            case R.id.rl_user_home_publish_community:
            case R.id.rl_user_home_like_community:
            case R.id.rl_user_home_commentCommunitNum:
            case R.id.rl_user_home_scan_community:
                Intent intent = new Intent(this, CommunityListForUserActivity.class);
                intent.putExtra("usernum",usernum);
                // Until the profile request succeeds with a user, the list opens without a "nick"
                // extra.
                if(userHomePage!=null&&userHomePage.user!=null){
                    intent.putExtra("nick",userHomePage.user.getNick());
                }
                goActivity(intent);
                break;


        }
    }





    private void getData(){

        new CJTUserInter(this).getUserHome(usernum, new OkDataCallback<UserHomePage>() {
            @Override
            public void onDataback(OkRes<UserHomePage> res) {
                // On failure the views keep the layout's initial contents.
                if(!res.success){
                    return;
                }

                initData(res.data);

            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the start-chat view stays hidden whatever
        // the layout set.
        tvStartChart.setVisibility(View.GONE);
    }

    private void initData(UserHomePage data){
        if(data==null){
            return;
        }
           // Stored before the views are filled, so the nickname is available to onClick from here
           // on.
           this.userHomePage = data;
            if(data.user!=null){
                // The avatar URL is the API base URL with the user's picture path appended; the
                // placeholder shows until the image loads.
                Glide.with(this)
                        .load(ApiHelper.getInstance().getBaseURL()+data.user.getPics()).dontAnimate()
                        .placeholder(R.drawable.user_header2).into(ivHeader);

                tvUserNick.setText(data.user.getNick());
            }


            tvpublishCommunitNum.setText(data.getPublishCommunitNum()+"");
            tvlikeCommunitNum.setText(data.getCommunitAgreeNum()+"");
            tvcommentCommunitNum.setText(data.getCommunitCommentNum()+"");
            tvscanCommunitNum.setText(data.getCommunitScanNum()+"");

            this.boyApdater = new UserHomeBoyApdater(R.layout.user_home_item);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration( this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_line10));
        rvBoyList.addItemDecoration(dividerItemDecoration);
        rvBoyList.setLayoutManager(new GridLayoutManager(this,2));
        rvBoyList.setAdapter(boyApdater);
        boyApdater.setNewData(data.boyList);
        boyApdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked entry is taken from the adapter at that position and passed whole to
                // the boy home page.
                BoyInfo boyInfo = (BoyInfo) adapter.getItem(position);
                BoyHomePageActivity.actionStart(UserHomeActivity.this,boyInfo);
            }
        });

        // Without a user, the registration labels keep their layout text.
        if(data.user==null){
            return;
        }

       // The 'T' between date and time becomes a space so the string fits the format CalendarTool
       // reads. The date is shown as year, month and day in Chinese, followed by the word for
       // registered.
       tvRegistionTime.setText( CalendarTool.getStringByFormat(data.user.getRegtime().replace("T", " "), "yyyy年MM月dd日") + "注册");

        // Days elapsed between the registration date and today
        Date today = CalendarTool.getDateByFormat( CalendarTool.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd");
        // Both dates are read with the same date-only pattern before the day offset is taken. The
        // result is shown followed by the character for days.
        int dayCount = CalendarTool.getOffectDay(CalendarTool.getDateByFormat
                (data.user.getRegtime().replace("T", " "), "yyyy-MM-dd"), today);
        tvRegistionTimeDay.setText(dayCount + "天");
    }

}
