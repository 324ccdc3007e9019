/*
 * Builds and sends JSON requests through the binder SDK for the folders, files, pages and
 * signature files of one binder. init must run before any other method, because most requests read
 * the object id of the binder it stores. Three subscriptions (sub-folders, sub-files and
 * signatures) each keep one UUID that is both the listener key and the request id; subscribing
 * again replaces the previous listener, and cleanup unregisters all of them. Other operations send
 * a single request whose response listener wraps the caller's callback. subscribeSubFiles records
 * the folder being viewed in currentFolder, and deleteFolder reads it later. Bad input is either
 * logged and dropped or rejected with IllegalArgumentException, depending on the method.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;
import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.core.internal.PublicViewUrlResponseListener2;
import com.belrazo.core.internal.PublicViewUrlResponseListener3;
import com.belrazo.core.internal.RequestIdHelper;
import com.belrazo.core.internal.RotatePageResponseListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BinderFileFolderInteractorImpl implements BinderFileFolderInteractor {
    /**
     * Set only by init. Every method that calls getObjectId on it throws NullPointerException if
     * it runs before init.
     */
    public BinderObject binderObject;
    /**
     * Stored by init and set to null by cleanup. cleanup leaves signatureFileCallback unchanged.
     */
    public OnBinderFileFolderCallback binderFileFolderCallback;
    /**
     * The last parent passed to subscribeSubFiles, or null for the top level. It decides whether
     * subFilesCache is cleared and gives deleteFolder its item id.
     */
    public BinderFolder currentFolder;
    /**
     * Obtained once, when the instance is constructed, and shared by every request this class
     * sends.
     */
    public final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();
    /**
     * For each of the three subscription ids below, null or empty means no listener is registered.
     * Otherwise the id is the UUID used both to register the listener and as the request id of the
     * subscription request.
     */
    public String subFoldersListenerId;
    public String subFilesListenerId;
    public String signatureFilesListenerId;
    /**
     * Keyed by String. subscribeSubFiles clears it when the folder instance changes, and the
     * listener created there is given this instance.
     */
    public final HashMap<String, BinderFile> subFilesCache = new HashMap<>();
    /**
     * Cleared at the start of every subscribeSignatureFiles call, before the new listener is
     * registered.
     */
    public final HashMap<String, SignatureFile> signatureFilesCache = new HashMap<>();
    public OnSignatureFileCallback signatureFileCallback;

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void init(BinderObject binderObject2, OnBinderFileFolderCallback callback1, OnSignatureFileCallback callback2) {
        // Only stores the references and sends nothing. Calling it again does not unregister
        // subscriptions made for the previous binder; they stay registered until cleanup or the
        // next subscribe call of the same kind.
        this.binderObject = binderObject2;
        this.binderFileFolderCallback = callback1;
        this.signatureFileCallback = callback2;
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void cleanup() {
        // Each id is unregistered only if it is non-empty, then set to null, so a second cleanup
        // call does nothing. Both caches keep their contents.
        if (!StringChecks.isEmpty(this.subFoldersListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.subFoldersListenerId);
            this.subFoldersListenerId = null;
        }
        if (!StringChecks.isEmpty(this.subFilesListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.subFilesListenerId);
            this.subFilesListenerId = null;
        }
        if (!StringChecks.isEmpty(this.signatureFilesListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.signatureFilesListenerId);
            this.signatureFilesListenerId = null;
        }
        this.binderFileFolderCallback = null;
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void subscribeSubFolders(BinderFolder parent, Interactor.Callback<List<BinderFolder>> callback) {
        // Drops the previous folder listener first, so at most one folder subscription is active.
        // A second call therefore replaces the first callback instead of adding to it.
        if (!StringChecks.isEmpty(this.subFoldersListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.subFoldersListenerId);
            this.subFoldersListenerId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // A fresh id is made before the listener is registered, and the same string is then set as
        // the request id. This ties the long request to this listener.
        this.subFoldersListenerId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.subFoldersListenerId, new BinderFolderListener(this, callback));
        req.setRequestId(this.subFoldersListenerId);
        // A null parent sends no item id, so the list is requested without naming a folder.
        if (parent != null) {
            req.setItemId(parent.getId());
        }
        req.setObjectId(this.binderObject.getObjectId());
        req.setSubscribe(true);
        // Only this property value separates this request from the sub-files and signatures
        // subscriptions, which use the same RETRIEVE_LIST command.
        req.addDataItem("property", "folders");
        Log.i("BinderFileFolderInteractorImpl", "subscribeSubFolders(), req={}", req);
        // Subscriptions go through sendLongRequest with no response listener. Results reach the
        // listener registered under subFoldersListenerId.
        this.binderSdk.sendLongRequest(req);
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void subscribeSubFiles(BinderFolder parent, Interactor.Callback<List<BinderFile>> callback) {
        // The cache is cleared whenever parent is a different reference from currentFolder, even
        // if the two are equal; the first test alone decides that. The second test is only reached
        // when both are the same reference. For example, passing null after folder F clears the
        // cache, while passing F again keeps it.
        if (parent != this.currentFolder || (parent != null && !parent.equals(this.currentFolder))) {
            this.subFilesCache.clear();
        }
        // Must be updated after the cache check above, which compares against the old value.
        this.currentFolder = parent;
        // As with folders, only one sub-files subscription is kept; the old listener is removed
        // before the new id is made.
        if (!StringChecks.isEmpty(this.subFilesListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.subFilesListenerId);
            this.subFilesListenerId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        this.subFilesListenerId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.subFilesListenerId, new BinderFileSubscribeListener(this, callback));
        req.setRequestId(this.subFilesListenerId);
        if (parent != null) {
            req.setItemId(parent.getId());
        }
        req.setObjectId(this.binderObject.getObjectId());
        req.setSubscribe(true);
        // Same request shape as subscribeSubFolders; only the property value "files" differs.
        req.addDataItem("property", "files");
        Log.i("BinderFileFolderInteractorImpl", "subscribeSubFolders(), req={}", req);
        this.binderSdk.sendLongRequest(req);
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void createFolder(String name, BinderFolder parent, Interactor.Callback<BinderFolder> callback) {
        // An empty name throws before anything is sent. A null parent omits the item id.
        if (!StringChecks.isEmpty(name)) {
            JsonRequest req = a_2.u("CREATE_FOLDER");
            req.setObjectId(this.binderObject.getObjectId());
            req.addDataItem("name", name);
            if (parent != null) {
                req.setItemId(parent.getId());
            }
            // The response listener is given this instance as well as the caller's callback.
            this.binderSdk.sendRequest(req, new CreateFolderResponseListener(this, callback));
            return;
        }
        throw new IllegalArgumentException("The folder name must not be empty!");
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void renameFolder(BinderFolder folder, String name, Interactor.Callback<Void> callback) {
        // Checks run in this order, so a null folder throws the root-folder message even when the
        // name is also empty.
        if (folder == null) {
            throw new IllegalArgumentException("Cannot rename the root folder");
        } else if (!StringChecks.isEmpty(name)) {
            JsonRequest req = a_2.u("UPDATE_FOLDER");
            req.setObjectId(this.binderObject.getObjectId());
            req.addDataItem("name", name);
            req.setItemId(folder.getId());
            this.binderSdk.sendRequest(req, new AckResponseListener2(callback));
        } else {
            throw new IllegalArgumentException("Cannot set name to be empty!");
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void deleteFolder(BinderFolder folder, boolean removeFile, Interactor.Callback<Void> callback) {
        if (folder != null) {
            JsonRequest req = a_2.u("DELETE_FOLDER");
            // The item id comes from currentFolder, the folder last passed to subscribeSubFiles,
            // not from the folder being deleted. The deleted folder travels as "folder_id".
            EntityBase parent = this.currentFolder;
            if (parent != null) {
                req.setItemId(parent.getId());
            }
            req.setObjectId(this.binderObject.getObjectId());
            req.addDataItem("folder_id", folder.getId());
            // removeFile is sent as the "recursively" flag.
            req.addDataItem("recursively", removeFile);
            this.binderSdk.sendRequest(req, new PlainSuccessResponseHandler(callback));
            return;
        }
        throw new IllegalArgumentException("<folder> must not be null!");
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void moveFile(BinderFile fileToMove, BinderFile positionFile, Interactor.Callback<Void> callback) {
        // A null source is logged and dropped, and the callback is never called.
        if (fileToMove == null) {
            Log.w("BinderFileFolderInteractorImpl", "moveFile(), <srcFile> cannot be null!");
            return;
        }
        JsonRequest req = a_2.u("BOARD_REORDER_FILE");
        req.setObjectId(this.binderObject.getObjectId());
        req.addDataItem("src_file", fileToMove.getId());
        // With a null positionFile, "before_file" is left out of the request.
        if (positionFile != null) {
            req.addDataItem("before_file", positionFile.getId());
        }
        Log.i("BinderFileFolderInteractorImpl", "moveFile(), req={}", req);
        this.binderSdk.sendRequest(req, new VoidResponseListener2(callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void moveFiles(List<BinderFile> files, BinderFolder newFolder, UserBinder newBinder, Interactor.Callback<Void> callback) {
        // A null or empty list is logged and the callback is never called.
        if (files == null || files.isEmpty()) {
            Log.w("BinderFileFolderInteractorImpl", "moveFiles(), <files> cannot be empty");
            return;
        }
        JsonRequest req = a_2.u("BOARD_MOVE_FILE");
        req.setObjectId(this.binderObject.getObjectId());
        if (newFolder != null) {
            req.addDataItem("to_folder_id", newFolder.getId());
        }
        // Without newBinder, "to_board_id" falls back to the current binder's object id, so the
        // files move within the same binder, into newFolder if one is given.
        if (newBinder != null) {
            req.addDataItem("to_board_id", newBinder.getBinderId());
        } else {
            req.addDataItem("to_board_id", this.binderObject.getObjectId());
        }
        // Files go over the wire by id only. A null element throws NullPointerException here.
        ArrayList<String> fileIds = new ArrayList<>();
        for (BinderFile file : files) {
            fileIds.add(file.getId());
        }
        req.addDataItem("files", fileIds);
        Log.i("BinderFileFolderInteractorImpl", "moveFiles(), req={}", req);
        this.binderSdk.sendRequest(req, new AckResultListener2(callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void moveFiles(List<BinderFile> files, BinderFolder newFolder, String newBinderName, Interactor.Callback<Void> callback) {
        // The list is checked before the name. For example, (null files, "") only logs, while (one
        // file, "") throws IllegalArgumentException.
        if (files == null || files.isEmpty()) {
            Log.w("BinderFileFolderInteractorImpl", "moveFiles(), <files> cannot be empty");
        } else if (!StringChecks.isEmpty(newBinderName)) {
            JsonRequest req = a_2.u("BOARD_MOVE_FILE");
            req.setObjectId(this.binderObject.getObjectId());
            if (newFolder != null) {
                req.addDataItem("to_folder_id", newFolder.getId());
            }
            // Names a binder to create as the target, in place of "to_board_id".
            req.addDataItem("to_new_board_name", newBinderName);
            ArrayList<String> fileIds = new ArrayList<>();
            for (BinderFile file : files) {
                fileIds.add(file.getId());
            }
            req.addDataItem("files", fileIds);
            Log.i("BinderFileFolderInteractorImpl", "moveFiles(), req={}", req);
            this.binderSdk.sendRequest(req, new VoidResponseListener(callback));
        } else {
            throw new IllegalArgumentException("<newBinderName> must not be empty!");
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void deleteFiles(List<BinderFile> delFiles, Interactor.Callback<Void> callback) {
        if (delFiles == null || delFiles.isEmpty()) {
            Log.w("BinderFileFolderInteractorImpl", "deleteFiles(), <files> cannot be empty");
            return;
        }
        JsonRequest req = a_2.u("DELETE_FILE");
        req.setObjectId(this.binderObject.getObjectId());
        // If notifications are turned off for this binder, the delete is marked silent.
        if (this.binderSdk.isSendNotificationOff(this.binderObject.getObjectId())) {
            req.setSilent(true);
        }
        ArrayList<String> fileIds = new ArrayList<>();
        for (BinderFile file : delFiles) {
            fileIds.add(file.getId());
        }
        req.addDataItem("files", fileIds);
        Log.i("BinderFileFolderInteractorImpl", "deleteFiles(), req={}", req);
        this.binderSdk.sendRequest(req, new ResultResponseListener(callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void mergeFiles(List<BinderFile> files, BinderFile destFile, Interactor.Callback<Void> callback) {
        // The list is checked before destFile. An empty list with a null destFile only logs and
        // does not throw.
        if (files == null || files.isEmpty()) {
            Log.w("BinderFileFolderInteractorImpl", "mergeFiles(), <files> cannot be empty!");
            return;
        }
        if (destFile == null) {
            throw new IllegalArgumentException("<destFile> must not be null!");
        }
        JsonRequest req = a_2.u("BOARD_MERGE_FILE");
        req.setObjectId(this.binderObject.getObjectId());
        ArrayList<String> fileIds = new ArrayList<>();
        for (BinderFile file : files) {
            fileIds.add(file.getId());
        }
        req.addDataItem("files", fileIds);
        // The files are merged into the existing destFile, named by its id.
        req.addDataItem("to_file_id", destFile.getId());
        Log.i("BinderFileFolderInteractorImpl", "mergeFiles(), req={}", req);
        this.binderSdk.sendRequest(req, new RequestResultNotifier(callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void mergeFiles(List<BinderFile> files, String newBinderName, Interactor.Callback<Void> callback) {
        // Same check order as the other overloads: an empty list logs, an empty name throws.
        if (files == null || files.isEmpty()) {
            Log.w("BinderFileFolderInteractorImpl", "mergeFiles(), <files> cannot be empty!");
        } else if (!StringChecks.isEmpty(newBinderName)) {
            JsonRequest req = a_2.u("BOARD_MERGE_FILE");
            req.setObjectId(this.binderObject.getObjectId());
            ArrayList<String> fileIds = new ArrayList<>();
            for (BinderFile file : files) {
                fileIds.add(file.getId());
            }
            req.addDataItem("files", fileIds);
            // The name passed in as newBinderName is sent as "new_file_name", so the merge result
            // is a new file in this binder.
            req.addDataItem("new_file_name", newBinderName);
            Log.i("BinderFileFolderInteractorImpl", "mergeFiles(), req={}", req);
            this.binderSdk.sendRequest(req, new OperationResultNotifier(callback));
        } else {
            throw new IllegalArgumentException("<newFileName> must not be empty!");
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void copyFiles(List<BinderFile> files, UserBinder binderObj, BinderFolder newFolder, Interactor.Callback<List<BinderFile>> callback) {
        // Delegates with suppressFeed false.
        copyFiles(files, binderObj, newFolder, false, callback);
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void copyFiles(List<BinderFile> files, UserBinder binderObj, BinderFolder newFolder, boolean suppressFeed, Interactor.Callback<List<BinderFile>> callback) {
        // A null binderObj means copying within the current binder, using its object id as the
        // target.
        if (binderObj != null) {
            copyFilesWithBinderId(files, binderObj.getBinderId(), newFolder, suppressFeed, callback);
        } else {
            copyFilesWithBinderId(files, this.binderObject.getObjectId(), newFolder, suppressFeed, callback);
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void copyFiles(List<BinderFile> files, UserBinder binderObj, BinderFolder newFolder, boolean enableSuppressFeedNew, boolean suppressFeed, Interactor.Callback<List<BinderFile>> callback) {
        // Unlike copyFilesWithBinderId, this overload also sends "enable_supress_feed_new" and
        // uses a different response handler.
        if (files == null || files.isEmpty()) {
            Log.w("BinderFileFolderInteractorImpl", "copyFilesWithBinderId(), <files> cannot be empty!");
            return;
        }
        // A null binderObj, or one with an empty binder id, falls through to the warning after
        // this block. Nothing is sent and the callback is never called.
        if (binderObj != null) {
            if (!StringChecks.isEmpty(binderObj.getBinderId())) {
                // A BinderInteractorImpl is loaded for the current binder's object id and handed
                // to the response handler together with the callback.
                BinderInteractorImpl newBoderInteractor = new BinderInteractorImpl();
                newBoderInteractor.load(this.binderObject.getObjectId(), null);
                JsonRequest req = new JsonRequest("BOARD_COPY_FILE");
                // Unlike the subscriptions, the request id here comes from RequestIdHelper, not
                // from a UUID kept by this class.
                RequestIdHelper.assignRequestId(req);
                req.setObjectId(this.binderObject.getObjectId());
                if (newFolder != null) {
                    req.addDataItem("to_folder_id", newFolder.getId());
                }
                req.addDataItem("to_board_id", binderObj.getBinderId());
                ArrayList<String> fileIds = new ArrayList<>();
                for (BinderFile file : files) {
                    // Null entries are skipped, so a list such as [f1, null, f2] sends two ids.
                    if (file != null) {
                        fileIds.add(file.getId());
                    }
                }
                // Both flags are sent as option items, not data items.
                req.addOptionItem("supress_feed", suppressFeed);
                req.addOptionItem("enable_supress_feed_new", enableSuppressFeedNew);
                req.addDataItem("files", fileIds);
                Log.i("BinderFileFolderInteractorImpl", "copyFilesWithBinderId(), req={}", req);
                this.binderSdk.sendRequest(req, new BinderFileListResponseHandler(this, callback, newBoderInteractor));
                return;
            }
        }
        Log.w("BinderFileFolderInteractorImpl", "copyFilesWithBinderId: destBinderId cannot be empty!");
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void copyFilesWithBinderId(List<BinderFile> files, String destBinderId, BinderFolder newFolder, boolean suppressFeed, Interactor.Callback<List<BinderFile>> callback) {
        // An empty list and an empty destBinderId are both only logged. Neither throws, unlike the
        // name-based copyFiles.
        if (files == null || files.isEmpty()) {
            Log.w("BinderFileFolderInteractorImpl", "copyFilesWithBinderId(), <files> cannot be empty!");
        } else if (!StringChecks.isEmpty(destBinderId)) {
            // Same preparation as the overload above: an interactor loaded for the current binder
            // goes to FileListResponseListener.
            BinderInteractorImpl newBoderInteractor = new BinderInteractorImpl();
            newBoderInteractor.load(this.binderObject.getObjectId(), null);
            JsonRequest req = new JsonRequest("BOARD_COPY_FILE");
            RequestIdHelper.assignRequestId(req);
            req.setObjectId(this.binderObject.getObjectId());
            if (newFolder != null) {
                req.addDataItem("to_folder_id", newFolder.getId());
            }
            req.addDataItem("to_board_id", destBinderId);
            ArrayList<String> fileIds = new ArrayList<>();
            for (BinderFile file : files) {
                if (file != null) {
                    fileIds.add(file.getId());
                }
            }
            // Only "supress_feed" is sent here; "enable_supress_feed_new" is left out.
            req.addOptionItem("supress_feed", suppressFeed);
            req.addDataItem("files", fileIds);
            Log.i("BinderFileFolderInteractorImpl", "copyFilesWithBinderId(), req={}", req);
            this.binderSdk.sendRequest(req, new FileListResponseListener(this, callback, newBoderInteractor));
        } else {
            Log.w("BinderFileFolderInteractorImpl", "copyFilesWithBinderId: destBinderId cannot be empty!");
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void cancelUploadingFile(BinderFile file, Interactor.Callback<Void> callback) {
        // file must not be null, because getId is called without a check. The id is sent as a
        // one-element "files" list.
        JsonRequest req = a_2.u("CANCEL_UPLOAD_FILE");
        req.setObjectId(this.binderObject.getObjectId());
        List<String> fileIds = new ArrayList<>();
        fileIds.add(file.getId());
        req.addDataItem("files", fileIds);
        this.binderSdk.sendRequest(req, new SessionResultListener(callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void renameFile(BinderFile file, String newName, Interactor.Callback<Void> callback) {
        if (file == null) {
            Log.w("BinderFileFolderInteractorImpl", "renameFile(), < file> cannot be empty!");
        } else if (!StringChecks.isEmpty(newName)) {
            // Signature files use a different command and data key ("name") from ordinary files
            // ("new_name"). The instanceof test is repeated below to choose the key.
            JsonRequest req = file instanceof SignatureFile ? new JsonRequest("UPDATE_BOARD_SIGNATURE") : new JsonRequest("FILE_PAGE");
            // The request id is a fresh UUID that is not stored. It is not a subscription.
            req.setRequestId(UUID.randomUUID().toString());
            req.setItemId(file.getId());
            // Object id and item id come from the file itself, not from binderObject, so this
            // method does not depend on init.
            req.setObjectId(file.getObjectId());
            if (file instanceof SignatureFile) {
                req.addDataItem("name", newName);
            } else {
                req.addDataItem("new_name", newName);
            }
            Log.i("BinderFileFolderInteractorImpl", "renameFile(), req={}", req);
            this.binderSdk.sendRequest(req, new VoidResultListener(callback));
        } else {
            throw new IllegalArgumentException("<newName> must not be empty!");
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void rotateFile(BinderFile file, long rotateDegree) {
        if (file == null) {
            Log.w("BinderFileFolderInteractorImpl", "rotateFile(), < file> cannot be null!");
            return;
        }
        // Hands the file's pages to rotatePages; one request is sent per page.
        rotatePages(file.getPages(), rotateDegree);
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void rotatePages(List<BinderPage> pages, long rotateDegree) {
        if (pages == null || pages.isEmpty()) {
            Log.w("BinderFileFolderInteractorImpl", "rotatePages(), <pages> cannot be empty!");
            return;
        }
        // Pages are rotated one at a time, each as its own UPDATE_PAGE request. No callback
        // reports completion.
        for (BinderPage page : pages) {
            rotatePage(page, rotateDegree);
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void rotatePage(BinderPage page, long rotateDegree) {
        if (page == null) {
            Log.w("BinderFileFolderInteractorImpl", "rotatePage(), <page> cannot be null!");
        } else if (page.getType() == 40 || page.getType() == 20 || page.getType() == 60) {
            Log.w("BinderFileFolderInteractorImpl", "rotatePage(), the page cannot be rotatable.");
        } else {
            JsonRequest req = new JsonRequest("UPDATE_PAGE");
            req.setRequestId(UUID.randomUUID().toString());
            req.setItemId(page.getId());
            req.setObjectId(page.getObjectId());
            // rotateDegree is sent unchanged and not checked for range.
            req.addDataItem("rotate", rotateDegree);
            Log.i("BinderFileFolderInteractorImpl", "rotatePage(), req={}", req);
            this.binderSdk.sendRequest(req, new RotatePageResponseListener());
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void movePages(List<BinderPage> pages, BinderFolder newFolder, UserBinder newBinderObj, boolean keepAnns, boolean keepFeeds, String newFileName, Interactor.Callback<Void> callback) {
        // A null list, null target binder or empty file name is logged and dropped. An empty list
        // of pages is not rejected.
        if (pages == null || newBinderObj == null || StringChecks.isEmpty(newFileName)) {
            Log.w("BinderFileFolderInteractorImpl", "movePages(), <pages>, <binder> or <newFileName> cannot be null!");
            return;
        }
        JsonRequest req = a_2.u("BOARD_MOVE_PAEG");
        req.setObjectId(this.binderObject.getObjectId());
        // The target is an existing binder, given by its binder id. The overload below names a new
        // binder instead.
        req.addDataItem("to_board_id", newBinderObj.getBinderId());
        req.addDataItem("new_file_name", newFileName);
        req.addDataItem("copy_comments", keepFeeds);
        req.addDataItem("copy_annotations", keepAnns);
        ArrayList<String> pageIds = new ArrayList<>();
        for (BinderPage page : pages) {
            pageIds.add(page.getId());
        }
        req.addDataItem("pages", pageIds);
        if (newFolder != null) {
            req.addDataItem("to_folder_id", newFolder.getId());
        }
        Log.i("BinderFileFolderInteractorImpl", "movePages(), req={}", req);
        this.binderSdk.sendRequest(req, new CompletionResponseListener12(callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void movePages(List<BinderPage> pages, BinderFolder srcFolder, String newBinderName, boolean keepAnns, boolean keepFeeds, String newFileName, Interactor.Callback<Void> callback) {
        // Same checks as the other overload, with newBinderName taking the place of the target
        // binder.
        if (pages != null && !StringChecks.isEmpty(newBinderName) && !StringChecks.isEmpty(newFileName)) {
            JsonRequest req = a_2.u("BOARD_MOVE_PAEG");
            req.setObjectId(this.binderObject.getObjectId());
            req.addDataItem("to_new_board_name", newBinderName);
            req.addDataItem("new_file_name", newFileName);
            req.addDataItem("copy_comments", keepFeeds);
            req.addDataItem("copy_annotations", keepAnns);
            ArrayList<String> pageIds = new ArrayList<>();
            for (BinderPage page : pages) {
                pageIds.add(page.getId());
            }
            req.addDataItem("pages", pageIds);
            // srcFolder is sent as the destination folder id, the same key the other overload
            // fills from newFolder.
            if (srcFolder != null) {
                req.addDataItem("to_folder_id", srcFolder.getId());
            }
            Log.i("BinderFileFolderInteractorImpl", "movePages(), req={}", req);
            this.binderSdk.sendRequest(req, new PlainCallbackListener(callback));
        } else {
            Log.w("BinderFileFolderInteractorImpl", "movePages(), <pages>, <newBinderName> or <newFileName> cannot be null!");
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void movePage(BinderPage pageToMove, BinderPage positionPage, Interactor.Callback<Void> callback) {
        // A null page is logged and dropped. A null positionPage leaves out "before_page".
        if (pageToMove == null) {
            Log.w("BinderFileFolderInteractorImpl", "movePage(), <page> cannot be null!");
            return;
        }
        JsonRequest req = a_2.u("BOARD_REORDER_PAGE");
        req.setObjectId(this.binderObject.getObjectId());
        req.addDataItem("src_page", pageToMove.getId());
        if (positionPage != null) {
            req.addDataItem("before_page", positionPage.getId());
        }
        Log.i("BinderFileFolderInteractorImpl", "movePage(), req={}", pageToMove);
        this.binderSdk.sendRequest(req, new AckCallbackListener(callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void mergePages(List<BinderPage> pages, String newFileName, Interactor.Callback<Void> callback) {
        // Merging is a move of the pages into a new file in this binder: no folder, no annotations
        // and no comments kept. If getUserBinder returns null, movePages only logs.
        movePages(pages, null, this.binderObject.getUserBinder(), false, false, newFileName, callback);
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void copyPages(List<BinderPage> pages, UserBinder binderObj, BinderFolder newFolder, boolean keepAnns, boolean keepFeeds, Interactor.Callback<Void> callback) {
        // Delegates with a null file name, which leaves "new_file_name" out of the request.
        copyPages(pages, binderObj, newFolder, keepAnns, keepFeeds, null, callback);
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void copyPages(List<BinderPage> pages, UserBinder binderObj, BinderFolder newFolder, boolean keepAnns, boolean keepFeeds, String newFileName, Interactor.Callback<Void> callback) {
        // Only null is rejected. An empty list is sent as an empty "pages" array.
        if (pages == null || binderObj == null) {
            Log.w("BinderFileFolderInteractorImpl", "copyPages(), <pages> or <binder> cannot be null");
            return;
        }
        JsonRequest req = a_2.u("BOARD_COPY_PAGE");
        req.setObjectId(this.binderObject.getObjectId());
        ArrayList<String> pageIds = new ArrayList<>();
        for (BinderPage page : pages) {
            pageIds.add(page.getId());
        }
        req.addDataItem("pages", pageIds);
        if (newFolder != null) {
            req.addDataItem("to_folder_id", newFolder.getId());
        }
        req.addDataItem("to_board_id", binderObj.getBinderId());
        req.addDataItem("copy_annotations", keepAnns);
        req.addDataItem("copy_comments", keepFeeds);
        // A new file name is optional here, unlike in movePages, where an empty name stops the
        // request.
        if (!StringChecks.isEmpty(newFileName)) {
            req.addDataItem("new_file_name", newFileName);
        }
        Log.i("BinderFileFolderInteractorImpl", "copyPages(), req={}", req);
        this.binderSdk.sendRequest(req, new GenericResponseListener(callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void copyPages(List<BinderPage> pages, String newBinderName, boolean keepAnns, boolean keepFeeds, String newFileName, Interactor.Callback<Void> callback) {
        // An empty new binder name is logged, not thrown, unlike copyFiles with a binder name.
        if (pages == null || StringChecks.isEmpty(newBinderName)) {
            Log.w("BinderFileFolderInteractorImpl", "copyPages(), <pages> or <newBinderName> cannot be null");
            return;
        }
        JsonRequest req = a_2.u("BOARD_COPY_PAGE");
        req.setObjectId(this.binderObject.getObjectId());
        ArrayList<String> pageIds = new ArrayList<>();
        for (BinderPage page : pages) {
            pageIds.add(page.getId());
        }
        req.addDataItem("pages", pageIds);
        req.addDataItem("to_new_board_name", newBinderName);
        req.addDataItem("copy_annotations", keepAnns);
        req.addDataItem("copy_comments", keepFeeds);
        if (!StringChecks.isEmpty(newFileName)) {
            req.addDataItem("new_file_name", newFileName);
        }
        Log.i("BinderFileFolderInteractorImpl", "copyPages(), req={}", req);
        this.binderSdk.sendRequest(req, new CompletionResponseListener7(callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void copyFiles(List<BinderFile> files, String newBinderName, BinderFolder newFolder, Interactor.Callback<Void> callback) {
        // Checks run in order: an empty list logs and returns, and only a non-empty list with an
        // empty name throws.
        if (files == null || files.isEmpty()) {
            Log.w("BinderFileFolderInteractorImpl", "copyFiles(), <files> cannot be empty!");
        } else if (!StringChecks.isEmpty(newBinderName)) {
            JsonRequest req = a_2.u("BOARD_COPY_FILE");
            req.setObjectId(this.binderObject.getObjectId());
            if (newFolder != null) {
                req.addDataItem("to_folder_id", newFolder.getId());
            }
            req.addDataItem("to_new_board_name", newBinderName);
            ArrayList<String> fileIds = new ArrayList<>();
            for (BinderFile file : files) {
                fileIds.add(file.getId());
            }
            req.addDataItem("files", fileIds);
            Log.i("BinderFileFolderInteractorImpl", "copyFiles(), req={}", req);
            this.binderSdk.sendRequest(req, new VoidResponseHandler(callback));
        } else {
            throw new IllegalArgumentException("<newBinderName> must not be empty!");
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void subscribeSignatureFiles(Interactor.Callback<List<SignatureFile>> callback) {
        // Always cleared, even if the same subscription is made again, unlike subFilesCache, which
        // keeps its contents for the same folder.
        this.signatureFilesCache.clear();
        if (!StringChecks.isEmpty(this.signatureFilesListenerId)) {
            this.binderSdk.unregisterSubscribeListener(this.signatureFilesListenerId);
            this.signatureFilesListenerId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        this.signatureFilesListenerId = UUID.randomUUID().toString();
        this.binderSdk.registerSubscribeListener(this.signatureFilesListenerId, new SignatureFilesResponseListener(this, callback));
        req.setRequestId(this.signatureFilesListenerId);
        req.setObjectId(this.binderObject.getObjectId());
        req.setSubscribe(true);
        // No item id is set; the request covers the whole binder.
        req.addDataItem("property", "signatures");
        Log.i("BinderFileFolderInteractorImpl", "subscribeSignatureFiles(), req={}", req);
        this.binderSdk.sendLongRequest(req);
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void deletePages(List<BinderPage> pages, Interactor.Callback<Void> callback) {
        // A null or empty list is logged and the callback is never called.
        if (pages == null || pages.isEmpty()) {
            Log.w("BinderFileFolderInteractorImpl", "deletePages(), <pages> cannot be empty!");
            return;
        }
        JsonRequest req = a_2.u("BOARD_DELETE_PAEG");
        req.setObjectId(this.binderObject.getObjectId());
        ArrayList<String> pageIds = new ArrayList<>();
        for (BinderPage page : pages) {
            pageIds.add(page.getId());
        }
        req.addDataItem("pages", pageIds);
        Log.i("BinderFileFolderInteractorImpl", "deletePages(), req={}", req);
        this.binderSdk.sendRequest(req, new PlainResponseListener(callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void requestPublicViewUrl(List<BinderFolder> folders, OnRequestPublicViewUrlCallback callback) {
        // Only null is rejected. An empty list still sends the request, just without a "folders"
        // key.
        if (folders == null) {
            Log.w("BinderFileFolderInteractorImpl", "requestPublicViewUrl(), <folders> cannot be null!");
            return;
        }
        JsonRequest req = a_2.u("GET_PAGES_FILES_FOLDERS_PUBLIC_URL");
        req.setObjectId(this.binderObject.getObjectId());
        if (!folders.isEmpty()) {
            ArrayList<String> folderIds = new ArrayList<>();
            for (BinderFolder folder : folders) {
                folderIds.add(folder.getId());
            }
            req.addDataItem("folders", folderIds);
        }
        Log.i("BinderFileFolderInteractorImpl", "requestPublicViewUrl(), req={}", req);
        this.binderSdk.sendRequest(req, new PublicViewUrlResponseListener2(this, callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void requestPublicViewUrl(List<BinderFile> files, List<BinderPage> pages, OnRequestPublicViewUrlCallback callback) {
        // Neither list is required. A null list leaves out its key, and an empty list is sent as
        // an empty array, so two nulls send a request with neither key.
        JsonRequest req = a_2.u("GET_PAGES_FILES_FOLDERS_PUBLIC_URL");
        req.setObjectId(this.binderObject.getObjectId());
        if (files != null) {
            ArrayList<String> fileIds = new ArrayList<>();
            for (BinderFile file : files) {
                fileIds.add(file.getId());
            }
            req.addDataItem("files", fileIds);
        }
        if (pages != null) {
            ArrayList<String> pageIds = new ArrayList<>();
            for (BinderPage page : pages) {
                pageIds.add(page.getId());
            }
            req.addDataItem("pages", pageIds);
        }
        Log.i("BinderFileFolderInteractorImpl", "requestPublicViewUrl(), req={}", req);
        // The response listener is given this instance along with the callback.
        this.binderSdk.sendRequest(req, new PublicViewUrlResponseListener3(this, callback));
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void requestPublicViewUrl(BinderFolder folder, OnRequestPublicViewUrlCallback callback) {
        if (folder == null) {
            Log.w("BinderFileFolderInteractorImpl", "requestPublicViewUrl(), <folder> cannot be null!");
        } else {
            // Wraps the single folder in a one-element list for the list overload.
            requestPublicViewUrl(Arrays.asList(folder), callback);
        }
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void requestPublicViewUrl(BinderFile file, OnRequestPublicViewUrlCallback callback) {
        // Wraps the file in a one-element list and passes null pages, so no "pages" key is sent.
        requestPublicViewUrl(Arrays.asList(file), null, callback);
    }

    @Override // com.belrazo.binder.model.interactor.BinderFileFolderInteractor
    public void emailPublicViewUrl(List<BinderFolder> folders, List<BinderFile> files, List<BinderPage> pages, List<String> emails, String message, Interactor.Callback<Void> callback) {
        JsonRequest req = a_2.u("EMAIL_PAGES_FILES_FOLDERS_PUBLIC_URL");
        req.setObjectId(this.binderObject.getObjectId());
        // A null or empty list is left out entirely here, unlike in requestPublicViewUrl, which
        // sends empty lists.
        if (folders != null && !folders.isEmpty()) {
            ArrayList<String> folderIds = new ArrayList<>();
            for (BinderFolder folder : folders) {
                folderIds.add(folder.getId());
            }
            req.addDataItem("folders", folderIds);
        }
        if (files != null && !files.isEmpty()) {
            ArrayList<String> fileIds = new ArrayList<>();
            for (BinderFile file : files) {
                fileIds.add(file.getId());
            }
            req.addDataItem("files", fileIds);
        }
        if (pages != null && !pages.isEmpty()) {
            ArrayList<String> pageIds = new ArrayList<>();
            for (BinderPage page : pages) {
                pageIds.add(page.getId());
            }
            req.addDataItem("pages", pageIds);
        }
        // emails is sent as given, with no null or empty check.
        req.addDataItem("emails", emails);
        // A null or empty message leaves out the "message" key.
        if (StringChecks.isNotEmpty(message)) {
            req.addDataItem("message", message);
        }
        Log.i("BinderFileFolderInteractorImpl", "emailPublicViewUrl(), req={}", req);
        this.binderSdk.sendRequest(req, new PlainCompletionResponseListener(callback));
    }

    /** Passes the URLs of a public-view response, or its error, to the callback. */
    public static void handlePublicViewUrlResponse(JsonResponse resp, OnRequestPublicViewUrlCallback callback) {
        // Any code type other than SUCCESS goes to the failure branch, with the response's error
        // code and description.
        if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            String url = null;
            String pictureUrl = null;
            String downloadUrl = null;
            JsonResponseData data = resp.getDatas();
            // Without response data, all three URLs reach the callback as null. Each URL is read
            // on its own, so a missing key yields null only for that value.
            if (data != null) {
                url = data.stringValueWithKey("url");
                pictureUrl = data.stringValueWithKey("picture_url");
                downloadUrl = data.stringValueWithKey("download_url");
            }
            // A null callback means the response is read and then dropped, on both success and
            // failure.
            if (callback != null) {
                callback.onRequestPublicViewUrlSuccess(url, pictureUrl, downloadUrl);
            }
        } else if (callback != null) {
            callback.onRequestPublicViewUrlFailed(resp.getErrorCode(), resp.getErrorDescription());
        }
    }
}
