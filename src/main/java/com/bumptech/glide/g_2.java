/*
 * A mutable holder of Glide components: the engine, pools, caches, executors, disk cache factory,
 * size calculator and connectivity factory. Its constructor fixes only l and the request options
 * factory m; every other non-final field stays null until assigned.
 */
package com.bumptech.glide;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class g_2 {
    public Engine c;
    public BitmapPool d;
    public ArrayPool e;
    public MemoryCache f;
    public GlideExecutor g;
    public GlideExecutor h;
    public DiskCache.Factory i;
    public MemorySizeCalculator j;
    public ConnectivityMonitorFactory k;
    public GlideExecutor n;
    public List o;
    /**
     * A map created empty with the holder and filled by its users.
     */
    public final ArrayMap a = new ArrayMap();
    /**
     * An experiments builder created with the holder, so flags can be added before it is built.
     */
    public final GlideExperiments.Builder b = new GlideExperiments.Builder();
    public final int l;
    public final Glide.RequestOptionsFactory m;

    public g_2() {
        // l is fixed at 4 for every instance.
        l = 4;
        // Each call to m returns a new RequestOptions instance, never a shared one.
        m = () -> new RequestOptions();
    }
}
