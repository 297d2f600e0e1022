/*
 * Stand-in for MobSMS's EventHandler (cn.smssdk), written from the app's calls: told the outcome
 * of each SMSSDK request.
 */
package cn.smssdk;

public class EventHandler {

    /**
     * event is SMSSDK.EVENT_*, result is SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR; on an
     * error, data is a Throwable whose message is JSON {"status":..,"detail":".."}.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
