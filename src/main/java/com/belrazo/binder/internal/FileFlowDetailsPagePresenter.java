/*
 * Drives the details screen for a single binder page in the file flow. refreshContent creates the
 * file and folder interactor and subscribes to the files of the page's parent folder. The onBinder
 * callbacks react to file and page changes, and they notify the view only when a change touches
 * this page or its file. Once the binder loads, a page profile interactor is created, and text and
 * voice comments go through it. showEntity requests a public view URL for the page, and an
 * ActionEvent can copy the page's file into another binder; baseObject is cast to BinderPage
 * throughout.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * Binder File Details Page Screen's Presenter Implementation
 */
public final class FileFlowDetailsPagePresenter extends BaseFileDetailsPresenter {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Created once the binder loads and released in cleanup; both send methods do nothing while it
     * is null.
     */
    public PageProfileInteractorImpl pageProfileInteractor;

    @Override
    public void onBinderLoadSuccess(boolean isCache) {
        super.onBinderLoadSuccess(isCache);

        // Created anew on every load success, whether the load came from cache or not, and bound
        // to the page.
        pageProfileInteractor = new PageProfileInteractorImpl();
        pageProfileInteractor.init((BinderPage) baseObject, null);
    }

    @Override
    public void showEntity(EntityBase baseObject) {
        BinderPage page = (BinderPage) baseObject;
        if (mView != null) {
            ((FileFlowDetailsView) mView).showProgress();
        }

        List<BinderFile> files = null;
        List<BinderPage> pages;
        // A GIF page is requested through its file and any other page through the page itself, and
        // the unused list stays null. For example, a GIF page sends ([file], null) and any other
        // page sends (null, [page]).
        if (page.isGif()) {
            files = Arrays.asList(page.getFile());
            pages = null;
        } else {
            pages = Arrays.asList(page);
        }

        // The URL arrives in PagePublicViewUrlCallback2, which is built with this presenter and
        // the page.
        interactor.requestPublicViewUrl(files, pages, new PagePublicViewUrlCallback2(this, page));
    }

    @Override
    public void cleanup() {
        super.cleanup();

        // The base class cleanup runs first. The page profile interactor may be null here if the
        // binder never finished loading.
        if (pageProfileInteractor != null) {
            pageProfileInteractor.cleanup();
            pageProfileInteractor = null;
        }
    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder folder) {
        Log.i("xg0", "onBinderFileOrderUpdated");
    }

    @Override
    public void onBinderPageOrderUpdated() {

    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> files) {
        Log.i("xg0", "onBinderFilesCreated");
    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> files) {
        Log.i("xg0", "onBinderFilesDeleted");
        // The page's file is looked up inside the loop, and a page without a file ends the loop at
        // once, so no delete is reported. Only the first file whose id matches triggers a
        // notification.
        for (BinderFile file : files) {
            BinderFile pageFile = ((BinderPage) baseObject).getFile();
            if (pageFile == null) {
                break;
            }
            if (TextUtils.equals(file.getId(), pageFile.getId())) {
                // Notify the corresponding View to handle base object delete event
                if (mView != null) {
                    ((FileFlowDetailsView) mView).notifyBaseObjectDelete();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> files) {
        Log.i("xg0", "onBinderFilesUpdated");
        // Uses the same matching as deletions, but tells the view about an update instead.
        for (BinderFile file : files) {
            BinderFile pageFile = ((BinderPage) baseObject).getFile();
            if (pageFile == null) {
                break;
            }
            // Check whether the file ID is matched with the host Page's file
            if (TextUtils.equals(file.getId(), pageFile.getId())) {
                // Notify the corresponding View to handle base object update event
                if (mView != null) {
                    ((FileFlowDetailsView) mView).notifyBaseObjectUpdate();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderFoldersCreated(List<BinderFolder> folders) {
    }

    @Override
    public void onBinderFoldersDeleted(List<BinderFolder> folders) {
    }

    @Override
    public void onBinderFoldersUpdated(List<BinderFolder> folders) {
    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> pages) {
        Log.i("xg0", "onBinderPagesCreated");
    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> pages) {
        Log.i("xg0", "onBinderPagesDeleted");

        // Pages are compared by id with the page itself. TextUtils.equals treats two null ids as
        // equal, and the first match ends the loop.
        for (BinderPage page : pages) {
            // Check whether the page ID is matched with the host Page
            if (TextUtils.equals(page.getId(), baseObject.getId())) {
                // Notify the corresponding View to handle base object delete event
                // call view to  update when the delete/update object same with current object
                if (mView != null) {
                    ((FileFlowDetailsView) mView).notifyBaseObjectDelete();
                }
                break;
            }
        }
    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> pages) {
        Log.i("xg0", "onBinderPagesUpdated");
        // Uses the same id comparison as deletions; the first match tells the view to refresh and
        // ends the loop.
        for (BinderPage page : pages) {
            // Check whether the page ID is matched with the host Page
            if (TextUtils.equals(page.getId(), baseObject.getId())) {
                // Notify the corresponding View to handle base object update event
                if (mView != null) {
                    ((FileFlowDetailsView) mView).notifyBaseObjectUpdate();
                }
                break;
            }
        }
    }

    /**
     * A text comment passes the text and members, with no file name and a length of zero.
     */
    @Override
    public void sendTextMessage(String text, List members) {
        if (null != pageProfileInteractor) {
            pageProfileInteractor.createComment(text, members, null, 0L, new CommentCreateCallback3());
        }
    }

    @Override
    public void sendVoiceMessage(String fileName, long fileLength, String fileToken) {
        if (null != pageProfileInteractor) {
            // A voice comment sends the file token in the text slot, along with its name and
            // length, and no members.
            pageProfileInteractor.createComment(fileToken, null, fileName, fileLength, new SendVoiceMessageCallback());
        }
    }

    /*
     * Handle the action event that copies this page's file to another binder
     *
     * @param actionEvent The sent action event
     */
    @Override
    @Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        // Only event id 118 with action_module 3 is handled; every other event returns at once.
        if (actionEvent.getId() != 118
                || actionEvent.getArguments().getInt("action_module") != 3) {
            return;
        }

        // The target folder is optional: without a BinderFolderVO, the copy is made with a null
        // folder.
        BinderFolderVO folderVO = Parcels.unwrap(actionEvent.getArguments().getParcelable("BinderFolderVO"));
        BinderFolder setTo = null;
        if (folderVO != null) {
            setTo = folderVO.toBinderFolder();
        }

        // The event source must be a UserBinder, and a null source skips the copy entirely.
        UserBinder targetBinder = (UserBinder) actionEvent.getSource();
        if (targetBinder != null) {
            showProgress();
            List<BinderFile> files = new ArrayList<>();
            // Only the page's own file is put in the list to copy.
            files.add(((BinderPage) baseObject).getFile());
            showProgress();

            // suppressFollow simply mirrors the feature flag: true when it is enabled, false
            // otherwise.
            boolean suppressFollow = false;
            boolean flagValue = Flaggr.getInstance().isEnabled(R.bool.enable_suppress_feed_for_copy_file);
            if (flagValue) {
                suppressFollow = true;
            }
            interactor.copyFiles(files, targetBinder, setTo, suppressFollow, false, new ProgressCallback(this, "xg0", true));
        }
    }

    /**
     * Create the file interactor and subscribe to the files of the page file's parent folder
     */
    @Override
    public void refreshContent() {
        // Each refresh replaces the interactor with a new one bound to the binder, with this
        // presenter as the second argument.
        interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderObject, this, null);
        if (baseObject != null) {
            BinderFolder parent = null;
            BinderFile file = ((BinderPage) baseObject).getFile();
            if (file != null) {
                parent = file.getParent();
            }
            // When the page has no file, parent stays null and the subscription is still made with
            // null.
            interactor.subscribeSubFiles(parent, null);
        } else {
            Log.w("xg0", "subscribeFileCallback: no base object!");
        }
    }

}
