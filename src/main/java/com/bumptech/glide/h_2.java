/*
 * A ContextWrapper over the application context that carries the components a request needs: the
 * array pool, target factory, request options factory, listeners list, map, engine, experiments
 * and an int setting. a() reads the registry through the supplier stored in the constructor.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.util.GlideSuppliers;

import java.util.List;
import java.util.Map;

public final class h_2 extends ContextWrapper {
    /**
     * A single GenericTransitionOptions instance shared by all instances of this class.
     */
    public static final GenericTransitionOptions k = new GenericTransitionOptions();
    /**
     * Not set by the constructor, so j is null until something assigns it.
     */
    public RequestOptions j;
    public final ArrayPool a;
    public final ImageViewTargetFactory c;
    public final Glide.RequestOptionsFactory d;
    public final List e;
    public final Map f;
    public final Engine g;
    public final GlideExperiments h;
    public final int i;
    public final GlideSuppliers.GlideSupplier b;

    public final Registry a() {
        // Each call goes through the wrapped supplier stored in the constructor and casts its
        // value to Registry.
        return (Registry) this.b.get();
    }

    public h_2(Context context, ArrayPool poolFactory, GlideSuppliers.GlideSupplier registrySupplier,
            ImageViewTargetFactory targetFactory, Glide.RequestOptionsFactory taskQueue, Map aspectRatioMap, List list,
            Engine memoryCache, GlideExperiments featureFlags, int i) {
        // The wrapper's base is always the application context, never the context passed in.
        super(context.getApplicationContext());
        this.a = poolFactory;
        this.c = targetFactory;
        this.d = taskQueue;
        this.e = list;
        this.f = aspectRatioMap;
        this.g = memoryCache;
        this.h = featureFlags;
        this.i = i;
        // The registry supplier is stored only after being wrapped by GlideSuppliers.memorize.
        this.b = GlideSuppliers.memorize(registrySupplier);
    }
}
