package app.focus;

import com.sc.next.android.audio.AudioTaskFunction;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSet;
import androidx.collection.ScatterSetKt;
import androidx.compose.ui.node.Owner;

import app.owner.FocusOwner;

/**
 * Batches focus invalidation for one host view into a single queued task.
 */
public final class FocusInvalidator {
    public final Owner layoutNode;
    public final MutableScatterSet tempPendingNodes;
    public final MutableScatterSet tempLastNodes;
    public final FocusOwner owner;
    public boolean invalidationScheduled;

    public FocusInvalidator(FocusOwner owner, Owner view) {
        this.owner = owner;
        this.layoutNode = view;
        ScatterSet defaultValue = ScatterSetKt.emptyScatterSet();
        this.tempPendingNodes = new MutableScatterSet();
        this.tempLastNodes = new MutableScatterSet();
    }

    public final void scheduleInvalidation() {
        if (!this.invalidationScheduled) {
            // queued on the view once, until the invalidation has run
            AudioTaskFunction audioTaskFunction = new AudioTaskFunction(0, this, FocusInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 0, 5);
            // The view keeps each listener once (it checks its list as well), so the task is
            // never queued twice; it runs when the view ends applying changes.
            this.layoutNode.registerOnEndApplyChangesListener(audioTaskFunction);
            this.invalidationScheduled = true;
        }
    }
}
