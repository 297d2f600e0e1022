/*
 * Stand-in for NineGridView's NineGridViewAdapter (com.lzy.ninegrid), written from the app's
 * calls: the pictures of one grid and what a click on one of them does (nothing by default).
 */
package com.lzy.ninegrid;

import android.content.Context;

import java.util.List;

public abstract class NineGridViewAdapter {
    protected Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }
}
