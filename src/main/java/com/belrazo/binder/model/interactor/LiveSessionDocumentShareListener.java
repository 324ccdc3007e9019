package com.belrazo.binder.model.interactor;

import com.belrazo.meetsdk.MxSession;
import com.belrazo.util.Log;

/**
 * Reacts to document-share events of a live session on behalf of the interactor. Laser pointer
 * events are ignored, and stopping page sharing only posts a server log. A page switch either
 * announces FilePresenting to the component-started listener while a file share is active, or
 * posts and logs an error.
 */
public final class LiveSessionDocumentShareListener
        implements LiveSessionEvents.OnDocumentShareEventListener {

    public final LiveSessionInteractorImpl interactor;

    public LiveSessionDocumentShareListener(LiveSessionInteractorImpl LiveSessionInteractorImpl) {
        this.interactor = LiveSessionInteractorImpl;
    }

    /**
     * Intentionally empty, like onLaserPointerMoved, so pointer events have no effect here.
     */
    @Override
    public final void onLaserPointerCleared(String pageId) {
    }


    @Override
    public final void onLaserPointerMoved(String pageId, long x, long y) {
    }

    @Override
    public final void onPageSharingStopped() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onPageSharingStopped");
    }

    @Override
    public final void onPageSharingSwitched() {
        // The server log is posted even when no component-started listener is registered. The
        // return then skips the error logging below.
        if (interactor.isFileShareStarted()) {
            Log.d("LiveSessionInteractorImpl", "onPageSharingSwitched fileShareStarted");
            interactor.postServerLog("LiveSessionInteractorImpl", "onPageSharingSwitched fileShareStarted");
            if (interactor.componentStartedListener != null) {
                interactor.componentStartedListener.onComponentStarted(MxSession.ComponentType.FilePresenting);
            }
            return;
        }
        interactor.postServerLog("LiveSessionInteractorImpl", "onPageSharingSwitched there isn't sharing Page");
        Log.e("LiveSessionInteractorImpl", "onPageSharingSwitched there isn't sharing page!!!");
    }
}
