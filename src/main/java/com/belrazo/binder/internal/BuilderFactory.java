package com.belrazo.binder.internal;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Every build call returns a new TransferLoaderFactory (the transfer requests' thumbnail loader)
 * and does not use the registry. Teardown has nothing to release.
 */
public final class BuilderFactory implements ModelLoaderFactory {

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        return new TransferLoaderFactory();
    }

    public final void teardown() {

    }

}
