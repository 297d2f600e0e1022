/*
 * Shows a full-width bottom dialog with today's day, date and weekday, a set of buttons that open
 * the add screens after a login check, and an optional banner ad. onCreate builds the content in
 * init() and then places the window in initWindow(). init decides from server and application
 * settings whether to show the ad, then schedules initBannerAds, which puts a UnifiedBannerView
 * into flAds. The dialog is also the banner's listener: onNoAD and onADReceive toggle the ad
 * container, and onStop destroys the banner.
 */
package top.evrilin.cjtong.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.ui.activity.boy.AddBoyActivity;
import top.evrilin.cjtong.ui.activity.community.CommunityAddDataActivity;
import top.evrilin.cjtong.ui.activity.jx.AddJXActivity;
import top.evrilin.cjtong.ui.activity.scores.AddScoreActivity;
import top.evrilin.cjtong.ui.activity.teacher.AddTeachersActivity;
import top.evrilin.yzlibrary.utils.CalendarTool;

public class BottomAddDialog extends Dialog implements UnifiedBannerADListener {

    /**
     * Used to inflate the layout and start activities, and cast to Activity when the banner is
     * created.
     */
    private Context context;
    /**
     * Container for the banner; it is hidden when no ad arrives and shown when one is received.
     */
    FrameLayout flAds;

    public BottomAddDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initWindow();
    }

    public void init() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_add_layout, null);
        TextView tvDay=view.findViewById(R.id.tv_dialog_bottom_add_day);
        TextView tvDate=view.findViewById(R.id.tv_dialog_bottom_add_date);
        TextView tvWeek=view.findViewById(R.id.tv_dialog_bottom_add_week);

        flAds=view.findViewById(R.id.fl_ads);
        // The ad is wanted only when the server setting's isOpen is 0 and checkIsShowBannerAds
        // also agrees. The two application flags below then override that result.
        // isAlwaysHiddenAds is checked last, so it wins when both flags are set.
        Boolean isShowAds = UIHelper.checkIsShowAds(context, "ads_is_show_server_banner", -1).getIsOpen() == 0 && UIHelper.checkIsShowBannerAds(context);
        if (MyApplication.app.isAlwaysShowAds) {
            isShowAds = true;
        }
        if (MyApplication.app.isAlwaysHiddenAds) {
            isShowAds = false;
        }
        Log.e("AdsLoad", "是否展示banner "+isShowAds);
        if (isShowAds) {
            // The banner is created 600 ms after init, and only while the dialog still shows.
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    initBannerAds();
                    return false;
                }
            }).sendEmptyMessageDelayed(0,600);//延迟加载广告
        }

        try {
            // With the pattern dd/MM/yyyy, substring(0,2) takes the two-digit day and substring(3)
            // takes the month/year part after the first slash. The weekday is worked out from that
            // same string and pattern.
            String strDate=CalendarTool.getCurrentDate("dd/MM/yyyy");
            tvDay.setText(strDate.substring(0,2));
            String week=CalendarTool.getWeekNumber(strDate,"dd/MM/yyyy");
            tvWeek.setText(week.toString());
            tvDate.setText(strDate.substring(3));
        }catch (Exception e){}

        setContentView(view);

        // Each add button returns early, leaving the dialog open, when checkIsLogin reports no
        // logged-in user. Otherwise it starts its screen and then dismisses.
        view.findViewById(R.id.tv_dialog_bottom_add_score).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(context, 1, true)) {
                    return;
                }
                context.startActivity(new Intent(context, AddScoreActivity.class));
                dismiss();
            }
        });

        view.findViewById(R.id.tv_dialog_bottom_add_boy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(context, 1, true)) {
                    return;
                }
                context.startActivity(new Intent(context, AddBoyActivity.class));
                dismiss();
            }
        });

        view.findViewById(R.id.tv_dialog_bottom_add_teacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(context, 1, true)) {
                    return;
                }
                context.startActivity(new Intent(context, AddTeachersActivity.class));
                dismiss();
            }
        });

        view.findViewById(R.id.tv_dialog_bottom_add_jx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(context, 1, true)) {
                    return;
                }
                context.startActivity(new Intent(context, AddJXActivity.class));
                dismiss();
            }
        });

        view.findViewById(R.id.tv_dialog_bottom_add_community).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(context, 1, true)) {
                    return;
                }
                context.startActivity(new Intent(context, CommunityAddDataActivity.class));
                dismiss();
            }
        });

        // Feedback opens without the login check that the add buttons perform.
        view.findViewById(R.id.tv_dialog_bottom_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startFeedback(context);
                dismiss();
            }
        });

    }

    /**
     * Null until initBannerAds creates it, so onStop destroys it only when one was made.
     */
    UnifiedBannerView banner;
    /**
     * Runs from the delayed handler. It returns without creating a banner if the dialog was
     * dismissed during the delay. Any exception, including a context that is not an Activity, is
     * swallowed, and no banner is shown.
     */
    private void initBannerAds() {
        try {
            if (!isShowing()) {
                return;
            }
            banner = new UnifiedBannerView((Activity) context, "YOUR_BANNER_POS_ID", this);
            banner.setRefresh(30);//banner自动刷新，30s
            flAds.addView(banner);
            banner.loadAD();
        } catch (Exception e) {
        }
    }

    /**
     * Pins the dialog to the bottom edge at full screen width, with the height following the
     * content. A tap outside or Back dismisses it.
     */
    private void initWindow() {

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);// 外部点击消失
        setCancelable(true);

    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The banner stops refreshing and lets go of the activity once the dialog is dismissed.
        if (banner != null) {
            banner.destroy();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i( "AdsLoad", "GDT BannerNoAD，eCode=" + adError.getErrorCode());
        flAds.setVisibility(View.GONE);
    }

    @Override
    public void onADReceive() {
        flAds.setVisibility(View.VISIBLE);
        Log.i( "AdsLoad", "GDT ONBannerReceive");
    }

    @Override
    public void onADExposure() {
        Log.i( "AdsLoad", "GDT onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i( "AdsLoad", "GDT onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.i( "AdsLoad", "GDT onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.i( "AdsLoad", "GDT onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.i( "AdsLoad", "GDT onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i( "AdsLoad", "GDT onADCloseOverlay");
    }
}
