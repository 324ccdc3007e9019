/*
 * Presents one binder file. showEntity asks for a public view URL, for the file's original
 * resource or, when it has none, for its first page, after showing progress on the view.
 * refreshContent creates a fresh interactor and subscribes to the parent folder's files. The file
 * and page callbacks then match incoming ids against baseObject and tell the view to update or
 * close. Event-bus actions copy the file to another binder or email the resource's public link.
 * The page branch of showEntity uses interactor, which refreshContent assigns, without a null
 * check.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

/**
 * Binder file presenter
 */
public final class BinderFileDetailsPresenter extends BaseFileDetailsPresenter {

    /**
     * Must be set for the email action to send anything. While it is null, event 112 builds the
     * recipient list and then stops.
     */
    public BinderResource resource = null;

    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // The event id picks the action, and every other id is ignored.
        switch (event.getId()) {
        case 119:
            // With no folder in the arguments, null is passed as the target folder to copyFiles.
            BinderFolderVO folder = Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
            UserBinder userBinder = (UserBinder) event.getSource();

            // If any of the three is missing, the copy event is dropped with no feedback to the
            // view.
            if (userBinder != null && baseObject != null && interactor != null) {
                // Only the file being shown is copied, wrapped as a one-element list.
                List<BinderFile> binderFiles = new ArrayList<BinderFile>();
                binderFiles.add((BinderFile) baseObject);

                // Progress is shown before the asynchronous copy. FeedResourceCopyCallback
                // receives this presenter so it can reach the view afterwards.
                showProgress();
                // This boolean is read from the enable_suppress_feed_for_copy_file flag and passed
                // as copyFiles' fourth argument.
                boolean deep = Flaggr.getInstance().isEnabled(R.bool.enable_suppress_feed_for_copy_file);
                interactor.copyFiles(binderFiles, userBinder, folder != null ? folder.toBinderFolder() : null, deep, false, new FeedResourceCopyCallback(this));
            }

            break;
        case 112:
            Bundle args = event.getArguments();

            int type = args.getInt("email_public_link_type");
            // The source is expected to be a list of ContactItem. A null source sends an empty
            // recipient list.
            List<ContactItem> emails = (List<ContactItem>) event.getSource();
            String s = args.getString("email_public_link_url");

            // Two contacts give two addresses. A null source gives an empty list, which is still
            // sent when the type is 2.
            List<String> newEmails = new ArrayList<String>();
            if (emails != null) {
                for (ContactItem email : emails) {
                    newEmails.add(email.getEmail());
                }
            }
            // Only link type 2 sends mail. For any other type the list is built and then
            // discarded.
            if (type == 2 && resource != null) {
                // A new BinderInteractorImpl is created and initialised with null for each email,
                // separate from binderInteractor.
                BinderInteractorImpl mBinderInteractorImpl = new BinderInteractorImpl();
                mBinderInteractorImpl.init(null);
                mBinderInteractorImpl.emailPublicViewUrl(resource, newEmails, null, new EmailPublicViewCallback3(this));
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void showEntity(EntityBase fileEntity) {
        BinderFile binderFile = (BinderFile) fileEntity;
        // A null entity passes the cast and is caught here. An entity that is not a BinderFile
        // throws ClassCastException at the cast.
        if (binderFile == null) {
            Log.w("xp", "< file> cannot be null!");
            return;
        }

        BinderResource origResource = binderFile.getOriginalResource();
        if (origResource == null) {
            // No original resource found!
            Log.w("xp", "No original resource found!");
            // Without an original resource, the URL is requested for the first page. A GIF page is
            // sent as its file with pages null, and any other page as a one-page list with files
            // null.
            BinderPage binderPage = binderFile.getFirstPage();
            if (mView != null) {
                ((FileFlowDetailsView) mView).showProgress();
            }
            List<BinderFile> files = null;
            List<BinderPage> pages;
            if (binderPage.isGif()) {
                files = Arrays.asList(binderPage.getFile());
                pages = null;
            } else {
                pages = Arrays.asList(binderPage);
            }
            // The callback is given the page so the URL result can be tied back to it.
            interactor.requestPublicViewUrl(files, pages, new PagePublicViewUrlCallback2(this, binderPage));
        } else {
            if (mView != null) {
                ((FileFlowDetailsView) mView).showProgress();
            }

            // Get public view url of original resource
            binderInteractor.fetchPublicViewUrl(origResource, new FetchPublicViewCallback(this, binderFile, origResource));
        }
    }

    @Override
    public void refreshContent() {
        // A new interactor replaces any earlier one on every refresh. This presenter is passed as
        // its listener.
        interactor = new BinderFileFolderInteractorImpl();
        interactor.init(binderObject, this, null);

        if (baseObject != null) {
            // Changes are watched through the parent folder's file subscription.
            BinderFolder folder = ((BinderFile) baseObject).getParent();
            // Subscribe to the file changes of the parent folder.
            interactor.subscribeSubFiles(folder, null);
        } else {
            Log.w("xp", "subscribeFileCallback: no base object!");
        }
    }

    @Override
    public void onBinderFilesCreated(List<BinderFile> list) {
        Log.i("xp", "onBinderFilesCreated");
    }

    @Override
    public void onBinderFilesUpdated(List<BinderFile> list) {
        Log.i("xp", "onBinderFilesUpdated");
        // The scan stops at the first matching id, so the view is notified at most once per batch.
        for (BinderFile file : list) {
            if (TextUtils.equals(file.getId(), ((BinderFile) baseObject).getId()) && mView != null) {
                ((FileFlowDetailsView) mView).notifyBaseObjectUpdate();
                break;
            }
        }
    }

    @Override
    public void onBinderFilesDeleted(List<BinderFile> list) {
        Log.i("xp", "onBinderFilesDeleted");
        for (BinderFile file : list) {
            if (TextUtils.equals(file.getId(), ((BinderFile) baseObject).getId()) && mView != null) {
                ((FileFlowDetailsView) mView).notifyBaseObjectDelete();
                break;
            }
        }
    }

    @Override
    public void onBinderFileOrderUpdated(BinderFolder folder) {
        Log.i("xp", "onBinderFileOrderUpdated");
    }

    @Override
    public void onBinderPagesCreated(List<BinderPage> list) {
        Log.i("xp", "onBinderPagesCreated");
    }

    @Override
    public void onBinderPagesUpdated(List<BinderPage> list) {
        Log.i("xp", "onBinderPagesUpdated");
        for (BinderPage page : list) {
            // A page with no file ends the whole scan, so pages after it are not checked.
            EntityBase file = page.getFile();
            if (file == null) {
                break;
            }

            if (TextUtils.equals(file.getId(), ((BinderFile) baseObject).getId()) && mView !=null) {
                ((FileFlowDetailsView) mView).notifyBaseObjectUpdate();
                break;
            }
        }
    }

    @Override
    public void onBinderPagesDeleted(List<BinderPage> list) {
        Log.i("xp", "onBinderPagesDeleted");
        // A deleted page that belongs to the shown file is reported to the view as deletion of the
        // file itself.
        for (BinderPage page : list) {
            EntityBase file = page.getFile();
            if (file == null) {
                break;
            }

            if (TextUtils.equals(file.getId(), ((BinderFile) baseObject).getId()) && mView != null) {
                ((FileFlowDetailsView) mView).notifyBaseObjectDelete();
                break;
            }
        }
    }

    @Override
    public void onBinderPageOrderUpdated() {
    }

    @Override
    public void onBinderFoldersUpdated(List<BinderFolder> list) {
    }

    @Override
    public void onBinderFoldersCreated(List<BinderFolder> list) {
    }

    @Override
    public void onBinderFoldersDeleted(List<BinderFolder> list) {
    }

    /**
     * All six static accessors return the same mView. None of them casts or null-checks it.
     */
    public static MvpView getViewFifth(BinderFileDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewFirst(BinderFileDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewFourth(BinderFileDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewSecond(BinderFileDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewSixth(BinderFileDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getViewThird(BinderFileDetailsPresenter presenter) {
        return presenter.mView;
    }
}
