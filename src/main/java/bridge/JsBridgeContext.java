package bridge;

/**
 * A coroutine scope, the function a job in it runs, and that job: at most one is held at a time
 * (the audio manager's AudioActionConsumer cancels the held job before it launches the next, or
 * cancels it and holds none).
 */
public final class JsBridgeContext {
    public final Object scope;
    public final Object action;
    public Object job;

    public JsBridgeContext(Object scope, Object action) {
        this.scope = scope;
        this.action = action;
    }
}
