/*
 * Download listener for a single page thumbnail. When the download completes, it loads the result
 * into an ImageView with Glide, cross-fading in and scaling with centerInside. Progress updates
 * are ignored, and errors are only logged.
 */
package com.belrazo.binder.internal;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.util.Log;

public final class PageThumbnailListener implements EntityBase.OnDownloadListener {
    public final BinderPage page;
    /**
     * Compared with the view's glide_image_view_tag. The load happens only if whoever binds the
     * view has set that tag to this same page id.
     */
    public final String pageId;
    public final Drawable placeholder;
    /**
     * The same view may be reused for other pages, which is why onComplete checks its tag before
     * loading.
     */
    public final ImageView thumbView;

    public PageThumbnailListener(ImageView thumbView, String pageId, BinderPage page, Drawable placeholder) {
        this.thumbView = thumbView;
        this.pageId = pageId;
        this.page = page;
        this.placeholder = placeholder;
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onProgressUpdate(String path, long transferred, long total) {
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onComplete(String localPath, String vthumb) {
        // Only load if the view has not been recycled for another page meanwhile.
        if (TextUtils.equals(this.pageId, (String) this.thumbView.getTag(R.id.glide_image_view_tag))) {
            // The request loads vthumb into thumbView; localPath is not used. Its options carry a
            // cache key built from page, plus the placeholder drawable shown if the load fails.
            RequestBuilder<Drawable> requestBuilder = Glide.with(ApplicationDelegate.getContext()).as(Drawable.class).load(vthumb);
            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
            PageThumbnailCacheKey cacheKey = new PageThumbnailCacheKey(this.page);
            // Glide's into replaces any earlier request on this view. centerInside shrinks a
            // larger image to fit inside the view while keeping its aspect ratio.
            requestBuilder.apply(new RequestOptions().signature(cacheKey).error(this.placeholder).centerInside())
                    .transition(DrawableTransitionOptions.withCrossFade(MXImageLoader.DEFAULT_TRANSITION)).into(this.thumbView);
        }
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onError(String path, int errorCode, String errorMessage) {
        // The view is left untouched on failure, so it keeps whatever it showed before.
        Log.e("MXImageLoader", "loadPageThumbnail failed with errorCode = {}, errorMessage = {}", Integer.valueOf(errorCode), errorMessage);
    }
}
