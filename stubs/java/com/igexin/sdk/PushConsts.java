/*
 * Stand-in for the Getui push SDK's PushConsts (com.igexin.sdk), written from the app's calls:
 * the broadcast extras key and action codes.
 */
package com.igexin.sdk;

public class PushConsts {
    public static final String CMD_ACTION = "action";
    public static final int GET_MSG_DATA = 10001;
    public static final int GET_CLIENTID = 10002;
    public static final int GET_SDKONLINESTATE = 10007;
}
