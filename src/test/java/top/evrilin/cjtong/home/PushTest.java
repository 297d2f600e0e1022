/*
 * Tests both push paths under Robolectric. In one, a payload is delivered through PushManager to
 * the intent service registered at start. In the other, a message is broadcast straight to
 * GeTuiPushReceiver. Both are expected to post notification id 2, whose content intent opens
 * CommonMessageActivity with the text and then clears that notification. A payload equal to the
 * HTTPS notice instead refreshes the stored ad switch and posts nothing.
 */
package top.evrilin.cjtong.home;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushConsts;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.receivers.GeTuiPushReceiver;
import top.evrilin.cjtong.services.DemoIntentService;
import top.evrilin.cjtong.ui.activity.common.CommonMessageActivity;
import top.evrilin.yzlibrary.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The notification with id 2 opens the message screen, which shows the text and clears the notification. */
    private void tapNotificationAndRead(String text) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message uses id 2, so a later message replaces an earlier unread one.
        Notification notification = Shadows.shadowOf(nm).getNotification(2);
        assertEquals(text, Shadows.shadowOf(notification).getContentText().toString());
        // Reads the intent saved inside the notification's PendingIntent, then starts that intent
        // as the tap would.
        Intent open = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        Activity message = AppRun.start(open);
        assertTrue(message instanceof CommonMessageActivity);
        assertTrue(AppRun.texts(message).contains(text));
        // Opening the message screen cancels notification id 2.
        assertNull(Shadows.shadowOf(nm).getNotification(2));
    }

    @Test
    public void aMessageToThePushServiceRegisteredAtStartShowsANotificationThatOpensIt() {
        AppRun.startBackend();
        deliver("周五下午开家长会");
        tapNotificationAndRead("周五下午开家长会");
    }

    /** The push server's message reaches the service the app registered at start. */
    private void deliver(String text) {
        // Delivers the payload bytes with fixed task and message ids. The service the SDK starts
        // is only recorded, not run.
        PushManager.getInstance().deliverMessage(app, "task1", "msg1", text.getBytes());
        Intent delivered = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), delivered.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built from the recorded
        // intent and its startCommand is called directly.
        Robolectric.buildService(DemoIntentService.class, delivered).create().startCommand(0, 1);
        AppRun.idle();
    }

    @Test
    public void theHttpsNoticeRefreshesTheAdSwitchesWithoutANotification() {
        AppRun.startBackend();
        deliver("https过期通知");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(Shadows.shadowOf(nm).getNotification(2));
        // The switch reads -1 after the refresh. The default of 0 makes a missing value fail the
        // check.
        assertEquals(-1, SPUtils.get(app, "ads_is_show_server_banner", 0));
    }

    @Test
    public void aMessageBroadcastToTheReceiverShowsANotificationThatOpensIt() {
        AppRun.startBackend();
        // A second message before the first was tapped: its notification opens the second text.
        for (String text : new String[]{"期中考试成绩已发布", "周五下午开家长会"}) {
            Bundle extras = new Bundle();
            // The receiver expects the GET_MSG_DATA action and the message bytes under "payload".
            extras.putInt(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
            extras.putByteArray("payload", text.getBytes());
            app.sendBroadcast(new Intent(app, GeTuiPushReceiver.class).putExtras(extras));
            AppRun.idle();
        }
        tapNotificationAndRead("周五下午开家长会");
    }
}
