/*
 * Presents a binder's pages in a pager view and turns each user action (signing, sharing, copying,
 * commenting, renaming, rotating, deleting) into calls on binder interactors, sending results back
 * through the PagerView. initialize must run first: it builds the page-view, binder and
 * file-folder interactors and registers on the event bus. onViewCreate then attaches the view and
 * loads the binder, and cleanup releases everything. When the binder load callbacks find a
 * signature file already set by initSign or reloadPages, they start the signing pass in
 * startMySign. Event-bus ActionEvents, handled in onSubscribeEvent, feed member picks, clip
 * selections, copies and email shares into the same shared signing and sharing state.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.model.interactor.PageViewInteractorImpl;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.ShareResourceCallback;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.pageview.PagerPresenter;
import com.belrazo.binder.ui.pageview.PagerView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.parceler.Parcels;

import org.greenrobot.eventbus.Subscribe;
import app.text.StringChecks;

/**
 * PagerPresenter implemented on top of the binder interactors.
 */
public final class BinderPagerPresenter implements PagerPresenter, BinderFileFolderInteractor.OnBinderFilePageCallback,
        PageElementsDataProvider, BinderFileFolderInteractor.OnSignatureFileCallback,
        BinderInteractor.OnBinderCallback {
    /**
     * Page types that may be clipped. isClipSupported checks against this array, and
     * selectClipFile sends the same values to the file selector as its white list, so the two stay
     * consistent.
     */
    public static final Integer[] CLIP_PAGE_TYPES = {0, 10, 20, 50, 60};
    private static final String TAG = "il0";
    // The pending page elements waiting for returning from subscribeElements().
    public final AtomicReference<List<BinderSignatureElement>> pendingElements = new AtomicReference<>();

    /**
     * Null before onViewCreate and after onViewDestroy, which is why nearly every view call in
     * this class is guarded.
     */
    public PagerView pagerView;

    /**
     * Set in initialize. getMySignature, getMyInitials, isSignSupported, startMySign,
     * selectClipFile and requestDownloadUrl dereference it directly, so initialize must have run
     * before they are called.
     */
    public BinderObject binder;
    /**
     * Created in initialize but only given this presenter as its binder callback in onViewCreate,
     * where the load also starts.
     */
    public BinderInteractorImpl binderInteractor;

    /**
     * Long-lived interactor bound to this presenter, so the signature-file events it delivers
     * arrive in the onSignatureFiles* methods. The subscription starts in onBinderLoadSuccess.
     */
    public BinderFileFolderInteractorImpl fileFolderInteractor;

    /**
     * Holds the most recent position-comment interactor. Each createPositionComments or
     * updatePositionComment call replaces it, and onViewDestroy releases it.
     */
    public PageProfileInteractorImpl pageProfileInteractor;
    /**
     * The last page's element subscription. The next getPageElements and cleanup release it.
     */
    public PageProfileInteractorImpl pageElementsInteractor;

    /**
     * Released in cleanup when set.
     */
    public BinderFlowInteractorImpl flowInteractor;

    public PageViewInteractorImpl pageViewInteractor;

    /**
     * Copied from the binder in initialize and used by onViewCreate to start the load.
     */
    public String objectId;
    /**
     * Set by shareFile for a signature file, so a later email action with link type 2 can email
     * that PDF's public view URL. While null, that action does nothing.
     */
    public BinderResource convertedPdf = null;
    /**
     * List emailed when the email action has link type 1. The action is skipped while it is null.
     */
    public List sharedFiles = null;
    /**
     * Emailed when the email action has link type 3. Because the field is final and never null,
     * that branch needs no null check.
     */
    public final ArrayList sharedPages = new ArrayList();

    /**
     * Scratch results of the stage-4 scan in isAllElementSigned. They are reset to false and true
     * before the per-page subscriptions and read right after them; the SignElementsCallback2
     * instances receive this presenter.
     */
    public boolean pageElementsFound = false;
    public boolean allElementsSigned = false;

    /**
     * Remembered when this presenter starts deleting a signature file, so onSignatureFilesDeleted
     * does not report the user's own deletion as an error.
     */
    public SignatureFile deletedSignatureFile;
    /**
     * The file currently being assigned or signed, set by initSign and reloadPages and cleared by
     * cleanup. When it is set, binder load completion triggers startMySign, and most signing
     * queries return null or false while it is null.
     */
    public SignatureFile signatureFile;
    /**
     * Chosen in startSignWithAnnotation and passed to createSignatureFile when a sign file is
     * created, whether from createSignFile or the email-signee event.
     */
    public boolean signWithAnnotation;
    /**
     * Ordered sign elements that getPrevSignElement and getNextSignElement walk. startMySign
     * empties it at the start of each pass.
     */
    public ArrayList<BinderSignatureElement> signElements;
    /**
     * Element-to-page lookup for getPageByElement. It stays null until the first startMySign and
     * is emptied on each later pass.
     */
    public HashMap<BinderSignatureElement, BinderPage> elementPageMap;

    /**
     * Completed with null at the end of startMySign, once the per-page element subscriptions have
     * been issued. Cleared by cleanup.
     */
    public Interactor.Callback callback;
    /**
     * Set when onSignConfirm submits. It lets onSignatureFilesUpdated treat an update in sign
     * stage 2 as this client's own signing rather than signing done on another client.
     */
    public boolean signSubmitted = false;

    /**
     * Gates startMySign for non-anonymous binders. It turns true on an up-to-date load or on the
     * first onBinderUpToDate, and cleanup resets it.
     */
    public boolean binderLoaded = false;
    /**
     * getBinderMemberPrivileges picks one of these by the binder's access type.
     */
    public BinderMemberPrivileges ownerPrivileges, memberPrivileges, guestPrivileges;
    public boolean ownerHasDelegate;
    /**
     * Raw map of string flag values. In the has* checks, a missing map or a missing key means the
     * feature is on, and a present key enables it only when its value is exactly "1".
     */
    public Map featureFlags;

    @Override
    public void onViewCreate(PagerView v) {
        // Keeping the view before loading lets load callbacks that arrive immediately reach it.
        // binderInteractor exists only after initialize, so that call must come first.
        pagerView = v;
        binderInteractor.init(this);
        binderInteractor.load(objectId, null);
    }

    @Override
    public void onViewDestroy() {
        // Only the position-comment interactor and the view are dropped here. The other
        // interactors and the bus registration stay until cleanup.
        if (pageProfileInteractor != null) {
            pageProfileInteractor.cleanup();
            pageProfileInteractor = null;
        }
        pagerView = null;
    }

    /**
     * Must be called before onViewCreate, because onViewCreate uses the binderInteractor and
     * objectId created here. The bus registration made here lets onSubscribeEvent receive
     * ActionEvents and is undone in cleanup.
     */
    @Override
    public void initialize(BinderObject param) {
        this.binder = param;

        pageViewInteractor = new PageViewInteractorImpl();
        pageViewInteractor.init(binder, this);
        binderInteractor = new BinderInteractorImpl();

        fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(binder, null, this);

        objectId = param.getObjectId();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void cleanup() {
        // Each interactor is released and nulled behind a null check, so the methods that test
        // these fields see them as gone afterwards.
        if (pageViewInteractor != null) {
            pageViewInteractor.cleanup();
            pageViewInteractor = null;
        }

        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }

        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }

        if (flowInteractor != null) {
            flowInteractor.cleanup();
            flowInteractor = null;
        }

        if (pageElementsInteractor != null) {
            pageElementsInteractor.cleanup();
            pageElementsInteractor = null;
        }

        signatureFile = null;
        callback = null;
        binderLoaded = false;
        convertedPdf = null;
        sharedFiles = null;
        // Also clears any element list left by getPageElements, so a later read starts from null.
        pendingElements.set(null);

        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void reloadMentionList() {
        // Reloads members once, without a new subscription, and delivers them to the same callback
        // type that onBinderLoadSuccess subscribes with.
        if (binderInteractor != null) {
            binderInteractor.retrieveMembers(false, new BinderMembersCallback4(this));
        }
    }

    @Override
    public void doneAssignField() {
        Log.i(TAG, "doneAssignField() called");

        if (pagerView != null) {
            pagerView.showProgress();
        }

        // Finalizing needs the current sign file. Without one only the progress indicator is
        // shown.
        if (signatureFile != null) {
            binderInteractor.finalizeSignatureFile(signatureFile, new FinalizeSignatureCallback(this));
        }
    }

    @Override
    public void declineSign(SignatureFile file, String reason) {
        Log.i(TAG, "declineSign() called with: signatureFile = {}, reason = {}", file, reason);

        if (pagerView != null) {
            pagerView.showProgress();
        }
        // Declines the file passed in, not the signatureFile field. binderInteractor is used
        // unguarded, so this requires the view to be created and cleanup not yet run.
        binderInteractor.declineSignatureFile(file, reason, new DeclineSignatureCallback(this));
    }

    @Override
    public void reloadPages(SignatureFile signatureFile) {
        Log.i(TAG, "reloadPages() called with: signatureFile = {}", signatureFile);

        // Stored before subscribing, so the later signing and assignee methods act on this file.
        this.signatureFile = signatureFile;
        if (pagerView != null) {
            pagerView.showProgress();
        }
        pageViewInteractor.subscribePages(signatureFile, new SubscribePagesCallback(this));
    }

    @Override
    public void reorderSignees(List signees) {
        Log.i(TAG, "reorderSignees() called with: signees = {}", signees);

        // Applies the new order to the current signatureFile.
        binderInteractor.reorderSignees(signees, signatureFile, new ReorderSigneesCallback(this));
    }

    @Override
    public void onSignConfirm(BinderFile file) {
        Log.i(TAG, "onSignConfirm() called with: file = {}", file);
        // Passing null excludes no element. In the default sign stage, e.getId().equals(null) is
        // false for every element, so each of my elements must already be signed or locally
        // signed.
        if (!isAllElementSigned(null)) {
            Log.e(TAG, "onSignConfirm: not all elements signed");
            if (pagerView != null) {
                pagerView.showGenericError();
            }
            return;
        }
        // Set before the request goes out, so signature-file updates arriving meanwhile are
        // treated as this client's own signing.
        signSubmitted = true;
        binderInteractor.submitSignatureFile(file, new SubmitSignatureCallback(this));
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {
    }

    @Override
    public BinderMemberPrivileges getBinderMemberPrivileges() {
        // For example, access type 300 returns ownerPrivileges, 200 returns memberPrivileges and
        // any other value returns guestPrivileges. Without a binder the result is null.
        if (binder != null) {
            if (binder.getAccessType() == 300) {
                return ownerPrivileges;
            }
            if (binder.getAccessType() == 200) {
                return memberPrivileges;
            }
            return guestPrivileges;
        }
        return null;
    }

    @Override
    public SignatureFile getCurrentSignFile() {
        return signatureFile;
    }

    @Override
    public void onBinderDeleted() {
        if (pagerView != null) {
            pagerView.closeView(); // close binder after be removed
        }
    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> binderMembers) {
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> binderMembers) {

    }

    @Override
    public void onBinderMemberTyping(BinderMember binderMember, long time) {

    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> binderMembers) {
        // Member updates can change the user's role, so the view recomputes what it shows.
        if (pagerView != null) {
            pagerView.updateViewsAfterRoleChange();
        }
    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> binderFiles) {
    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> binderFiles) {
    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> binderFiles) {
    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder binderFolder) {
    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> binderPages) {
    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> binderPages) {
    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> binderPages) {
    }

    @Override
    public void onBinderPageOrderUpdated() {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderUpToDate() {
        // Refetches settings on every up-to-date event, through a different callback than the one
        // onBinderLoadSuccess uses.
        if (binderInteractor != null) {
            binderInteractor.fetchOwnerCap(new SettingsMapCallback(this));
        }
        // The flag makes the sign start run at most once per load. For example, a load reported
        // with upToDate false leaves binderLoaded false, so the first up-to-date event sets it and
        // calls startMySign when a sign file is waiting.
        if (!binderLoaded) {
            binderLoaded = true;
            if (signatureFile != null) {
                startMySign();
            }
        }
    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMessage) {
        Log.d(TAG, "onBinderUpToDateFailed==" + errorMessage);
    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMessage) {
        Log.d(TAG, "onBinderLoadError==" + errorMessage);
    }

    @Override
    public void onBinderLoadSuccess(boolean upToDate) {
        Log.i(TAG, "onBinderLoadSuccess: upToDate={}", upToDate);
        // After the load, fetches owner capabilities, subscribes to signature-file and member
        // changes and loads bots. Each request is guarded because cleanup may already have nulled
        // the interactors.
        if (binderInteractor != null) {
            binderInteractor.fetchOwnerCap(new PrivilegesCallback(this));
        }
        if (fileFolderInteractor != null) {
            fileFolderInteractor.subscribeSignatureFiles(null);
        }
        if (binderInteractor != null) {
            binderInteractor.subscribeMembers(new BinderMembersCallback4(this));
            binderInteractor.fetchBots(new BotsLoadCallback2(this));
        }

        // When the load is already current, binderLoaded is set and signing starts here.
        if (upToDate) {
            binderLoaded = true;
            if (signatureFile != null) {
                startMySign();
            }
        }
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMessage) {
        Log.d(TAG, "onBinderLoadFailed==" + errorMessage);
    }

    @Override
    public void preNavigateToFlow(EntityBase page, Bundle args, boolean hasFocus) {
        // Without the binder interactor no flow can be fetched, so nothing happens, not even for a
        // new comment.
        if (binderInteractor == null) {
            return;
        }

        // A position comment with an empty id has no flow to fetch, so the view gets a blank
        // BinderFlow directly. Every other entity has its flow fetched first, and
        // NavigateToFlowCallback carries the args and focus flag on to navigation.
        if (page instanceof BinderPositionComment && TextUtils.isEmpty(page.getId())) {
            if (pagerView != null) {
                pagerView.navigateToFlow(new BinderFlow(), args, hasFocus);
            }
        } else {
            binderInteractor.fetchFlow(page, new NavigateToFlowCallback(this, args, hasFocus));
        }
    }

    @Override
    public void preShowCommentCount(EntityBase page) {
        if (binderInteractor != null) {
            binderInteractor.fetchFlow(page, new FlowLoadCallback(this));
        }
    }

    @Override
    public List getAssigneeList() {
        if (signatureFile != null) {
            // The ordered signees of the current sign file, or null while no sign file is set.
            return signatureFile.getOrderedSigneesToSign();
        }
        return null;
    }

    @Override
    public boolean canWrite() {
        if (binderInteractor != null) {
            return binderInteractor.canWrite();
        }
        return false;
    }

    @Override
    public void cancelDownload() {
        HttpsDownloadUtil.get().cancelDownload();
    }

    @Override
    public void download(String url, String path, String name, HttpsDownloadUtil.OnDownloadListener listener) {
        HttpsDownloadUtil.get().download(url, path, name, listener);
    }

    @Override
    public void checkLockedFile(BinderFile file) {

    }

    @Override
    public boolean hasCopyMoveToAnotherBinder() {
        // For example, a map holding "Allow_CopyMove_AnotherBinder" = "0" returns false, while a
        // null map or a map without that key returns true.
        if (featureFlags == null) {
            return true;
        }
        if (!featureFlags.containsKey("Allow_CopyMove_AnotherBinder")) {
            return true;
        }
        String flag = (String) featureFlags.get("Allow_CopyMove_AnotherBinder");
        return flag.equals("1");
    }

    @Override
    public void checkBookmarkFlag(EntityBase page) {
        Log.i(TAG, "checkBookmarkFlag: page={}", page);
        // Fetches the page's flow, and BookmarkFlagCallback reports its bookmark state back
        // through this presenter.
        if (binderInteractor != null && page != null) {
            binderInteractor.fetchFlow(page, new BookmarkFlagCallback(this));
        }
    }

    @Override
    public void setBookmark(EntityBase page, boolean activated) {
        Log.i(TAG, "setBookmark: page={}, activated={}", page, activated);
        // BookmarkCallback receives only the wanted state, not this presenter, and applies it to
        // the fetched flow.
        if (binderInteractor != null && page != null) {
            binderInteractor.fetchFlow(page, new BookmarkCallback(activated));
        }
    }

    @Override
    public void onSignatureFilesCreated(List<SignatureFile> list) {

    }

    @Override
    public void onSignatureFilesDeleted(List<SignatureFile> binderFiles) {
        // Reacts only in sign stages 2 and 3, and only when the current sign file is among the
        // deleted ones. A deletion started by this presenter (deletedSignatureFile) shows no
        // error; this relies on SignatureFile equality.
        if ((signatureFile != null) && ((AnnotationDataMgr.getInstance().getSignStage() == 2) ||
                (AnnotationDataMgr.getInstance().getSignStage() == 3))) {
            if ((binderFiles != null) && (binderFiles.contains(signatureFile))) {
                if (!signatureFile.equals(deletedSignatureFile)) {
                    if (pagerView != null) {
                        pagerView.showFileWasDeletedError(signatureFile);
                    }
                }
            }
        }
    }

    @Override
    public void onSignatureFilesUpdated(List<SignatureFile> binderFiles) {
        // In stage 2 the UI refreshes only when this client submitted or the file's sign status is
        // 20; otherwise the file was signed elsewhere and the view switches to viewing it. For
        // example, if mySignee has 3 elements and all 3 are locally signed, updateUIForSign(true)
        // is called; with 2 signed, updateUIForSign(false).
        if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
            if ((signatureFile != null) && (binderFiles.contains(signatureFile))) {
                if (pagerView != null) {
                    if (signSubmitted || signatureFile.getSignStatus() == 20) {
                        int myElementCount = signatureFile.mySignee().getElementCount();
                        int myElementSigned = 0;
                        for (BinderSignatureElement e : signatureFile.mySignee().getElements()) {
                            if (AnnotationDataMgr.getInstance().isLocalSignStatus(e.getId())) {
                                myElementSigned++;
                            }
                        }
                        pagerView.updateUIForSign(myElementCount <= myElementSigned);
                    } else {
                        Log.w(TAG, "onSignatureFilesUpdated: Signed on another client.");
                        pagerView.navigateToViewSignFileAfterAssignField(signatureFile);
                        // Returning here also skips the stage-3 check below.
                        return;
                    }
                }
            }
        }

        // In stage 3, any update to the current sign file sends the view to the signed-file
        // viewer.
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            if ((signatureFile != null) && (binderFiles.contains(signatureFile))) {
                if (pagerView != null) {
                    pagerView.navigateToViewSignFileAfterAssignField(signatureFile);
                }
            }
        }
    }

    @Override
    public void selectClipFile() {
        if (pagerView != null) {
            Bundle bundle = new Bundle();
            UserBinderVO userBinderVO = new UserBinderVO();
            userBinderVO.copyFrom(binder.getUserBinder());

            // Action id 1100 matches the onSubscribeEvent case that receives the chosen files. The
            // white list limits the selector to CLIP_PAGE_TYPES.
            bundle.putInt("action_id", 1100);
            bundle.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
            bundle.putString("binder_id", binder.getUserBinder().getBinderId());
            bundle.putBoolean("uploading_select", true);
            bundle.putIntegerArrayList("page_type_white_list",
                    new ArrayList<Integer>(Arrays.asList(CLIP_PAGE_TYPES)));
            pagerView.navigateToFileSelector(bundle);
        }
    }

    @Override
    public void createSignFile(EntityBase file, boolean signNow, UserObject userObject) {
        Log.i(TAG, "createSignFile() called with: file = {}, signNow = {}", file, signNow);
        // A BinderPage is signed through its owning file. Any other entity type leaves binderFile
        // null, and that null is passed on to createSignatureFile.
        BinderFile binderFile = null;
        if (file instanceof BinderFile) {
            binderFile = (BinderFile) file;
        } else if (file instanceof BinderPage) {
            binderFile = ((BinderPage) file).getFile();
        }
        // Creation runs only while a view is attached. SignatureCreateCallback carries the
        // assignee and signNow flag for use after the file exists.
        if (pagerView != null) {
            pagerView.showProgress();
            binderInteractor.createSignatureFile(binderFile, signWithAnnotation,
                    new SignatureCreateCallback(this, userObject, signNow));
        }
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Dispatches on the event id and ignores any id not listed. Each case casts getSource,
        // getTag or getArguments to the type its sender is expected to use.
        int actionID = event.getId();
        switch (actionID) {
            // a signee picked from the members
            case 163:
                UserObject assigneeObj = (UserObject) event.getSource();
                AnnotationDataMgr.getInstance().setAssignee(assigneeObj);
                if (pagerView != null) {
                    // With no sign file yet, one is created for the page on screen with the picked
                    // member as assignee. Otherwise the member is added as a signee through an
                    // interactor bound to the existing file's first page.
                    if (signatureFile == null) {
                        createSignFile(pagerView.getCurrentPage(), false, assigneeObj);
                    } else {
                        pagerView.showProgress();
                        PageProfileInteractorImpl pageProfileInteractorImpl = new PageProfileInteractorImpl();
                        pageProfileInteractorImpl.init(signatureFile.getFirstPage(), null);
                        pageProfileInteractorImpl.createSignee(assigneeObj, new CreateSigneeCallback2(this));
                    }
                }
                break;
            // a signee given by email
            case 182:
                String email = (String) event.getSource();
                AnnotationDataMgr.getInstance().setAssigneeEnail(email);
                if (pagerView != null) {
                    // Same as the member case, but with an email address. The creation steps of
                    // createSignFile are repeated inline so that EmailSignatureCreateCallback can
                    // carry the email through.
                    if (signatureFile == null) {
                        EntityBase currentPage = pagerView.getCurrentPage();
                        Log.i(TAG, "createSignFile() called with: file = {}, signNow = {}", currentPage, false);
                        BinderFile binderFile = null;
                        if (currentPage instanceof BinderFile) {
                            binderFile = (BinderFile) currentPage;
                        } else if (currentPage instanceof BinderPage) {
                            binderFile = ((BinderPage) currentPage).getFile();
                        }
                        pagerView.showProgress();
                        binderInteractor.createSignatureFile(binderFile, signWithAnnotation,
                                new EmailSignatureCreateCallback(this, email));
                    } else {
                        pagerView.showProgress();
                        PageProfileInteractorImpl pageProfileInteractorImpl = new PageProfileInteractorImpl();
                        pageProfileInteractorImpl.init(signatureFile.getFirstPage(), null);
                        pageProfileInteractorImpl.createSignee(email, new CreateSigneeCallback3(this));
                    }
                }
                break;
            // files selected for clip
            case 1100:
                List<DecoratedFile> srcFiles = (List) event.getSource();
                int files = srcFiles.size();
                // An empty selection is logged and ignored. Otherwise each selected
                // DecoratedFile's source is cast to BinderFile and the view shows them all.
                if (files == 0) {
                    Log.w(TAG, "Unexpected file number({}) selected for clip!", files);
                    break;
                }

                if (pagerView != null) {
                    ArrayList<BinderFile> dstFiles = new ArrayList<>();
                    for (DecoratedFile srcFile : srcFiles) {
                        dstFiles.add((BinderFile) srcFile.getSource());
                    }
                    pagerView.showFile(dstFiles);
                } else {
                    Log.w(TAG, "file selected for clip, but no view exists!");
                }
                break;
            // copy a page to another binder
            case 118:
                Bundle actionSheet = event.getArguments();

                // Only page entities from action module 0 are copied. The copy uses a bare
                // BinderPage with just its id and object id, the optional target folder and the
                // target UserBinder taken from the event source, through a new file-folder
                // interactor that has no event callback.
                if (actionSheet != null) {
                    int sourceType = actionSheet.getInt("action_module");
                    if (sourceType == 0) {
                        Object entityVOObj = Parcels.unwrap(actionSheet.getParcelable("entity"));
                        if (entityVOObj instanceof BinderPageVO) {
                            BinderPageVO binderPageVO = (BinderPageVO) entityVOObj;
                            BinderPage binderPage = new BinderPage();
                            binderPage.setId(binderPageVO.getItemId());
                            binderPage.setObjectId(binderPageVO.getObjectId());
                            BinderFolderVO binderFolderVO = (BinderFolderVO) Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                            BinderFolder binderFolder = null;
                            if (binderFolderVO != null) {
                                binderFolder = binderFolderVO.toBinderFolder();
                            }

                            UserBinder userBinder = (UserBinder) event.getSource();
                            BinderPageCopyCallback callback = new BinderPageCopyCallback(this, userBinder);
                            BinderFileFolderInteractorImpl binderFileFolderInteractor = new BinderFileFolderInteractorImpl();
                            binderFileFolderInteractor.init(binder, null, null);
                            binderFileFolderInteractor.copyPages(Arrays.asList(binderPage), userBinder, binderFolder, true, false, callback);
                        }
                    }
                }
                break;
            // copy a file to another binder
            case 124:
                Bundle fileActionSheet = event.getArguments();

                // Same as the page copy, but for a BinderFileVO. The Flaggr setting decides the
                // fourth copyFiles argument.
                if (fileActionSheet != null) {
                    int sourceType = fileActionSheet.getInt("action_module");
                    if (sourceType == 0) {
                        Object entityVOObj = Parcels.unwrap(fileActionSheet.getParcelable("entity"));
                        if (entityVOObj instanceof BinderFileVO) {
                            BinderFileVO binderFileVO = (BinderFileVO) entityVOObj;
                            BinderFile binderFile = new BinderFile();
                            binderFile.setId(binderFileVO.getItemId());
                            binderFile.setObjectId(binderFileVO.getObjectId());
                            BinderFolderVO binderFolderVO = (BinderFolderVO) Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                            BinderFolder binderFolder = null;
                            if (binderFolderVO != null) {
                                binderFolder = binderFolderVO.toBinderFolder();
                            }
                            UserBinder userBinder = (UserBinder) event.getSource();

                            boolean isSupperFeedEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_suppress_feed_for_copy_file);
                            FileCopyRequestCallback callback = new FileCopyRequestCallback(this, userBinder);
                            BinderFileFolderInteractorImpl binderFileFolderInteractor = new BinderFileFolderInteractorImpl();
                            binderFileFolderInteractor.init(binder, null, null);
                            binderFileFolderInteractor.copyFiles(Arrays.asList(binderFile), userBinder, binderFolder, isSupperFeedEnabled, false, callback);
                        }
                    }
                }
                break;
            // hide the comments view
            case 168:
                if (pagerView != null) {
                    pagerView.hideCommentsView();
                }
                break;
            // jump to the selected page
            case 169:
                BinderPage selectedPage = (BinderPage) event.getSource();
                if (pagerView != null) {
                    pagerView.jumpToPage(selectedPage);
                }
                break;
            // share a page
            case 141:
                EntityBase page = (EntityBase) event.getTag();
                if (pagerView != null) {
                    pagerView.sharePage(page);
                }
                break;
            // email the public view link
            case 112:
                // Collects one email per mentioned contact, then emails a public view link
                // depending on the link type: 2 sends convertedPdf, 1 sends sharedFiles and 3
                // sends sharedPages. For example, link type 2 with convertedPdf still null breaks
                // out without sending anything.
                int linkType = event.getArguments().getInt("email_public_link_type");
                List<ContactItem> mentions = (List) event.getSource();
                event.getArguments().getString("email_public_link_url");
                ArrayList<String> emailList = new ArrayList<String>();
                if (mentions != null) {
                    for (ContactItem i : mentions) {
                        emailList.add(i.getEmail());
                    }
                }

                if (linkType == 2) {

                    if (convertedPdf == null) {
                        break;
                    }
                    BinderInteractorImpl interactor = new BinderInteractorImpl();
                    interactor.init(null);
                    interactor.emailPublicViewUrl(convertedPdf, emailList, null, new PublicViewUrlEmailCallback(this));
                } else if (linkType == 1) {
                    if (sharedFiles == null) {
                        break;
                    }
                    BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
                    interactor.init(binder, null, null);
                    interactor.emailPublicViewUrl(null, null, sharedFiles, emailList, null, new EmailPublicViewUrlCallback(this));
                }
                // A separate if rather than else-if, but a single link type can match only one of
                // the three branches.
                if (linkType == 3) {

                    BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
                    interactor.init(binder, null, null);
                    interactor.emailPublicViewUrl(null, sharedPages, null, emailList, null, new EmailViewUrlCallback());
                }

                break;
        }
    }

    public void startMySign() {
        Log.i(TAG, "startMySign: mIsBinderLoaded={}", binderLoaded);
        // Anonymous binders may start signing before the load finishes. Other binders wait, and
        // the binder callbacks call this again once binderLoaded is set.
        if (!binderLoaded && !binder.isAnonymousBinder()) {
            Log.w(TAG, "startMySign: the binder is not loaded!");
            return;
        }
        // Gets my signature image ready. A profile signature with no stored value is downloaded,
        // and a base64 value is decoded into mysignature.png in the temp folder.
        if (MyProfileInteractorImpl.getInstance().hasSignature()) {
            if (TextUtils.isEmpty(MyProfileInteractorImpl.getInstance().getSignature())) {
                MyProfileInteractorImpl.getInstance().downloadUserSignature(new LoggingDownloadListener());
            } else if (MyProfileInteractorImpl.getInstance().getSignature().contains("base64")) {
                // getMySignature maps base64 signatures to this same temp path, so the two must
                // stay in step.
                AndroidUtils.saveBitmapToPng(AndroidUtils.base64Decode(MyProfileInteractorImpl.getInstance().getSignature()),
                        ApplicationDelegate.getTempFolder() + "/mysignature.png");
            }
        }
        // Initials are downloaded only when the profile has them but no value is stored yet.
        if (MyProfileInteractorImpl.getInstance().hasInitials() && TextUtils.isEmpty(MyProfileInteractorImpl.getInstance().getInitials())) {
            MyProfileInteractorImpl.getInstance().downloadUserInitials(new DownloadLogListener());
        }

        // The lists are reused across passes and emptied, so elements from an earlier sign file do
        // not linger.
        if (signElements == null) {
            signElements = new ArrayList<BinderSignatureElement>();
        } else {
            signElements.clear();
        }
        if (elementPageMap == null) {
            elementPageMap = new HashMap<BinderSignatureElement, BinderPage>();
        } else {
            elementPageMap.clear();
        }
        // signatureFile must be set here, because it is dereferenced without a check. There is one
        // element subscription per page, and each SignElementsCallback gets its page so elements
        // can be tied to it.
        for (BinderPage page : signatureFile.getPages()) {
            PageProfileInteractorImpl pageProfileInteractorImpl = new PageProfileInteractorImpl();
            pageProfileInteractorImpl.init(page, null);
            pageProfileInteractorImpl.subscribeElements(new SignElementsCallback(this, page));
        }
        // Completes right after the subscriptions are issued, with null as the result.
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public boolean handleShareResource(String resourceThumbnailURL, String resourceId, String shareText) {
        // Returns false.
        return false;
    }

    @Override
    public boolean handleShareResourceFailed(int error, String errorMsg) {
        // A failure is reported as handled (true) only when a share callback is registered with
        // MXUICustomizer.
        ShareResourceCallback shareResourceCallback = MXUICustomizer.getShareResourceCallback();
        if (shareResourceCallback != null) {
            shareResourceCallback.shareResourceFailed(error, errorMsg);
            return true;
        }
        return false;
    }

    @Override
    public void updateWebNote(BinderPage page, String savePath) {
        // Both a page and a non-empty save path are required. Otherwise the call is logged and
        // dropped.
        if (page == null || StringChecks.isEmpty(savePath)) {
            Log.w(TAG, "updateWebNote(), <page> or <path> cannot be null!");
            return;
        }

        PageProfileInteractorImpl profile = new PageProfileInteractorImpl();
        profile.init(page, null);
        profile.updateVector(savePath, true, new UpdateVectorCallback());
    }

    @Override
    public void editWebNote(BinderPage page) {
        if (page == null) {
            return;
        }
        String documentName = page.getOriginalDocumentName();
        // Pages whose original document name is missing or ends in ".eml" or ".html" are not
        // edited. For example, "notes.html" returns before any progress is shown.
        if (documentName == null || documentName.endsWith(".eml") || documentName.endsWith(".html")) {
            return;
        }

        if (pagerView != null) {
            pagerView.showProgress();
        }
        // VectorPathDownloadListener gets this presenter and the page to continue the edit once
        // the vector path arrives.
        page.downloadVectorPath(new VectorPathDownloadListener(this, page));
    }

    @Override
    public void lockWebEditor(BinderPage page, String memberId, boolean flag) {
        if (page == null) {
            Log.w(TAG, "lockWebEditor(), <page> cannot be null!");
            return;
        }

        PageProfileInteractorImpl interactorImpl = new PageProfileInteractorImpl();
        interactorImpl.init(page, null);
        // true requests the page editor lock on behalf of memberId, and false releases it.
        if (flag) {
            interactorImpl.requestPageEditor(new PageEditorCallback(this, page, memberId));
        } else {
            interactorImpl.removePageEditor(new RemovePageEditorCallback());
        }
    }

    @Override
    public void rotatePage(BinderPage page) {
        if (page == null) {
            Log.w(TAG, "<page> cannot be null!");
            return;
        }

        if (!BinderPageUtil.canRotate(page)) {
            Log.w(TAG, "The page cannot be rotated!");
            return;
        }

        // can rotate the page directly
        if (page.getElementCount() <= 0 && page.getPositionCommentCount() <= 0) {
            rotatePageConfirmed(page);
            return;
        }

        // show a confirmation dialog for the annotated or commented page.
        if (pagerView != null) {
            pagerView.showRotatePageConfirm(page);
        }
    }

    @Override
    public void rotatePageConfirmed(BinderPage page) {
        if (page == null) {
            Log.w(TAG, "<page> cannot be null!");
            return;
        }

        PageProfileInteractorImpl interactorImpl = new PageProfileInteractorImpl();
        interactorImpl.init(page, null);
        // Each confirmed call rotates the page by 90.
        interactorImpl.rotate(90L, new RotateCallback());
    }

    @Override
    public void renamePage(BinderPage page, String newTitle) {
        if (page == null) {
            Log.w(TAG, "<page> cannot be null!");
            return;
        }

        PageProfileInteractorImpl interactorImpl = new PageProfileInteractorImpl();
        interactorImpl.init(page, null);
        // The rename result goes to RenameSignatureCallback, which receives this presenter.
        interactorImpl.rename(newTitle, new RenameSignatureCallback(this));
    }

    @Override
    public void createPositionComments(BinderPage page, int x, int y, String text, String id, long uniqueID, List users) {
        // Kept in a field so that onViewDestroy can clean it up. Each call replaces the previous
        // instance.
        pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, new PositionCommentPageCallback());
        pageProfileInteractor.createPositionComment(x, y, text, id, uniqueID, users, new PositionCommentCallback());
    }

    @Override
    public void updatePositionComment(BinderPage page, BinderPositionComment comment, float dx, float dy) {
        // Replaces the stored position-comment interactor, as createPositionComments does.
        pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, new PositionCommentPageCallback());
        // The float offsets are truncated toward zero, so 12.7 becomes 12 and -3.9 becomes -3.
        pageProfileInteractor.updateComment(comment, (int) dx, (int) dy, null, null, new NoOpCallback5());
    }

    @Override
    public void downloadMySignature() {
        MyProfileInteractorImpl.getInstance().downloadUserSignature(new LoggingDownloadListener());
    }

    @Override
    public void downloadMyInitials() {
        MyProfileInteractorImpl.getInstance().downloadUserInitials(new DownloadLogListener());
    }

    @Override
    public String getMySignature() {
        // Anonymous binders use the path kept in AnnotationDataMgr. Otherwise the profile
        // signature is used, with a base64 value replaced by the PNG that startMySign writes. The
        // chosen path is stored back in AnnotationDataMgr.
        if (binder.isAnonymousBinder()) {
            return AnnotationDataMgr.getInstance().getMySignaturePath();
        }
        if (MyProfileInteractorImpl.getInstance().hasSignature()) {
            String mySignaturePath = MyProfileInteractorImpl.getInstance().getSignature();
            if (mySignaturePath.contains("base64")) {
                mySignaturePath = ApplicationDelegate.getTempFolder() + "/mysignature.png";
            }
            AnnotationDataMgr.getInstance().setMySignaturePath(mySignaturePath);
            return mySignaturePath;
        }
        return null;
    }

    @Override
    public String getMyInitials() {
        // Same scheme as getMySignature, but the initials value is used as-is with no base64
        // handling.
        if (binder.isAnonymousBinder()) {
            return AnnotationDataMgr.getInstance().getMyInitialPath();
        }
        if (MyProfileInteractorImpl.getInstance().hasInitials()) {
            String myInitialPath = MyProfileInteractorImpl.getInstance().getInitials();
            AnnotationDataMgr.getInstance().setMyInitialPath(myInitialPath);
            return myInitialPath;
        }
        return null;
    }

    @Override
    public boolean isSignSupported(EntityBase file) {
        // Signing needs write access and a BinderPage. Type 0 pages are always allowed. A page
        // with a thumbnail is allowed unless its type is in the listed set or it is a GIF, and any
        // other page is refused. For example, a type 10 non-GIF page with a thumbnail returns
        // true, while a type 70 page returns false.
        if (!binder.canWrite()) {
            return false;
        }
        if (file instanceof BinderPage) {
            BinderPage page = (BinderPage) file;
            if (page.getType() == 0) {
                return true;
            }
            if (page.hasThumbnail()) {
                switch (page.getType()) {
                    case 60:
                    case 20:
                    case 70:
                    case 30:
                    case 40:
                    case 90:
                    case 999:
                    case 1:
                    case 80:
                        break;
                    default:
                        if (!page.isGif()) {
                            return true;
                        }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void startSignWithAnnotation(EntityBase file, boolean annotated) {
        Log.i(TAG, "startSignWithAnnotation() called with: file = {}, withAnnotation = {}",
                file, annotated);

        // Stored for the later createSignatureFile call. The sign option menu lets the user choose
        // how to proceed.
        this.signWithAnnotation = annotated;
        if (pagerView != null) {
            pagerView.showSignOptionMenu();
        }
    }

    @Override
    public void initSign(SignatureFile signatureFile, Interactor.Callback callback) {
        Log.i(TAG, "initSign: signatureFile={}", signatureFile);
        // The file and callback are stored first, so if startMySign returns early because the
        // binder is still loading, the load callbacks can restart it for this file.
        this.signatureFile = signatureFile;
        this.callback = callback;
        startMySign();
    }

    @Override
    public boolean hasTodo() {
        if (featureFlags == null) {
            return true;
        }
        if (!featureFlags.containsKey("Show_Todo")) {
            return true;
        }
        String s = (String) featureFlags.get("Show_Todo");
        return s.equals("1");
    }

    @Override
    public boolean hasAddFile() {
        if (featureFlags == null) {
            return true;
        }
        if (!featureFlags.containsKey("Show_Add_File")) {
            return true;
        }
        String s = (String) featureFlags.get("Show_Add_File");
        return s.equals("1");
    }

    @Override
    public boolean hasShareOption() {
        if (featureFlags == null) {
            return true;
        }
        if (!featureFlags.containsKey("Show_Share")) {
            return true;
        }
        String s = (String) featureFlags.get("Show_Share");
        return s.equals("1");
    }

    @Override
    public boolean hasAnnotationOnFile(EntityBase bpage) {
        // True when any page of the page's owning file carries an annotation. Non-page entities
        // return false.
        if (bpage instanceof BinderPage) {
            for (BinderPage page : ((BinderPage) bpage).getFile().getPages()) {
                if (page.hasAnnotation()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean ownerHasDelegate() {
        return ownerHasDelegate;
    }

    @Override
    public void shareFile(BinderFile file) {
        // A signature file is shared through its converted PDF. That PDF is kept in convertedPdf
        // so a later email share with link type 2 can use it, and this branch shows no progress
        // indicator.
        if (file instanceof SignatureFile) {
            SignatureFile signatureFile = (SignatureFile) file;
            convertedPdf = signatureFile.getConvertedPdf();
            binderInteractor.fetchPublicViewUrl(convertedPdf, new PublicViewUrlCallback(this, signatureFile));
            return;
        }

        if (pagerView != null) {
            pagerView.showProgress();
        }

        // Other files go through a new file-folder interactor built on binderInteractor's binder.
        BinderFileFolderInteractorImpl fileFolderInteractorImpl = new BinderFileFolderInteractorImpl();
        fileFolderInteractorImpl.init(binderInteractor.getBinder(), null, null);
        fileFolderInteractorImpl.requestPublicViewUrl(file, new FilePublicViewUrlCallback(this, file));
    }

    @Override
    public void sharePage(BinderPage fileSelectedPage) {
        if (pagerView != null) {
            pagerView.showProgress();
        }

        List<BinderFile> files = null;
        List<BinderPage> pages = null;
        // A GIF page is shared as its whole file, and any other page as itself. Exactly one of the
        // two lists is non-null.
        if (fileSelectedPage.isGif()) {
            files = Arrays.asList(fileSelectedPage.getFile());
        } else {
            pages = Arrays.asList(fileSelectedPage);
        }

        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binder, null, null);
        interactor.requestPublicViewUrl(files, pages, new
                PagePublicViewUrlCallback(this, fileSelectedPage));
    }

    @Override
    public List getPageElements(BinderPage page) {
        // Releases the previous page's element subscription before subscribing to the new page.
        if (pageElementsInteractor != null) {
            pageElementsInteractor.cleanup();
        }
        pageElementsInteractor = new PageProfileInteractorImpl();
        pageElementsInteractor.init(page, null);
        // wait until subscribeElements returns;
        pageElementsInteractor.subscribeElements(new SubscribeElementsCallback(this));
        // Returns whatever pendingElements holds after subscribing. This may be null, for example
        // after cleanup or before any element result has been stored.
        return pendingElements.get();
    }

    @Override
    public BinderPage getPageByElement(BinderSignatureElement element) {
        // Needs elementPageMap from startMySign, and the lookup relies on BinderSignatureElement
        // equality and hashing.
        if (elementPageMap.containsKey(element)) {
            return elementPageMap.get(element);
        }
        return null;
    }

    @Override
    public boolean isAllElementSigned(String elementId) {
        if (signatureFile != null) {
            // Stage 1 asks only whether any signee still to sign has at least one element. Stage 4
            // scans every page through subscriptions. Any other stage checks my own elements,
            // skipping elementId.
            if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
                boolean hasElements = false;
                for (BinderSignee binderSignee : signatureFile.getOrderedSigneesToSign()) {
                    if (binderSignee.getElements().size() > 0) {
                        hasElements = true;
                        break;
                    }
                }
                return hasElements;
            } else if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
                // The reset values mean a file where no element is found reports false, whatever
                // allElementsSigned says.
                pageElementsFound = false;
                allElementsSigned = true;
                for (BinderPage page : signatureFile.getPages()) {
                    PageProfileInteractorImpl pageProfileInteractorImpl =
                            new PageProfileInteractorImpl();
                    pageProfileInteractorImpl.init(page, null);
                    // wait until subscribeElements returns;
                    pageProfileInteractorImpl.subscribeElements(
                            new SignElementsCallback2(this, elementId));
                }

                if (!pageElementsFound) {
                    return false;
                } else {
                    return allElementsSigned;
                }
            } else {
                // For example, with my elements A signed, B unsigned and C locally signed,
                // elementId "B" gives true and null gives false.
                List<BinderSignatureElement> elements = signatureFile.mySignee().getElements();
                for (BinderSignatureElement e : elements) {
                    if (!e.getId().equals(elementId) && !e.isSigned() && !e.isLocalSigned()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public BinderSignatureElement getPrevSignElement(String elementId) {
        // Walks signElements forward, remembering the element before elementId. For [A,B,C], B
        // gives A and an unknown id ends the loop with C. A null id, or the first element A, falls
        // back to getFromEnd(1, signElements).
        if ((signatureFile == null) || (signElements.size() == 0)) {
            return null;
        }
        if (elementId == null) {
            return CollectionHelpers.PathBuilder.getFromEnd(1, signElements);
        }
        BinderSignatureElement elementFound = null;
        for (BinderSignatureElement element : signElements) {
            if (element.getId().equals(elementId)) {
                break;
            }
            elementFound = element;
        }
        if (elementFound != null) {
            return elementFound;
        }
        return CollectionHelpers.PathBuilder.getFromEnd(1, signElements);
    }

    @Override
    public BinderSignatureElement getNextSignElement(String elementId) {
        // Walks signElements backward, remembering the element after elementId. For [A,B,C], B
        // gives C; C, a null id or an unknown id (whose reverse walk ends at A) all give the first
        // element, A.
        if ((signatureFile == null) || (signElements.size() == 0)) {
            return null;
        }
        if (elementId == null) {
            return signElements.get(0);
        }
        BinderSignatureElement elementFound = null;
        ListIterator listIte = signElements.listIterator(signElements.size());
        while (listIte.hasPrevious()) {
            BinderSignatureElement element = (BinderSignatureElement) listIte.previous();
            if (element.getId().equals(elementId)) {
                break;
            }
            elementFound = element;
        }

        if (elementFound != null) {
            return elementFound;
        }
        return signElements.get(0);
    }

    @Override
    public void resetSignedElements() {
        Log.i(TAG, "resetSignedElements() called");

        if (signatureFile != null) {
            BinderSignee mySignee = signatureFile.getCurrentSignee();
            // Acts only when the current signee is myself. signElementOffline is called with null
            // data for each of my elements, all through one interactor bound to the first page.
            if ((mySignee != null) && (mySignee.getActor().isMyself())) {
                PageProfileInteractorImpl pageProfileInteractor =
                        new PageProfileInteractorImpl();
                BinderPage pageToSign = signatureFile.getFirstPage();
                pageProfileInteractor.init(pageToSign, null);
                List elementList = mySignee.getElements();

                for (Object o : elementList) {
                    BinderSignatureElement e = (BinderSignatureElement) o;
                    pageProfileInteractor.signElementOffline(e, null, null, null,
                            new LoggingCallback());
                }
            }
        }
    }

    @Override
    public void createTodo(String title, List todoAssigneeList, BinderPage currentPage) {
        Log.i(TAG, "createTodo: title={}, page={}", title, currentPage);

        // Resolves the page to its owning file and uses the file variant. A null page or file
        // creates nothing.
        if (currentPage != null) {
            BinderFile file = currentPage.getFile();
            Log.i(TAG, "createTodo: file={}", file);
            if (file != null) {
                createTodo(title, todoAssigneeList, file);
            }
        }
    }

    @Override
    public void createTodo(String title, List assignees, BinderFile sourceFile) {
        if (pageViewInteractor != null) {
            pageViewInteractor.createTodo(title, assignees, new TodoCreateCallback(this, sourceFile));
        }
    }

    @Override
    public void validatePassword(BinderFile file, String pwd) {
        Log.i(TAG, "validatePassword");
        // Downloads the file's original resource, and PdfPasswordDownloadListener checks the
        // password against it. Without a resource nothing happens, not even the validating
        // indicator.
        if (file != null) {
            BinderResource rsc = file.getOriginalResource();
            Log.i(TAG, "validatePassword: rsc={}", rsc);
            if (rsc != null) {
                if (pagerView != null) {
                    pagerView.showValidatingPassword(file);
                }
                rsc.download(new PdfPasswordDownloadListener(this, file, pwd));
            }
        } else {
            Log.w(TAG, "validatePassword: no file object!");
        }
    }

    @Override
    public boolean isClipSupported(BinderPage page) {
        if (page == null) {
            return false;
        }

        int type = page.getType();
        // A linear scan of CLIP_PAGE_TYPES, with each Integer unboxed for the comparison.
        for (int clipType : CLIP_PAGE_TYPES) {
            if (type == clipType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDelegateOrOwner() {
        if (binder != null) {
            // Being an owner or delegate either in the binder itself or in its team is enough.
            if ((binder.getMyselfInBinder() != null) &&
                    (binder.getMyselfInBinder().isDelegate() || binder.getMyselfInBinder().isOwner())) {
                return true;
            }
            if ((binder.getMyselfInTeam() != null) &&
                    (binder.getMyselfInTeam().isDelegate() || binder.getMyselfInTeam().isOwner())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void renameFile(BinderFile file, String newFileName) {
        if (file == null) {
            Log.w(TAG, "< file> cannot be null!");
            return;
        }

        String fileName = newFileName;
        // The old extension is re-appended unless it is empty or ends in digits. For example,
        // "Report" with extension "pdf" becomes "Report.pdf", while with extension "mp4" it stays
        // "Report".
        if (!StringChecks.isEmpty(file.getExtension()) && !Pattern.compile("\\d+$").matcher(file
                .getExtension()).find()) {
            fileName += "." + file.getExtension();
        }

        BinderFileFolderInteractorImpl fileFolderInteractorImpl = new BinderFileFolderInteractorImpl();
        fileFolderInteractorImpl.init(binder, null, null);
        fileFolderInteractorImpl.renameFile(file, fileName, new RenameFileCallback3(this));
    }

    @Override
    public void deleteFile(BinderFile file) {
        if (file == null) {
            Log.w(TAG, "< file> cannot be null!");
            return;
        }

        // Signature files are deleted through the binder interactor and remembered in
        // deletedSignatureFile so the deletion event shows no error. Other files go through a new
        // file-folder interactor.
        if (file instanceof SignatureFile) {
            deletedSignatureFile = (SignatureFile) file;
            binderInteractor.deleteSignatureFile(file, new DeleteSignatureCallback2(this));
        } else {
            BinderFileFolderInteractorImpl binderFileFolderInteractor = new BinderFileFolderInteractorImpl();
            binderFileFolderInteractor.init(binder, null, null);
            binderFileFolderInteractor.deleteFiles(Arrays.asList(file), new DeleteFileCallback());
        }
    }

    @Override
    public void deleteSignFile() {
        if (signatureFile != null) {
            // Remembered first, so the resulting deletion event is not reported as an error.
            deletedSignatureFile = signatureFile;
            binderInteractor.deleteSignatureFile(signatureFile, new DeleteSignatureFileCallback());
        }
    }

    @Override
    public void requestDownloadUrl(String objId, BinderResource rsc) {
        if (rsc != null) {
            String fileName = rsc.getName();
            if (binderInteractor != null) {
                // The URL is the domain, "/board/", the binder's object id and objId joined with
                // no separator. For example, binder "B1" and objId "/f/9" give domain +
                // "/board/B1/f/9". The name is the resource's own.
                String url = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + binder.getObjectId() + objId;
                if (pagerView != null) {
                    pagerView.onRequestDownloadUrlSuccess(url, fileName);
                }
            }
        }
    }

    @Override
    public void requestDownloadUrl(String objId, List pages, boolean original) {
        if (pages != null && !pages.isEmpty()) {
            // Only the first page names the download: the file name if there is one, otherwise the
            // page sequence number.
            BinderPage page = (BinderPage) pages.get(0);
            BinderFile file = page.getFile();
            String fileName;
            if (file != null) {
                fileName = file.getName();
            } else {
                fileName = null;
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(page.getSequence());
            }
            // video pages are downloaded as mp4
            if (page.getType() == 70) {
                fileName = fileName + ".mp4";
            }
            if (!original) {
                // Keeps the text before the first dot, so "scan.v2.jpeg" becomes "scan.pdf".
                if (fileName.contains(".")) {
                    fileName = fileName.substring(0, fileName.indexOf("."));
                }
                fileName = fileName.concat(".pdf");
            }
            String url = ApplicationDelegate.getInstance().getDomainUrl() + "/board/" + binder.getObjectId() + objId;
            if (pagerView != null) {
                pagerView.onRequestDownloadUrlSuccess(url, fileName);
            }
        }
    }

    @Override
    public void setLocalMode(boolean isLocal) {
        // pageViewInteractor is used unguarded, so this must not be called after cleanup.
        pageViewInteractor.setLocalMode(isLocal, new SetLocalModeCallback());
    }
}
