/*
 * Passes a thumbnail download result on to a Glide data callback. A failure becomes onLoadFailed
 * carrying the error message. A success opens the downloaded file as a stream, stores it on the
 * owning ThumbnailFetcher and passes it to onDataReady.
 */
package com.belrazo.binder.internal;

import com.bumptech.glide.load.data.DataFetcher;

import android.text.TextUtils;

import com.belrazo.binder.ui.transfer.TransferGetThumbnailTask$OnGetThumbnailTaskListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;


public final class ThumbnailLoadListener implements TransferGetThumbnailTask$OnGetThumbnailTaskListener {
    public final ThumbnailFetcher owner;
    public final DataFetcher.DataCallback callback;

    public ThumbnailLoadListener(ThumbnailFetcher owner, DataFetcher.DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onGetThumbnailFailed(String chatID, int errCode, String errMsg) {
        if (callback != null) {
            callback.onLoadFailed(new Exception(errMsg));
        }
    }

    @Override
    public void onGetThumbnailSuccess(String thumbnailPath) {
        if (!TextUtils.isEmpty(thumbnailPath)) {
            try {
                // The stream is stored on the owner, so the owner holds a reference to it after
                // delivery. If the file cannot be opened, the failure is reported and onDataReady
                // is not called.
                owner.stream = new FileInputStream(thumbnailPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onLoadFailed(e);
                }
                return;
            }
            if (callback != null) {
                callback.onDataReady(owner.stream);
            }
        }
    }
}
