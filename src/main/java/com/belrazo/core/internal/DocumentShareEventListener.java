/*
 * Reacts to document-sharing events for a MeetPagerPresenterImpl, and only a switch of the shared
 * page does anything; laser-pointer and stop events are ignored. On a switch it stores the
 * interactor's current sharing page in the presenter and, when it can, moves the view to the
 * presenter's opened page.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.meetsdk.fileshare.MeetPagerPresenterImpl;
import com.belrazo.util.Log;

public final class DocumentShareEventListener implements LiveSessionEvents.OnDocumentShareEventListener
{
    public final MeetPagerPresenterImpl presenter;

    public DocumentShareEventListener(MeetPagerPresenterImpl meetPagerPresenterImpl) {
        this.presenter = meetPagerPresenterImpl;
    }

    public void onLaserPointerCleared(String userId) {
    }

    public void onLaserPointerMoved(String userId, long abs_x, long abs_y) {
    }

    public void onPageSharingStopped() {
    }

    public void onPageSharingSwitched() {
        Log.d("MeetPagerPresenterImpl", "onPageSharingSwitched MeetPagerPresenterImpl");
        MeetPagerPresenterImpl.setSharingPage(this.presenter, this.presenter.sessionInteractor.getSharingPage());
        boolean needJumpTo;
        if (MeetPagerPresenterImpl.getView(this.presenter) != null) {
            needJumpTo = true;
        }
        else {
            needJumpTo = false;
        }
        // The jump needs both an attached view and an opened page; if either is null, storing the
        // sharing page is the only change.
        if (MeetPagerPresenterImpl.getOpenedPage(this.presenter) == null) {
            needJumpTo = false;
        }
        if (needJumpTo) {
            MeetPagerPresenterImpl.getView(this.presenter).jumpTo(MeetPagerPresenterImpl.getOpenedPage(this.presenter));
        }
    }
}
