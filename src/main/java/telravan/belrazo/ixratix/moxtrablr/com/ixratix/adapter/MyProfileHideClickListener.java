/*
 * On click, calls hideX on the profile hide interactor, the same step BackPressCallback takes on a
 * back press.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;

public final class MyProfileHideClickListener implements View.OnClickListener {

    public final CustomerHomeFragment fragment;

    public MyProfileHideClickListener(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The activity comes from the fragment held by backPressedCallback, so that field must be
        // set before any click.
        MEPMyProfileInteractorTemp.getMyProfileHideInteractor(fragment.backPressedCallback.fragment.getActivity()).hideX();
    }

}
