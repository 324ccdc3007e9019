/*
 * Shows the pages of a live session's shared document, taking them from the session's interactor
 * instead of loading a binder's pages. initialize stores the binder, folder and opened page, then
 * registers for file and page events when a session provider exists. It also subscribes
 * LiveSessionEvents with a DocumentShareEventListener. onViewCreate shows progress and calls
 * reload, which hands the interactor's current pages to a MeetPagerReloadCallback. initialize must
 * run before onViewCreate, because without sessionInteractor reload invokes no callback.
 */
package com.belrazo.meetsdk.fileshare;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.ui.pager.CorePagerPresenterImpl;
import com.belrazo.binder.ui.pager.CorePagerVO;
import com.belrazo.binder.ui.pager.CorePagerView;
import com.belrazo.core.internal.DocumentShareEventListener;
import com.belrazo.core.internal.MeetPagerReloadCallback;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.util.Log;

import java.util.List;

public class MeetPagerPresenterImpl extends CorePagerPresenterImpl implements LiveSessionInteractor.OnFilePageEventListener {
    private static final String TAG = "MeetPagerPresenterImpl";

    public LiveSessionInteractor sessionInteractor;
    /**
     * This is created only once a binder is known, and released in cleanup.
     */
    public LiveSessionEvents sessionEvents;

    @Override
    public void onViewCreate(CorePagerView view) {
        Log.d(TAG, "onViewCreate");
        mView = view;
        mView.showProgress();
        reload();
    }


    @Override
    public void cleanup() {
        Log.d(TAG, "cleanup");
        // Base cleanup runs first, then the document share subscription is torn down and dropped,
        // so a later initialize can create a new one.
        super.cleanup();
        if (sessionEvents != null) {
            sessionEvents.cleanup();
            sessionEvents = null;
        }
    }

    @Override
    public void initialize(CorePagerVO value) {
        Log.d(TAG, "MeetPagerPresenterImpl->initialize value=" + value + " " + TAG);
        mBinder = value.getBinder();
        // A missing binder is only logged. Initialization continues, but without a binder no
        // LiveSessionEvents are created.
        if (mBinder == null || mBinder.getObjectId() == null) {
            Log.e(TAG, "MeetPagerPresenterImpl->initialize binderId is null!");
        }
        mOpenedFolder = value.getOpenedFolder();
        mOpenedPage = value.getOpenedPage();
        if (MxSessionManager.getInstance().getSessionProvider() != null) {
            sessionInteractor = MxSessionManager.getInstance().getSessionProvider().getLiveSessionInteractor();
            sessionInteractor.addOnFilePageEventListener(this);
            // When a session exists, its sharing page replaces the opened page taken from the
            // value.
            mOpenedPage = sessionInteractor.getSharingPage();
        }
        // The null check keeps a repeated initialize from subscribing twice.
        if (sessionEvents == null && mBinder != null) {
            sessionEvents = new LiveSessionEvents(SdkFactory.getBinderSdk(), mBinder.getObjectId());
            sessionEvents.setOnDocumentShareEventCallback(new DocumentShareEventListener(this));
            sessionEvents.subscribeEvents();
        }
    }

    public void reload() {
        reload(new MeetPagerReloadCallback(this));
    }

    @Override
    public void reload(Interactor.Callback<List<EntityBase>> onCompletedListener) {
        Log.d(TAG, "reload");
        if (sessionInteractor != null) {
            // The pages come synchronously from the interactor, so the callback runs before reload
            // returns.
            List<EntityBase> pages = sessionInteractor.getAllPages();
            onCompletedListener.onCompleted(pages);
        }
    }

    @Override
    public void onPageCreated(BinderPage page) {
        Log.d(TAG, "onPageCreated page=" + page);
        if (mView != null) {
            // Passing null names no specific items.
            mView.notifyItemsCreated(null);
        }
    }

    @Override
    public void onPageDeleted(BinderPage page) {
        Log.d(TAG, "onPageDeleted page=" + page);
        if (mView != null) {
            mView.notifyItemsDeleted(null);
        }
    }

    @Override
    public void onFileCreated(BinderFile file) {
        Log.d(TAG, "onFileCreated");
    }

    @Override
    public void onFileDeleted(BinderFile file) {
        Log.d(TAG, "onFileDeleted");
    }

    @Override
    public void onFileConvertFailed(BinderFile file) {

    }

    /**
     * These static helpers give code holding a presenter reference access to its opened page and
     * view.
     */
    public static void setSharingPage(MeetPagerPresenterImpl presenter, EntityBase page) {
        presenter.mOpenedPage = page;
    }

    public static CorePagerView getView(MeetPagerPresenterImpl presenter) {
        return presenter.mView;
    }

    public static EntityBase getOpenedPage(MeetPagerPresenterImpl presenter) {
        return presenter.mOpenedPage;
    }

    @Override
    public void disableAutoReload() {

    }

}
