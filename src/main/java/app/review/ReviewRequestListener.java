/*
 * Handles two kinds of task completion in one listener class, chosen by the variant fixed at
 * construction. Variant 0 copies a successful task's ReviewInfo into the shared
 * ReviewManagerHolder. Any other variant clears that holder's reviewInfo, whatever the outcome.
 */
package app.review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import kotlin.jvm.internal.Intrinsics;

import app.rating.ReviewManagerHolder;

public final class ReviewRequestListener implements OnCompleteListener {

    // 0 stores the requested review info, any other value clears it
    public final int variant;
    public final ReviewManagerHolder reviewManagerHolder;

    public ReviewRequestListener(ReviewManagerHolder reviewManagerHolder, int variant) {
        this.variant = variant;
        this.reviewManagerHolder = reviewManagerHolder;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(task, "task");
                // A failed task leaves any earlier reviewInfo in place rather than clearing it.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    reviewManagerHolder.reviewInfo = reviewInfo;
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(task, "task");
                // Runs for success and failure alike; for example, variant 1 always ends with
                // reviewInfo null.
                reviewManagerHolder.reviewInfo = null;
                return;
        }
    }
}
