package app.meet;

import app.collect.BoardView;

/**
 * New references were loaded.
 */
public final class ResultEvent {
    public final ContactLoadTask task;
    public final BoardView refs;

    public ResultEvent(ContactLoadTask task, BoardView refs) {
        this.task = task;
        this.refs = refs;
    }
}
