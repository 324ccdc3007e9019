package common;

/**
 * A shared function object created once by kind (app.log2.Settings2 holds kind 17 as its default
 * limit); the kind is all its one caller hands it. Written for app.log2.Settings2, which names it here.
 */
public final class SharedLambda {
    public final int kind;

    public SharedLambda(int kind) {
        this.kind = kind;
    }
}
