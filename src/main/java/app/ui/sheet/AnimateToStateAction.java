/*
 * A no-argument action that launches one AnimateSheetTask on the given coroutine scope. classId
 * picks the task's third argument, and invoke returns right away without waiting for the task.
 */
package app.ui.sheet;

import androidx.compose.foundation.gestures.AnchoredDraggableState;

import qr.b0_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AnimateToStateAction implements es.a_2 {
    public final int classId;
    public final CoroutineScope $scope;
    public final AnchoredDraggableState $state;

    public AnimateToStateAction(CoroutineScope scope, AnchoredDraggableState state, int classId) {
        this.classId = classId;
        this.$scope = scope;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        // classId 0 launches task 1 and classId 1 launches task 0, and both return Boolean.TRUE.
        // Any other id launches task 3 and returns b0_2.a instead, so callers must accept either
        // return type.
        switch (this.classId) {
            case 0:
                AnimateSheetTask task = new AnimateSheetTask(this.$state, null, 1);
                // With the empty context and the default start, the task runs in the scope's own
                // context and is scheduled at once.
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                return Boolean.TRUE;
            case 1:
                AnimateSheetTask task2 = new AnimateSheetTask(this.$state, null, 0);
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task2);
                return Boolean.TRUE;
            default:
                AnimateSheetTask task3 = new AnimateSheetTask(this.$state, null, 3);
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task3);
                return b0_2.a;
        }
    }
}
