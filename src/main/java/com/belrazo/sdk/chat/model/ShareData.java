/*
 * Holds a share link and a download link as a pair of strings set once by the constructor.
 */
package com.belrazo.sdk.chat.model;

public class ShareData {

    public final String shareLink;
    public final String downloadLink;

    public ShareData(String shareLink, String downloadLink) {
        this.shareLink = shareLink;
        this.downloadLink = downloadLink;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getShareLink() {
        return shareLink;
    }
}
