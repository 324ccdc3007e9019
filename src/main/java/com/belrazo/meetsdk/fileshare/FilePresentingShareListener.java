/*
 * Relays live-session document-sharing events into the state held by the
 * FilePresentingProviderImpl given to the constructor; this listener keeps no state of its own.
 * Page switches and stops update the provider's sharingStarted and componentValid flags and notify
 * its internal, lifecycle and file-presenting listeners. Laser pointer events resolve the page id
 * through the provider's session interactor and then draw on, or clear from, the provider's
 * sharing fragment. Progress of sharing is also reported through postLogToServer.
 */
package com.belrazo.meetsdk.fileshare;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.util.Log;

public final class FilePresentingShareListener implements LiveSessionEvents.OnDocumentShareEventListener {
    public final FilePresentingProviderImpl presenter;

    public FilePresentingShareListener(FilePresentingProviderImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageSharingSwitched() {
        Log.i("FilePresentingProviderImpl", "onPageSharingSwitched mIsSharingStarted=" + this.presenter.sharingStarted);
        presenter.postLogToServer("onPageSharingSwitched mIsSharingStarted=" + this.presenter.sharingStarted);
        // Any page switch leaves sharingStarted true, whatever its value was before, so a switch
        // that arrives before any other event still counts as started.
        if (!this.presenter.sharingStarted) {
            this.presenter.sharingStarted = true;
        }
        if (presenter.internalListener != null) {
            presenter.internalListener.onSharingPageSwitched();
        }

        // A page switch resets the annotation tool to None, so a tool chosen on the previous page
        // is not left active on the new one.
        if (presenter.toolProvider != null) {
            Log.i("FilePresentingProviderImpl", "onPageSharingSwitched reset tool type");
            presenter.toolProvider.setAnnotationType(MxAnnotationToolProvider.MxAnnotationType.None);
        }
    }

    @Override
    public void onPageSharingStopped() {
        presenter.postLogToServer("onPageSharingStopped ");
        // Stopping clears both flags together, so the provider reads as neither sharing nor valid
        // afterwards.
        presenter.sharingStarted = false;
        presenter.componentValid = false;

        // The lifecycle listener is called once and then cleared, so a repeated stop event does
        // not call it again; the file-presenting listener is kept and is called on every stop.
        if (presenter.lifecycleListener != null) {
            presenter.lifecycleListener.onFilePresentingStopped();
            presenter.lifecycleListener = null;
        }

        // Copied into a local so that the null check and the call use the same reference.
        FilePresentingProvider.OnFilePresentingEventListener filePresentingListener = presenter.filePresentingListener;
        if (filePresentingListener != null) {
            filePresentingListener.onFilePresentingStopped(FilePresentingShareListener.this.presenter);
        }
    }

    @Override
    public void onLaserPointerMoved(String pageId, long intX, long intY) {
        // A move is dropped silently when there is no fragment or no session interactor; an
        // unknown page id is only logged.
        if(presenter.sharingFragment != null) {
            if(presenter.sessionInteractor != null) {
                BinderPage page = presenter.sessionInteractor.getPageById(pageId);
                if (page != null) {
                    presenter.sharingFragment.moveLaserPointerTo(page, intX, intY);
                } else {
                    Log.e("FilePresentingProviderImpl", "onLaserPointerMoved no this page pageId=" + pageId);
                }
            }
        }
    }

    @Override
    public void onLaserPointerCleared(String pageId) {
        presenter.postLogToServer("onLaserPointerCleared pageId= " + pageId);
        if(presenter.sharingFragment != null) {
            BinderPage page = presenter.sessionInteractor.getPageById(pageId);
            if(page != null) {
                presenter.sharingFragment.clearLaserPointer(page);
            } else {
                Log.e("FilePresentingProviderImpl", "onLaserPointerCleared no this page pageId=" + pageId);
            }
        }
    }
}
