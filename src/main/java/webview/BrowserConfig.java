package webview;

/**
 * What a secure web view fragment shows, from its arguments: the url it loads, whether its web bar
 * can hide and whether it shows, the title its web bar reads, and whether the leave dialog is
 * skipped.
 */
public final class BrowserConfig {
    public final String url;
    public final boolean hideable;
    public final boolean showWebBar;
    public final String title;
    public final boolean skipDialog;

    public BrowserConfig(String url, boolean hideable, boolean showWebBar, String title, boolean skipDialog) {
        this.url = url;
        this.hideable = hideable;
        this.showWebBar = showWebBar;
        this.title = title;
        this.skipDialog = skipDialog;
    }
}
