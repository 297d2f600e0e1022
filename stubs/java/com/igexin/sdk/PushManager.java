/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), written from the app's calls.
 * This host has no push service: initialize and registerPushIntentService only record what they
 * are given, no client id is ever assigned and no message ever arrives.
 */
package com.igexin.sdk;

import android.content.Context;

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

    /** The id the push server gave this device; null, as none was given. */
    public String getClientid(Context context) {
        return null;
    }

    /** False: there is no push server to send the feedback to. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return false;
    }
}
