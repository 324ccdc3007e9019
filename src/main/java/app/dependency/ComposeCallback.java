package app.dependency;

/**
 * The name a session subscriber is registered under (the key of SuspendOwner's dependencies).
 */
public final class ComposeCallback {
    public final String name;

    public ComposeCallback(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
