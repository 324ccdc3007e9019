package providers;

/** A provided value that holds an index (app.locals.LocalProvider kind 5 starts it at 0). */
public final class IndexedProvidedValue {
    public int index;

    public IndexedProvidedValue(int index) {
        this.index = index;
    }
}
