package com.belrazo.binder.internal;

public final class SessionFactory implements LoaderTypes.LoaderFactory {

    /**
     * builderConfig is ignored, and each call returns a new PageLoaderFactory. teardown has
     * nothing to release.
     */
    public final LoaderTypes.Loader build(final LoaderTypes.FactoryRegistry builderConfig) {
        return new PageLoaderFactory();
    }

    public final void teardown() {
    }
}
