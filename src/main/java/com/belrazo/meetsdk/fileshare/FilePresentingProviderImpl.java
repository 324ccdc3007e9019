/*
 * Runs the file-presenting part of a live meeting session. Each share request is checked, the file
 * is uploaded or created in the session binder, and then this user is made presenter and the
 * file's page is shared. The componentValid flag gates most public methods: joinShare sets it, and
 * cleanup or a non-presenter quitShare clears it. The expected order is construct, init
 * (subscribes to session events), joinShare, then share calls. Page-created events from the
 * session interactor finish pending shares through fileCallbacks. Annotation UI events from the
 * sharing fragment are forwarded to an internal listener, and laser pointer moves are throttled
 * before they are sent.
 */
package com.belrazo.meetsdk.fileshare;

import com.belrazo.meetsdk.SessionError;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.core.internal.VideoFileShareCallback;
import com.belrazo.core.internal.FileShareCallback;
import com.belrazo.core.internal.FilePresentingStopCallback;
import com.belrazo.core.internal.FilePresenterCallback;
import com.belrazo.core.internal.PageDeleteCallback;
import com.belrazo.core.internal.LaserPointerResponseListener;
import com.belrazo.core.internal.VoidCompletionAdapter;
import com.belrazo.core.internal.VoidCompletionRelay;
import com.belrazo.core.internal.FilePresentingCallback;
import com.belrazo.core.internal.FileUploadResponseListener;
import com.belrazo.core.internal.PresenterPrivilegeCallback;
import com.belrazo.core.internal.GetPresenterPrivilegeCallback;
import com.belrazo.core.internal.ShareDesktopFilesCallback;
import com.belrazo.core.internal.PendingFileShareCallback;
import com.belrazo.core.internal.WhiteBoardCreateCallback;
import com.belrazo.core.internal.FileUploadCallback;
import com.belrazo.core.internal.BinderFilesShareCallback;
import com.belrazo.core.internal.ShareWebNoteCallback;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.AnnotationToolProvider;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxComponent;
import com.belrazo.meetsdk.share.OnSharingViewEventListener;
import com.belrazo.meetsdk.share.SharingPageFragment;
import com.belrazo.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays three roles: the provider handed to callers, the session interactor's file and page
 * listener, and the sharing fragment's UI listener. It passes itself into each helper callback
 * object it creates.
 */
public class FilePresentingProviderImpl implements MxFilePresentingProvider, LiveSessionInteractor.OnFilePageEventListener,
        OnSharingViewEventListener, MxComponent {

    ////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////  MxComponent   ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean isComponentValid() {
        return componentValid;
    }
    @Override
    public void postLogToServer(String msg) {
        if (sessionInteractor != null) {
            sessionInteractor.postServerLog("FilePresentingProviderImpl", msg);
        } else {
            Log.w("FilePresentingProviderImpl", msg);
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////  End of MxComponent   //////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////

    private static final String TAG = "FilePresentingProviderImpl";

    /**
     * getSharingPage returns the last page in this list first. It asks the session interactor only
     * while the list is empty.
     */
    public final ArrayList<BinderPage> pages = new ArrayList<>();
    /**
     * The fragment currently tracked. Only onSharingFragmentCreated sets it, and
     * releaseSharingFragment ends its annotation and clears it.
     */
    public SharingPageFragment sharingFragment;

    public MxBinderSdk binderSdk;
    /**
     * Created and subscribed in init, released in cleanup. A non-null value stops init from
     * subscribing a second time.
     */
    public LiveSessionEvents sessionEvents;
    public LiveSessionInteractor sessionInteractor;

    /**
     * Public event listener supplied by joinShare.
     */
    public FilePresentingProvider.OnFilePresentingEventListener filePresentingListener;
    /**
     * Receives the annotation UI events forwarded from the sharing fragment; when null those
     * events are dropped.
     */
    public OnInternalFilePresentingEventListener internalListener;
    /**
     * Told once when a non-presenter quits, then cleared.
     */
    public OnLifecycleEventListener lifecycleListener;

    /**
     * Created by the first addFile or share call that needs it and bound to the session binder's
     * id. Later calls reuse it until cleanup drops it.
     */
    public FileImportInteractorImpl fileImportInteractor;
    /**
     * Kept by shareAgentFiles. While it is set, onPageCreated shares any new page whose file has
     * no pending callback.
     */
    public ApiCallback agentShareCallback;

    /**
     * Gate for nearly every public operation. Calls made while it is false fail with the
     * invalid-component error or return without effect.
     */
    public boolean componentValid = false; // indicate if component is valid

    /**
     * Cleared by cleanup and by a non-presenter quitShare; isSharingStarted reports it.
     */
    public boolean sharingStarted; // indicate if sharing started
    public AnnotationToolProviderImpl toolProvider;
    /**
     * Time in milliseconds of the last laser move sent or clear sent, used for the 200 ms move
     * throttle.
     */
    public long lastLaserPointerTime;
    /**
     * Raw map from a BinderFile to the caller's ApiCallback, read and removed by onPageCreated and
     * onFileConvertFailed. Lookups depend on BinderFile equality. cleanup sets it to null, and the
     * componentValid guard in those handlers keeps them from reaching it afterwards.
     */
    public HashMap fileCallbacks = new HashMap();


    /**
     * Registers for file and page events as soon as it is built, before init or joinShare. Because
     * the throttle timer starts now, a laser move within 200 ms of construction is dropped.
     */
    public FilePresentingProviderImpl(Context context, MxBinderSdk binderSdk, LiveSessionInteractor sessionInteractor) {
        Log.w(TAG, "FilePresentingProviderImpl");
        this.binderSdk = binderSdk;
        this.sessionInteractor = sessionInteractor;

        if (sessionInteractor != null) {
            sessionInteractor.addOnFilePageEventListener(this);
        }
        lastLaserPointerTime = System.currentTimeMillis();
    }

    /**
     * Sends a CREATE_FILE request of type whiteboard, with the given size and name, to the session
     * binder. The response goes to FileUploadResponseListener together with the caller's callback.
     * It does not check componentValid; its callers do. The name may be null, as addWhiteBoard
     * passes.
     */
    public final void createWhiteboardFile(String name, long width, long height, Interactor.Callback callback) {
        if (sessionInteractor == null || binderSdk == null) {
            // Code and message both come from the same invalid-component error, passed through the
            // raw Interactor.Callback form.
            callback.onError(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID).getErrorCode(),
                    SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID).getErrorMessage());
            return;
        }

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("CREATE_FILE");
        // The object id is the session's binder id, so the whiteboard is created inside the
        // meeting binder.
        request.setObjectId(sessionInteractor.getBinderId());
        request.addDataItem("type", "whiteboard");
        request.addDataItem("width", width);
        request.addDataItem("height", height);
        request.addDataItem("name", name);
        binderSdk.sendRequest(request, new FileUploadResponseListener(this, callback));
    }

    @Override
    public void cleanup() {
        Log.w(TAG, "cleanup");
        postLogToServer("cleanup");
        sharingStarted = false;

        componentValid = false;

        if (sessionEvents != null) {
            sessionEvents.cleanup();
            sessionEvents = null;
        }

        if (sessionInteractor != null) {
            sessionInteractor.removeOnFilePageEventListener(this);
        }

        if(toolProvider != null) {
            toolProvider.cleanup();
            toolProvider = null;
        }

        if (fileImportInteractor != null) {
            fileImportInteractor = null;
        }

        if(fileCallbacks != null) {
            fileCallbacks.clear();
            fileCallbacks = null;
        }

        sharingStarted = false;
        releaseSharingFragment();
        sessionInteractor = null;
        binderSdk = null;
        agentShareCallback = null;
    }

    @Override
    public void addFile(String filePath, final ApiCallback<Void> callback) {
        postLogToServer("addFile filePath=" + filePath);
        Log.w(TAG, "shareFile filePath=" + filePath + " callback=" + callback);
        if(!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "Component invalid already");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS, "Invalid FilePath!"));
            }
            Log.e(TAG, "Empty file path");
            return;
        }
        FileUploadCallback uploadCallback = new FileUploadCallback(this, callback, filePath);

        File file = new File(filePath);

        if (!file.exists()) {
            String sError = "File not exist. File=" + filePath;
            uploadCallback.onError(771, sError);
            return;
        }
        if (fileImportInteractor == null) {
            fileImportInteractor = new FileImportInteractorImpl();
            BinderObject binderObject = new BinderObject();
            // Uploads target the session binder. sessionInteractor is assumed non-null here, since
            // the component is valid.
            binderObject.setObjectId(sessionInteractor.getBinderId());
            fileImportInteractor.init(binderObject);
        }
        // The display name is the last path segment, for example "/x/y/report.pdf" gives
        // "report.pdf".
        fileImportInteractor.uploadResourceFile(null, file.getPath(), file.getName(), false, uploadCallback);
    }

    @Override
    public void addWhiteBoard(long width, long height, final ApiCallback<Void> callback) {
        Log.w(TAG, "shareWhiteBoard size=(" + width + ":" + height + " callback=" + callback);
        postLogToServer("addWhiteBoard width=" + width + " height=" + height);
        if(!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "Component invalid already");
            return;
        }
        Interactor.Callback uploadCallback = new PendingFileShareCallback(this, callback);
        createWhiteboardFile(null, width, height, uploadCallback);
    }

    @Override
    public AnnotationToolProvider getToolProvider() {
        postLogToServer("getToolProvider ");
        if (!componentValid) {
            Log.e(TAG, "Component invalid return null tool provider!");
            return null;
        }
        if(toolProvider == null) {
            toolProvider = new AnnotationToolProviderImpl();
            toolProvider.init(new FilePresentingToolListener(this));
        }
        return toolProvider;
    }

    /*
     * @see (com.belrazo.meetsdk.fileshare.MxFilePresentingProvider#quitShare(com.belrazo.meetsdk.ApiCallback))
     */
    @Override
    public void quitShare(final ApiCallback<Void> callback) {
        postLogToServer("quitShare ");
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "Component invalid already");
            return;
        }
        Log.i(TAG, "quitShare isPresenter=" + sessionInteractor.isPresenter());
        releaseSharingFragment();
        if (sessionInteractor.isPresenter()) {
            sessionInteractor.stopPageSharing(new FilePresentingStopCallback(this, callback));
        } else {
            sharingStarted = false;
            componentValid = false;
            if (lifecycleListener != null) {
                lifecycleListener.onFilePresentingStopped();
                lifecycleListener = null;
            }
            if (callback != null) {
                callback.onCompleted(null);
            }
        }
    }

    @Override
    public void endShare(final ApiCallback<Void> callback) {
        Log.w(TAG, "endShare callback=" + callback);
        postLogToServer("endShare mComponentValid=" + componentValid);
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "Component invalid already");
            return;
        }
        releaseSharingFragment();
        PresenterPrivilegeCallback privilegeCallback = new PresenterPrivilegeCallback(this, callback);
        if (!sessionInteractor.isPresenter()) {
            sessionInteractor.setPresenterToSelf(false /* no privilege change to presentable member */, privilegeCallback);
        } else {
            privilegeCallback.onCompleted(true);
        }
    }

    /* (non-Javadoc)
     * @see com.belrazo.meetsdk.fileshare.MxFilePresentingProvider#forceEndShare(com.belrazo.meetsdk.ApiCallback)
     */
    @Override
    public void forceEndShare(final ApiCallback<Void> callback) {
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "Component invalid already");
            return;
        }
        releaseSharingFragment();
        GetPresenterPrivilegeCallback privilegeCallback = new GetPresenterPrivilegeCallback(this, callback);
        if (!sessionInteractor.isPresenter()) {
            sessionInteractor.setPresenterToSelf(false /* no privilege change to presentable member */, privilegeCallback);
        } else {
            privilegeCallback.onCompleted(true);
        }
    }

    @Override
    public Fragment createFilePresentingFragment() {
        if(!componentValid) {
            Log.e(TAG, "Component invalid return null fragment");
            return null;
        }
        SharingPageFragment fragment = new SharingPageFragment();
        fragment.setIsFileShare(true);
        BinderPage sharePage = getSharingPage();
        fragment.setObjectId(sessionInteractor.getBinderId());
        if (sharePage != null) {
            fragment.setSharingPageId(sharePage.getId());
        } else {
            Log.e(TAG, "createSharingFragment sharingPage is null!");
        }
        releaseSharingFragment();
        fragment.setPresenter(sessionInteractor != null ? sessionInteractor.isPresenter() : false);
        fragment.setOnSharingUIEventListener(this);
        postLogToServer("createFilePresentingFragment fragment=" + fragment);
        return fragment;
    }

    @Override
    public BinderPage getSharingPage() {
        if (pages.size() > 0) {
            return pages.get(pages.size() - 1);
        }
        if (sessionInteractor == null) {
            return null;
        }
        return sessionInteractor.getSharingPage();
    }

    @Override
    public void deleteCurrentPage(final ApiCallback<Boolean> callback) {
        postLogToServer("deleteCurrentPage  callback=" + callback);

        if (callback == null) {
            Log.w(TAG, "deleteCurrentPage callback isn't set!");
            return;
        }
        if (sessionInteractor == null) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            return;
        }
        sessionInteractor.retrievePages(null);
        // This local list is the interactor's, and it shadows the pages field.
        List<EntityBase> pages = sessionInteractor.getAllPages();
        if (pages.size() == 0 || sessionInteractor.getSharingPage() == null) {
            Log.w(TAG, "deleteCurrentPage failed for page size is 0 or sharing page is null!");
            callback.onCompleted(true);
            return;
        }
        // The index is taken before the delete, while the page is still in the list; it is -1 if
        // the sharing page is not found. PageDeleteCallback receives it.
        int index = pages.indexOf(sessionInteractor.getSharingPage());
        final PageDeleteCallback pageDeleteCallback = new PageDeleteCallback(this, callback, index);
        sessionInteractor.deletePage(sessionInteractor.getSharingPage(), pageDeleteCallback);
    }

    @Override
    public void startShareWithPage(BinderPage page, final ApiCallback<Void> callback) {
        if(!componentValid) {
            return;
        }
        postLogToServer("startShareWithPage  curPage=" + page);
        if (page != null) {
            FilePresenterCallback presenterCallback = new FilePresenterCallback(this, callback, page);
            if (!sessionInteractor.isPresenter()) {
                sessionInteractor.setPresenterToSelf(false /* no privilege change to presentable member */, presenterCallback);
            } else {
                presenterCallback.onCompleted(true);
            }
        } else {
            Log.e(TAG, "start share with page failed for page is null!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(784));
            }
        }
    }

    /*
     * @see com.belrazo.meetsdk.fileshare.MxFilePresentingProvider#notifyLaserPointerMoved(String, long, long)
     */
    @Override
    public void notifyLaserPointerMoved(String mPageId, long mPx, long mPy) {
        if (sessionInteractor == null || binderSdk == null) {
            return;
        }
        if((System.currentTimeMillis() - lastLaserPointerTime) < 200) { // Send air pointer move with 200ms interval
            return;
        }
        // The timestamp moves only when a move is sent. Example: last send at 1000 ms; a call at
        // 1150 ms (150 < 200) is dropped, and a call at 1200 ms is sent and sets the mark to 1200.
        lastLaserPointerTime = System.currentTimeMillis();

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("MOVE_LASER_POINTER");
        request.setObjectId(sessionInteractor.getBinderId());
        request.addDataItem("page_id", mPageId);
        request.addDataItem("px", mPx);
        request.addDataItem("py", mPy);
        binderSdk.sendRequest(request, null);
    }

    /*
     * @see com.belrazo.meetsdk.fileshare.MxFilePresentingProvider#notifyLaserPointerCleared(String)
     */
    @Override
    public void notifyLaserPointerCleared(String mPageId) {
        if (sessionInteractor == null || binderSdk == null) {
            return;
        }
        postLogToServer("notifyLaserPointerCleared  pageId=" + mPageId);
        lastLaserPointerTime = System.currentTimeMillis();
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("CLEAR_LASER_POINTER");
        request.setObjectId(sessionInteractor.getBinderId());
        request.addDataItem("page_id", mPageId);
        // The response goes to LaserPointerResponseListener, built with the request it answers.
        binderSdk.sendRequest(request, new LaserPointerResponseListener(request));
    }

    @Override
    public boolean isSharingStarted() {
        return sharingStarted;
    }

    /**
     * This is the only place componentValid becomes true. It stores the public listener and
     * completes at once, with no server round trip.
     */
    public void joinShare(FilePresentingProvider.OnFilePresentingEventListener listener, final ApiCallback<Void> callback) {
        Log.i(TAG, "joinShare mIFilePresentingEventListener=" + internalListener);
        postLogToServer("joinShare ");
        this.filePresentingListener = listener;
        componentValid = true;

        if (callback != null) {
            callback.onCompleted(null);
        }
        Log.i(TAG, "joinShare done");
    }

    @Override
    public void init() {
        Log.w(TAG, "init");
        postLogToServer("init");
        if (sessionEvents == null) {
            sessionEvents = new LiveSessionEvents(binderSdk, sessionInteractor.getBinderId());
            sessionEvents.setOnDocumentShareEventCallback(new FilePresentingShareListener(this));
            sessionEvents.subscribeEvents();
        }
    }

    @Override
    public void shareWebNote(final String fileUri, final String fileName, final ApiCallback<Void> callback) {
        postLogToServer("shareWebNote filePath=" + fileUri + " fileName=" + fileName);
        if (callback == null) {
            Log.e(TAG, "shareWebNote  callback is null!");
            return;
        }
        if (!componentValid) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            Log.e(TAG, "Component invalid already");
            return;
        }
        if (TextUtils.isEmpty(fileUri)) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS, "Invalid  file path!"));
            Log.e(TAG, "shareWebNote  no file!");
            return;
        }

        Log.i(TAG, "share web note begin and file path is " + fileUri + ", file name is " + fileName);

        if (fileImportInteractor == null) {
            fileImportInteractor = new FileImportInteractorImpl();
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(sessionInteractor.getBinderId());
            fileImportInteractor.init(binderObject);
        }

        ShareWebNoteCallback webNoteCallback = new ShareWebNoteCallback(this, callback);
        fileImportInteractor.createWebFile(null, fileUri, fileName, 0, 0, null, false, webNoteCallback);
    }

    @Override
    public void shareGeoLocation(final String fileUri, final String fileName, long latitude, long longitude,
                                 String address, Map<String, String> extInfo, final ApiCallback<Void> callback) {
        if (callback == null) {
            Log.e(TAG, "shareGeoLocation  callback is null!");
            return;
        }
        if (!componentValid) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            Log.e(TAG, "Component invalid already");
            return;
        }
        if (TextUtils.isEmpty(fileUri)) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS, "Invalid file path!"));
            Log.e(TAG, "shareGeoLocation  no file!");
            return;
        }

        Log.i(TAG, "share Geo location begin and path is " + fileUri + ", file name is " + fileName);

        if (fileImportInteractor == null) {
            fileImportInteractor = new FileImportInteractorImpl();
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(sessionInteractor.getBinderId());
            fileImportInteractor.init(binderObject);
        }

        FileShareCallback fileShareCallback = new FileShareCallback(this, callback);
        fileImportInteractor.createLocationFile(null, fileUri, fileName, latitude, longitude, address, extInfo, false, fileShareCallback);
    }

    @Override
    public void shareUrlFile(final String fileUri, final String fileName, final ApiCallback<Void> callback) {
        if (callback == null) {
            Log.e(TAG, "shareUrlFile  callback is null!");
            return;
        }
        if (!componentValid) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            Log.e(TAG, "Component invalid already");
            return;
        }
        if (TextUtils.isEmpty(fileUri)) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS, "Invalid  file path!"));
            Log.e(TAG, "shareUrlFile  no file!");
            return;
        }
        Log.i(TAG, "share url file begin and file path is " + fileUri + ", file name is " + fileName);

        if (fileImportInteractor == null) {
            fileImportInteractor = new FileImportInteractorImpl();
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(sessionInteractor.getBinderId());
            fileImportInteractor.init(binderObject);
        }

        ShareWebNoteCallback urlFileCallback = new ShareWebNoteCallback(this, callback);
        fileImportInteractor.createUrlFile(null, fileUri, fileName, false, urlFileCallback);
    }

    @Override
    public void shareVideoFile(final String fileUri, final String fileName, long length, long duration,
                               String previewFilePath, String previewMineType, long previewFileSize, final ApiCallback<Void> callback) {
        if (callback == null) {
            Log.e(TAG, "shareVideoFile  callback is null!");
            return;
        }
        if (!componentValid) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            Log.e(TAG, "Component invalid already");
            return;
        }
        if (TextUtils.isEmpty(fileUri)) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS, "Invalid  file path!"));
            Log.e(TAG, "shareVideoFile  no video file!");
            return;
        }
        Log.i(TAG, "share video file and file path is " + fileUri + ", name is " + fileName);

        if (fileImportInteractor == null) {
            fileImportInteractor = new FileImportInteractorImpl();
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(sessionInteractor.getBinderId());
            fileImportInteractor.init(binderObject);
        }

        VideoFileShareCallback videoShareCallback = new VideoFileShareCallback(this, callback);
        fileImportInteractor.createVideoFile(null, fileUri, fileName, length, duration, previewFilePath, previewMineType, previewFileSize, false, videoShareCallback);
    }

    @Override
    public void shareAgentFiles(XeAgent xeAgent, Entry entry, final ApiCallback<Void> callback) {
        postLogToServer("shareAgentFiles");
        Log.i(TAG, "shareAgentFiles");
        if (callback == null) {
            Log.e(TAG, "shareAgentFiles  callback is null!");
            return;
        }
        agentShareCallback = callback;

        Me currentUser = MyProfileInteractorImpl.getInstance().getCurrentUser();
        XeAgentInteractorImpl xeAgentInteractor = new XeAgentInteractorImpl();
        xeAgentInteractor.init(currentUser, null);
        if (sessionInteractor != null) {
            ShareDesktopFilesCallback shareCallback = new ShareDesktopFilesCallback(this, xeAgentInteractor, callback);
            xeAgentInteractor.importEntryTo(xeAgent, entry, sessionInteractor.getBinderId(), shareCallback);
        }
    }

    @Override
    public void shareBinderFiles(String binderId, final List<BinderFile> files, final ApiCallback<Void> callback) {
        postLogToServer("shareBinderFiles binderId=" + binderId);
        if (callback == null) {
            Log.e(TAG, "shareBinderFiles  callback is null!");
            return;
        }
        if (!componentValid) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            Log.e(TAG, "Component invalid already");
            return;
        }
        if (files == null || files.size() == 0) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS, "Invalid BinderFile!"));
            Log.e(TAG, "shareBinderFiles  no files!");
            return;
        }

        Log.i(TAG, "share binder files begin and binder id is " + binderId);
        BinderFileFolderInteractorImpl folderInteractor = new BinderFileFolderInteractorImpl();
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        folderInteractor.init(binderObject, null, null);
        List<BinderFile> currentBinderFiles = sessionInteractor.getAllFiles();
        folderInteractor.copyFilesWithBinderId(files, sessionInteractor.getBinderId(), null, false,
                new BinderFilesShareCallback(this, currentBinderFiles, callback, folderInteractor));
    }

    @Override
    public void shareExistedFile(final ApiCallback<Void> callback) {
        postLogToServer("shareExistedFile");
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "Component invalid already");
            return;
        }
        Log.i(TAG, "share existed file!");
        int pagesSize = sessionInteractor.getAllPages().size();
        if (pagesSize > 0) {
            startShareWithPage((BinderPage) sessionInteractor.getAllPages().get(pagesSize - 1), callback);
        } else {
            Log.e(TAG, "share existed file faild for no sharing page found!");
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(784));
            }
        }
    }

    /**
     * Ends annotation on the tracked fragment and detaches this listener before forgetting it, so
     * the old fragment no longer reports here.
     */
    public final void releaseSharingFragment() {
        if (sharingFragment != null) {
            sharingFragment.doneAnnotation();
            sharingFragment.setOnSharingUIEventListener(null);
            sharingFragment = null;
        }
    }


    ///////////////////////////////////////////////////////////////////////
    /////////////////////  Start of Internal Listener /////////////////////
    ///////////////////////////////////////////////////////////////////////

    @Override
    public void setLifecycleListener(OnLifecycleEventListener listener) {
        // quitShare notifies this listener once for a non-presenter and then clears it.
        this.lifecycleListener = listener;
    }

    @Override
    public void onSetUndoEnabled(boolean enabled) {
        if(toolProvider != null) {
            toolProvider.setUndoEnable(enabled);
        }
    }

    @Override
    public void onSetRedoEnabled(boolean enabled) {
        if(toolProvider != null) {
            toolProvider.setRedoEnable(enabled);
        }
    }

    @Override
    public void onEditSignature() {
        if (internalListener != null) {
            internalListener.onEditSignature(this);
        }
    }

    @Override
    public void onCreateAudioBubble(Object audioObject) {
        if (internalListener != null) {
            internalListener.onCreateAudioBubble(this, audioObject);
        }
    }

    @Override
    public void onEditAudioBubble(Object audioObject) {
        if (internalListener != null) {
            internalListener.onEditAudioBubble(this, audioObject);
        }
    }

    @Override
    public void onPickImage() {
        if (internalListener != null) {
            internalListener.onPickImage(this);
        }
    }

    @Override
    public void onShowBubbleText(String text, float degree, float initScale, Integer textColor,
                                 float fontSize, Integer alignMode, float left, Typeface textTypeface) {
        if (internalListener != null) {
            internalListener.onShowBubbleText(this, text, degree, initScale,
                    textColor, fontSize, alignMode, left, textTypeface);
        }
    }

    @Override
    public void onHideTextStyleSelectView() {
        if (internalListener != null) {
            internalListener.onHideTextStyleSelectView(this);
        }
    }

    @Override
    public void onShowTextStyleSelectView() {
        if (internalListener != null) {
            internalListener.onShowTextStyleSelectView(this);
        }
    }

    @Override
    public void onHideSelectContextMenu() {
        if (internalListener != null) {
            internalListener.onHideSelectContextMenu(this);
        }
    }

    @Override
    public void onShowSelectContextMenu(RectF rectF, ShapeDrawStyle shapeDrawStyle, boolean canLock) {
        if (internalListener != null) {
            internalListener.onShowSelectContextMenu(this, rectF, shapeDrawStyle, canLock);
        }
    }

    @Override
    public void onShowBubblePlayIndicator(boolean state, RectF rectF) {
        if (internalListener != null) {
            internalListener.onShowBubblePlayIndicator(this, state, rectF);
        }
    }

    ///////////////////////////////////////////////////////////////////////
    /////////////////////  End of Internal Listener /////////////////////
    ///////////////////////////////////////////////////////////////////////

    @Override
    public void setOnIFilePresentingEventListener(OnInternalFilePresentingEventListener listener) {
        // Sets the receiver for the forwarded annotation UI events.
        Log.i(TAG, "setOnIFilePresentingEventListener");
        this.internalListener = listener;
    }

    @Override
    public void shareWhiteBoard(long width, long height, String fileName, final ApiCallback<Void> callback) {
        postLogToServer("shareWhiteBoard width=" + width + " height=" + height);
        if(!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "Component invalid already");
            return;
        }

        Log.w(TAG, "shareWhiteBoardWithFileName size=(" + width + ":" + height + " callback=" + callback + " fileName=" + fileName);
        Interactor.Callback uploadCallback = new WhiteBoardCreateCallback(this, callback);
        createWhiteboardFile(fileName, width, height, uploadCallback);
    }
    ////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////  Start of LiveSessionInteractor.OnFilePageEventListener //////////
    ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onFileCreated(BinderFile binderFile) {
        Log.i(TAG, "onFileCreated file="+binderFile + " firstPage="+binderFile.getFirstPage());
    }

    @Override
    public void onFileDeleted(BinderFile binderFile) {
        Log.i(TAG, "onFileDeleted file="+binderFile + " firstPage="+binderFile.getFirstPage());
    }

    @Override
    public void onPageCreated(BinderPage binderPage) {
        Log.i(TAG, "onPageCreated page = " + binderPage);
        postLogToServer("onPageCreated page = " + binderPage.getId());
        if (componentValid) {
            if (binderPage.getFile() != null && fileCallbacks.containsKey(binderPage.getFile())) {
                ApiCallback callback = (ApiCallback) fileCallbacks.get(binderPage.getFile());
                BinderFile file = binderPage.getFile();

                if (file.getFirstPage() != null) {
                    startShareWithPage(file.getFirstPage(), new VoidCompletionAdapter(callback));
                } else {
                    startShareWithPage(binderPage, new VoidCompletionRelay(callback));
                }
                Log.i(TAG, "File shared successfully and file name is " + file.getName());
                // The entry is removed, so the caller's callback is passed to startShareWithPage
                // only once. A later convert failure for this file then finds no callback to fail.
                fileCallbacks.remove(file);
            } else if (agentShareCallback != null) {
                Log.i(TAG, "File shared and mAgentShareCallback is " + agentShareCallback);
                startShareWithPage(binderPage, new FilePresentingCallback(this));
            }
        }
    }

    @Override
    public void onPageSelected(BinderPage binderPage) {
        if (sessionInteractor == null) {
            Log.e(TAG, "onPageSelected mSessionInteractor is null!");
            return;
        }
        if (binderPage == null || (sessionInteractor.getSharingPage() != null
                && binderPage.equals(sessionInteractor.getSharingPage()))) {
            return;
        }
        sessionInteractor.switchToPage(binderPage.getId(), null);
    }

    @Override
    public void onPageDeleted(BinderPage binderPage) {
        Log.i(TAG, "onPageDeleted page=" + binderPage);
        postLogToServer("onPageDeleted  page=" + binderPage.getId());
    }

    @Override
    public void onFileConvertFailed(BinderFile binderFile) {
        if (componentValid) {
            if (fileCallbacks.containsKey(binderFile)) {
                ApiCallback callback = (ApiCallback) fileCallbacks.remove(binderFile);
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_UPLOAD_CONVERT_FAILED));
                }
            }
        }
    }

    @Override
    public void onLaserPointerMoved(String mPageId, long mPx, long mPy) {
        if (sessionInteractor == null) {
            return;
        }
        notifyLaserPointerMoved(mPageId, mPx, mPy);
    }

    @Override
    public void onLaserPointerCleared(String mPageId) {
        notifyLaserPointerCleared(mPageId);
    }
    ////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////  End of LiveSessionInteractor.OnFilePageEventListener //////////
    ////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////  Start of  OnSharingViewEventListener ///////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onPresenterChanged() {
        if (sharingFragment != null) {
            sharingFragment.setPresenter(sessionInteractor != null ? sessionInteractor.isPresenter() : false);
        }
    }

    @Override
    public void onSharingFragmentCreated(SharingPageFragment sharingPageFragment) {
        Log.w(TAG, "onSharingFragmentCreated fragment=" + sharingPageFragment);
        sharingFragment = sharingPageFragment;
        sharingFragment.setPresenter(sessionInteractor != null ? sessionInteractor.isPresenter() : false);
        sharingFragment.setOnSharingUIEventListener(this);
    }

    @Override
    public void onSharingFragmentDestroyed(SharingPageFragment sharingPageFragment) {
        if(sharingPageFragment == sharingFragment
                && null != sharingPageFragment) {
            releaseSharingFragment();
            sharingFragment = null;
        }
    }

    @Override
    public ViewGroup getPresentingView() {
        return null;
    }
    /////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////  End of  OnSharingViewEventListener ///////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onSessionReconnecting() {

    }

    /**
     * Reconnect events are accepted and ignored; no state here is reset or restored.
     */
    @Override
    public void onSessionReconnected() {

    }

    @Override
    public void onSessionReconnectingTimeout() {

    }

}
