/*
 * Finishes the held redirect activity when run. MeetRedirectHelper.postRedirectFinish posts one of
 * these to a Handler, so the finish happens on that handler's thread.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;

public final class FinishRedirectRunnable implements Runnable {
    public final MeetRedirectActivity redirectActivity;

    public FinishRedirectRunnable(MeetRedirectActivity redirectActivity) {
        this.redirectActivity = redirectActivity;
    }

    @Override
    public final void run() {
        redirectActivity.finish();
    }
}
