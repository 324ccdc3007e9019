package tasks;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.rating.ReviewManagerHolder;
import app.review.ReviewRequestListener;

/**
 * Completion of a review request (kind 15): a request that succeeded keeps its ReviewInfo in the
 * holder and launches the review flow with it; the flow's end clears the info again.
 */
public final class ReviewTaskListener implements OnCompleteListener {
    public final int kind;
    public final ReviewManagerHolder holder;
    public final ReviewManager reviewManager;

    public ReviewTaskListener(int kind, ReviewManagerHolder holder, ReviewManager reviewManager) {
        this.kind = kind;
        this.holder = holder;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        ReviewInfo info = (ReviewInfo) task.getResult();
        holder.reviewInfo = info;
        reviewManager.launchReviewFlow((Activity) holder.activity, info)
                .addOnCompleteListener(new ReviewRequestListener(holder, 1));
    }
}
