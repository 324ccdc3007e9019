package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;

public final class PageLoaderFactory implements ModelLoading.Loader {
    @Override
    public final ModelLoading.LoadData buildLoadData(Object obj, int width, int height, LoadConfig.Options options) {
        BinderPage binderPage = (BinderPage) obj;
        BinderPageThumbnailFetcher fetcher = new BinderPageThumbnailFetcher(binderPage);
        // Every page shares the same empty key, so keys never tell pages apart.
        Keys.EmptyKey key = Keys.EmptyKey.INSTANCE;
        return new ModelLoading.LoadData(key, fetcher);
    }

    @Override
    public final boolean handles(Object obj) {
        // Accepts every model, and a non-BinderPage throws ClassCastException.
        BinderPage binderPage = (BinderPage) obj;
        return true;
    }
}
