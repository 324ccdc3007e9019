package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderTransactionInteractor;
import com.belrazo.binder.model.interactor.BinderTransactionInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageViewInteractor;
import com.belrazo.binder.model.interactor.PageViewInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.core.internal.ActivitySubscribeCallback;
import com.belrazo.core.internal.TodoProfileCallbackAdapter;
import com.belrazo.core.internal.BinderReferenceFilesCallback;
import com.belrazo.core.internal.SubFoldersCallback;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CorePagerPresenterImpl implements CorePagerPresenter,
        BinderInteractor.OnBinderCallback,
        BinderFileFolderInteractor.OnBinderFilePageCallback,
        BinderFileFolderInteractor.OnBinderFileFolderCallback,
        BinderFlowInteractor.OnBinderFlowCallback,
        BinderFlowInteractor.OnFlowActivityCallback,
        BinderTransactionInteractor.OnBinderTransactionCallback {
    private static final String TAG = "CorePagerPresenterImpl";

    //------external dependency-----------------
    protected CorePagerView mView;

    //------model dependency------------------
    protected BinderInteractor mBinderInteractor;
    /**
     * Created lazily by reload in the opened-file and normal-page branches, then reused by later
     * reloads until cleanup clears it.
     */
    protected PageViewInteractor mInteractor;
    public BinderFileFolderInteractorImpl fileFolderInteractor;
    public BinderFlowInteractorImpl flowInteractor;
    public BinderTransactionInteractorImpl transactionInteractor;
    public TodoProfileInteractorImpl todoProfileInteractor;

    //------model data--------------------------
    protected BinderObject mBinder;

    /**
     * Used as the folder whose pages and sub-files reload subscribes, and matched by object id in
     * onBinderFoldersDeleted.
     */
    protected BinderFolder mOpenedFolder;

    // the original/opened page or file
    protected EntityBase mOpenedPage;

    public BinderFlow flow;
    public BinderTransaction transaction;
    public BinderTodo todo;

    /**
     * Gates both onBinderLoadSuccess and reload; disableAutoReload is the only code here that
     * changes it, and nothing here sets it back to true.
     */
    public boolean autoReload = true;

    public boolean openedFileOnly;

    /**
     * Builds the pager list for an attachment reference from its first entry only. Example: a
     * first file with three pages gives those three pages. A file with a null or empty page list
     * gives the file itself, and a first entry that is a page gives that page. A null or deleted
     * reference, no files, or a first entry of another type gives an empty list.
     */
    public static ArrayList<EntityBase> collectPages(BinderReference reference) {
        List<EntityBase> binderElements = new ArrayList<>();
        if (reference != null && !reference.isDeleted()) {
            List<EntityBase> files = reference.getFiles();
            if (files != null && !files.isEmpty()) {
                // only collect the first file.

                EntityBase first = files.get(0);
                if (first instanceof BinderFile) {
                    List<BinderPage> pages = ((BinderFile) first).getPages();
                    if (pages != null && !pages.isEmpty()) {
                        binderElements.addAll(pages);
                    } else {
                        binderElements.add(first);
                    }
                } else if (first instanceof BinderPage) {
                    binderElements.add(first);
                }
            }
        }
        // Copying into a new ArrayList matches the declared return type, because the local
        // variable is typed as List.
        return new ArrayList<>(binderElements);
    }

    @Override
    public void cleanup() {
        // Each interactor is cleaned and then nulled, so a second cleanup does nothing. A later
        // reload recreates only the lazily built interactors, not the binder or file/folder ones
        // that initialize builds.
        Log.w(TAG, "cleanup");

        if (mInteractor != null) {
            mInteractor.cleanup();
            mInteractor = null;
        }

        if (flowInteractor != null) {
            flowInteractor.cleanup();
            flowInteractor = null;
        }

        if (transactionInteractor != null) {
            transactionInteractor.cleanup();
            transactionInteractor = null;
        }

        if (fileFolderInteractor != null) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }

        if (mBinderInteractor != null) {
            mBinderInteractor.cleanup();
            mBinderInteractor = null;
        }

        if (todoProfileInteractor != null) {
            todoProfileInteractor.cleanup();
            todoProfileInteractor = null;
        }

    }

    @Override
    public void disableAutoReload() {
        autoReload = false;
    }

    @Override
    public void initialize(CorePagerVO value) {
        Log.w(TAG, "initialize value=" + value);
        // value must be non-null, and initialize must run before onViewCreate, which reads mBinder
        // and mBinderInteractor.
        mBinder = value.getBinder();
        mOpenedFolder = value.getOpenedFolder();

        mOpenedPage = value.getOpenedPage();

        // An opened file is swapped for its first page so the pager starts on a page; a file with
        // no first page stays as it is.
        if (mOpenedPage instanceof BinderFile) {
            BinderPage firstPage = ((BinderFile) mOpenedPage).getFirstPage();
            if (firstPage != null) {
                // use first page instead
                mOpenedPage = firstPage;
            }
        }

        transaction = value.getTransaction();
        flow = value.getFlow();
        todo = value.getTodo();

        openedFileOnly = value.isOpenedFileOnly();

        mBinderInteractor = new BinderInteractorImpl();
        mBinderInteractor.init(this);

        fileFolderInteractor = new BinderFileFolderInteractorImpl();
        fileFolderInteractor.init(mBinder, this, null);
    }

    /**
     * Each feed whose type is 606, 640 to 647 or 720 to 726 and whose attachment is not deleted
     * triggers its own notifyItemsCreated(null), so two matching feeds give two calls. The numbers
     * are compared exactly as written.
     */
    @Override
    public void onActivitiesCreated(List<BinderFeed> activities) {
        if (activities != null && !activities.isEmpty()) {
            for (BinderFeed feed : activities) {
                int type = feed.getType();
                if (type == 606) {
                    if (mView != null && !feed.isTodoAttachmentDeleted()) {
                        mView.notifyItemsCreated(null);
                    }
                } else if (type >= 640 && type <= 647 ||
                        type >= 720 && type <= 726) {

                    if (mView != null && !feed.isFlowAttachmentDeleted()) {
                        mView.notifyItemsCreated(null);
                    }

                }
            }

        }

    }

    @Override
    public void onActivitiesDeleted(List<BinderFeed> activities) {
        if (activities != null && !activities.isEmpty()) {
            for (BinderFeed feed : activities) {
                int type = feed.getType();
                if (type == 606) {
                    if (mView != null) {
                        boolean isDeleted = false;
                        if (!feed.isTodoAttachmentDeleted()) {
                            BinderReference reference = feed.getTodoReference();
                            if (reference != null) {
                                isDeleted = reference.isOriginalFileDeleted();
                            } else {
                                FlowReference flowReference = feed.getFlowReference();
                                if (flowReference != null) {
                                    isDeleted = flowReference.isOriginalFileDeleted();
                                }
                            }

                            if (!isDeleted)
                                continue;
                        }

                        mView.notifyItemsDeleted(null);
                    }

                } else if (type >= 640 && type <= 647 ||
                        type >= 720 && type <= 726) {

                    if (mView != null) {
                        boolean isDeleted = false;
                        if (!feed.isFlowAttachmentDeleted()) {
                            BinderReference reference = feed.getTodoReference();
                            if (reference != null) {
                                isDeleted = reference.isOriginalFileDeleted();
                            } else {
                                FlowReference flowReference = feed.getFlowReference();
                                if (flowReference != null) {
                                    isDeleted = flowReference.isOriginalFileDeleted();
                                }
                            }

                            if (!isDeleted)
                                continue;
                        }

                        mView.notifyItemsDeleted(null);
                    }

                }
            }
        }
    }

    @Override
    public void onActivitiesUpdated(List<BinderFeed> activities) {

    }

    @Override
    public void onAttachmentsCreated(List<BinderReference> list) {
        if (mView != null) {
            mView.notifyItemsCreated(null);
        }
    }

    @Override
    public void onAttachmentsDeleted(List<BinderReference> list) {
        if (mView != null) {
            mView.notifyItemsCreated(null);
        }
    }

    @Override
    public void onAttachmentsUpdated(List<BinderReference> list) {
        if (mView != null) {
            mView.notifyItemsCreated(null);
        }
    }

    @Override
    public void onBinderDeleted() {
        // ignored.
    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder binderFolder) {

        if (mView != null) {
            mView.notifyItemsOrderUpdated();
        }
    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> files) {
        if (mView != null) {
            mView.notifyItemsCreated(files);
        }
    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> files) {
        if (mView != null) {
            mView.notifyItemsDeleted(files);
        }
    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> files) {
        if (mView != null) {
            mView.notifyItemsUpdated(files);
        }
    }

    @Override
    public void onBinderFlowDeleted() {

    }

    @Override
    public void onBinderFlowUpdated() {

    }

    @Override
    public void onBinderFoldersCreated(List<BinderFolder> binderFolders) {

    }

    @Override
    public void onBinderFoldersDeleted(List<BinderFolder> binderFolders) {
        // The view is told only when the opened folder is among those deleted, and it receives the
        // whole deleted list. Example: deleting [A, B] while B is open gives one call with [A, B].
        // The break stops further matches, so there is at most one call. Each folder's object id
        // must be non-null for the equals call.
        if (binderFolders != null && mOpenedFolder != null) {
            for (BinderFolder binderFolder : binderFolders) {
                if (binderFolder.getObjectId().equals(mOpenedFolder.getObjectId())) {
                    if (mView != null) {
                        mView.notifyItemsDeleted(binderFolders);
                    }
                    break;
                }
            }
        }


    }

    @Override
    public void onBinderFoldersUpdated(List<BinderFolder> binderFolders) {

    }

    @Override
    public void onBinderLoadError(int code, String message) {
        // ignored!

    }

    @Override
    public void onBinderLoadFailed(int code, String message) {
        // ignored!

    }

    @Override
    public void onBinderLoadSuccess(boolean isTeam) {
        // With auto reload off, a successful load does nothing, not even the sub-folder
        // subscription.
        if (!autoReload) {
            return;
        }

        // fileFolderInteractor comes from initialize, so it must have run and cleanup must not
        // have run yet.
        fileFolderInteractor.subscribeSubFolders(null, new SubFoldersCallback());

        // ReloadCallback receives the entity list that the chosen reload branch produces.
        reload(new ReloadCallback(this));
    }

    @Override
    public void onBinderMemberTyping(BinderMember binderMember, long time) {
        // ignored.
    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> members) {
        // ignored.
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> members) {
        // ignored.
    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> members) {
        // ignored.
    }

    @Override
    public void onBinderPageOrderUpdated() {
        if (mView != null) {
            mView.notifyItemsOrderUpdated();
        }
    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> pages) {
        if (mView != null) {
            mView.notifyItemsCreated(pages);
        }
    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> pages) {
        if (mView != null) {
            mView.notifyItemsDeleted(pages);
        }
    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> pages) {
        if (mView != null) {
            mView.notifyItemsUpdated(pages);
        }
    }

    @Override
    public void onBinderThumbnailUpdated() {
        // ignored
    }

    @Override
    public void onBinderUpToDate() {
        // ignored!

    }

    @Override
    public void onBinderUpToDateFailed(int code, String message) {
        // ignored!

    }

    @Override
    public void onBinderUpdated() {
        // ignored!

    }

    @Override
    public void onFlowAttachmentsCreated(List<FlowReference> list) {

    }

    @Override
    public void onFlowAttachmentsDeleted(List<FlowReference> list) {

    }

    @Override
    public void onFlowAttachmentsUpdated(List<FlowReference> list) {

    }

    @Override
    public void onFlowTodoUpdated() {

    }

    /**
     * Transaction step and flow attachment events leave the view untouched.
     */
    @Override
    public void onTransStepsCreated(List<BinderTransaction.Step> list) {

    }

    @Override
    public void onTransStepsDeleted(List<BinderTransaction.Step> list) {

    }

    @Override
    public void onTransStepsUpdated(List<BinderTransaction.Step> list) {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
        // ignored!

    }

    @Override
    public void onViewCreate(CorePagerView view) {
        this.mView = view;
        mView.showProgress();

        // With an empty object id no load starts, so onBinderLoadSuccess never fires and no reload
        // is started from this path.
        if (!TextUtils.isEmpty(mBinder.getObjectId())) {
            mBinderInteractor.load(mBinder.getObjectId(), null);
        }
    }

    @Override
    public void onViewDestroy() {
        // After this, every callback sees a null view and skips its notification.
        this.mView = null;
    }

    @Override
    public void reload(Interactor.Callback<List<EntityBase>> callback) {
        Log.i(TAG, "reload: mReload={}, mFlow={}", autoReload, flow);

        if (!autoReload) {
            return;
        }

        if (openedFileOnly && mOpenedPage != null) {
            Log.i(TAG, "reload: only show opened page or file");
            if (fileFolderInteractor != null) {
                fileFolderInteractor.subscribeSubFiles(mOpenedFolder, null);
            }

            if (mInteractor == null) {
                mInteractor = new PageViewInteractorImpl();
                mInteractor.init(mBinder, this);
            }

            // get the file of the opened page
            BinderFile binderFile;
            // mOpenedPage must be a BinderFile or BinderPage here, since any other type fails the
            // cast; after initialize it is usually the first page.
            if (mOpenedPage instanceof BinderFile) {
                binderFile = (BinderFile) mOpenedPage;
            } else {
                binderFile = ((BinderPage) mOpenedPage).getFile();
            }
            mInteractor.subscribeFilePages(binderFile, callback);
        } else if (transaction != null) {
            if (transactionInteractor == null) {
                transactionInteractor = new BinderTransactionInteractorImpl();
            }
            // init runs on every reload, including when an existing interactor is reused.
            transactionInteractor.init(transaction, this);
            transactionInteractor.subscribeReferences(new ReferencePagesCallback(this, callback));
        } else if (flow != null) {
            Log.i(TAG, "reload: show flow attachments");
            if (flowInteractor == null) {
                flowInteractor = new BinderFlowInteractorImpl();
            }
            // This presenter is registered for both the flow and the flow-activity callbacks.
            flowInteractor.init(flow, this, this, null, null);
            flowInteractor.subscribe(new ActivitySubscribeCallback(this, callback));

        } else if (todo != null) {
            Log.i(TAG, "reload: show todo attachments");
            if (todoProfileInteractor == null) {
                todoProfileInteractor = new TodoProfileInteractorImpl();
            }
            todoProfileInteractor.init(todo, new TodoProfileCallbackAdapter(this));
            todoProfileInteractor.subscribeActivities(null);
            todoProfileInteractor.subscribeReferences(new BinderReferenceFilesCallback(this, callback));
        } else if (mOpenedPage != null) {
            Log.i(TAG, "reload: show normal pages");
            if (mInteractor == null) {
                mInteractor = new PageViewInteractorImpl();
                mInteractor.init(mBinder, this);
            }

            // Normal mode subscribes to every page in the opened folder; the pager then moves to
            // the opened page through the callback.
            mInteractor.subscribePages(mOpenedFolder, callback);
        } else {
            // No branch applies, so nothing is subscribed and the callback is never invoked.
            Log.w(TAG, "reload: no opened page!");
        }

    }

}
