package app.meet;

/**
 * One item of a feed.
 */
public class FeedItem {
    public final Object value;

    public FeedItem(Object value) {
        this.value = value;
    }
}
