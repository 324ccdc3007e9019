// Stands in for Firebase Sessions (firebase-sessions is not served): the wall clock sessions are timed by (its time provider).
package app.supplier;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();

    private ContextHolder() {
    }
}
