package app.node;

/**
 * A capability a modifier node has (focus, value observation, ...).
 */
public interface NodeCapability {
}
