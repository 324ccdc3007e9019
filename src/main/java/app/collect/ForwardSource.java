package app.collect;

/**
 * Gives the current list of cards.
 */
public interface ForwardSource {
    StringList cards();
}
