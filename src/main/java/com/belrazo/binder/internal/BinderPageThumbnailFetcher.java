/*
 * Glide DataFetcher that supplies a binder page's thumbnail as a local InputStream. loadData asks
 * the page to download its thumbnail path and hands a FileDownloadListener both this fetcher and
 * Glide's callback. The stream field is the FileInputStream that cleanup closes when Glide is done
 * with it.
 */
package com.belrazo.binder.internal;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.belrazo.binder.model.entity.BinderPage;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BinderPageThumbnailFetcher implements DataFetcher<InputStream> {
    public FileInputStream stream;
    public final BinderPage page;

    public BinderPageThumbnailFetcher(BinderPage page) {
        this.page = page;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        // With a null page no download is started and Glide's callback is not called from here.
        if (page != null) {
            page.downloadThumbnailPath(new FileDownloadListener(this, callback));
        }
    }

    @Override
    public void cleanup() {
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
