package bc;

import com.bumptech.glide.load.engine.cache.DiskCache;

/** Gives the disk cache the decode jobs of ResourceHolder's job-pool kind (7) write to. */
public interface CacheProvider {
    DiskCache getDiskCache();
}
