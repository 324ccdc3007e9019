/*
 * Adds the meeting fragment to the activity's meet_frame container when run. The activity's
 * session controller builds the fragment, and a support-fragment transaction places it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMeetActivity;

public final class AddMeetFragmentRunnable implements Runnable {
    public final MEPMeetActivity meetActivity;

    public AddMeetFragmentRunnable(MEPMeetActivity meetActivity) {
        this.meetActivity = meetActivity;
    }

    @Override
    public final void run() {
        // Checking the container first stops a repeated run from stacking a second fragment. A
        // non-null result means one is already attached.
        if (meetActivity.getSupportFragmentManager().findFragmentById(R.id.meet_frame) == null) {
            Fragment createMeetFragment = meetActivity.meetSessionController.createMeetFragment();
            FragmentManager supportFragmentManager = meetActivity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.meet_frame, createMeetFragment, null);
            transaction.commit();
        }
    }
}
