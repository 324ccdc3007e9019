/*
 * On a tap, gets the profile-hide interactor for the TimelineFragment's activity from
 * MEPMyProfileInteractorTemp and calls its hideX method. The activity is read when the click
 * happens.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

public final class HideProfileClickListener implements View.OnClickListener {
    public final TimelineFragment fragment;
    public HideProfileClickListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TimelineFragment timelineFragment = this.fragment;
        MEPMyProfileInteractorImpl interactor = MEPMyProfileInteractorTemp.getMyProfileHideInteractor(timelineFragment.getActivity());
        interactor.hideX();
    }
}
