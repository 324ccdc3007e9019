/*
 * On a click with a non-null view, gets the profile hide interactor for the listener's activity
 * and calls hideX on it. A null view does nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;

public final class myProfileClickListener implements View.OnClickListener {
    public final ContactSelectListener listener;

    public myProfileClickListener(ContactSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (v != null) {
            MEPMyProfileInteractorTemp.getMyProfileHideInteractor(listener.getActivity()).hideX();
        }
    }
}
