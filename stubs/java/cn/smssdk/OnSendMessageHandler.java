/*
 * Stand-in for MobSMS's OnSendMessageHandler (cn.smssdk), written from the app's calls.
 */
package cn.smssdk;

public interface OnSendMessageHandler {
    /** Asked before a code is sent; true stops the sending. */
    boolean onSendMessage(String country, String phone);
}
