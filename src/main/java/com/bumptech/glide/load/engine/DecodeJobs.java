package com.bumptech.glide.load.engine;

import androidx.core.util.Pools;

import bc.CacheProvider;

import com.bumptech.glide.util.pool.FactoryPools;

/**
 * Makes Glide's decode jobs for a pool outside Glide's engine (ResourceHolder's job-pool kind,
 * through androidx.appcompat.app.PoolFactory): the job's constructor and its disk-cache provider
 * type are package-private (so is the job's type: callers hold it as a pool item), so this sits in
 * their package.
 */
public final class DecodeJobs {
    private DecodeJobs() {
    }

    @SuppressWarnings("unchecked")
    public static FactoryPools.Poolable create(CacheProvider provider, Pools.Pool pool) {
        return new DecodeJob<>(provider::getDiskCache, (Pools.Pool<DecodeJob<?>>) pool);
    }
}
