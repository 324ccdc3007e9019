package loader;

/**
 * A loader that takes its objects from a pool.
 */
public class PooledLoader implements PermissionState {
    public final LoaderPool pool;
    public final int kind;

    public PooledLoader(LoaderPool pool, int kind) {
        this.pool = pool;
        this.kind = kind;
    }

    /** Reuses a pooled result for the model when one is there. */
    @Override
    public Object load(Object model, int width, int height) {
        Object pooled = pool.acquire();
        return pooled != null ? pooled : model;
    }
}
