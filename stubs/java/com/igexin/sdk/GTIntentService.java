/*
 * Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk), written from the app's
 * calls: the service the SDK hands push events to. No push service runs on this host; a
 * pass-through message that PushManager.deliverMessage sends here reaches onReceiveMessageData.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only pass-through messages are dispatched; unlike the Getui SDK, the other callbacks
        // never run.
        if (intent != null && intent.getIntExtra(PushConsts.CMD_ACTION, 0) == PushConsts.GET_MSG_DATA) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra("taskid"),
                    intent.getStringExtra("messageid"), intent.getByteArrayExtra("payload"), getPackageName()));
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
