package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class h_2 extends ContextWrapper {
    public static final a_2 k = new a_2();
    public request.RequestDefaults j;
    public final pool.PoolFactory a;
    public final target.TargetFactory c;
    public final queue.TaskQueue d;
    public final List e;
    public final app.bitset.AspectRatioMap f;
    public final bundles.MemoryCache g;
    public final options.FeatureFlags h;
    public final int i;
    public final suppliers.MemoizedSupplier b;

    public final l_2 a() {
        // Every call goes through the wrapper built around registrySupplier rather than calling it
        // directly.
        return (l_2) this.b.get();
    }

    public h_2(Context context, pool.PoolFactory poolFactory, registry.RegistrySupplier registrySupplier,
            target.TargetFactory targetFactory, queue.TaskQueue taskQueue, app.bitset.AspectRatioMap aspectRatioMap, List list,
            bundles.MemoryCache memoryCache, options.FeatureFlags featureFlags, int i) {
        // Only the application context is kept, so an Activity context passed in is not held by
        // this wrapper.
        super(context.getApplicationContext());
        this.a = poolFactory;
        this.c = targetFactory;
        this.d = taskQueue;
        this.e = list;
        this.f = aspectRatioMap;
        this.g = memoryCache;
        this.h = featureFlags;
        this.i = i;
        this.b = new suppliers.MemoizedSupplier(registrySupplier);
    }
}
