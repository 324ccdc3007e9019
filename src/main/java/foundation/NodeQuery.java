package foundation;

/**
 * A node that answers a question by its kind (AudioTaskFunction kind 3 asks kind 7 of the node a
 * NodeHolder keeps).
 */
public interface NodeQuery {
    Object query(int kind);
}
