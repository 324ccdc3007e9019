package com.belrazo.binder.internal;

import com.belrazo.binder.ui.transfer.TransferRequest;

/**
 * Supplies a loader that fetches thumbnails for transfer requests.
 */
public final class TransferLoaderFactory implements lb.u_2 {
    @Override
    public lb.t_2 buildLoadData(Object model, int width, int height, fb.i_2 optionSet) {
        TransferRequest transferRequest = (TransferRequest) model;
        ThumbnailFetcher thumbnailFetcher = new ThumbnailFetcher(transferRequest);
        ac.c_2 cacheStrategy = ac.c_2.a;
        return new lb.t_2(cacheStrategy, thumbnailFetcher);
    }

    @Override
    public boolean handles(Object model) {
        // Claims every model, so any model that is not a `TransferRequest` fails at the cast
        // above.
        return true;
    }
}
