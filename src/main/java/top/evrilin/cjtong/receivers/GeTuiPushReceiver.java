/*
 * Broadcast receiver for the Getui push service that handles pass-through messages, client ids and
 * online-state events. For a message it sends a delivery receipt and lets dealSpecialData add
 * recharged download counts to the current VIP user. It then shows a notification that opens
 * CommonMessageActivity with the text, and appends the text to the static payloadData.
 */
package top.evrilin.cjtong.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.igexin.sdk.PushConsts;
import com.igexin.sdk.PushManager;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.common.CommonMessageActivity;
import top.evrilin.yzlibrary.utils.ULog;

/**
 * 个推 接收器
 */
public class GeTuiPushReceiver extends BroadcastReceiver {

	/**
	 * 累积保存收到的透传消息
	 */
	public static StringBuilder payloadData = new StringBuilder();

	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		Bundle bundle = intent.getExtras();
		ULog.e("GetuiSdkDemo-onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt(PushConsts.CMD_ACTION)) {

			case PushConsts.GET_MSG_DATA:
				// 获取透传（payload）数据
				byte[] payload = bundle.getByteArray("payload");
				String taskid = bundle.getString("taskid");
				String messageid = bundle.getString("messageid");

				// smartPush第三方回执调用接口
				boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
				ULog.e("第三方回执接口调用" + (result ? "成功" : "失败"));

				if (payload != null) {
					try {
						// Decodes with the platform default charset, which is UTF-8 on Android.
						String data = new String(payload);
						dealSpecialData(data);
						NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(mContext)
								.setSmallIcon(R.drawable.push)
								.setContentTitle(mContext.getString(R.string.app_name))
								.setDefaults(Notification.DEFAULT_VIBRATE)
								.setContentText(data);
						Intent messageIntent = new Intent(mContext, CommonMessageActivity.class);
						messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						messageIntent.putExtra("str",data);
						messageIntent.putExtra("ids",2);

						// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its
						// extras are replaced by the newest message; FLAG_ONE_SHOT lets it fire
						// only once.
						notifyBuilder.setContentIntent(PendingIntent.getActivity(mContext, 0, messageIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
						//发送通知
						NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
						// The fixed id 2 makes each new message replace the previous notification
						// instead of stacking.
						notificationManager.notify(2, notifyBuilder.build());
						// payloadData is static and only grows, keeping every message for the life
						// of the process.
						payloadData.append(data);
						payloadData.append("\n");

						ULog.e("GetuiSdkDemo-receiver payload : " + payloadData.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case PushConsts.GET_CLIENTID:
				// 获取ClientID(CID)
				String cid = bundle.getString("clientid");
				ULog.e("clientid:" + cid + "\n");
				break;
			case PushConsts.GET_SDKONLINESTATE:
				boolean online = bundle.getBoolean("onlineState");
				ULog.e("GetuiSdkDemo-online = "+online);
				break;
			default:
				break;
		}
	}

	/**处理后台针对用户下载次数充值过来的留言,根据服务器发来的特殊定量识别码,来处理本地数据*/
	public static void dealSpecialData(String data){
		try {
			// Acts only on the recharge message, and only when a VIP user with a non-empty vipnum
			// is logged in.
			if(data.contains("温馨提示:手机号(")&&data.contains("次下载次数已充好,请及时重新登录或者重新打开应用")
					&&MyApplication.app.getCurUserVip()!=null
					&&(!TextUtils.isEmpty(MyApplication.app.getCurUserVip().getVipnum()))
					){
				// 截取消息中充值的次数
				String substring = data.substring(21, data.length() - 24);
				int byi = Integer.parseInt(substring);
				MyApplication.app.getCurUserVip().setDownnum(MyApplication.app.getCurUserVip().getDownnum()+byi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
