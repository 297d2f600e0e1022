/*
 * Stand-in for the Phoenix picker's MediaEntity, written from the app's calls: one picked file,
 * its local path and, when it was compressed, the compressed copy's path (else null).
 */
package com.guoxiaoxing.phoenix.core.model;

import java.io.Serializable;

public class MediaEntity implements Serializable {
    private final String localPath;
    private final String compressPath;

    public MediaEntity(String localPath, String compressPath) {
        this.localPath = localPath;
        this.compressPath = compressPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
