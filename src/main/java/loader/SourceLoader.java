package loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Loads a model's data from its source for a decode job (legacy x_2's data-callback kind answers for
 * its current load): the load running, the key it was asked for, the job's cache strategy, the data
 * waiting to be cached, and the job it tells of fetched data and failures.
 */
public final class SourceLoader {
    public ModelLoader.LoadData<?> loadData;
    public Key originalKey;
    public Object dataToCache;
    public final Helper helper;
    public final Callback callback;

    public SourceLoader(Helper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    /** The decode job's settings the loader reads. */
    public static final class Helper {
        public final DiskCacheStrategy cacheStrategy;

        public Helper(DiskCacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
        }
    }

    /** The decode job: data fetched, a fetch failed, or its work must run again (reason 2: to cache the data). */
    public interface Callback {
        void onFetchReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key originalKey);

        void onFetchFailed(Key originalKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);

        void reschedule(int reason);
    }
}
