/*
 * Meeting screen fragment. It creates its meeting presenter in onCreate, and once its view exists
 * it places a participant grid in the control container and links the grid and the presenter back
 * to itself. On a fresh start, with no saved state, it pauses an active screen share when this
 * user is the presenter. onViewCreated expects onCreate to have set meetSession, but it copes with
 * null when setup stopped early.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.meet.participant.ParticipantGridFragment;
import com.belrazo.binder.ui.util.FragmentUtil;

public class LiveMeetFragment extends AbsMeetFragment {
    public ParticipantGridFragment participantGridFragment;

    @Override // com.belrazo.binder.ui.meet.common.AbsMeetFragment, androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the delegate is not initialized, the activity is finished unless it is already
        // finishing, and setup stops, leaving meetSession unset.
        if (!ApplicationDelegate.isInitialized()) {
            if (!getActivity().isFinishing()) {
                getActivity().finish();
            }
            return;
        }
        // The presenter is built and initialized with no view; it only gets this fragment later,
        // in onViewCreated.
        LiveMeetPresenterImpl liveMeetPresenterImpl = new LiveMeetPresenterImpl(null);
        this.meetSession = liveMeetPresenterImpl;
        liveMeetPresenterImpl.initialize(null);
        // Screen sharing is paused only on first creation and not on a restore. A recreated
        // fragment therefore leaves the share state as it found it.
        if (bundle == null) {
            this.meetSession.getClass();
            // Both checks read the shared LiveMeetManager instance, not the new presenter.
            if (LiveMeetManager.getInst().isPresenter()) {
                this.meetSession.getClass();
                if (LiveMeetManager.getInst().isScreenSharingStarted()) {
                    this.meetSession.getClass();
                    LiveMeetManager.getInst().pauseScreenShare(true);
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result that fails the permission check is dropped entirely, including the super call.
        // For request 104 a passing result starts VoIP first.
        if (checkPermissionsResult(permissions, grantResults)) {
            if (requestCode == 104) {
                startVoip();
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override // com.belrazo.binder.ui.meet.common.AbsMeetFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentManager retainedChildFragmentManager = super.getRetainedChildFragmentManager();
        // The grid is looked up in the retained child manager first, so after recreation the
        // existing instance is reused and a second one is not added.
        ParticipantGridFragment participantGridFragment = (ParticipantGridFragment) FragmentUtil.findFragmentById(retainedChildFragmentManager, R.id.meet_control_container);
        this.participantGridFragment = participantGridFragment;
        if (participantGridFragment == null) {
            participantGridFragment = new ParticipantGridFragment();
            this.participantGridFragment = participantGridFragment;
            FragmentUtil.addFragmentById(retainedChildFragmentManager, participantGridFragment, null, R.id.meet_control_container);
        }
        // The back-link is set on both reused and new grids, so a reused grid points at this
        // fragment and not an older one.
        participantGridFragment.meetFragment = this;
        LiveMeetPresenterImpl liveMeetPresenterImpl = this.meetSession;
        // meetSession is null when onCreate returned early, so the presenter is told of the view
        // only when it exists.
        if (liveMeetPresenterImpl != null) {
            liveMeetPresenterImpl.onViewCreate(this);
        }
    }
}
