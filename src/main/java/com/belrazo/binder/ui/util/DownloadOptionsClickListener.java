package com.belrazo.binder.ui.util;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;

import java.util.List;

/**
 * Click listener to handle download options.
 */
public final class DownloadOptionsClickListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final List pages;
    public final DownloadUtils.OnDownloadCallback callback;
    public final BinderResource resource;

    public DownloadOptionsClickListener(ArrayAdapter adapter, List pages,
                                        DownloadUtils.OnDownloadCallback callback, BinderResource resource) {
        this.adapter = adapter;
        this.pages = pages;
        this.callback = callback;
        this.resource = resource;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Adapter item ids pick the action, not row positions. 101 always exports the pages as one
        // PDF, and any other id does nothing.
        switch ((int) adapter.getItemId(which)) {
            case 101:
                DownloadUtils.downloadPagesAsPdf(pages, callback);
                break;
            // 102 downloads the resource if one is set. Otherwise it downloads a single page
            // directly, or falls back to a PDF for several pages.
            case 102:
                if (resource != null) {
                    DownloadUtils.downloadResource(resource, callback);
                } else if (pages.size() == 1) {
                    DownloadUtils.downloadPage((BinderPage) pages.get(0), callback);
                } else {
                    DownloadUtils.downloadPagesAsPdf(pages, callback);
                }
                break;
            default:
                break;
        }
    }
}
