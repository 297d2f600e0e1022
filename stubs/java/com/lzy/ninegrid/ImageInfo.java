/*
 * Stand-in for NineGridView's ImageInfo (com.lzy.ninegrid), written from the app's calls: the
 * thumbnail URL shown in the grid and the URL of the full picture.
 */
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
