/*
 * Stand-in for the Tencent ads SDK's ADSize (com.qq.e.ads.nativ), written from the app's calls:
 * the size asked for a native ad, in dp or FULL_WIDTH / AUTO_HEIGHT. With no ads it is not read.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
