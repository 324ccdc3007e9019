package app.browser;

/**
 * Loads chat details for a page.
 */
public interface LoadChatDetailsTask {
    void load();
}
