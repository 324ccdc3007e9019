/*
 * Presents one binder screen to a BinderView. It turns loads, member changes and event-bus actions
 * into view updates, file imports and calls. initialize must run before onViewCreate: it builds
 * the interactors around a BinderObject that carries the binder id, registers for bus events and
 * looks up an optional chat controller. Load and member results return through the
 * OnBinderCallback methods, which keep the members list, the peer member and the call button in
 * step. File uploads first pass through checkFolderFiles for a name-clash check, and a pending
 * replace prompt can wait in the shared pendingReplaceActions map until setReplaceFileAction
 * settles it.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.model.util.FilterBotUtil;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.conversation.BinderPresenter;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXFileUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatMemberImpl;
import com.belrazo.sdk.chat.model.ChangedChatMemberInfo;
import com.belrazo.sdk.chat.model.UploadFilesData;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.parceler.Parcels;

import org.greenrobot.eventbus.Subscribe;
import app.text.StringChecks;

/**
 * The presenter is also the OnBinderCallback that initialize hands to BinderInteractorImpl, so
 * load, update and member events for this binder arrive through the on* methods below.
 */
public final class BinderPresenterImpl extends MvpPresenterBase<BinderView, UserBinder> implements BinderPresenter, BinderInteractor.OnBinderCallback {
    /**
     * The UserBinder given to initialize; its binder id seeds binderObject and the chat controller
     * lookup, and its members serve fetchOwnerCap when there is no owner.
     */
    public UserBinder binder;
    /**
     * A fresh BinderObject that initialize fills with only the binder id; the same instance goes
     * to the file import and file/folder interactors, so all of them act on one binder.
     */
    public BinderObject binderObject;
    public BinderInteractorImpl binderInteractor;
    /**
     * The other party in a conversation: the first member that is not the current user. It is set
     * on load or lazily by startAudioCall, and cleared once a conversation drops below two
     * members.
     */
    public BinderMember peerMember;
    public FileImportInteractorImpl fileImportInteractor;

    /**
     * Counts files still outstanding in an upload batch. It starts at the batch size and drops by
     * one for each path that does not exist; at zero the large-file dialog is dismissed. For
     * example, with 3 paths that are all missing it goes 2, 1, 0 and the dialog closes on the
     * third.
     */
    public int pendingFileCount = 0;
    /**
     * Static, so every presenter instance shares this map of pending replace prompts keyed by
     * request id; cleanup() on an instance removes only the entries of that instance.
     */
    public static final HashMap pendingReplaceActions = new HashMap();
    public BinderFileFolderInteractorImpl fileFolderInteractor;
    /**
     * String values keyed by option name. A null map or an absent key counts as enabled, and a
     * present key is enabled only when its value equals "1". For example, {"Show_Add_File":"0"}
     * makes hasAddFile false, while an empty map makes it true.
     */
    public Map featureFlags;
    /**
     * Stays null until the first member event. Created members are appended and deleted ones are
     * removed by id, and its size is what updateMembersCount shows.
     */
    public List members;
    /**
     * Found in ActionListenerManager under the binder id and may be null. When it exposes the
     * matching listener, it takes over folder uploads and the more-files action and receives
     * member change events.
     */
    public ChatControllerImpl chatController;

    @Override
    public void initialize(UserBinder data) {
        // Stored first, because every later step reads the binder id from it.
        binder = data;
        // From here on, onSubscribeEvent can receive bus events, even before a view is attached;
        // cleanup undoes this.
        BusProvider.getInstance().register(this);
        binderObject = new BinderObject();
        binderObject.setObjectId(binder.getBinderId());
        binderInteractor = new BinderInteractorImpl();
        // Passing this wires the interactor's results back into this presenter's OnBinderCallback
        // methods.
        binderInteractor.init(this);
        fileImportInteractor = new FileImportInteractorImpl();
        fileImportInteractor.init(binderObject);
        fileFolderInteractor = new BinderFileFolderInteractorImpl();
        // Bound to the same binderObject, with the two other arguments left null; checkFolderFiles
        // and setReplaceFileAction depend on this interactor.
        fileFolderInteractor.init(this.binderObject, null, null);
        // The lookup result is cast directly. Every use of chatController below checks it for null
        // first.
        chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binder.getBinderId(), "ChatController");
    }

    @Override
    public void cleanup() {
        // Interactors are released after the base cleanup. Once binderInteractor and
        // fileFolderInteractor are null, later calls such as refreshCallButton log and stop, and
        // checkFolderFiles completes at once with null.
        super.cleanup();
        this.peerMember = null;
        if (this.binderInteractor != null) {
            this.binderInteractor.cleanup();
            this.binderInteractor = null;
        }

        if (this.fileImportInteractor != null) {
            this.fileImportInteractor = null;
        }

        // Resetting the count ensures that a later batch does not start from this batch's leftover
        // value.
        this.pendingFileCount = 0;
        // Removes only this instance's prompts, since the map is static.
        Iterator pendingIterator = pendingReplaceActions.values().iterator();
        while (pendingIterator.hasNext()) {
            // Every value in the map is a BinderFileItem whose host.parentController points back
            // to the presenter that queued it.
            if (((BinderFileItem) pendingIterator.next()).host.parentController == this) {
                pendingIterator.remove();
            }
        }
        if (this.fileFolderInteractor != null) {
            this.fileFolderInteractor.cleanup();
            this.fileFolderInteractor = null;
        }

        // Ends bus delivery registered in initialize, so no event reaches a presenter whose
        // interactors are gone.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onViewCreate(BinderView v) {
        // The capability fetch and the binder load both start here. The progress shown now stays
        // up until onBinderLoadSuccess hides it.
        super.onViewCreate(v);
        fetchOwnerCap();
        this.mView.showProgress();
        if (binderInteractor != null) {
            // The load result comes back through onBinderLoadSuccess, or through
            // onBinderLoadFailed or onBinderLoadError, which do nothing here.
            binderInteractor.load(binder, null);
        }
    }

    @Override
    public void fetchOwnerCap() {
        // Chooses an organization id. An owner with a non-empty id supplies it directly; without
        // one, the members decide, and a null or empty result goes to the error path.
        BinderMember owner = binder.getOwner();
        String orgId;
        // When the owner has an id, its org id is used as is. If that org id is null or empty, the
        // error branch below runs.
        if (owner != null && !StringChecks.isEmpty(owner.getId())) {
            orgId = owner.getOrgId();
        } else {
            // Without an owner, use the members' organization if they all share one
            List collect = new ArrayList();
            List members = binder.getInnerBinder().getMembers(true);
            if (members != null) {
                Iterator memberIterator = members.iterator();

                while (memberIterator.hasNext()) {
                    BinderMember bm = (BinderMember) memberIterator.next();
                    String memberOrgId = bm.getOrgId();
                    // A missing org id is collected as "". For example, members with orgs "a", "a"
                    // and null give ["a", ""], which has two entries, so orgId becomes null.
                    if (memberOrgId == null) {
                        memberOrgId = "";
                    }

                    if (!collect.contains(memberOrgId)) {
                        collect.add(memberOrgId);
                    }
                }
            }

            // Only a single distinct value is accepted. Members all in "a" give "a", while members
            // that all lack an org give "", which still takes the error path.
            if (collect.size() == 1) {
                orgId = (String) collect.get(0);
            } else {
                orgId = null;
            }
        }

        // One callback serves both outcomes. On the error path it gets onError(404, ...)
        // synchronously, before this method returns.
        BinderTagsCallback capCallback = new BinderTagsCallback(this);
        if (StringChecks.isEmpty(orgId)) {
            Log.w("g9", "fetchOwnerCap: no binder owner");
            capCallback.onError(404, "No binder owner");
        } else {
            HashMap responseHandlerMap = new HashMap();
            // Each request carries a fresh random id, so responses to separate fetches can be told
            // apart.
            String reqId = UUID.randomUUID().toString();
            JsonRequest req = new JsonRequest("GET_ORG_GROUP_CAP");
            req.setRequestId(reqId);
            // The request is addressed to the current user's id, and the chosen org id goes in the
            // group_id data item.
            req.setObjectId(SdkFactory.getBinderSdk().getUserId());
            req.addDataItem("group_id", orgId);
            Log.i("g9", "fetchOrgCap: req={}", req);
            // The response reaches capCallback only through GroupCapResponseHandler, together with
            // the empty map created above.
            SdkFactory.getBinderSdk().sendRequest(req, new GroupCapResponseHandler(responseHandlerMap, capCallback));
        }

    }

    @Override
    public void onBinderLoadSuccess(boolean refresh) {
        Log.i("na", "The binder was loaded: {}" + binder.getBinderId());
        // The peer is picked only for conversations: the first member in getMembers() order who is
        // not the current user. A conversation with only the user leaves peerMember as it was.
        if (binderObject.isConversation()) {
            List members = binderObject.getMembers();
            Iterator memberIterator = members.iterator();

            while (memberIterator.hasNext()) {
                BinderMember bm = (BinderMember) memberIterator.next();
                if (!bm.isMyself()) {
                    peerMember = bm;
                    break;
                }
            }
        }

        // View work happens only while a view is attached, but the member subscription below still
        // starts either way.
        if (mView != null) {
            BinderView binderView = mView;
            binderView.setTitle(BinderUtil.getDisplayTitle(binderObject));
            binderView.initView();
            binderView.onBinderLoaded();
            // The settings entry is shown unless the Show_Binder_Options flag is present with a
            // value other than "1".
            binderView.showBinderSetting(this.featureFlags == null || !this.featureFlags.containsKey("Show_Binder_Options") || ((String) this.featureFlags.get("Show_Binder_Options")).equals("1"));
            binderView.hideProgress();
            // Re-evaluated here because peerMember and the loaded binderObject can both change the
            // result.
            refreshCallButton();
        }

        // A new member subscription is started on every successful load, after the view has been
        // updated.
        binderInteractor.subscribeMembers(new MembersSubscribeCallback(this));
    }

    /**
     * Wraps each member in a ChatMemberImpl with the same status, keeping list order. A null or
     * empty list gives an empty list, never null, so listeners always get a list.
     */
    public static ArrayList toChangedMemberInfos(List members, ChangedChatMemberInfo.ChangedStatus s) {
        ArrayList infos = new ArrayList();
        if (members != null && !members.isEmpty()) {
            Iterator memberIterator = members.iterator();

            while (memberIterator.hasNext()) {
                BinderMember member = (BinderMember) memberIterator.next();
                ChangedChatMemberInfo info = new ChangedChatMemberInfo(s, new ChatMemberImpl(member));
                infos.add(info);
            }
        }

        return infos;
    }

    @Override
    public void onBinderThumbnailUpdated() {
        Log.d("na", "onBinderThumbnailUpdated");
        if (mView != null) {
            mView.updateViews();
        }
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {
    }

    @Override
    public void onBinderLoadFailed(int errCode, String errMsg) {
    }

    @Override
    public void onBinderLoadError(int errCode, String errMsg) {
    }

    @Override
    public void onBinderUpToDate() {
        Log.d("na", "onBinderUpToDate");
        if (mView != null) {
            mView.fetchFeedBySequece(null, -1L);
        }
    }

    @Override
    public void onBinderUpToDateFailed(int errCode, String errMsg) {
        // Only error code 3000 triggers recovery, and every other code is ignored. A new
        // UserBindersInteractorImpl is created and passed into its own callback, so the callback
        // can act on that same instance.
        if (errCode == 3000) {
            UserBindersInteractorImpl interactor = new UserBindersInteractorImpl();
            interactor.registerConnectionStatusCallback(new UserBindersLoadCallback(this, interactor));
        }

    }

    @Override
    public void onBinderUpdated() {
        Log.d("na", "onBinderUpdated");
        if (mView != null) {
            mView.updateViews();
        }
    }

    @Override
    public void onBinderDeleted() {
        Log.d("na", "onBinderUpdated");
        if (mView != null) {
            mView.onBinderDeleted();
        }
    }

    @Override
    public void onBinderMembersCreated(List members) {
        Log.d("na", "onBinderMembersCreated");
        if (this.members == null) {
            this.members = new ArrayList();
        }

        this.members.addAll(members);
        // The chat controller hears JOINED changes only when it has a members-changed listener;
        // otherwise only local state and the view change.
        if (this.chatController != null && this.chatController.getOnMembersChangedEventListener() != null) {
            this.chatController.getOnMembersChangedEventListener().onEvent(toChangedMemberInfos(members, ChangedChatMemberInfo.ChangedStatus.JOINED));
        }

        if (this.mView != null) {
            this.refreshCallButton();
            this.mView.updateMembersCount(this.members.size());
        }

    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long timestamp) {
    }

    @Override
    public void onBinderMembersUpdated(List members) {
        Log.d("na", "onBinderMembersUpdated");
        Iterator memberIterator;
        BinderMember bm;
        if (members != null) {
            memberIterator = members.iterator();

            while (memberIterator.hasNext()) {
                bm = (BinderMember) memberIterator.next();
                if (bm.isMyself()) {
                    this.refreshCallButton();
                    break;
                }
            }
        }

        // A null list still reaches the listener, as an empty list from toChangedMemberInfos.
        if (this.chatController != null && this.chatController.getOnMembersChangedEventListener() != null) {
            this.chatController.getOnMembersChangedEventListener().onEvent(toChangedMemberInfos(members, ChangedChatMemberInfo.ChangedStatus.UPDATED));
        }

    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> members) {
        Log.d("na", "onBinderMembersDeleted");
        // If members arrive as deleted before any were created, the local list starts empty and
        // nothing is removed, but listeners are still told.
        if (this.members == null) {
            this.members = new ArrayList();
        }

        Iterator it = this.members.iterator();

        while (it.hasNext()) {
            BinderMember me = (BinderMember) it.next();
            Iterator removedIterator = members.iterator();

            while (removedIterator.hasNext()) {
                BinderMember removedMember = (BinderMember) removedIterator.next();
                if (me.getId().equals(removedMember.getId())) {
                    it.remove();
                }
            }
        }

        if (this.chatController != null && this.chatController.getOnMembersChangedEventListener() != null) {
            this.chatController.getOnMembersChangedEventListener().onEvent(toChangedMemberInfos(members, ChangedChatMemberInfo.ChangedStatus.LEFT));
        }

        // A conversation with fewer than two members has no peer left, so the call button below
        // falls back to disabled.
        if (this.binder != null && this.binder.isConversation() && this.members.size() < 2) {
            this.peerMember = null;
        }

        if (this.mView != null) {
            this.refreshCallButton();
            this.mView.updateMembersCount(this.members.size());
        }

    }

    public void refreshCallButton() {
        // Decides in this order: no binder object or interactor logs; no view logs; exactly one
        // non-bot member disables; a conversation needs a peer with a user id plus the
        // Start_Meet_From_Binder flag; any other binder also needs write access. For example, a
        // group of three people without write access gets a disabled button.
        if (this.binderObject != null && this.binderInteractor != null) {
            if (this.mView == null) {
                Log.w("na", "View is null.");
            } else if (this.members != null && FilterBotUtil.filterBotMembers(this.members).size() == 1) {
                this.mView.updateCallButton(false);
            } else if (this.binderObject.isConversation()) {
                if (this.peerMember != null && !StringChecks.isEmpty(this.peerMember.getUserId())) {
                    this.mView.updateCallButton(this.featureFlags == null || !this.featureFlags.containsKey("Start_Meet_From_Binder") || ((String) this.featureFlags.get("Start_Meet_From_Binder")).equals("1"));
                } else {
                    this.mView.updateCallButton(false);
                }
            } else {
                this.mView.updateCallButton(this.binderInteractor.canWrite() && (this.featureFlags == null || !this.featureFlags.containsKey("Start_Meet_From_Binder") || ((String) this.featureFlags.get("Start_Meet_From_Binder")).equals("1")));
            }
        } else {
            Log.w("na", "checkCallButton: no binder object!");
        }
    }

    @Override
    public void createImageFile(SharedFileInfo info, BinderFolder folder) {
        if (!UserCapUtil.checkFileSize(info.description)) {
            String fileName = resolveFileName(info.description, null);
            checkFolderFiles(folder, fileName, new ImageFileCallback(this, info, folder));
        }
    }

    @Override
    public void createLocationFile(SharedFileInfo info, BinderFolder folder, String sourceUrl) {
        if (this.fileImportInteractor != null) {
            this.fileImportInteractor.createLocationFile(folder, info.description, sourceUrl, info.width, info.height, info.mimeType, info.extras, false, new CreateLocationFileCallback());
        }

    }

    @Override
    public void createImageFiles(List modelList, BinderFolder folder) {
        if (modelList == null) {
            Log.e("na", "Oops! createImageWithGroup(), model is null");
        } else if (modelList.size() > 0) {
            for (int i = 0; i < modelList.size(); ++i) {
                this.createImageFile((SharedFileInfo) modelList.get(i), folder);
            }
        }

    }

    @Override
    public void createVideoFile(MediaInfo info, BinderFolder folder) {
        if (info == null) {
            Log.e("na", "createVideo(), info is null");
        } else if (!TextUtils.isEmpty(info.path)) {
            if (UserCapUtil.checkFileSize(info.path)) {
                Log.w("na", "createVideoFile: exceed max file size!");
            } else {
                ArrayList fileNames = new ArrayList();
                fileNames.add(info.path);
                // MXFileUtil takes a list of paths, so the single path is wrapped in one.
                if (MXFileUtil.isFilesSizeLarger(fileNames) && this.mView != null) {
                    this.mView.showLargerFileUploadAlert();
                }

                File videoFile = new File(info.path);
                if (videoFile.exists()) {
                    String fileName = resolveFileName(videoFile.getAbsolutePath(), null);
                    checkFolderFiles(folder, fileName, new VideoFileImportCallback(this, folder, videoFile, info));
                }
            }
        }
    }

    @Override
    public void createWhiteboardFile(BinderFolder targetFolder, int width, int height, String name) {
        if (fileImportInteractor != null) {
            // Creates a whiteboard in the target folder with the given size and name; it is not
            // checked for name clashes.
            fileImportInteractor.createWhiteboardFile(targetFolder, width, height, name, false, new BinderFileCreateCallback(this));
        }
    }

    @Override
    public BinderMember getPeerMember() {
        return this.peerMember;
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Events whose arguments say REQUEST_FROM is "MEET" are ignored entirely. Every other
        // event is dispatched by id, and ids not listed do nothing.
        if (event.getArguments() == null || !"MEET".equals(event.getArguments().getString("REQUEST_FROM"))) {
            switch (event.getId()) {
                case 121: {
                    List decoratedFiles = (List) event.getSource();
                    // The tag must be a Bundle. Its binder_id names the destination binder, and
                    // this.binder is the source the files are copied from.
                    String binderId = ((Bundle) event.getTag()).getString("binder_id", null);
                    if (decoratedFiles != null && binderId != null) {
                        ArrayList<BinderFile> files = new ArrayList<>();
                        Iterator decoratedIterator = decoratedFiles.iterator();

                        while (decoratedIterator.hasNext()) {
                            DecoratedFile decoratedFile = (DecoratedFile) decoratedIterator.next();
                            // Each DecoratedFile's source is cast to BinderFile, so only binder
                            // files can appear in this list.
                            files.add((BinderFile) decoratedFile.getSource());
                        }

                        // A separate interactor is bound to the destination binder, and the
                        // callback is handed that interactor so it can dispose of it once the copy
                        // ends.
                        BinderFileFolderInteractorImpl copyInteractor = new BinderFileFolderInteractorImpl();
                        BinderObject targetBinder = new BinderObject();
                        targetBinder.setObjectId(binderId);
                        // The destination folder comes from a parcelled BinderFolderVO. Without
                        // one, targetFolder is null.
                        BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(((Bundle) event.getTag()).getParcelable("BinderFolderVO"));
                        BinderFolder targetFolder = folderVO != null ? folderVO.toBinderFolder() : null;
                        boolean suppressFeed = Flaggr.getInstance().isEnabled(R.bool.enable_suppress_feed_for_copy_file);
                        copyInteractor.init(targetBinder, null, null);
                        copyInteractor.copyFiles(files, this.binder, targetFolder, suppressFeed, false, new BinderFileFolderCleanupCallback(copyInteractor));
                        return;
                    }

                    Log.e("na", "Error, files or binder is null when import pages from binder.");
                    return;
                }
                case 123: {
                    // The source is the destination folder, and the tag is the list of local file
                    // paths to upload.
                    BinderFolder targetFolder = (BinderFolder) event.getSource();
                    List filePaths = (List) event.getTag();
                    // When the chat controller listens for uploads, it receives the paths and the
                    // binder's used size. No local upload or name check runs in that case.
                    if (this.chatController != null && this.chatController.getUploadFilesDataEventListener() != null) {
                        MXUICustomizer.setResourceUploader(this.binderObject, targetFolder);
                        long usedTotalSize = this.binderObject.getUsedTotalSize();
                        this.chatController.getUploadFilesDataEventListener().onEvent(new UploadFilesData(usedTotalSize, filePaths));
                        return;
                    }

                    // A true size check drops the whole batch, not just the oversized files.
                    if (UserCapUtil.checkFileSize(filePaths)) {
                        return;
                    }

                    if (MXFileUtil.isFilesSizeLarger(filePaths) && mView != null) {
                        mView.showLargerFileUploadAlert();
                    }

                    // Counts down as files fail the existence check below.
                    pendingFileCount = filePaths.size();

                    for (int index = 0; index < filePaths.size(); ++index) {
                        String filePath = (String) filePaths.get(index);
                        File file = new File(filePath);
                        if (!file.exists()) {
                            --pendingFileCount;
                            if (pendingFileCount <= 0 && mView != null) {
                                mView.dismissLargerFileAlertDialog();
                            }
                        } else {
                            String fileName = file.getName();
                            // The real file name is passed as the override, so resolveFileName
                            // returns it unchanged.
                            String uniqueFileName = resolveFileName(filePath, fileName);
                            checkFolderFiles(targetFolder, uniqueFileName, new LargerFileUploadCallback(this, targetFolder, filePath, fileName));
                        }
                    }

                    return;
                }
                case 128: {
                    BinderFeed feed = (BinderFeed) event.getSource();
                    if (this.mView != null) {
                        this.mView.switchToChatTab(feed);
                    }

                    return;
                }
                case 129: {
                    BinderTodo todo = (BinderTodo) event.getSource();
                    if (todo != null && this.mView != null) {
                        this.mView.switchToTodo(todo);
                    }

                    return;
                }
                case 132: {
                    if (this.mView != null) {
                        this.mView.onBinderClosed();
                    }

                    return;
                }
                case 136: {
                    UserBinder sourceBinder = (UserBinder) event.getSource();
                    // The new title applies only when the event names this same binder; events for
                    // other binders are ignored.
                    if (sourceBinder != null && binder != null && BinderUtil.isSameUserBinder(sourceBinder, binder)) {
                        String title = (String) event.getTag();
                        if (mView != null) {
                            mView.setTitle(title);
                        }
                    }

                    return;
                }
                case 145: {
                    XeAgent agent = (XeAgent) event.getSource();
                    Entry entry = (Entry) event.getTag();
                    if (agent != null && entry != null) {
                        if (mView != null) {
                            mView.showProgress();
                        }

                        // The agent entry is imported into the binder id held by binderInteractor.
                        // Once cleanup has nulled that interactor, no import starts.
                        Me currentUser = MyProfileInteractorImpl.getInstance().getCurrentUser();
                        XeAgentInteractorImpl xeAgentInteractor = new XeAgentInteractorImpl();
                        xeAgentInteractor.init(currentUser, null);
                        if (binderInteractor != null) {
                            UserBinder userBinder = binderInteractor.getUserBinder();
                            if (userBinder != null) {
                                xeAgentInteractor.importEntryTo(agent, entry, userBinder.getBinderId(), new ImportDesktopFilesCallback(this, xeAgentInteractor));
                            }
                        }
                    }

                    return;
                }
                case 162: {
                    // The source must be a non-null Boolean, since it is unboxed here. True
                    // disables paging, so the inverse is passed to the view.
                    boolean disableScroll = (Boolean) event.getSource();
                    if (this.mView != null) {
                        this.mView.setViewPagerScrollEnable(!disableScroll);
                    }

                    return;
                }
                case 165: {
                    UserBinder sourceBinder = (UserBinder) event.getSource();
                    // The cover applies only when the event names this same binder.
                    if (sourceBinder != null && binder != null && BinderUtil.isSameUserBinder(sourceBinder, binder)) {
                        String cover = (String) event.getTag();
                        if (mView != null) {
                            mView.setBinderCover(cover);
                        }
                    }

                    return;
                }
                case 198: {
                    BinderMember callee = (BinderMember) event.getSource();
                    // Without a callee, the normal call flow runs, which works out the peer from
                    // this binder's members.
                    if (callee == null) {
                        this.startAudioCall();
                        return;
                    }

                    if (mView != null) {
                        mView.showAudioCallProgress();
                    }

                    CallModel.CallConfig config = new CallModel.CallConfig();
                    // The call records this binder as its origin. The callback receives the callee
                    // for its own handling.
                    config.originalBinder = binder;
                    LiveMeetManager.getInst().startAudioCall(null, new UserImpl(callee), config, new AudioCallCallback(this, callee));
                    return;
                }
            }

        }
    }

    @Override
    public void joinMeet(UserBinder meet) {
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w("na", "startScheduledMeet(), meet already started!");
        } else {
            Log.d("CalendarPresenterImpl", "joinMeet meetId" + meet.getSessionKey());
            if (!TextUtils.isEmpty(meet.getSessionKey())) {
                if (mView != null) {
                    mView.showProgress();
                }

                LiveMeetManager lmm = LiveMeetManager.getInst();
                MeetJoinCallback4 startCb = new MeetJoinCallback4(this);
                lmm.joinMeet(meet.getSessionKey(), startCb, null);
            }

        }
    }

    @Override
    public void startMeet(UserBinder meet) {
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w("na", "startScheduledMeet(), meet already started!");
        } else if (meet != null && meet.isMeet()) {
            if (meet.isMeetStarted()) {
                this.joinMeet(meet);
            } else {
                BinderMember secondParticipant = BinderUtil.getSecondParticipant(meet);
                Log.i("na", "startScheduledMeet: peer={}", secondParticipant);
                if (secondParticipant != null && MXUIFeatureConfig.hasVOIP()) {
                    if (this.mView != null) {
                        this.mView.showAudioCallProgress();
                    }

                    LiveMeetManager.getInst().startAudioCall(meet, new UserImpl(secondParticipant), new AudioCallCallback(this, secondParticipant));
                } else {
                    if (this.mView != null) {
                        this.mView.showStartMeetProgress();
                    }

                    LiveMeetManager lmm = LiveMeetManager.getInst();
                    lmm.startScheduledMeet(meet, null, new MeetStartCallbackAdapter(this), null);
                }
            }
        } else {
            Log.w("na", "startScheduledMeet(), the parameter is invalid!");
        }
    }

    @Override
    public void uploadResourceFile(BinderFolder targetFolder, String path, String name) {
        String fileName = resolveFileName(path, name);
        this.checkFolderFiles(targetFolder, fileName, new LargerFileUploadCallback(this, targetFolder, path, name));
    }

    @Override
    public void startAudioCall() {
        Log.i("na", "startAudioCall: begin");
        if (this.binderObject != null) {
            int memberCount = this.binderObject.getMemberCount();
            boolean hasTeam = false;
            List users;
            Iterator memberIterator;
            if (memberCount == 2) {
                users = this.binderObject.getMembers(true);
                if (users != null) {
                    memberIterator = users.iterator();

                    while (memberIterator.hasNext()) {
                        BinderMember member = (BinderMember) memberIterator.next();
                        if (member.isTeam()) {
                            hasTeam = true;
                        } else if (!member.isMyself() && this.peerMember == null) {
                            this.peerMember = member;
                        }
                    }
                }

                Log.i("na", "startAudioCall: mPeerMember={}", this.peerMember);
                if (this.peerMember != null && !hasTeam) {
                    // With VOIP the peer is called directly. Without it, an instant meet starts
                    // whose topic is built from the current user's name, and the callback handles
                    // inviting.
                    if (MXUIFeatureConfig.hasVOIP()) {
                        if (this.mView != null) {
                            this.mView.showAudioCallProgress();
                        }
                        CallModel.CallConfig config = new CallModel.CallConfig();
                        config.originalBinder = binder;
                        LiveMeetManager.getInst().startAudioCall(null, new UserImpl(this.peerMember), config, new AudioCallCallback(this, this.peerMember));
                    } else {
                        if (this.mView != null) {
                            this.mView.showStartMeetProgress();
                        }

                        String defaultMeetTopic = ApplicationDelegate.getString(R.string._Meet, new Object[]{MyProfileInteractorImpl.getInstance().getCurrentUser().getName()});
                        LiveMeetManager lmm = LiveMeetManager.getInst();
                        lmm.startMeet(defaultMeetTopic, null, new InviteOnMeetStartCallback(this));
                    }
                } else {
                    // This fallback matches the one in the outer else branch: each member becomes
                    // a BinderMemberVO with its object id and item id.
                    BinderView binderView = mView;
                    ArrayList participants = null;
                    if (this.binderObject != null) {
                        users = this.binderObject.getMembers(true);
                        participants = new ArrayList();
                        memberIterator = users.iterator();

                        while (memberIterator.hasNext()) {
                            BinderMember bm = (BinderMember) memberIterator.next();
                            BinderMemberVO vo = new BinderMemberVO();
                            vo.setObjectId(bm.getObjectId());
                            vo.setItemId(bm.getId());
                            participants.add(vo);
                        }
                    }

                    if (binderView != null) {
                        binderView.navigateToMeet(participants);
                    }
                }
            } else {
                BinderView binderView = mView;
                ArrayList participants = null;
                if (this.binderObject != null) {
                    users = this.binderObject.getMembers(true);
                    participants = new ArrayList();
                    memberIterator = users.iterator();

                    while (memberIterator.hasNext()) {
                        BinderMember bm = (BinderMember) memberIterator.next();
                        BinderMemberVO vo = new BinderMemberVO();
                        vo.setObjectId(bm.getObjectId());
                        vo.setItemId(bm.getId());
                        participants.add(vo);
                    }
                }

                if (binderView != null) {
                    binderView.navigateToMeet(participants);
                }
            }
        }

        Log.i("na", "startAudioCall: end");
    }

    @Override
    public void makeCall(String phoneNumber) {
    }

    @Override
    public boolean handleInviteMembers() {
        return false;
    }

    @Override
    public boolean supportSipCall() {
        return false;
    }

    @Override
    public void preScheduleMeet() {
        // Needs a view and a loaded members list; bots are removed before the list goes to the
        // scheduling screen.
        if (mView != null && this.members != null) {
            this.mView.navigatorToScheduleMeet(FilterBotUtil.filterBotMembers(this.members));
        }
    }

    @Override
    public void invite(InviteesVO invitee) {
        if (this.binderInteractor != null) {
            // After cleanup nulls binderInteractor, nothing is sent.
            this.binderInteractor.inviteMembers(invitee, 200, null, true, new InviteMembersCallback4(this));
        }

    }

    // Looks up the folder's files for a name clash before the given callback runs
    public void checkFolderFiles(BinderFolder folder, String fileName, Interactor.Callback cb) {
        // The caller's callback is wrapped with the file name, so a clash can become a replace
        // prompt before the caller continues.
        ReplaceFileCallback callback = new ReplaceFileCallback(this, cb, fileName);
        if (fileFolderInteractor == null) {
            // Without a file/folder interactor, such as after cleanup, no lookup happens and the
            // wrapper completes at once with null.
            callback.onCompleted(null);
        } else {
            fileFolderInteractor.subscribeSubFiles(folder, new FileNameMatchCallback(fileName, callback));
        }

    }

    // 0 replaces the existing file, 1 and 2 report true or false to the waiting callback
    @Override
    public void setReplaceFileAction(String requestId, int action) {
        // The entry is removed before acting, so each request id is settled once; a repeated id,
        // or an action other than 0, 1 or 2, leaves nothing pending and notifies no one.
        BinderFileItem item = (BinderFileItem) pendingReplaceActions.remove(requestId);
        if (item != null) {
            switch (action) {
                case 0:
                    // The old file is deleted through the interactor of the presenter that queued
                    // the prompt, and the wrapped callback receives the item so it can continue
                    // after the delete.
                    item.host.parentController.fileFolderInteractor.deleteFiles(Arrays.asList(new BinderFile[]{item.file}), new WrappedCompletionCallback(item));
                    break;
                case 1:
                    item.host.callback.onCompleted(Boolean.valueOf(true));
                    break;
                case 2:
                    item.host.callback.onCompleted(Boolean.valueOf(false));
            }
        }

    }

    @Override
    public boolean isMeetNowEnable() {
        // Uses the same flag rule as featureFlags: enabled unless Show_Meet_Now is present and not
        // "1".
        return this.featureFlags == null || !this.featureFlags.containsKey("Show_Meet_Now") || ((String) this.featureFlags.get("Show_Meet_Now")).equals("1");
    }

    @Override
    public boolean isScheduleMeetEnable() {
        // Enabled unless Show_Schedule_Meet is present with a value other than "1".
        return this.featureFlags == null || !this.featureFlags.containsKey("Show_Schedule_Meet") || ((String) this.featureFlags.get("Show_Schedule_Meet")).equals("1");
    }

    @Override
    public boolean hasAddFile() {
        // Enabled unless Show_Add_File is present with a value other than "1".
        return this.featureFlags == null || !this.featureFlags.containsKey("Show_Add_File") || ((String) this.featureFlags.get("Show_Add_File")).equals("1");
    }

    @Override
    public boolean handleMoreBtnClick(Context context, BinderFolder folder) {
        if (this.chatController != null && this.chatController.getMoreFilesActionListener() != null) {
            MXUICustomizer.setResourceUploader(this.binderObject, folder);
            this.chatController.getMoreFilesActionListener().onAction(null, null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void fetchEntityBySequence(String itemId, long sequence) {
        if (this.binderInteractor != null) {
            // The result goes to EntityNavigationCallback; nothing is fetched once cleanup has
            // nulled the interactor.
            this.binderInteractor.fetchEntityBySequence(itemId, sequence, new EntityNavigationCallback(this));
        }

    }

    @Override
    public void openTodoFlowDetail(BinderTodo task) {
        Log.i("na", "openTodoFlowDetail: task={}", task);
        if (this.binderInteractor != null) {
            this.binderInteractor.fetchFlow(task, new OpenTodoFlowDetailCallback(this));
        }

    }

    /**
     * A non-empty fileName wins; otherwise the text after the last separator is used. For example,
     * ("/a/b/c.jpg", null) gives "c.jpg", ("c.jpg", null) gives "c.jpg", ("/a/b/", null) gives "",
     * and (null, null) gives "".
     */
    public static String resolveFileName(String path, String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        } else if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf(File.separator);
            return index >= 0 ? path.substring(index + 1) : path;
        } else {
            return "";
        }
    }

    /**
     * Returns mView typed only as MvpView, so callers must cast it to BinderView for binder calls.
     * It can be null, as the null checks throughout this class allow.
     */
    public static MvpView accessView(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView accessViewForFeed(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView accessViewForFlow(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView accessViewForPage(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView accessViewForTodo(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView binderViewOf(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getBinderViewOf(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    /**
     * Returns the same mView, which can be null once no view is attached.
     */
    public static MvpView getDismissCheckView(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getDismissView(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getErrorCheckView(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getErrorView(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewBeforeImportDone(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewBeforeImportFailed(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewBeforeUploadError(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForAlert(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForCallCheck(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForCheck(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    /**
     * Returns the same mView reference, typed as MvpView.
     */
    public static MvpView getViewForCompletedCheck(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForDismiss(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForError(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForErrorCheck(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForErrorProgress(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForNavigation(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewForProgress(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOf(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOfY(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOfZ(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOfa0(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOfb0(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOfc0(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOfd0(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    /**
     * Returns the same mView, so callers check for null before using it.
     */
    public static MvpView getViewOnImportDone(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnImportFailed(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnInviteError(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnInviteSuccess(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewOnUploadError(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView mvpViewOf(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView peekView(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView peekViewOnInviteError(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView peekViewOnInviteSuccess(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    /**
     * Returns presenter.mView without a null check or cast.
     */
    public static MvpView viewBeforeErrorFallback(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewBeforeHideTodo(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewBeforeShowTodo(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForErrorFallback(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForJoinFailure(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForJoinSuccess(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    /**
     * Returns the same mView, typed as MvpView.
     */
    public static MvpView viewOf(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewToHideAfterJoin(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewToHideAfterJoinFailure(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewToHideTodo(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewToNavigate(BinderPresenterImpl presenter) {
        return presenter.mView;
    }

    /**
     * Returns presenter.mView, which callers must cast to BinderView and null-check.
     */
    public static MvpView viewToShowTodo(BinderPresenterImpl presenter) {
        return presenter.mView;
    }
}
