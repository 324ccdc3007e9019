/*
 * Glide factory that returns a new PageLoaderFactory on each build, without using the multi-model
 * factory it is given; teardown does nothing.
 */
package com.belrazo.binder.internal;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class SessionFactory implements ModelLoaderFactory {

    public final ModelLoader build(final MultiModelLoaderFactory builderConfig) {
        return new PageLoaderFactory();
    }

    public final void teardown() {
    }
}
