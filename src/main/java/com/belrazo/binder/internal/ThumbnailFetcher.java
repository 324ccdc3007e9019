/*
 * Glide data fetcher that loads a file thumbnail through the request's TransferAPI. It reports the
 * result through ThumbnailLoadListener, which receives this fetcher and Glide's callback. The
 * API's thumbnail mode picks the route. In synchronous mode the thumbnail is fetched to a computed
 * path before success is reported; in asynchronous mode the listener gets the outcome later.
 * cleanup closes the stream field when it is set.
 */
package com.belrazo.binder.internal;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.belrazo.binder.ui.transfer.DownloadListenerAdapter;
import com.belrazo.binder.ui.transfer.TransferAPI;
import com.belrazo.binder.ui.transfer.TransferRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ThumbnailFetcher implements DataFetcher {
    public final TransferRequest request;
    public FileInputStream stream;

    public ThumbnailFetcher(TransferRequest request) {
        this.request = request;
    }

    @Override
    public final void cleanup() {
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException e) {
            // A failed close is only printed, so cleanup does not pass the IOException on.
            e.printStackTrace();
        }
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        // Glide is told the data is LOCAL.
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        TransferRequest transferRequest = this.request;
        // With no request, nothing happens and the callback is not called.
        if (transferRequest != null) {
            ThumbnailLoadListener downloadListener = new ThumbnailLoadListener(this, callback);
            TransferAPI transferAPI = transferRequest.api;
            try {
                if (transferAPI == null) {
                    downloadListener.onGetThumbnailFailed(null, -1, "Api is null");
                } else if (transferAPI.getThumbnailModel() == InvokeMode.Synchronous) {
                    // The path is the tag plus "/thumb" plus the file id, with no separator before
                    // the id. For example, tag "/cache" and id 42 give "/cache/thumb42".
                    String path = transferRequest.tag + "/thumb" + transferRequest.file.id;
                    transferRequest.api.getThumbnail(transferRequest.file, path, null);
                    // The path is stored on the file before success is reported.
                    transferRequest.file.thumbnailPath = path;
                    downloadListener.onGetThumbnailSuccess(path);
                } else if (transferRequest.api.getThumbnailModel() == InvokeMode.Asynchronous) {
                    // No target path is given here, and the outcome arrives through the
                    // adapter-wrapped listener. A mode that is neither Synchronous nor
                    // Asynchronous does nothing.
                    transferRequest.api.getThumbnail(transferRequest.file, null, new DownloadListenerAdapter(downloadListener));
                }
            } catch (MeetBaseException e) {
                // A source that fails to start the thumbnail request reports it like any failure.
                downloadListener.onGetThumbnailFailed(null, -1, e.getMessage());
            }
        }
    }
}
