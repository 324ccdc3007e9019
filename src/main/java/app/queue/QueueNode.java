package app.queue;

/**
 * A node of a linked queue.
 */
public class QueueNode {
    public QueueNode next;
    public final Object value;

    public QueueNode(Object value) {
        this.value = value;
    }
}
