/*
 * Closes the held meeting activity when run, so the finish can be posted to a handler or the UI
 * thread.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;

public final class FinishMeetRunnable implements Runnable {
    public final MEPMeetActivity meetActivity;

    public FinishMeetRunnable(MEPMeetActivity meetActivity) {
        this.meetActivity = meetActivity;
    }

    @Override
    public final void run() {
        meetActivity.finish();
    }
}
