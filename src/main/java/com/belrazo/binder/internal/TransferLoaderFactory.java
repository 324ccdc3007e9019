/*
 * Glide model loader that treats every model as a TransferRequest and loads it through a
 * ThumbnailFetcher, using the request object itself as the cache key.
 */
package com.belrazo.binder.internal;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.belrazo.binder.ui.transfer.TransferRequest;

public final class TransferLoaderFactory implements ModelLoader {
    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options optionSet) {
        // handles accepts every model, so a model of any other type makes this cast throw
        // ClassCastException.
        TransferRequest transferRequest = (TransferRequest) model;
        ThumbnailFetcher thumbnailFetcher = new ThumbnailFetcher(transferRequest);
        // ObjectKey compares through the request's equals and hashCode, so equal requests share
        // cached results.
        ObjectKey cacheKey = new ObjectKey(transferRequest);
        return new ModelLoader.LoadData(cacheKey, thumbnailFetcher);
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }
}
