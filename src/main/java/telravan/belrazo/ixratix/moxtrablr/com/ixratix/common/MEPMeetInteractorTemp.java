/*
 * Holds a single meet interactor for the process, created from the first caller's context; every
 * later call returns that object and leaves its own context unused.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.content.Context;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMeetInteractorImpl;

public class MEPMeetInteractorTemp {
    private static MEPMeetInteractorImpl mepMeetInteractor;

    public static MEPMeetInteractorImpl getMepMeetInteractor(final Context context) {
        if (mepMeetInteractor == null) {
            mepMeetInteractor = new MEPMeetInteractorImpl(context);
        }
        return mepMeetInteractor;
    }
}
