package androidx.slidingpanelayout.widget;

import androidx.window.layout.WindowInfoTracker;

/**
 * The app's copy of sliding-pane-layout's folding-feature observer (the library keeps its fields
 * private): the window info tracker whose layout info it follows (a) and the listener told of
 * each new folding feature (d). app.coroutine.BranchingSuspendLambda kind 2 is its collecting
 * coroutine, FoldingFeatureCollector kind 0 its collector.
 */
public final class FoldingFeatureWatcher {
    public final WindowInfoTracker a;
    public FoldingFeatureObserver.OnFoldingFeatureChangeListener d;

    public FoldingFeatureWatcher(WindowInfoTracker a) {
        this.a = a;
    }
}
