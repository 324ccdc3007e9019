package app.pages;

import app.browser.BrowserFragment;
import app.browser.PagesCallback;

/**
 * Hands page events to the page they are for.
 */
public class Dispatcher {
    public void dispatch(PagesCallback event, BrowserFragment target) {
        target.onEvent(event);
    }
}
