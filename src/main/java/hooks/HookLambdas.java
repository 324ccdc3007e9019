package hooks;

/**
 * Small holders built by kind. Kind 5 holds the wrapped database an open helper hands its
 * callback (empty until the helper first opens it).
 */
public final class HookLambdas {
    public final int kind;
    public Object value;

    public HookLambdas(int kind) {
        this.kind = kind;
    }
}
