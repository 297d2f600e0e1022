/*
 * Stand-in for the Tencent ads SDK's AdError (com.qq.e.comm.util), written from the app's calls.
 */
package com.qq.e.comm.util;

public class AdError {
    /** Code and message for "no ad to show" (5004 in the SDK). */
    public static final AdError NO_AD = new AdError(5004, "没有广告");

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
