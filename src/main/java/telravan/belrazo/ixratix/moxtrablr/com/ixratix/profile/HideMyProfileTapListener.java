/*
 * Click handler holding a profile fragment. Each click with a non-null view fetches the hide
 * interactor for that fragment's activity and calls hideX; a null view is ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;

public final class HideMyProfileTapListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public HideMyProfileTapListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            MEPMyProfileInteractorTemp.getMyProfileHideInteractor(fragment.getActivity()).hideX();
        }
    }
}
