package app.focus;

import com.sc.next.android.audio.AudioTaskFunction;

import app.bitset.LoadChatDetailsTask;
import app.bitset.PagesCallback;
import app.bitset.ResultCallback2;
import app.owner.FocusOwner;
import app.platform.ComposeHostView;

/**
 * Batches focus invalidation for one host view into a single queued task.
 */
public final class FocusInvalidator {
    public final ComposeHostView layoutNode;
    public final ResultCallback2 tempPendingNodes;
    public final ResultCallback2 tempLastNodes;
    public final FocusOwner owner;
    public boolean invalidationScheduled;

    public FocusInvalidator(FocusOwner owner, ComposeHostView view) {
        this.owner = owner;
        this.layoutNode = view;
        ResultCallback2 defaultValue = LoadChatDetailsTask.DEFAULT;
        this.tempPendingNodes = new ResultCallback2();
        this.tempLastNodes = new ResultCallback2();
    }

    public final void scheduleInvalidation() {
        if (!this.invalidationScheduled) {
            // queued on the view once, until the invalidation has run
            AudioTaskFunction audioTaskFunction = new AudioTaskFunction(0, this, FocusInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 0, 5);
            PagesCallback pagesCallback = this.layoutNode.pendingTasks;
            // Checks the view's list as well as the flag, so the task is never queued twice.
            if (pagesCallback.indexOf(audioTaskFunction) < 0) {
                pagesCallback.add(audioTaskFunction);
            }
            this.invalidationScheduled = true;
        }
    }
}
