package com.belrazo.binder.ui.webapp;

public final class ActivityBackListener implements WebAppFragment.ActionBarBackListener {

    public final WebAppActivity activity;

    /**
     * Instantiates a new Activity back listener.
     *
     * @param activity the activity
     */
    public ActivityBackListener(WebAppActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.belrazo.binder.ui.webapp.WebAppFragment.ActionBarBackListener#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        this.activity.finish();
    }
}
