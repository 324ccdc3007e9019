/*
 * Holds a list of file entries together with a running total file size, both fixed at
 * construction; getFilesList returns the raw List field as List<String>.
 */
package com.belrazo.sdk.chat.model;

import java.util.List;

public class UploadFilesData {
    public final List filesList;
    public final long currentTotalFileSize;

    public UploadFilesData(long currentTotalFileSize, List<String> filesList) {
        this.filesList = filesList;
        this.currentTotalFileSize = currentTotalFileSize;
    }

    public long getCurrentTotalFileSize() {
        return currentTotalFileSize;
    }

    public List<String> getFilesList() {
        return filesList;
    }
}
