package app.rating;

import android.app.Activity;

/**
 * The activity an in-app review is asked for, and the ReviewInfo a finished review request left
 * (null until one succeeds, cleared once the review flow has run).
 */
public final class ReviewManagerHolder {
    public final Object activity;
    public Object reviewInfo;

    public ReviewManagerHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * A review request that failed (androidx.lifecycle.r_2 body 12) leaves no review info to launch.
     */
    public final void onFailure(Exception error) {
        this.reviewInfo = null;
    }
}
