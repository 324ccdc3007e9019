package events;

/**
 * A back or exit step the web view's page asks for (an exit url it opened, or the back button):
 * the deep link to follow afterwards (null for none), whether to go back inside the web view's
 * history first (null reads as no), and whether the session ends with it.
 */
public final class ExitUrlEvent {
    public final String deepLink;
    public final Boolean goBackInWebView;
    public final boolean killSession;

    public ExitUrlEvent(String deepLink, Boolean goBackInWebView, boolean killSession) {
        this.deepLink = deepLink;
        this.goBackInWebView = goBackInWebView;
        this.killSession = killSession;
    }
}
