/*
 * Presenter for the list of documents in one binder that the current user can sign now. initialize
 * builds the binder entity and two interactors from the passed UserBinderVO; onViewCreate then
 * shows progress and subscribes to signature file changes. Each create, delete or update event
 * edits the cached signatureFiles and rebuilds signableFiles, which is pushed to the view; a
 * member update that includes the current user also triggers a rebuild. Sign and prepare calls
 * navigate the view, discard and decline run interactor calls with their own callbacks, and
 * cleanup releases both interactors.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.files.sign.SignDocListPresenter;
import com.belrazo.binder.ui.files.sign.SignDocListView;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SignDocListPresenterImpl extends MvpPresenterBase<MvpView, Object> implements SignDocListPresenter,
		BinderFileFolderInteractor.OnSignatureFileCallback, BinderInteractor.OnBinderCallback {
	public static final int DEFAULT_FLAG = 0;
	public BinderInteractorImpl binderInteractor;
	/**
	 * Cached signature files for the binder; every signature event handler edits this list in
	 * place.
	 */
	public List signatureFiles;
	public BinderObject binderObject;
	/**
	 * The subset of signatureFiles the current user can sign now. It is created on the first
	 * rebuild and reused after that, cleared on each rebuild.
	 */
	public ArrayList signableFiles;
	public BinderFileFolderInteractorImpl fileFolderInteractor;

	public SignDocListPresenterImpl() {
	}

	@Override
	public void onViewCreate(MvpView view)
	{
		super.onViewCreate(view);

		// The view is read once into a local and null-checked because the presenter can be called
		// with no view attached; the same pattern recurs below.
		MvpView mView = this.mView;
		if (mView != null) {

			((SignDocListView) mView).showProgress();
		}

		// This call uses fileFolderInteractor, which only initialize creates, so initialize must
		// run before the view is created.
		fileFolderInteractor.subscribeSignatureFiles(new SignatureFilesCallback3(this));
	}

	@Override
	public void initialize(Object args) {
		// args must be a UserBinderVO, or the cast fails.
		final UserBinder binder = ((UserBinderVO) args).toUserBinder();
		binderObject = new BinderObject();
		binderObject.setObjectId(binder.getBinderId());
		fileFolderInteractor = new BinderFileFolderInteractorImpl();
		fileFolderInteractor.init(binderObject, null, this);
		binderInteractor = new BinderInteractorImpl();
		binderInteractor.init(this);
		// The binder is loaded and its members subscribed; of the binder callbacks in this class,
		// only member updates act on anything.
		binderInteractor.load(binder, null);
		binderInteractor.subscribeMembers(null);
	}

	@Override
	public void cleanup() {
		super.cleanup();
		// Each interactor is cleaned up and then nulled, so a second cleanup call, or one made
		// before initialize, skips it.
		if (fileFolderInteractor != null) {
			fileFolderInteractor.cleanup();
			fileFolderInteractor = null;
		}
		if (binderInteractor != null) {
			binderInteractor.cleanup();
			binderInteractor = null;
		}
	}

	@Override
	public BinderObject getBinderObject() {
		return binderObject;
	}

	@Override
	public void onSignatureFilesCreated(List files) {
		Log.i("ss0", "onSignatureFilesCreated() called with: files = {}", files);
		signatureFiles.addAll(files);
		updateSignableList();
	}

	@Override
	public void onSignatureFilesDeleted(List files) {
		Log.i("ss0", "onSignatureFilesDeleted() called with: files = {}", files);
		signatureFiles.removeAll(files);
		updateSignableList();
	}

	@Override
	public void onSignatureFilesUpdated(List files) {
		Log.i("ss0", "onSignatureFilesUpdated() called with: files = {}", files);
		// Removing and then re-adding makes each changed file replace its old entry, matched by
		// SignatureFile equality. Updated files end up at the end of the list.
		signatureFiles.removeAll(files);
		signatureFiles.addAll(files);
		updateSignableList();
	}

	@Override
	public void startSign(SignatureFile signatureFile) {
		MvpView mView = this.mView;
		if (mView != null) {

			((SignDocListView) mView).navToSign(binderObject, signatureFile);
		}
	}

	@Override
	public void continuePrepareDoc(SignatureFile signatureFile) {
		MvpView mView = this.mView;
		if (mView != null) {

			((SignDocListView) mView).navToContinuePrepSign(binderObject, signatureFile);
		}
	}

	@Override
	public void discardFile(SignatureFile file) {
		Log.i("ss0", "discardFile() called with: signatureFile = {}", file);
		// Progress is shown before the asynchronous delete, and the result is handed to
		// SignatureDeleteCallback with this presenter.
		showProgress();
		binderInteractor.deleteSignatureFile(file, new SignatureDeleteCallback(this));
	}

	@Override
	public void declineSign(SignatureFile file, String reason) {
		Log.i("ss0", "declineSign() called with: signatureFile = {}, reason = {}", file, reason);
		showProgress();
		// Like discard, this shows progress first; the reason is passed through unchanged, with
		// the result going to DeclineSignatureCallback4.
		binderInteractor.declineSignatureFile(file, reason, new DeclineSignatureCallback4(this));
	}

	@Override
	public void onBinderMembersCreated(List binderMembers) {

	}

	@Override
	public void onBinderMembersDeleted(List binderMembers) {

	}

	@Override
	public void onBinderMembersUpdated(List binderMembers) {
		// Only an update that includes the current user triggers a rebuild. The loop breaks after
		// the first such member, so the list is rebuilt at most once per event.
		Iterator iterator = binderMembers.iterator();
		while (iterator.hasNext()) {
			if (((BinderMember) iterator.next()).isMyself()) {
				updateSignableList();
				break;
			}
		}
	}

	// Keeps only the files whose current signee is the current user.
	public void updateSignableList() {
		// The same list object is reused across rebuilds, so the view is given the same instance
		// each time, refilled.
		if (signableFiles == null) {
			signableFiles = new ArrayList<>();
		} else {
			signableFiles.clear();
		}
		for (Object obj : signatureFiles) {
			SignatureFile file = (SignatureFile) obj;
			// A file qualifies when its sign status equals 20, it has a current signee, and that
			// signee's actor is the current user. For example, a status-20 file with no current
			// signee is left out.
			if (file.getSignStatus() == 20 && file.getCurrentSignee() != null
					&& file.getCurrentSignee().getActor().isMyself()) {
				signableFiles.add(file);
			}
		}
		MvpView mView = this.mView;
		if (mView != null) {
			((SignDocListView) mView).setListItems(signableFiles);
		}
	}

	@Override
	public void onBinderDeleted() {

	}

	@Override
	public void onBinderUpToDate() {

	}

	@Override
	public void onBinderLoadSuccess(boolean bl) {

	}

	@Override
	public void onBinderLoadFailed(int errorCode, String errorMessage) {

	}

	@Override
	public void onBinderUpToDateFailed(int errorCode, String errorMessage) {

	}

	@Override
	public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

	}

	@Override
	public void onBinderMemberTyping(BinderMember binderMember, long l) {

	}

	@Override
	public void onBinderLoadError(int errorCode, String errorMessage) {

	}

	@Override
	public void onBinderUpdated() {

	}

	@Override
	public void onBinderThumbnailUpdated() {

	}

    /**
     * Each of these static helpers returns the presenter's current view, which is null when no
     * view is attached.
     */
    public static MvpView currentView(SignDocListPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getPresenterView(SignDocListPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getPresenterView2(SignDocListPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getPresenterView3(SignDocListPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getPresenterView4(SignDocListPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getPresenterView5(SignDocListPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView presenterView(SignDocListPresenterImpl presenter) {
        return presenter.mView;
    }
}
