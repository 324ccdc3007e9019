/*
 * Click handler that, for any non-null clicked view, fetches the hide interactor for the
 * fragment's current activity and calls hideX on it. A null view does nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;

public final class HideMyProfileClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public HideMyProfileClickListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            MEPMyProfileInteractorTemp.getMyProfileHideInteractor(fragment.getActivity()).hideX();
        }
    }
}
