package com.belrazo.mxtp;

import android.content.Context;
import android.content.ContextWrapper;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

/**
 * Part of the native media engine stand-ins: the context the engines' Java sides are built with.
 * On a device they find their library through the app's dex class loader; here that loader names
 * the library in the app's native library folder, where the stand-in engine takes its place.
 */
public final class StandInEngineContext extends ContextWrapper {
    private final ClassLoader loader;

    public StandInEngineContext(Context base) {
        super(base);
        final String libDir = base.getApplicationInfo().nativeLibraryDir;
        loader = new BaseDexClassLoader("", null, libDir, base.getClassLoader()) {
            @Override
            public String findLibrary(String name) {
                return new File(libDir, "lib" + name + ".so").getPath();
            }
        };
    }

    @Override
    public ClassLoader getClassLoader() {
        return loader;
    }
}
