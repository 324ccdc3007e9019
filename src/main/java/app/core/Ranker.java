package app.core;

/**
 * Gives an item a rank; TaggedComparator (kinds 0 and the default) sorts higher ranks first.
 */
public interface Ranker {
    int rank(Object obj);
}
