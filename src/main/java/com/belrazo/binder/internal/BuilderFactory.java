package com.belrazo.binder.internal;

import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

/**
 * Every build call returns a new BuilderLoader and does not use the registry. Teardown has nothing
 * to release.
 */
public final class BuilderFactory implements LoaderFactory {

    @Override
    public final Loader build(LoaderRegistry registry) {
        return new BuilderLoader();
    }

    public final void teardown() {

    }

}
