package app.browser;

import java.util.ArrayList;
import java.util.List;

/**
 * A page that events are dispatched to; it keeps what it received.
 */
public class BrowserFragment {
    public final List<PagesCallback> received = new ArrayList<>();

    /** Takes an event dispatched to this page. */
    public void onEvent(PagesCallback event) {
        received.add(event);
    }
}
