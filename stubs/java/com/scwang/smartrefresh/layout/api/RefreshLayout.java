/*
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface, written from the app's calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    /** The refresh layout itself, as a view. */
    ViewGroup getLayout();
}
