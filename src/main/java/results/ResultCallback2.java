package results;

/** Gets the result a broadcast brings, read with its config and settings. */
public abstract class ResultCallback2 {
    public final Object config;
    public final Object settings;

    protected ResultCallback2(Object config, Object settings) {
        this.config = config;
        this.settings = settings;
    }

    public abstract void onResult(Object result);
}
