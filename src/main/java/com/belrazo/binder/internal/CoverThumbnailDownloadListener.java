/*
 * Loads a binder cover thumbnail into a container's image view once the thumbnail path has been
 * downloaded. The listener holds the key it was created for and compares it with the key tagged on
 * the view when the result arrives. It falls back to the branding default cover when the download
 * yields no path. Errors are only logged, and progress is ignored.
 */
package com.belrazo.binder.internal;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.util.Log;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class CoverThumbnailDownloadListener implements EntityBase.OnDownloadListener {
    public final BinderCoverContainer container;
    public final String thumbnailKey;

    public CoverThumbnailDownloadListener(BinderCoverContainer binderCoverContainer, String thumbnailKey) {
        this.container = binderCoverContainer;
        this.thumbnailKey = thumbnailKey;
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onComplete(String key, String result) {
        String path = result;
        Log.d("BinderCoverContainer", "downloadThumbnailPath: result={}", path);
        View thumbnailView = this.container.thumbnailView;
        // The tag check skips the load when the view now carries a different key, so a late result
        // cannot overwrite a newer thumbnail. A missing view skips the load too.
        if (thumbnailView != null && TextUtils.equals(this.thumbnailKey, (String) thumbnailView.getTag(R.id.glide_image_view_tag))) {
            if (TextUtils.isEmpty(path)) {
                path = Branding.getInstance().getDefaultBrandingCoverPath();
            }
            // If the branding default is also empty, nothing is loaded.
            if (!TextUtils.isEmpty(path)) {
                DrawableCrossFadeFactory transitionFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
                // Glide is bound to the application context rather than to a screen. Disk caching
                // is off, the image is center-cropped, and it cross-fades into the view.
                com.bumptech.glide.Glide.with(ApplicationDelegate.getContext()).as(Drawable.class).load(path)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).centerCrop())
                        .transition(DrawableTransitionOptions.withCrossFade(transitionFactory)).into(this.container.thumbnailView);
            }
        }
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onError(String key, int errorCode, String errorMessage) {
        Log.e("BinderCoverContainer", "downloadThumbnailPath: errorCode={}, errorMessage={}", Integer.valueOf(errorCode), errorMessage);
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onProgressUpdate(String key, long current, long total) {
    }
}
