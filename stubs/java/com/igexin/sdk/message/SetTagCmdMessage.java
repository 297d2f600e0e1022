/*
 * Stand-in for the Getui push SDK's SetTagCmdMessage, written from the app's calls: the result of
 * setting tags (code "0" is success).
 */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
