/*
 * Lazily creates one profile interactor from the first Activity passed in and returns it
 * afterwards; later Activity arguments are ignored, so the first Activity stays referenced by the
 * static field.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.app.Activity;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

public class MEPMyProfileInteractorTemp {
    private static MEPMyProfileInteractorImpl mepMyProfileInteractor;

    public static MEPMyProfileInteractorImpl getMyProfileHideInteractor(Activity activity) {
        if (mepMyProfileInteractor == null)
            mepMyProfileInteractor = new MEPMyProfileInteractorImpl(activity);

        return mepMyProfileInteractor;
    }
}
