package top.evrilin.cjtong.ui.activity.common;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;

/**
 * Shows a pushed message. Opened from the notification with the extras "str" (the message text)
 * and "ids" (the notification id, cancelled here).
 */
public class CommonMessageActivity extends BaseActivity {
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_message_activity);
        ((TitleView) findViewById(R.id.common_message_title_view)).setTopTitle(getString(R.string.common_message_title));
        tvContent = findViewById(R.id.common_message_tv_content);
        showMessage(getIntent());
    }

    /**
     * The notification starts this screen with SINGLE_TOP, so a later message arrives here when
     * the screen is already on top.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replace the stored intent so later getIntent() calls return the newest message, not the
        // one that first opened the screen.
        setIntent(intent);
        showMessage(intent);
    }

    private void showMessage(Intent intent) {
        // A missing "str" extra gives null, which the TextView shows as empty text.
        tvContent.setText(intent.getStringExtra("str"));
        // -1 marks a missing id. In that case no notification is cancelled.
        int ids = intent.getIntExtra("ids", -1);
        if (ids != -1) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ids);
        }
    }
}
