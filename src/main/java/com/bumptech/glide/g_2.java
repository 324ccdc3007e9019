package com.bumptech.glide;

import java.util.List;

public final class g_2 {
    public bundles.MemoryCache c;
    public pool.ObjectPool d;
    public pool.PoolFactory e;
    public cache.MemoryStore f;
    public executor.TaskExecutor g;
    public executor.TaskExecutor h;
    public options.OptionsFactory i;
    public monitor.MonitorFactory j;
    public bytes.ByteOptions k;
    public executor.TaskExecutor n;
    public List o;
    public final app.bitset.AspectRatioMap a = new app.bitset.AspectRatioMap(0);
    public final i_2 b = new i_2(0);
    public final int l;
    public final queue.TaskQueue m;

    /**
     * Only a, b, l and m are set at construction; every other field stays null until assigned.
     */
    public g_2() {
        l = 4;
        m = new queue.TaskQueue(8);
    }
}
