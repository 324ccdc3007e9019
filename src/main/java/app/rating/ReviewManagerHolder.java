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
}
