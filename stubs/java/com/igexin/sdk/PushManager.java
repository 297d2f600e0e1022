/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), written from the app's calls.
 * This host has no push service: initialize and registerPushIntentService only record what they
 * are given and no client id is ever assigned; deliverMessage stands for the push server sending
 * a pass-through message (tests call it).
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    /** Hands a pass-through message to the registered service, with the extras the SDK's broadcast carries. */
    public void deliverMessage(Context context, String taskid, String messageid, byte[] payload) {
        if (intentService != null) {
            context.startService(new Intent(context, intentService).putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA)
                    .putExtra("taskid", taskid).putExtra("messageid", messageid).putExtra("payload", payload));
        }
    }

    /** The id the push server gave this device; null, as none was given. */
    public String getClientid(Context context) {
        return null;
    }

    /** False: there is no push server to send the feedback to. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return false;
    }
}
