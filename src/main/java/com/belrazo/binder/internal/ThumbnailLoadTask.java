/*
 * Shows the owner's page thumbnail when its path is known, or otherwise starts a thumbnail
 * download with a listener that reports back to the same owner; nothing happens without a page.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderPage;

public final class ThumbnailLoadTask implements Runnable {
    public final PositionCommentViewHolder owner;

    public ThumbnailLoadTask(PositionCommentViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BinderPage page = owner.page;
        if (page != null) {
            String path = page.getThumbnailPath();
            if (TextUtils.isEmpty(path)) {
                owner.page.downloadThumbnailPath(new DownloadCompleteListener2(owner));
            } else {
                owner.showPreview(path);
            }
        }
    }
}
