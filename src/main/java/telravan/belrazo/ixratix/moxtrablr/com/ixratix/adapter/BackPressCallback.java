/*
 * Calls hideX on the profile hide interactor for the fragment's activity whenever a back press
 * reaches this callback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import androidx.activity.OnBackPressedCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;

public final class BackPressCallback extends OnBackPressedCallback {

    public final CustomerHomeFragment fragment;

    public BackPressCallback(CustomerHomeFragment fragment) {
        // Passing true makes the callback enabled from the start, so it takes back presses as soon
        // as it is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        MEPMyProfileInteractorTemp.getMyProfileHideInteractor(fragment.getActivity()).hideX();
    }

}
