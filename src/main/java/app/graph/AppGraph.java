package app.graph;

/**
 * The app's session idle manager as the shell reaches it (SessionIdleManager implements it).
 */
public interface AppGraph {
    Companion Companion = new Companion();

    final class Companion {
        private Companion() {
        }
    }
}
