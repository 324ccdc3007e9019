/*
 * Drives a binder's file browser: it tracks the opened folder, subscribes to its subfolders, files
 * and signature files, and passes the results and later create, update and delete callbacks to the
 * view, filtered to items directly in that folder. Calls must come in order: initialize sets up
 * the long-lived interactors, onViewCreate attaches the view and starts loading the binder, and
 * cleanup tears it all down. Most user actions (delete, rename, share, merge, rotate) each build a
 * fresh BinderFileFolderInteractorImpl on the binder from binderInteractor. Copy, move and e-mail
 * requests are two-step: a setter or list stores the selection, then a bus event naming the target
 * binder runs the operation.
 */
package com.belrazo.binder.internal;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.ShareResourceCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.FilesDataProvider;
import com.belrazo.binder.ui.files.FilesPresenter;
import com.belrazo.binder.ui.files.FilesView;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.parceler.Parcels;

import app.text.StringChecks;

/**
 * One instance serves as the presenter, the data provider and the interactor callback, which is
 * why initialize passes this twice to fileFolderInteractor.init.
 */
public final class BinderFilesPresenter extends MvpPresenterBase<FilesView, BinderObject> implements FilesPresenter, PageElementsDataProvider,
        FilesDataProvider, BinderFileFolderInteractor.OnBinderFileFolderCallback,
        BinderFileFolderInteractor.OnSignatureFileCallback, FolderFilesPresenter {
    /**
     * Value listOffset is reset to each time a folder is opened.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Copied from binderObject in initialize and used as the path segment after "/board/" in
     * download URLs; cleared by cleanup.
     */
    public String objectId;
    /**
     * Set by shareFile to a signature file's converted PDF; bus event 112 with link type 2 e-mails
     * this resource.
     */
    public BinderResource resource;
    /**
     * Created in initialize but given its callback only in onViewCreate; every per-operation
     * interactor takes its binder from getBinder here.
     */
    public BinderInteractorImpl binderInteractor;
    /**
     * The one long-lived file interactor, which holds the folder, file and signature
     * subscriptions; null after cleanup.
     */
    public BinderFileFolderInteractorImpl fileFolderInteractor;

    // current openned folder. null if it is root folder
    public BinderFolder currentFolder;
    /**
     * Null before onViewCreate and after onViewDestroy, so every view call in this class is
     * guarded.
     */
    public FilesView view;
    public BinderObject binderObject;
    /**
     * Pending copy and move selections, stored by the setters and consumed by bus events 125, 134,
     * 126 and 133; an event with no target binder or no stored list clears the list and does
     * nothing else.
     */
    public List copiedFiles;
    public List copiedPages;
    public List movedFiles;
    public List movedPages;
    /**
     * Paging state passed to setListItems; openFolder resets both flags to false and listOffset to
     * DEFAULT_VALUE.
     */
    public boolean hasMoreFiles;
    public long listOffset;
    public boolean hasMoreFolders;
    /**
     * Returned unchanged by ownerHasDelegate.
     */
    public boolean ownerDelegated;
    /**
     * Feature flags with string values: an absent key leaves the feature on, "1" turns it on, any
     * other value turns it off.
     */
    public Map featureFlags;

    /**
     * Selections for e-mailing public links; they start empty so the size checks in event 112 work
     * before anything is added, and cleanup sets them to null.
     */
    public ArrayList emailFolders = new ArrayList();
    public ArrayList emailFiles = new ArrayList();
    public ArrayList emailPages = new ArrayList();

    /**
     * Openers clear fileItems and folderItems, subscribe, then read them; getPageElements returns
     * whatever pageElements holds right after subscribing, without clearing it first.
     */
    public final AtomicReference pageElements = new AtomicReference();
    public final AtomicReference fileItems = new AtomicReference();
    public final AtomicReference folderItems = new AtomicReference();

    /**
     * Replaced on each getPageElements call; the previous instance is cleaned up first.
     */
    private PageProfileInteractorImpl pageProfileInteractor;

    @Override
    public void initialize(final BinderObject data) {
        binderObject = data;
        BusProvider.getInstance().d(this);
        fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(binderObject, this, this);
        binderInteractor = new BinderInteractorImpl();
        this.objectId = binderObject.getObjectId();
    }

    @Override
    public void cleanup() {
        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
        if (pageProfileInteractor != null) {
            pageProfileInteractor.cleanup();
            pageProfileInteractor = null;
        }

        currentFolder = null;
        objectId = null;
        fileItems.set(null);
        folderItems.set(null);

        copiedFiles = null;
        copiedPages = null;
        movedFiles = null;
        movedPages = null;

        emailFolders = null;
        emailPages = null;
        emailFiles = null;
        pageElements.set(null);

        BusProvider.getInstance().f(this);
    }

    @Override
    public boolean hasShareOption() {
        boolean ret = true;

        if (null != featureFlags) {
            if (featureFlags.containsKey("Show_Share")) {
                String value = (String) featureFlags.get("Show_Share");
                if (value.equals("1")) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    @Override
    public boolean hasCopyMoveToAnotherBinder() {
        boolean ret = true;

        if (null != featureFlags) {
            if (featureFlags.containsKey("Allow_CopyMove_AnotherBinder")) {
                String value = (String) featureFlags.get("Allow_CopyMove_AnotherBinder");
                if (value.equals("1")) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    @Override
    public boolean hasTodo() {
        boolean ret = true;

        if (null != featureFlags) {
            if (featureFlags.containsKey("Show_Todo")) {
                String value = (String) featureFlags.get("Show_Todo");
                if (value.equals("1")) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * A folder counts as inside the opened folder when its parent is that folder. The identity
     * test also covers the root: with currentFolder null, a folder whose parent is null matches.
     * equals catches distinct instances of the same folder. A null folder is never inside.
     */
    public final boolean isInCurrentFolder(BinderFolder folder) {
        if (folder == null) {
            return false;
        }
        EntityBase parent = folder.getParent();
        if (currentFolder == parent) {
            return true;
        }
        if (parent != null && parent.equals(currentFolder)) {
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreate(FilesView view) {
        this.view = view;
        this.view.showProgress();

        binderInteractor.init(new BinderRefreshCallback(this));

        binderInteractor.load(objectId, null);
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public boolean isDelegateOrOwner() {
        if (null != binderObject) {
            if (null != binderObject.getMyselfInBinder()
                    && (binderObject.getMyselfInBinder().isDelegate() || binderObject.getMyselfInBinder().isOwner())) {
                return true;
            }
            if (null != binderObject.getMyselfInTeam()
                    && (binderObject.getMyselfInTeam().isDelegate() || binderObject.getMyselfInTeam().isOwner())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean ownerHasDelegate() {
        return ownerDelegated;
    }

    /**
     * Handles bus events for adding, copying, moving and e-mailing files and pages.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        switch (event.getId()) {
            // Forwards to the view only when the arguments exist and REQUEST_FROM is exactly
            // "FILES".
            case 120: {
                BaseBundle data = event.getArguments();
                if (data == null)
                    break;
                String request_from = data.getString("REQUEST_FROM");
                if ("FILES".equals(request_from)) {
                    if (null != view) {
                        view.addPageButtonClicked();
                    }
                }
            }
            break;
            case 125: {
                // A missing folder value object leaves the target folder null, which the copy call
                // receives as is.
                BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                BinderFolder folder = folderVO != null ? folderVO.toBinderFolder() : null;

                // The event source must be a UserBinder; if it or copiedFiles is missing, the
                // pending list is dropped and nothing is copied.
                UserBinder sourceBinder = (UserBinder) event.getSource();
                if (null == sourceBinder || null == copiedFiles) {
                    copiedFiles = null;
                    break;
                }

                showProgress();
                BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
                // Whether the copy suppresses feed entries comes from a resource flag here, while
                // the page copy below always passes true.
                boolean suppressFeed = Flaggr.getInstance().isEnabled(R.bool.enable_suppress_feed_for_copy_file);
                interactor.init(binderInteractor.getBinder(), null, null);
                interactor.copyFiles(copiedFiles, sourceBinder, folder, suppressFeed, false, new CopyFilesCallback2(this, sourceBinder));
            }
            break;

            case 134: {
                BinderFolderVO folderVO = (BinderFolderVO) Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                BinderFolder folder = folderVO != null ? folderVO.toBinderFolder() : null;

                UserBinder sourceBinder = (UserBinder) event.getSource();
                if (null == sourceBinder || null == copiedPages) {
                    copiedPages = null;
                    break;
                }

                BinderFileFolderInteractorImpl pageCopyInteractor = new BinderFileFolderInteractorImpl();
                pageCopyInteractor.init(binderInteractor.getBinder(), null, null);
                // Unlike the file copy, no progress is shown before copying pages.
                pageCopyInteractor.copyPages(copiedPages, sourceBinder, folder, true, false, new CopyPagesCallback(this, sourceBinder));
            }
            break;

            case 126: {
                BinderFolderVO binderFolderVO = (BinderFolderVO) Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                BinderFolder binderFolder = binderFolderVO != null ? binderFolderVO.toBinderFolder() : null;

                UserBinder bMovedTo = (UserBinder) event.getSource();
                // Same guard as for copies: with no target binder or no moved files, the pending
                // list is cleared and the move is skipped.
                if (null == bMovedTo || null == movedFiles) {
                    movedFiles = null;
                    break;
                }

                // The view's selection mode is ended before the move starts.
                if (null != view) {
                    view.cancelButtonPressed();
                }

                showProgress();
                BinderFileFolderInteractorImpl fileInteractor = new BinderFileFolderInteractorImpl();
                fileInteractor.init(binderInteractor.getBinder(), null, null);
                fileInteractor.moveFiles(movedFiles, binderFolder, bMovedTo, new FileMoveCallback(this, bMovedTo));
            }
            break;
            case 133: {
                BinderFolderVO binderFolderVO = (BinderFolderVO) Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                BinderFolder targetFolder = binderFolderVO != null ? binderFolderVO.toBinderFolder() : null;

                UserBinder targetBinder = (UserBinder) event.getSource();
                // Also skips when binderInteractor is gone, because the interactor below is built
                // from its binder.
                if (null == targetBinder || null == movedPages || binderInteractor == null) {
                    movedPages = null;
                    break;
                }
                if (null != view) {
                    view.cancelButtonPressed();
                }
                // The name comes from the first moved page's file, so this branch expects a
                // non-empty list whose first page has a file.
                String fileName = ((BinderPage) movedPages.get(0)).getFile().getName();
                showProgress();
                BinderFileFolderInteractorImpl fileInteractor = new BinderFileFolderInteractorImpl();
                fileInteractor.init(binderInteractor.getBinder(), null, null);
                fileInteractor.movePages(movedPages, targetFolder, targetBinder, true, false, fileName, new FileMoveCallback(this, targetBinder));
            }
            break;
            //Send email notifications for selected files/folders/Pages
            case 112: {
                // Recipients are the e-mails of the contacts in the event source. Link type 3
                // e-mails links for the stored file, folder and page lists through binderObject;
                // type 2 e-mails the single stored resource; any other type only ends selection
                // mode.
                int linkType = event.getArguments().getInt("email_public_link_type");

                List<ContactItem> attendees = (List<ContactItem>) event.getSource();
                ArrayList<String> recipients = new ArrayList();
                if (null != attendees) {
                    for (ContactItem item : attendees) {
                        recipients.add(item.getEmail());
                    }
                }

                if (null != view) {
                    view.cancelButtonPressed();
                }

                if (3 == linkType) {
                    // Skipped when all three e-mail lists are empty.
                    if (emailFiles.size() != 0 || emailFolders.size() != 0 || emailPages.size() != 0) {
                        BinderFileFolderInteractorImpl fileInteractor = new BinderFileFolderInteractorImpl();
                        fileInteractor.init(binderObject, null, null);
                        fileInteractor.emailPublicViewUrl(emailFiles, emailFolders, emailPages, recipients, null, new EmailPublicViewCallback2(this));
                    }
                } else if (2 == linkType) {
                    if (null != resource) {
                        binderInteractor.emailPublicViewUrl(resource, recipients, null, new PublicViewUrlCallback9(this));
                    }
                }
            }
            break;
            default:
                //no need to handle this event
                break;
        }
    }

    @Override
    public void openFolder(BinderFolder folder) {
        final BinderFolder prevFolder = currentFolder;
        currentFolder = folder;
        if (view != null) {
            view.navigateTo(currentFolder);
            view.notifyFolderChanged(prevFolder, currentFolder);
        }
        fileItems.set(null);
        folderItems.set(null);
        //We do not need to display the footer when we are in signature folder
        boolean isSignFolder = folder != null && folder.isSignFolder();
        if (isSignFolder) {
            if (view != null) {
                view.showFooter(false);
                view.beforeFolderOpened(folder);
            }
            fileFolderInteractor.subscribeSignatureFiles(new SignatureFilesCallback(this));
        } else {
            boolean isSignList = folder != null && folder.getType() == 20;
            if (view != null) {
                view.showFooter(!isSignList);
                view.beforeFolderOpened(null);
            }
            fileFolderInteractor.subscribeSubFolders(currentFolder, new SubFoldersCallback(this));
            fileFolderInteractor.subscribeSubFiles(currentFolder, new SubFilesCallback(this));
        }
        // Each open starts paging from scratch.
        hasMoreFiles = false;
        hasMoreFolders = false;
        listOffset = DEFAULT_VALUE;
        // The root also subscribes to the signature list, on top of its subfolders and files.
        if (folder == null) {
            fileFolderInteractor.subscribeSignatureFiles(new SignatureListCallback(this));
        }
        if (view != null) {
            view.hideProgress();

            if (currentFolder != null && currentFolder.isSignFolder() && (folderItems.get() == null || ((List) folderItems.get()).isEmpty())) {
                openFolder(null);
                return;
            }
            view.setListItems((List) fileItems.get(), (List) folderItems.get(), hasMoreFiles, hasMoreFolders, listOffset);
        }
    }

    @Override
    public void loadFoldersAndFiles() {
        openFolder(currentFolder);
    }

    @Override
    public void backToParentFolder() {
        if (currentFolder != null) {
            openFolder(currentFolder.getParent());
        }
    }

    @Override
    public BinderFolder getCurrentFolder() {
        return this.currentFolder;
    }

    @Override
    public void onSignatureFilesCreated(List signatureFiles) {
        if (currentFolder == null || currentFolder.isSignFolder()) {
            openFolder(currentFolder);
        }
    }

    @Override
    public void onSignatureFilesUpdated(List signatureFiles) {
        if (currentFolder == null || currentFolder.isSignFolder()) {
            openFolder(currentFolder);
        }
    }

    @Override
    public void onSignatureFilesDeleted(List signatureFiles) {
        if (currentFolder == null || currentFolder.isSignFolder()) {
            openFolder(currentFolder);
        }
        if (view != null) {
            view.onSignatureFilesDeleted(signatureFiles);
        }
    }

    @Override
    public void deleteFiles(List binderFiles) {
        if (null != binderFiles && binderFiles.get(0) instanceof SignatureFile) {
            binderInteractor.deleteSignatureFile((BinderFile) binderFiles.get(0), new DeleteSignatureCallback3());
            return;
        }

        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.deleteFiles(binderFiles, new DeleteFilesCallback4());
    }

    @Override
    public void deletePages(List binderPages) {
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.deletePages(binderPages, new DeleteFilesCallback5());
    }

    @Override
    public void deleteFolder(BinderFolder binderFolder) {
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.deleteFolder(binderFolder, true, new FolderDeleteCallback3());
    }

    @Override
    public void shareFile(com.belrazo.binder.model.entity.BinderFile binderFile) {
        if (binderFile instanceof SignatureFile) {
            SignatureFile sf = (SignatureFile) binderFile;
            resource = sf.getConvertedPdf();
            binderInteractor.fetchPublicViewUrl(resource, new SignaturePublicUrlCallback(this, sf));
        } else {
            if (null != view) {
                view.showProgress();
            }
            BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
            interactor.init(binderInteractor.getBinder(), null, null);
            interactor.requestPublicViewUrl(binderFile, new PublicViewUrlCallback4(this, binderFile));
        }
    }

    @Override
    public void sharePages(List binderPages) {
        if (null != view) {
            view.showProgress();
        }
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.requestPublicViewUrl(null, binderPages, new PublicViewUrlCallback7(this, binderPages));
    }

    @Override
    public void shareFolder(BinderFolder binderFolder) {
        if (null != view) {
            view.showProgress();
        }
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.requestPublicViewUrl(binderFolder, new PublicViewUrlCallback3(this, binderFolder));
    }

    @Override
    public void shareFiles(List files) {
        if (null != view) {
            view.showProgress();
        }
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.requestPublicViewUrl(files, null, new PublicViewUrlCallback5(this, files));
    }

    @Override
    public void renameFile(BinderFile file, String newName) {
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);

        if (!StringChecks.isEmpty(file.getExtension())) {
            newName = new StringBuilder(newName).append(".").append(file.getExtension()).toString();
        }


        interactor.renameFile(file, newName, new RenameFileCallback2());
    }

    @Override
    public void renameFolder(BinderFolder binderFolder, String newName) {
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.renameFolder(binderFolder, newName, new RenameFolderCallback2());
    }

    @Override
    public void mergeFiles(List binderFiles, String newName) {
        if (null != view) {
            view.cancelButtonPressed();
        }

        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.mergeFiles(binderFiles, newName, new MergeFilesCallback());
    }

    @Override
    public void mergePages(List binderPages, String newName) {
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.mergePages(binderPages, newName, new NoOpCallback4());
    }

    @Override
    public void rotateFiles(List files) {
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        if (null != files) {
            for (BinderFile file : (List<BinderFile>) files) {
                interactor.rotateFile(file, 90L);
            }
        }
    }

    @Override
    public void rotateFile(BinderFile file) {
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.rotateFile(file, 90L);
    }

    @Override
    public void rotatePages(List pages) {
        BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null, null);
        interactor.rotatePages(pages, 90L);
    }

    @Override
    public void createFolder(String name) {
        if (null != fileFolderInteractor) {
            if (null != view) {
                view.showProgress();
            }

            fileFolderInteractor.createFolder(name, currentFolder, new FolderOpenCallback(this));
        }
    }

    @Override
    public boolean canWrite() {
        if (binderObject == null)
            return false;

        int accessType = binderObject.getAccessType();
        return accessType >= 200;
    }

    @Override
    public boolean handleShareResource(String binderName, String url, String text) {
        return false;
    }

    @Override
    public boolean handleShareResourceFailed(int errorCode, String errorMsg) {
        ShareResourceCallback callback = MXUICustomizer.getShareResourceCallback();
        if (callback != null) {
            callback.shareResourceFailed(errorCode, errorMsg);
            return true;
        }
        return false;
    }

    @Override
    public void requestDownloadUrl(String filePath, BinderResource resource) {
        if (resource != null) {
            String fileName = resource.getName();
            if (binderInteractor != null) {
                String url = new StringBuilder().append(ApplicationDelegate.getInstance().getDomainUrl())
                        .append("/board/").append(objectId).append(filePath).toString();
                if (view != null) {
                    view.onRequestDownloadUrlSuccess(url, fileName);
                }
            }
        }
    }

    @Override
    public void requestDownloadUrl(String filePath, List binderPages, boolean keepOriginFormat) {
        if (null != binderPages) {
            if (!binderPages.isEmpty()) {
                BinderPage page = (BinderPage) binderPages.get(0);
                BinderFile file = page.getFile();
                String fileName = null;
                if (file != null) {
                    fileName = file.getName();
                }
                if (TextUtils.isEmpty(fileName)) {
                    fileName = String.valueOf(page.getSequence());
                }
                if (page.getType() == 70) {
                    fileName = StringHelper.combine(fileName, ".mp4");
                }
                if (!keepOriginFormat) {
                    if (fileName.contains(".")) {
                        int index = fileName.indexOf(".");
                        fileName = fileName.substring(0, index);
                    }
                    fileName = fileName.concat(".pdf");
                }
                String url = new StringBuilder().append(ApplicationDelegate.getInstance().getDomainUrl())
                        .append("/board/").append(objectId).append(filePath).toString();
                if (view != null) {
                    view.onRequestDownloadUrlSuccess(url, fileName);
                }
            }
        }
    }

    @Override
    public void onBinderFilesUpdated(List files) {
        if (files == null || files.isEmpty())
            return;

        Iterator it = files.iterator();
        while (it.hasNext()) {
            BinderFile binderFile = (BinderFile) it.next();
            if (binderFile != null) {
                EntityBase parent = binderFile.getParent();
                if (currentFolder == parent || (parent != null && parent.equals(currentFolder))) {
                    continue;
                }
            }
            it.remove();
        }

        if (view != null) {
            view.notifyFilesItemsUpdated(files);
        }
    }

    @Override
    public void onBinderFilesDeleted(List files) {
        if (files == null || files.isEmpty())
            return;

        if (view != null) {
            view.notifyFilesItemsDeleted(files);
        }
    }

    @Override
    public void onBinderFoldersUpdated(List folders) {
        if (folders == null || folders.isEmpty()) {
            return;
        }

        Iterator it = folders.iterator();
        while (it.hasNext()) {
            BinderFolder binderFolder = (BinderFolder) it.next();
            if (!isInCurrentFolder(binderFolder)) {
                it.remove();
            }
        }

        if (view != null) {
            view.notifyFolderItemsUpdated(folders);
        }
    }

    @Override
    public void onBinderFoldersDeleted(List folders) {
        if (folders == null || folders.isEmpty())
            return;

        Iterator it = folders.iterator();
        while (it.hasNext()) {
            BinderFolder binderFolder = (BinderFolder) it.next();
            if (binderFolder != null && binderFolder.equals(currentFolder)) {
                if (currentFolder != null) {
                    openFolder(currentFolder.getParent());
                }
                return;
            }
            isInCurrentFolder(binderFolder);
        }

        if (view != null) {
            view.notifyFolderItemsDeleted(folders);
        }
    }

    @Override
    public void onBinderPagesCreated(List pages) {

    }

    @Override
    public void onBinderPagesUpdated(List pages) {
        if (pages == null || pages.isEmpty())
            return;

        ArrayList files = new ArrayList();
        Iterator it = pages.iterator();
        while (it.hasNext()) {
            BinderPage binderPage = (BinderPage) it.next();
            if (binderPage == null) {
                continue;
            }
            BinderFile binderFile = binderPage.getFile();
            if (binderFile == null) {
                continue;
            }

            files.add(binderFile);
        }

        onBinderFilesUpdated(files);
    }

    @Override
    public void onBinderPagesDeleted(List pages) {
        if (view != null) {
            view.notifyPagesItemsDeleted(pages);
        }
    }

    @Override
    public void onBinderPageOrderUpdated() {
    }

    @Override
    public void onBinderFilesCreated(List files) {
        if (files == null || files.isEmpty())
            return;

        Iterator it = files.iterator();
        while (it.hasNext()) {
            BinderFile binderFile = (BinderFile) it.next();
            if (binderFile != null) {
                EntityBase parent = binderFile.getParent();
                if (currentFolder == parent || (parent != null && parent.equals(currentFolder))) {
                    continue;
                }
            }
            it.remove();
        }

        if (view != null) {
            view.notifyFilesItemsAdded(files);
        }
    }

    @Override
    public void onBinderFoldersCreated(List folders) {
        if (folders == null || folders.isEmpty())
            return;

        Iterator it = folders.iterator();
        while (it.hasNext()) {
            BinderFolder binderFolder = (BinderFolder) it.next();
            if (!isInCurrentFolder(binderFolder)) {
                it.remove();
            }
        }

        if (view != null) {
            view.notifyFolderItemsAdded(folders);
        }
    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder parent) {
        if (parent != null && parent.equals(currentFolder)) {
            if (view != null) {
                view.notifyFilesOrderUpdated();
            }
        }
    }

    @Override
    public void reloadCurrentFolder() {
        openFolder(currentFolder);
    }

    @Override
    public List getPageElements(com.belrazo.binder.model.entity.BinderPage page) {
        if (pageProfileInteractor != null) {
            pageProfileInteractor.cleanup();
        }
        pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init(page, null);
        pageProfileInteractor.subscribeElements(new ElementsSubscriptionCallback(this));
        return (List) pageElements.get();
    }

    @Override
    public void setCopiedFiles(List files) {
        copiedFiles = files;
    }

    @Override
    public void setMovedFiles(List files) {
        movedFiles = files;
    }

    @Override
    public void setMovedPages(List pages) {
        movedPages = pages;
    }

    @Override
    public void setCopiedPages(List pages) {
        copiedPages = pages;
    }

    @Override
    public void declineSign(SignatureFile signatureFile, String message) {
        Log.i("ju", "declineSign() called with: signatureFile = {}, reason = {}", signatureFile, message);
        showProgress();
        binderInteractor.declineSignatureFile(signatureFile, message, new DeclineSignatureCallback(this));
    }

    @Override
    public void cancelDownload() {
        HttpsDownloadUtil.get().cancelDownload();
    }

    @Override
    public void download(String downloadPath, String localPath, final String filename, HttpsDownloadUtil.OnDownloadListener listener) {
        HttpsDownloadUtil.get().download(downloadPath, localPath, filename, listener);
    }

    @Override
    public void cancelUploadingFile(BinderFile binderFile) {
        if (fileFolderInteractor != null) {
            fileFolderInteractor.cancelUploadingFile(binderFile, new ChatCancelUploadCallback());
        }
    }

    @Override
    public void addTodoItem(String todoName, List members, Interactor.Callback callback) {
        BinderTodoListInteractorImpl interactor = new BinderTodoListInteractorImpl();
        interactor.init(binderInteractor.getBinder(), null);
        interactor.createTodo(todoName, null, members, callback);
    }

    @Override
    public void addTodoAttachments(BinderTodo binderTodo, List binderReferences) {
        TodoProfileInteractorImpl todoProfileInteractor = new TodoProfileInteractorImpl();
        todoProfileInteractor.init(binderTodo, null);
        todoProfileInteractor.createReferences(binderReferences, new TodoProfileCleanupCallback(todoProfileInteractor));
    }
}
