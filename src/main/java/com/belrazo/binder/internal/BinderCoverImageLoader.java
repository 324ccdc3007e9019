/*
 * Receives download events for a binder cover image and, when a download completes, loads the
 * local file into the container's thumbnail with Glide, cropped to a circle and cross-faded. The
 * constructor's binderId is matched against the thumbnail view's tag to decide whether the
 * finished file still belongs to what that view shows. Progress and error events are accepted and
 * ignored.
 */
package com.belrazo.binder.internal;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.widget.BinderCoverContainer;

public final class BinderCoverImageLoader implements EntityBase.OnDownloadListener {
    public final String binderId;
    public final BinderCoverContainer coverContainer;

    public BinderCoverImageLoader(BinderCoverContainer coverContainer, String binderId) {
        this.coverContainer = coverContainer;
        this.binderId = binderId;
    }

    @Override
    public void onComplete(String id, String file) {
        // All three checks must pass. The tag under glide_image_view_tag must equal binderId, so a
        // view whose tag now names another binder keeps its image. A null or empty file path is
        // never loaded.
        if (coverContainer.thumbnailView != null && !TextUtils.isEmpty(file) && TextUtils.equals(this.binderId, (String) coverContainer.thumbnailView.getTag(R.id.glide_image_view_tag))) {
            // With cross-fade enabled, the old drawable fades out while the new one fades in,
            // instead of the new image simply drawing over it.
            DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            // The disk cache is skipped because the source is already a local file. The request is
            // bound to the application context, and the circle crop takes the mxCommon5 color.
            Glide.with(ApplicationDelegate.getContext()).as(Drawable.class).load(file).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).centerCrop().transform(new CircleCropTransform(ApplicationDelegate.getColor(R.color.mxCommon5)))).transition(DrawableTransitionOptions.withCrossFade(options)).into(coverContainer.thumbnailView);
        }
    }

    @Override
    public void onProgressUpdate(String id, long downloaded, long total) {
    }

    @Override
    public void onError(String id, int errorCode, String errorMessage) {
    }
}
