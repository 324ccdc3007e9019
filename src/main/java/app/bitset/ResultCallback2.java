package app.bitset;

/** Receives a value once it is known. */
public interface ResultCallback2 {
    void onResult(Object value);
}
