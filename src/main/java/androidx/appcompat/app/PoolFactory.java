package androidx.appcompat.app;

import androidx.core.util.Pools;
import androidx.media3.session.ResourceHolder;

import bc.CacheProvider;

import com.bumptech.glide.load.engine.DecodeJobs;
import com.bumptech.glide.util.pool.FactoryPools;

/**
 * Fills the decode-job pool of ResourceHolder's job-pool kind (7), as Glide's engine does: each new
 * job (Glide's DecodeJob, package-private, held as a pool item) writes to the holder's disk cache
 * and goes back to the holder's pool when released.
 */
public final class PoolFactory implements FactoryPools.Factory<FactoryPools.Poolable> {
    private final ResourceHolder holder;

    public PoolFactory(ResourceHolder holder) {
        this.holder = holder;
    }

    @Override
    public FactoryPools.Poolable create() {
        return DecodeJobs.create((CacheProvider) this.holder.first, (Pools.Pool) this.holder.second);
    }
}
