package app.futures;

/**
 * Maps a finished result to the value the next future completes with.
 */
public interface Mapper {
    Object apply(Object input) throws Exception;
}
