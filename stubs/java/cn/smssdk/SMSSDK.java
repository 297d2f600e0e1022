/*
 * Stand-in for the MobSMS verification-code service (cn.smssdk.SMSSDK), written from the app's
 * calls. No text message leaves this host: getVerificationCode makes a random 4-digit code and
 * keeps it for the phone number (a test reads it with getSentCode, as a user would read the text
 * message); submitVerificationCode checks a typed code against it. Outcomes go to the registered
 * EventHandlers on the main thread.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> sentCodes = new HashMap<>();
    private static final Random random = new Random();

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone, OnSendMessageHandler listener) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
            return;
        }
        if (listener != null && listener.onSendMessage(country, phone.trim())) {
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (SMSSDK.class) {
            sentCodes.put(key(country, phone), code);
        }
        // Always false here. The real SDK reports true when smart verification passed the number
        // without a text message.
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (SMSSDK.class) {
            sent = sentCodes.get(key(country, phone));
            if (sent != null && sent.equals(code == null ? null : code.trim())) {
                sentCodes.remove(key(country, phone));
            } else {
                sent = null;
            }
        }
        if (sent == null) {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("phone", phone.trim());
        report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
    }

    /** The code last "sent" to this number and not yet used, or null. */
    public static synchronized String getSentCode(String country, String phone) {
        return sentCodes.get(key(country, phone));
    }

    private static String key(String country, String phone) {
        return country + " " + (phone == null ? "" : phone.trim());
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void report(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<>(handlers);
        }
        // Handlers run on the main thread here, while the real SDK calls afterEvent off the UI
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
