package com.belrazo.binder.internal;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.belrazo.binder.model.entity.BinderPage;

public final class PageLoaderFactory implements ModelLoader {
    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        BinderPage binderPage = (BinderPage) obj;
        BinderPageThumbnailFetcher fetcher = new BinderPageThumbnailFetcher(binderPage);
        // Each page is keyed by its own model, so keys tell pages apart.
        ObjectKey key = new ObjectKey(binderPage);
        return new ModelLoader.LoadData(key, fetcher);
    }

    @Override
    public final boolean handles(Object obj) {
        // Accepts every model, and a non-BinderPage throws ClassCastException.
        BinderPage binderPage = (BinderPage) obj;
        return true;
    }
}
