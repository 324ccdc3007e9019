/*
 * When run, it forwards callback to dispatcher.dispatch. The switch reads kind, but every branch
 * makes the same call, so any kind value gives the same result.
 */
package app.imageanalysis;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final AnalyzerDispatcher dispatcher;
    public final AnalysisCallback callback;

    public DispatchRunnable(AnalyzerDispatcher analyzerDispatcher, AnalysisCallback analysisCallback, int i) {
        this.kind = i;
        this.dispatcher = analyzerDispatcher;
        this.callback = analysisCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.dispatcher.dispatch(this.callback);
                return;
            default:
                this.dispatcher.dispatch(this.callback);
                return;
        }
    }
}
