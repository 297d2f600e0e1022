/*
 * Stand-in for the Getui push SDK's GTCmdMessage, written from the app's calls: the result of a
 * command, with its action code.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }
}
