package com.belrazo.binder.internal;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.EmptySignature;
import com.belrazo.binder.model.entity.BinderPage;

public final class PageLoaderFactory implements ModelLoader {
    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, Options options) {
        BinderPage binderPage = (BinderPage) obj;
        BinderPageThumbnailFetcher fetcher = new BinderPageThumbnailFetcher(binderPage);
        // Every page shares the same empty key, so keys never tell pages apart.
        EmptySignature key = EmptySignature.obtain();
        return new ModelLoader.LoadData(key, fetcher);
    }

    @Override
    public final boolean handles(Object obj) {
        // Accepts every model, and a non-BinderPage throws ClassCastException.
        BinderPage binderPage = (BinderPage) obj;
        return true;
    }
}
