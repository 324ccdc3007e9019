/*
 * Loads an image into an ImageView once its download finishes. Progress updates are ignored. A
 * completed download's local path is loaded with Glide, using the stored request options and a
 * cross-fade, and failures are only logged.
 */
package com.belrazo.binder.internal;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.util.Log;

public final class ImageDownloadListener implements EntityBase.OnDownloadListener {
    public final ImageView imageView;
    public final RequestOptions loadOptions;

    /**
     * The same request options are applied to every load this listener makes.
     */
    public ImageDownloadListener(ImageView imageView, RequestOptions imageLoadTarget) {
        this.imageView = imageView;
        this.loadOptions = imageLoadTarget;
    }

    @Override
    public final void onProgressUpdate(String id, long progress, long total) {
    }

    @Override
    public final void onComplete(String id, String path) {
        // Glide is bound to the application context, so the request follows the application
        // lifecycle, not an activity's; the cross-fade duration is
        // MXImageLoader.DEFAULT_TRANSITION.
        Glide.with(ApplicationDelegate.getContext()).as(Drawable.class).load(path).apply(this.loadOptions).transition(DrawableTransitionOptions.withCrossFade(MXImageLoader.DEFAULT_TRANSITION)).into(this.imageView);
    }

    @Override
    public final void onError(String id, int errorCode, String errorMessage) {
        // On error nothing is loaded, so the ImageView keeps whatever it showed before.
        Log.e("MXImageLoader", "loadPageThumbnail failed with errorCode = {}, errorMessage = {}",  Integer.valueOf(errorCode), errorMessage);
    }
}
