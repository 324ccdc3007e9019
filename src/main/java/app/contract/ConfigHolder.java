package app.contract;

/**
 * The session maintainer as the web view's bridge holds it (SessionMaintainer): the keep-alive
 * polling state a page starts, restarts and resets.
 */
public interface ConfigHolder {
}
