/*
 * Receives push-SDK callbacks and turns pass-through message payloads into notifications.
 * onReceiveMessageData stores the message id, sends feedback and decodes the payload. One exact
 * text triggers UIHelper.getServerAdsList; any other payload becomes a big-text notification that
 * opens CommonMessageActivity. The notification path runs bigTextStyleNotification, then
 * generateBuilder, then notify. It relies on mContext being set by onReceiveMessageData first, and
 * on generateBuilder assigning mNotificationManager before notify uses it. Command results for tag
 * setting and feedback are only logged.
 */
package top.evrilin.cjtong.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.receivers.GeTuiPushReceiver;
import top.evrilin.cjtong.ui.activity.common.CommonMessageActivity;
import top.evrilin.yzlibrary.utils.SPUtils;
import top.evrilin.yzlibrary.utils.ULog;

public class DemoIntentService extends GTIntentService {

    /**
     * Suffix counter for the test payload; being static, it starts at 0 and persists across
     * service instances within the process.
     */
    private static int cnt;
    private static final String TAG = "GetuiSdkDemo";

    /**
     * Accumulates each displayed payload followed by a newline; it is shared process-wide and only
     * ever appended to in this class.
     */
    public static final StringBuilder payloadData = new StringBuilder();
    /**
     * Assigned on each message callback; generateBuilder and notify read it, so notifications can
     * only be built after onReceiveMessageData has set it.
     */
    private Context mContext;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        ULog.e("GetuiSdkDemo" + "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        ULog.e("GetuiSdkDemo" + "-onReceiveMessageData :");
        mContext = context;
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // Stores the latest message id in preferences, overwriting the previous one.
        SPUtils.put(context, "messageid", messageid);
        // Reports action 90001 for this task and message through the SDK; the boolean is only
        // logged, and processing continues either way.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        ULog.e("GetuiSdkDemo" + "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        ULog.e("GetuiSdkDemo" + "onReceiveMessageData -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);
        if (payload == null) {
            ULog.e("GetuiSdkDemo" + "receiver payload = null");
        } else {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            // The receiver's handler runs before any check here, so it also sees the payload that
            // returns early below.
            GeTuiPushReceiver.dealSpecialData(data);
            // An exact match refreshes server ads and returns, so no count is stored and no
            // notification is shown.
            if (data.equals("https过期通知")) {
                UIHelper.getServerAdsList(this);
                return;
            }
            // Counts comma-separated parts and stores the count as a string: "a,b,c" gives "3",
            // and text with no comma gives "1". split drops trailing empty strings, so "a,b,"
            // gives "2".
            long count = data.split(",").length;
            SPUtils.put(context, "messageid_num", count + "");
            ULog.e("GetuiSdkDemo" + "receiver payload = " + data);
            // The test text gets a running suffix so repeated test messages can be told apart:
            // with cnt at 0 it becomes that text plus "-0", and cnt becomes 1.
            if (data.equals("收到一条透传测试消息")) {
                data = data + "-" + cnt;
                cnt++;
            }
            // The id is fixed at 2, so each new message replaces the previous notification instead
            // of stacking.
            bigTextStyleNotification(2, context.getString(R.string.app_name), data, CommonMessageActivity.class);
            ULog.e("GetuiSdkDemo" + "-receiver payload : " + payloadData.append(data).append("\n"));
        }
        ULog.e("GetuiSdkDemo" + "----------------------------------------------------------------------------------------------");

    }

    /**
     * Besides building, this assigns mNotificationManager, which notify depends on. Below Android
     * O, the channel-less builder constructor is used.
     */
    private NotificationCompat.Builder generateBuilder(String title, String content) {

        NotificationCompat.Builder builder;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel44", "channel4444", NotificationManager.IMPORTANCE_HIGH);
            //向系统注册通知渠道，注册后不允许改变
            mNotificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(mContext, "channel44");
        } else {
            builder = new NotificationCompat.Builder(mContext);
        }


        // DEFAULT_ALL enables the default sound, vibration and lights; auto-cancel removes the
        // notification when it is tapped.
        builder.setSmallIcon(R.drawable.push)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);
        return builder;
    }

    NotificationManager mNotificationManager;

    /**
     * BigTextStyle lets a long payload expand in full instead of being cut to one line.
     */
    public void bigTextStyleNotification(int id, String title, String content, Class<?> activityClass) {
        NotificationCompat.Builder builder = generateBuilder(title, content);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(content);
        builder.setStyle(bigTextStyle);
        notify(id, builder, content, activityClass);
    }

    /**
     * Opens CommonMessageActivity through a TaskStackBuilder, which places its declared parent
     * activities behind it so Back leads to them. FLAG_UPDATE_CURRENT keeps an existing
     * PendingIntent but replaces its extras.
     */
    private void notify2(int id, NotificationCompat.Builder builder, String content) {
        //获取PendingIntent
        Intent mainIntent = new Intent(mContext, CommonMessageActivity.class);
        mainIntent.putExtra("str", content);
        mainIntent.putExtra("ids", id);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        stackBuilder.addParentStack(CommonMessageActivity.class);
        stackBuilder.addNextIntent(mainIntent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        builder.setContentText(content)
                .setFullScreenIntent(pendingIntent, true);

        mNotificationManager.notify(id, builder.build());
    }

    /**
     * The content and id travel as the "str" and "ids" extras, and SINGLE_TOP reuses the activity
     * if it is already on top. With request code 0 and FLAG_CANCEL_CURRENT, the earlier
     * PendingIntent is cancelled and a new one is created, so the new extras take effect. The same
     * PendingIntent also serves as the full-screen intent.
     */
    private void notify(int id, NotificationCompat.Builder builder, String content, Class<?> activityClass) {
        Intent mainIntent = new Intent(mContext, activityClass);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra("str", content);
        mainIntent.putExtra("ids", id);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setContentText(content)
                .setFullScreenIntent(pendingIntent, true);
        mNotificationManager.notify(id, builder.build());
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        ULog.e("GetuiSdkDemo" + "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        int action = cmdMessage.getAction();

        // 10009: set-tag result, 10006: third-party feedback result
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    /**
     * Maps the set-tag result code to a readable message for the log only. The code string must
     * parse as an int, and unlisted codes keep the default text.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        ULog.e("GetuiSdkDemo" + "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Logs the feedback result fields; nothing else is done with them.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        ULog.e("GetuiSdkDemo" + "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
