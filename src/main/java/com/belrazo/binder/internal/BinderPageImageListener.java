/*
 * Download listener that shows a binder page's downloaded file in an ImageView through Glide. It
 * does so only if the view still carries the tag it was given when the download was requested.
 * Progress and error events are ignored, so after a failure the view keeps whatever it already
 * shows.
 */
package com.belrazo.binder.internal;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class BinderPageImageListener implements EntityBase.OnDownloadListener {
        public final ImageView imageView;
        public final String expectedTag;
        public final BinderPage page;
        public final Drawable placeholder;

        public BinderPageImageListener(ImageView imageView, String expectedTag, BinderPage page, Drawable placeholderDrawable) {
            this.imageView = imageView;
            this.expectedTag = expectedTag;
            this.page = page;
            this.placeholder = placeholderDrawable;
        }

        @Override
        public void onProgressUpdate(String url, long current, long total) {

        }

        @Override
        public void onError(String url, int errCode, String errMsg) {

        }

        @Override
        public void onComplete(String url, String filePath) {
            // The view may have been rebound to another item while the download ran, and comparing
            // its Glide tag with expectedTag drops such stale results. TextUtils.equals treats two
            // nulls as equal.
            String currentTag = (String) imageView.getTag(R.id.glide_image_view_tag);
            if (TextUtils.equals(expectedTag, currentTag)) {
                RequestBuilder<Bitmap> request = Glide.with(ApplicationDelegate.getContext())
                        .asBitmap()
                        .load(filePath);
                // Using the page as the request signature makes Glide's cache key depend on the
                // page and not only on the file path.
                PageThumbnailCacheKey key = new PageThumbnailCacheKey(page);
                RequestBuilder<Bitmap> pageRequest = request.apply(
                        new RequestOptions().signature(key).placeholder(placeholder));
                // With cross-fade disabled in the factory, the new bitmap fades in on its own and
                // is not blended with the placeholder.
                DrawableCrossFadeFactory transitionFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build();
                pageRequest.transition(BitmapTransitionOptions.withCrossFade(transitionFactory)).into(imageView);
            }
        }
    }
