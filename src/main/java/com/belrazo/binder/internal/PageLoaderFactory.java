/*
 * Glide model loader that builds load data for a BinderPage: BinderPageThumbnailFetcher fetches
 * the image and the page itself serves as the cache key.
 */
package com.belrazo.binder.internal;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.belrazo.binder.model.entity.BinderPage;

public final class PageLoaderFactory implements ModelLoader {
    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        BinderPage binderPage = (BinderPage) model;
        BinderPageThumbnailFetcher fetcher = new BinderPageThumbnailFetcher(binderPage);
        // Each page is keyed by its own model, so keys tell pages apart.
        ObjectKey key = new ObjectKey(binderPage);
        return new ModelLoader.LoadData(key, fetcher);
    }

    @Override
    public final boolean handles(Object model) {
        // The cast requires a BinderPage; any other model throws ClassCastException, while every
        // BinderPage is accepted.
        BinderPage binderPage = (BinderPage) model;
        return true;
    }
}
