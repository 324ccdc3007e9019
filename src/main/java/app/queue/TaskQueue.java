package app.queue;

/**
 * The secure web view's task queue (SecureWebView.taskQueue, read by LinkOpeningChromeClient);
 * created with its kind, no caller asks more of it.
 */
public final class TaskQueue {
    public final int kind;

    public TaskQueue(int kind) {
        this.kind = kind;
    }

    /** The local log's queue text: its entries joined by ":::", the separator it is split by. */
    public static String join(java.util.List<String> entries) {
        return String.join(":::", entries);
    }
}
