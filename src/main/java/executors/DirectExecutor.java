package executors;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread (the thread that completes an awaited task). */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
