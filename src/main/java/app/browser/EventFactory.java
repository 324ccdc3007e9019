package app.browser;

/**
 * Makes empty page events.
 */
public final class EventFactory {
    private EventFactory() {
    }

    public static PagesCallback newEvent() {
        return new PagesCallback();
    }
}
