/*
 * Stand-in for the Tencent ads SDK's NativeExpressADView (com.qq.e.ads.nativ), written from the
 * app's calls: the view of one native ad. This host has no ad service, so no such view is ever
 * handed out.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }
}
