/*
 * Stand-in for the Phoenix picker's MimeType, written from the app's calls.
 */
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {
    private MimeType() {
    }

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }
}
