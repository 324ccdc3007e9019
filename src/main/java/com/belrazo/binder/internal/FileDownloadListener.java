package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.belrazo.binder.model.entity.EntityBase;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import java.io.InputStream;

/**
 * Opens the downloaded file as a stream kept on fileFetcher and passes it to callback. Download
 * errors reach callback as a GlideException carrying the message.
 */
public final class FileDownloadListener implements EntityBase.OnDownloadListener {
    public final DataFetcher.DataCallback<? super InputStream> callback;
    public final BinderPageThumbnailFetcher fileFetcher;

    public FileDownloadListener(BinderPageThumbnailFetcher binderFeedThumnailFetcher, DataFetcher.DataCallback<? super InputStream> dataCallback) {
        this.fileFetcher = binderFeedThumnailFetcher;
        this.callback = dataCallback;
    }

    public final void onComplete(String key, String filePath) {
        // Only filePath, the local file path, is used. key is ignored.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                // The stream is stored on the fetcher rather than here, so the fetcher holds it
                // after this call returns.
                this.fileFetcher.stream = new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.onLoadFailed(e);
                }
                return;
            }
            if (this.callback != null) {
                this.callback.onDataReady(this.fileFetcher.stream);
            }
        }
    }

    public final void onProgressUpdate(String key, long current, long total) {
    }

    public final void onError(String key, int errorCode, String message) {
        if (this.callback != null) {
            this.callback.onLoadFailed(new GlideException(message));
        }
    }
}
