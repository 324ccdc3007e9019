/*
 * Shows one binder's files and folders in a RecyclerView, in either a list or a grid layout, and
 * turns user actions into calls on a BinderFilesPresenter. It also applies the presenter-facing
 * FilesView callbacks to the adapter. onCreate resolves the BinderObject, presenter and optional
 * chat controller from the arguments. onViewCreated wires the views, builds the FileListAdapter
 * and hands the fragment to the presenter, and onDestroyView and onDestroy detach and release
 * them. The adapter's items list is edited in place and re-sorted with the adapter's comparator
 * before notifyDataSetChanged. Most item notifications are ignored while selectionMode is set, and
 * every AlertDialogFragment reports back through shared callbacks keyed by tag strings, with the
 * entities carried as Parceler-wrapped VOs in the dialog extras.
 */
package com.belrazo.binder.ui.files2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderFilesPresenter;
import com.belrazo.binder.internal.DeclineSignFragment;
import com.belrazo.binder.internal.DismissClearListener;
import com.belrazo.binder.internal.DismissDialogListener;
import com.belrazo.binder.internal.AddFile2FaCallback;
import com.belrazo.binder.internal.AddFileCallback2;
import com.belrazo.binder.internal.DownloadDialogHelper;
import com.belrazo.binder.internal.EmptyAlertDialogListener2;
import com.belrazo.binder.internal.FileViewHolder;
import com.belrazo.binder.internal.FileListAdapter;
import com.belrazo.binder.internal.FileMenuClickListener;
import com.belrazo.binder.internal.FileSelect2FaCallback;
import com.belrazo.binder.internal.FilesAdapterObserver;
import com.belrazo.binder.internal.FilesDownloadCallback;
import com.belrazo.binder.internal.FilesDownloadCancelListener;
import com.belrazo.binder.internal.FilesFilterListener;
import com.belrazo.binder.internal.FilesSpanSizeLookup;
import com.belrazo.binder.internal.ItemSelectionManager;
import com.belrazo.binder.internal.ListDividerDecoration;
import com.belrazo.binder.internal.ParticipantListAdapter2;
import com.belrazo.binder.internal.SelectBinderFragment;
import com.belrazo.binder.internal.SelectFolderFragment;
import com.belrazo.binder.internal.ShareDialogManager;
import com.belrazo.binder.internal.SignatureFileDetailsFragment;
import com.belrazo.binder.internal.SortField;
import com.belrazo.binder.internal.SortOrder;
import com.belrazo.binder.internal.TodoAddCallback;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter$OnFileItemClickListener;
import com.belrazo.binder.ui.files.FilesView;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.binder.ui.widget.DividerItemDecoration$OnDividerListener;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;


/**
 * The fragment implements its listener interfaces itself, so one instance serves several roles. It
 * is the click listener for every header and footer view, the view delegate and button handler for
 * each AlertDialogFragment, the divider listener and the popup menu listener. Each callback tells
 * its sources apart by view id, dialog tag or menu item id.
 */
public class FilesFragment extends MXFragment implements FilesView, View.OnClickListener, AdapterView.OnItemClickListener, FilesAdapter$OnFileItemClickListener, PopupMenu.OnMenuItemClickListener, DividerItemDecoration$OnDividerListener, AlertDialogFragment.ViewDelegate, AlertDialogFragment.OnDismissListener {
    /**
     * Holds 0, the same value mLastViewMode uses for the list layout; the grid layout is 1 there.
     */
    public static final int DEFAULT_VIEW_MODE = 0;

    public TextView sortTypeText;
    public ImageView viewModeButton;
    /**
     * Created in onViewCreated. The notify callbacks and setListItems edit its items list directly
     * and then re-sort it with its comparator before refreshing.
     */
    public FileListAdapter filesAdapter;
    public Button addFileButton;
    public Button selectButton;
    public Button selectAllButton;
    public View emptyView;
    public TextView emptyTitleText;

    public View listHeader;

    /**
     * Holds the embedded FileImportFragment. Its visibility decides whether the add button shows,
     * and updateEmptyState reads isShown() on it to hide the Select button.
     */
    public View addPageContainer;
    public ImageButton closePanelButton;

    public View backToParentView;
    public TextView folderNameText;
    /**
     * Loaded once in onViewCreated and replayed by navigateTo on the back view and the folder-name
     * view as folders are entered and left.
     */
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public ProgressBar loadingProgress;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Used only in list mode: showListView adds it and showGridView removes it, while
     * isDividerEnabled decides row by row.
     */
    public ListDividerDecoration dividerDecoration;

    /**
     * Child 0 is displayed outside selection mode and child 1 while selecting. The select paths
     * and cancelButtonPressed switch between them with fade animations.
     */
    public ViewFlipper flipper;
    public ImageButton moveButton;
    public ImageButton deleteButton;
    public ImageButton shareButton;
    public TextView selectedNumText;

    /**
     * Created in onCreate only when a binder can be resolved, which is why every use checks it for
     * null. onDestroy sets it back to null after cleanup.
     */
    public BinderFilesPresenter presenter;
    /**
     * The embedded import panel, created on a fresh start and found again in the child
     * FragmentManager after the fragment is recreated.
     */
    public FileImportFragment fileImportFragment;
    public FilesAdapterObserver adapterObserver;

    /**
     * Filled through reloadBinderMembers and reloadBots. The to-do dialog's mention field uses it
     * for suggestions, and onClickPositive uses it to resolve mentioned user ids.
     */
    public ParticipantListAdapter2 mentionAdapter;
    /**
     * True while multi-select is active. The file and folder add, delete and update callbacks skip
     * their list edits while it is set.
     */
    public boolean selectionMode;

    /**
     * The cancel-upload confirmation now shown. It is kept so notifyFilesItemsUpdated can dismiss
     * it once the file it names has reached the server, and onDestroy clears it.
     */
    public AlertDialogFragment dialogFragment;
    /**
     * The sign file chosen by signFile or declineSignFile. onActivityResult passes it to
     * presenter.declineSign together with the returned reason.
     */
    public SignatureFile pendingSignFile;

    /**
     * The binder being browsed. onCreate builds it with only its object id filled in.
     */
    public BinderObject binderObject;
    /**
     * The last non-null folder passed to navigateTo, wrapped as a BinderFolderVO, so onViewCreated
     * can reopen it when the view is rebuilt.
     */
    Parcelable mParcelable;
    /**
     * The full name of a sign file's creator, recorded on decline or open and used as the argument
     * of the file-deleted message.
     */
    public String actorName;
    /**
     * The action menu currently shown. onSignatureFilesDeleted dismisses it when its sign file is
     * removed.
     */
    public AlertDialog fileMenuDialog;
    public SignatureFile selectedSignFile;
    /**
     * The file waiting to be downloaded, kept in a field so onRequestPermissionsResult can start
     * the same download after a permission prompt.
     */
    public BinderFile downloadFile = null;
    /**
     * Per-chat feature switches taken from the chat controller. When it is null, each check here
     * either allows the feature or falls back to the feature flag alone.
     */
    public ChatConfig chatConfig;
    public ChatControllerImpl chatController;

    /**
     * The sort field and order are copied into the adapter in onViewCreated. The sort popup marks
     * its item at mSortType.code with the current order.
     */
    SortField mSortType = SortField.DATE;
    SortOrder mOrdering = SortOrder.ASC;
    /**
     * Layout choice: 1 shows the grid and any other value the list. A fresh view reads it from the
     * file_view_mode setting with 1 as the default, and the view-mode controls toggle it between 0
     * and 1.
     */
    int mLastViewMode;

    /**
     * Runs the action picked in the menu built by showFileActionMenu, where item is the
     * SparseIntArray key stored there (for example 0 move, 1 copy, 7 rename, 8 delete, 9
     * download). binderFile is computed first and is null for folders and other entity types, so
     * the move, copy and download cases do nothing for them.
     */
    public final void onFileMenuItemSelected(DecoratedFile file, int item) {
        BinderFile binderFile;
        if (file.getSource() instanceof BinderFile) {
            binderFile = (BinderFile) file.getSource();
        } else {
            binderFile = null;
        }
        switch (item) {
            case -10: {
                // The info screen receives an empty bundle when the source is not a BinderFile. A
                // SignatureFile passes the BinderFile test and is flagged as a sign file before
                // being copied.
                Bundle bundle = new Bundle();
                EntityBase entity = file.getSource();
                if (entity instanceof BinderFile) {
                    BinderFileVO entityVO = new BinderFileVO();
                    entityVO.setSignFile(entity instanceof SignatureFile);
                    entityVO.copyFrom((BinderFile) entity);
                    bundle.putParcelable("vo", Parcels.wrap(entityVO));
                }
                UIDevice.showAdaptiveUI(getContext(), MXStackActivity.class, FileInfoFragment.class, bundle);
                break;
            }
            case 0:
                // A single file is wrapped in a list so it goes through the same picker flow as a
                // multi-select move.
                if (binderFile != null) {
                    ArrayList files = new ArrayList();
                    files.add(binderFile);
                    moveFiles(files);
                }
                break;
            case 1:
                // Uses the same single-item wrapping as the move case, here feeding the copy
                // picker.
                if (binderFile != null) {
                    ArrayList files = new ArrayList();
                    files.add(binderFile);
                    copyFiles(files);
                }
                break;
            case 3: {
                // The source is cast without a check because the menu offers key 3 only for sign
                // files. The screen receives a copy of this fragment's arguments plus the VO
                // flagged as a sign file.
                BinderFileVO entityVO = new BinderFileVO();
                entityVO.copyFrom((BinderFile) file.getSource());
                entityVO.setSignFile(true);
                Bundle args = new Bundle(getArguments());
                args.putParcelable("BinderFileVO", Parcels.wrap(entityVO));
                UIDevice.showAdaptiveUI(getContext(), Navigator.getActivity(8), SignatureFileDetailsFragment.class, args);
                break;
            }
            case 4:
                // Folders and files go to different presenter share calls, and other entity types
                // are ignored.
                if (this.presenter != null) {
                    EntityBase source = file.getSource();
                    if (source instanceof BinderFolder) {
                        this.presenter.shareFolder((BinderFolder) source);
                    } else if (source instanceof BinderFile) {
                        this.presenter.shareFile((BinderFile) source);
                    }
                }
                break;
            case 5: {
                // The dialog's content comes from getView for the tag create_todo_dlg. Done is
                // handled in onClickPositive, which sends the text and the mentioned users to
                // presenter.addTodoItem, and dismissal hides the keyboard through
                // onDialogDismissed.
                AlertDialogFragment.Builder todoDialogbuilder = new AlertDialogFragment.Builder(getActivity());
                todoDialogbuilder.setTitle(ApplicationDelegate.getString(R.string.Add_a_To_Do_item));
                todoDialogbuilder.setView(this);
                todoDialogbuilder.setPositiveButton(ApplicationDelegate.getString(R.string.Done), this);
                todoDialogbuilder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
                todoDialogbuilder.setOnDismissListener(this);

                Bundle data = new Bundle();
                // Only the item id and object id are carried, wrapped with Parceler so the entity
                // survives in the dialog's extras.
                EntityBase source = file.getSource();
                if (source instanceof BinderFile) {
                    BinderFileVO entityVO = new BinderFileVO();
                    entityVO.setItemId(source.getId());
                    entityVO.setObjectId(source.getObjectId());
                    data.putParcelable("entity", Parcels.wrap(entityVO));
                } else if (source instanceof BinderPage) {
                    BinderPageVO entityVO = new BinderPageVO();
                    entityVO.setItemId(source.getId());
                    entityVO.setObjectId(source.getObjectId());
                    data.putParcelable("entity", Parcels.wrap(entityVO));
                }
                todoDialogbuilder.setExtras(data);
                showDialog(todoDialogbuilder.create(), "create_todo_dlg");
                break;
            }
            case 6: {
                EntityBase targetItem = file.getSource();
                // Only BinderFiles are rotated, and the menu offers key 6 only when
                // BinderPageUtil.canRotate accepts the file's first page.
                if (targetItem instanceof BinderFile && presenter != null) {
                    presenter.rotateFile((BinderFile) targetItem);
                }
                break;
            }
            case 7:
                showRenameDialog(file);
                break;
            case 8:
                showDeleteDialog(file);
                break;
            case 9:
                if (binderFile != null) {
                    // Stored before the permission check so onRequestPermissionsResult can start
                    // this same download later.
                    downloadFile = binderFile;
                    // Below Android 11 (API level R), a true result from
                    // AndroidUtils.checkSelfPermission makes this action log a permission request
                    // and return without downloading. On newer versions the download starts at
                    // once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                            AndroidUtils.checkSelfPermission(getActivity(),
                            "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        Log.i("files_fragment", "Request <WRITE_EXTERNAL_STORAGE> permission");
                        return;
                    }
                    if (downloadFile != null) {
                        DownloadUtils.downloadByFile(getActivity(), presenter, downloadFile, new FilesDownloadCallback(this));
                    }
                }
                break;
            case 10:
                // ShareDialogManager is a singleton, so earlier tasks are cancelled before its
                // activity, provider and target are replaced. checkAnnotations runs only after all
                // three are set.
                ShareDialogManager.getInstance().cancelTasks();
                ShareDialogManager.getInstance().activity = getActivity();
                ShareDialogManager.getInstance().pageElementsProvider = this.presenter;
                ShareDialogManager.getInstance().target = (BinderFile) file.getSource();
                ShareDialogManager.getInstance().checkAnnotations();
                break;
            default:
                break;
        }
    }

    /**
     * Picking an entry in the add panel only closes the panel and restores the footer buttons.
     */
    @Override
    public final void addPageButtonClicked() {
        hideAddPanel();
    }

    /**
     * Chooses how adding files starts. A host-supplied add-files listener wins. Without one and
     * without a 2FA listener, the inline add panel opens at once. Otherwise AddFile2FaCallback is
     * handed to the 2FA listener.
     */
    public final void onAddFileClicked() {
        if (this.chatController != null && this.chatController.getAddFilesActionListener() != null) {
            MXUICustomizer.setResourceUploader(this.binderObject, null);
            this.chatController.getAddFilesActionListener().onAction(null, null);
        } else if (this.chatController == null || this.chatController.get2FAActionListener() == null) {
            Log.i("files_fragment", "FilesFragment add file 2FA: no 2FA required");
            // Opening the panel swaps the add button for the close button and hides Select, so
            // selection cannot start while the panel is open.
            if (this.addPageContainer != null) {
                this.addPageContainer.setVisibility(View.VISIBLE);
            }
            if (this.addFileButton != null) {
                this.addFileButton.setVisibility(View.GONE);
            }
            if (this.closePanelButton != null) {
                this.closePanelButton.setVisibility(View.VISIBLE);
            }
            if (this.selectButton != null) {
                this.selectButton.setVisibility(View.GONE);
            }
        } else {
            this.chatController.get2FAActionListener().onAction(this.addFileButton, new AddFile2FaCallback(this));
        }
    }

    /**
     * Chooses the layout before a folder's contents appear. false is passed so the stored
     * file_view_mode setting is left unchanged.
     */
    @Override
    public final void beforeFolderOpened(BinderFolder folder) {
        // The signature folder is always shown as a list
        if (folder != null && folder.isSignFolder()) {
            showListView(false);
            return;
        }
        // mLastViewMode 1 means grid, and any other value falls back to the list.
        if (this.mLastViewMode == 1) {
            showGridView(false);
        } else {
            showListView(false);
        }
    }

    /**
     * Restores the footer once the add panel closes; the add button comes back only when
     * canAddFile allows it.
     */
    public final void hideAddPanel() {
        if (this.addPageContainer != null) {
            this.addPageContainer.setVisibility(View.GONE);
        }
        if (this.addFileButton != null) {
            this.addFileButton.setVisibility(canAddFile() ? View.VISIBLE : View.GONE);
        }
        // Runs after the container is hidden, because updateEmptyState reads
        // addPageContainer.isShown() to decide whether Select is visible.
        this.updateEmptyState();
        if (this.closePanelButton != null) {
            this.closePanelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves multi-select mode, clears the adapter's selection mode and returns the flipper to
     * child 0. selectedNumText is dereferenced without a check, so this must run only after
     * onViewCreated has assigned it.
     */
    @Override
    public final void cancelButtonPressed() {
        this.selectionMode = false;
        this.selectedNumText.setVisibility(View.GONE);
        FileListAdapter adapter = this.filesAdapter;
        if (adapter != null) {
            adapter.setSelectionMode(this.selectionMode);
        }

        // Asks the presenter to open the current folder again, since item notifications received
        // while selectionMode was true were not applied to the adapter.
        if (this.presenter != null) {
            this.presenter.openFolder(this.presenter.currentFolder);
        }

        this.updateSelectionState();
        if (this.flipper != null) {
            this.flipper.setInAnimation(getActivity(), R.anim.abc_fade_in);
            this.flipper.setOutAnimation(getActivity(), R.anim.abc_fade_out);
            this.flipper.setDisplayedChild(0);
        }
    }

    /**
     * Builds the per-item action dialog by putting each allowed action into a SparseIntArray that
     * maps an action code to its label resource. These codes are the item values
     * onFileMenuItemSelected switches on. Permissions come from the presenter (canWrite, delegated
     * ownership), feature flags from Flaggr and per-chat switches from chatConfig. The shown
     * dialog is kept in fileMenuDialog.
     */
    public final void showFileActionMenu(DecoratedFile decoratedFile) {
        if (decoratedFile == null || decoratedFile.getSource() == null) {
            return;
        }
        BinderFile binderFile = null;
        if (decoratedFile.getSource() instanceof BinderFile) {
            binderFile = (BinderFile) decoratedFile.getSource();
        }

        boolean fromSpecialFolder = false;

        if (binderFile != null) {
            BinderFolder parentFolder = binderFile.getParent();
            // For non-sign files, a parent folder of type 20 removes the move, copy, copy-address,
            // rename and delete entries. Sign files do not check this.
            fromSpecialFolder = parentFolder != null && parentFolder.getType() == 20;

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        builder.setTitle(decoratedFile.getName());
        // A SparseIntArray keeps its keys in ascending order, and putting the same key twice keeps
        // only the last label.
        SparseIntArray itemWithIdArray = new SparseIntArray();

        if (!decoratedFile.isFolder()) {
            // File Info uses key -10 and is offered for every entry that is not a folder.
            itemWithIdArray.put(-10, R.string.File_Info);
        }

        boolean canWrite = this.presenter != null && this.presenter.canWrite();
        if (decoratedFile.isSignFile()) {
            // Remembered so onSignatureFilesDeleted can close this menu if the file disappears
            // while it is open. Sign Activities is offered only for sign statuses 30, 40 and 0.
            this.selectedSignFile = (SignatureFile) decoratedFile.getSource();
            if (selectedSignFile.getSignStatus() == 30 || selectedSignFile.getSignStatus() == 40 || selectedSignFile.getSignStatus() == 0) {
                itemWithIdArray.put(3, R.string.Sign_Activities);
            }
        }

        if (!decoratedFile.isFolder() && !decoratedFile.isSignFile() && !fromSpecialFolder) {
            if (canWrite) {
                // Move needs write access, the move flag, chatConfig's move switch when a config
                // exists and, if the binder's ownership is delegated, a delegate-or-owner role.
                boolean moveToEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_move_to);
                if (this.chatConfig != null) {
                    moveToEnabled = moveToEnabled && this.chatConfig.isMoveToEnabled();
                }
                if (moveToEnabled) {
                    if (this.presenter == null || !this.presenter.ownerDelegated || this.presenter.isDelegateOrOwner()) {
                        itemWithIdArray.put(0, R.string.Move_to);
                    }
                }
            }

            // Copy needs no write access; only the copy flag and chatConfig's copy switch apply.
            boolean copyToEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_copy_to);
            if (this.chatConfig != null) {
                copyToEnabled = copyToEnabled && this.chatConfig.isCopyToEnabled();
            }
            if (copyToEnabled) {
                itemWithIdArray.put(1, R.string.Copy_to);
            }

            // Copy address appears only when the first page yields a non-empty geo-location
            // address.
            if (binderFile != null && !TextUtils.isEmpty(BinderPageUtil.getGeoLocationAddress(binderFile.getFirstPage()))) {
                itemWithIdArray.put(2, R.string.copy_address);
            }
        }

        if (canWrite) {
            boolean hasShareOption = this.presenter != null && this.presenter.hasShareOption();
            if (this.chatConfig != null) {
                hasShareOption = hasShareOption && this.chatConfig.isShareFileEnabled();
            }
            // Share is offered for ordinary files and folders, and for sign files only once signed
            // with a converted PDF. For example, an unsigned sign file fails both branches and
            // gets no Share entry.
            if (hasShareOption && (!decoratedFile.isSignFile() || (decoratedFile.isSignedFile() && ((SignatureFile) decoratedFile.getSource()).getConvertedPdf() != null))) {
                itemWithIdArray.put(4, R.string.Share);
            }

            // To-do is allowed by default when no chatConfig exists. It also needs the presenter's
            // to-do support and excludes folders and sign files.
            boolean hasTodo = this.chatConfig == null || this.chatConfig.isTodoEnabled();

            if (!decoratedFile.isFolder()) {
                if (this.presenter != null && this.presenter.hasTodo() && !decoratedFile.isSignFile() && hasTodo) {
                    itemWithIdArray.put(5, R.string.Add_a_To_Do);
                }

                if (binderFile != null && BinderPageUtil.canRotate(binderFile.getFirstPage()) && !decoratedFile.isSignFile()) {
                    itemWithIdArray.put(6, R.string.Rotate);
                }
            }

            // Sign files can be renamed or deleted only by their creator and only before signing
            // completes. Delete also needs canDeleteFile and, under delegated ownership, a
            // delegate-or-owner role.
            if (decoratedFile.isSignFile()) {
                if (((SignatureFile) decoratedFile.getSource()).getCreator().isMyself() && !decoratedFile.isSignedFile()) {
                    if (this.chatConfig == null || this.chatConfig.isFileRenameEnabled()) {
                        itemWithIdArray.put(7, decoratedFile.isFolder() ? R.string.Rename_Folder : R.string.Rename_File);
                    }
                    if (canDeleteFile(decoratedFile)) {
                        if (this.presenter == null || !this.presenter.ownerDelegated || this.presenter.isDelegateOrOwner()) {
                            itemWithIdArray.put(8, decoratedFile.isFolder() ? R.string.Delete_Folder : R.string.Delete_File);
                        }
                    }
                }
            } else {
                // Folders of type 10, which the code names isEmailFolder, get no rename entry but
                // can still be deleted.
                boolean isEmailFolder = decoratedFile.getFolderType() == 10;
                if (!fromSpecialFolder) {
                    if (this.chatConfig == null || this.chatConfig.isFileRenameEnabled()) {
                        if (!isEmailFolder) {
                            itemWithIdArray.put(7, decoratedFile.isFolder() ? R.string.Rename_Folder : R.string.Rename_File);
                        }
                    }
                    if (canDeleteFile(decoratedFile)) {
                        if (this.presenter == null || !this.presenter.ownerDelegated || this.presenter.isDelegateOrOwner()) {
                            itemWithIdArray.put(8, decoratedFile.isFolder() ? R.string.Delete_Folder : R.string.Delete_File);
                        }
                    }
                }
            }
        }

        // Download needs either an original resource or pages that can be saved to the album. For
        // a signed file the resource checked is its converted PDF.
        boolean canSaveToAlbum = binderFile != null && BinderPageUtil.canSaveToAlbum(binderFile.getPages());
        BinderResource resource = decoratedFile.getOriginalResource();
        if (decoratedFile.isSignedFile()) {
            resource = ((SignatureFile) decoratedFile.getSource()).getConvertedPdf();
        }

        // Download also requires the device download manager, the SDK download feature and
        // chatConfig's download switch. Sign files qualify only when signed with a converted PDF.
        if ((resource != null || canSaveToAlbum) && UIDevice.isDownloadManagerEnabled(getActivity()) && MXUIFeatureConfig.hasDownload()) {
            boolean downloadEnabled = this.chatConfig == null || this.chatConfig.isDownloadEnabled();
            if (downloadEnabled && (!decoratedFile.isSignFile() || (decoratedFile.isSignedFile() && ((SignatureFile) decoratedFile.getSource()).getConvertedPdf() != null))) {
                itemWithIdArray.put(9, R.string.Download);
            }
        }
        // builder.show() returns the live dialog, and its dismiss listener is attached to it only
        // after showing.
        final ArrayAdapter<String> spinnerItemAdapter = AndroidUtils.createArrayAdapter(getActivity(), itemWithIdArray);
        builder.setAdapter(spinnerItemAdapter, new FileMenuClickListener(this, spinnerItemAdapter, decoratedFile));
        builder.setNegativeButton(R.string.Cancel, new DismissDialogListener());
        this.fileMenuDialog = builder.show();
        this.fileMenuDialog.setOnDismissListener(new DismissClearListener(this));
    }

    /**
     * Starts the decline flow for the sign file at position when a network is available. The
     * decline screen opens for a result with request code 125, which onActivityResult matches. The
     * source is cast to SignatureFile without a check, so position must point at a sign file.
     */
    @Override
    public final void declineSignFile(int position) {
        if (AndroidUtils.checkNetwork(getContext())) {
            FileListAdapter adapter = this.filesAdapter;
            if (adapter != null) {
                DecoratedFile decoratedFile = adapter.getFile(position);
                if (decoratedFile != null) {
                    this.pendingSignFile = (SignatureFile) decoratedFile.getSource();
                    this.actorName = UserNameUtil.getActorFullName(this.pendingSignFile.getCreator());
                    // Copies this fragment's arguments and adds the sign file plus the binder
                    // wrapped as a BinderObjectVO.
                    Bundle args = new Bundle(getArguments());
                    args.putParcelable("KEY_SIGN_FILE", this.pendingSignFile);
                    BinderObjectVO binderObjectVO = new BinderObjectVO();
                    binderObjectVO.copyFrom(this.binderObject);
                    args.putParcelable("BinderObjectVO", Parcels.wrap(binderObjectVO));
                    UIDevice.showAdaptiveUIForResult(getActivity(), this, 125, Navigator.getActivity(8), DeclineSignFragment.class.getName(), args);
                }
            }
        }
    }

    /**
     * Folder creation is blocked while the adapter's selection manager is selectable. The dialog's
     * text field comes from getView for create_folder_dlg, and Done is handled by onClickPositive.
     */
    public final void showCreateFolderDialog() {
        FileListAdapter adapter = this.filesAdapter;
        if (adapter != null && adapter.selectionManager != null && adapter.selectionManager.selectable) {
            Log.w("files_fragment", "showCreateFolderDialog: disabled for multi selection mode");
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(ApplicationDelegate.getString(R.string.Folder_Name));
        builder.setView(this);
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Done), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
        builder.setOnDismissListener(this);
        showDialog(builder.create(), "create_folder_dlg");
    }

    /**
     * Recomputes the multi-select toolbar from the adapter's selection: counter text and tint, the
     * move, share and delete buttons, and the Select All / Deselect toggle. It runs when a cell's
     * selection changes, when selection mode starts or ends, after select-all and from
     * onViewCreated.
     */
    public final void updateSelectionState() {
        boolean hasWritePerm = this.presenter != null && this.presenter.canWrite();
        boolean hasItemSelected = false;
        boolean hasBinderFile = false;
        if (this.filesAdapter != null) {
            ArrayList selectedFiles = this.filesAdapter.getSelectedFiles();
            int selectedCount = selectedFiles.size();
            if (selectedCount > 0) {
                // The counter badge takes the branding tint when something is selected and a grey
                // tint otherwise. For example, 2 selected files show "2 " followed by the SELECTED
                // string.
                this.selectedNumText.getBackground().setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            } else {
                this.selectedNumText.getBackground().setColorFilter(new LightingColorFilter(Color.BLACK, ApplicationDelegate.getColor(R.color.mxCommon6)));
            }
            this.selectedNumText.setText(selectedFiles.size() + " " + ApplicationDelegate.getString(R.string.SELECTED));
            hasItemSelected = !selectedFiles.isEmpty();
            // Scans the selection until it finds a non-null file with zero pages, then stops with
            // hasBinderFile set.
            if (!selectedFiles.isEmpty()) {
                int i = 0;
                int count = selectedFiles.size();
                while (true) {
                    if (i >= count) {
                        break;
                    }

                    BinderFile album = (BinderFile) selectedFiles.get(i);
                    if (album == null || album.getPageCount() != 0) {
                        i++;
                    } else {
                        hasBinderFile = true;
                        break;
                    }
                }
            }
        }
        if (this.moveButton != null) {
            // The move button opens a popup holding Move to and Copy to, so it stays visible when
            // either option is enabled. For example, copy off and move on leaves it visible, while
            // both off hides it.
            this.moveButton.setEnabled(hasItemSelected);
            boolean buttonEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_copy_to);

            if (this.chatConfig != null) {
                buttonEnabled = buttonEnabled && this.chatConfig.isCopyToEnabled();
            }

            if (!buttonEnabled) {
                buttonEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_move_to);
                if (this.chatConfig != null) {
                    buttonEnabled = buttonEnabled && this.chatConfig.isMoveToEnabled();
                }
                moveButton.setVisibility(buttonEnabled ? View.VISIBLE : View.GONE);
            } else {
                moveButton.setVisibility(View.VISIBLE);
            }
        }
        if (this.shareButton != null) {
            // Visibility follows the share option and write access, while enabling also needs at
            // least one selected item.
            boolean buttonEnabled = this.presenter != null && this.presenter.hasShareOption();
            if (this.chatConfig != null) {
                buttonEnabled = buttonEnabled && this.chatConfig.isShareFileEnabled();
            }
            this.shareButton.setEnabled(this.presenter != null && this.presenter.canWrite() && hasItemSelected);
            this.shareButton.setVisibility(buttonEnabled && hasWritePerm ? View.VISIBLE : View.GONE);
        }
        if (this.deleteButton != null) {
            // A red tint marks an active delete; grey means nothing is selected or writing is not
            // allowed.
            if (this.presenter != null && this.presenter.canWrite() && hasItemSelected) {
                this.deleteButton.setEnabled(true);
                this.deleteButton.setColorFilter(new LightingColorFilter(Color.BLACK, ApplicationDelegate.getColor(R.color.mxRed)));
            } else {
                this.deleteButton.setEnabled(false);
                this.deleteButton.setColorFilter(new LightingColorFilter(Color.BLACK, ApplicationDelegate.getColor(R.color.mxCommon5)));
            }
            // With delegated ownership, only a delegate or owner sees the button; otherwise write
            // access decides.
            if (this.presenter != null && this.presenter.ownerDelegated) {
                this.deleteButton.setVisibility(this.presenter.isDelegateOrOwner() ? View.VISIBLE : View.GONE);
            } else {
                this.deleteButton.setVisibility(hasWritePerm ? View.VISIBLE : View.GONE);
            }
        }
        if (this.selectAllButton != null) {
            // All finished files (not folders or headers) are selected
            boolean selectAll;
            FileListAdapter adapter = this.filesAdapter;
            if (adapter != null) {
                // Starts true and turns false at the first finished plain file that is not
                // selected. For example, a list holding only folders and headers leaves it true,
                // so the button reads Deselect.
                selectAll = true;
                int size = adapter.items.size();
                for (int i = 0; i < size; i++) {
                    DecoratedFile file = adapter.getFile(i);
                    if (file != null && file.isProgressDone() && !file.isFolder() && !file.isFileHeader()) {
                        ItemSelectionManager selection = adapter.selectionManager;
                        if (selection != null) {
                            adapter.getItemId(i);
                            if (!selection.selectedStates.get(i)) {
                                selectAll = false;
                            }
                        }
                    }
                }
            } else {
                selectAll = false;
            }
            this.selectAllButton.setText(selectAll ? R.string.DESELECT : R.string.Select_All);
            // onClick reads this tag to choose between selecting and deselecting all items.
            this.selectAllButton.setTag(selectAll ? "deselect" : "select_all");
        }
    }

    /**
     * Supplies the content view for each dialog built with setView(this), chosen by the dialog's
     * tag. Any other tag returns null, so that dialog shows only its title and message.
     */
    @Override
    public final View getView(AlertDialogFragment dialog) {
        String tag = dialog.getTag();
        if ("create_folder_dlg".equals(tag)) {
            View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
            EditText editText = (EditText) dialogView.findViewById(R.id.editText);
            editText.setHint(R.string.Enter_Folder_Name);
            return dialogView;
        } else if ("create_todo_dlg".equals(tag)) {
            View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_auto_mention_edit, null);
            AutoMentionedTextView autoMentionEditText = (AutoMentionedTextView) dialogView.findViewById(R.id.editText);
            // Mentions come from mentionAdapter, whose members and bots are filled by
            // reloadBinderMembers and reloadBots.
            autoMentionEditText.setAdapter(this.mentionAdapter);
            autoMentionEditText.setOnAutoMentionedListener(new FilesFilterListener(this));
            return dialogView;
        } else if ("rename_file_dlg".equals(tag)) {
            View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
            EditText editText = (EditText) dialogView.findViewById(R.id.editText);
            // Pre-filled with the name without extension that showRenameDialog stored as
            // defaultText, and fully selected so typing replaces it.
            editText.setSingleLine();
            editText.setText(dialog.getArguments().getString("defaultText"));
            editText.selectAll();
            return dialogView;
        } else if ("merge_file_dlg".equals(tag)) {
            View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
            EditText editText = (EditText) dialogView.findViewById(R.id.editText);
            editText.setHint(R.string.Input_File_Name);
            return dialogView;
        }
        return null;
    }

    @Override
    public final void hideProgress() {
        if (this.loadingProgress != null) {
            this.loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Answers ListDividerDecoration, which has this fragment as its dividerListener. Only ordinary
     * file rows get a divider; headers, folders and positions without a file do not.
     */
    @Override
    public final boolean isDividerEnabled(RecyclerView parent, int position, long id) {
        FileListAdapter adapter = this.filesAdapter;
        if (adapter == null) {
            return false;
        }
        DecoratedFile file = adapter.getFile(position);
        if (file == null) {
            return false;
        }
        if (file.isFolderHeader() || file.isFileHeader() || file.isFolder()) {
            return false;
        }
        return true;
    }

    /**
     * Updates the header for the folder now shown, where null means the binder's root. The back
     * view slides in only when it was not visible yet, and slides out when returning to the root.
     */
    @Override
    public final void navigateTo(BinderFolder folder) {
        if (this.fileImportFragment != null) {
            // Keeps the import panel pointed at the folder being shown.
            this.fileImportFragment.binderFolder = folder;
        }
        if (this.backToParentView != null) {
            if (folder != null && this.backToParentView.getVisibility() != View.VISIBLE) {
                this.backToParentView.setVisibility(View.VISIBLE);
                this.backToParentView.startAnimation(this.slideInAnimation);
            } else if (folder == null) {
                this.backToParentView.setVisibility(View.GONE);
                this.backToParentView.startAnimation(this.slideOutAnimation);

            }
        }
        if (this.folderNameText != null) {
            this.folderNameText.setVisibility(folder != null ? View.VISIBLE : View.GONE);
            // The fade direction follows the visibility that was just set.
            if (this.folderNameText.getVisibility() == View.VISIBLE) {
                this.folderNameText.startAnimation(this.fadeInAnimation);
            } else {
                this.folderNameText.startAnimation(this.fadeOutAnimation);
            }
            boolean isVisible;
            // The sign folder shows a fixed title and hides the view-mode button, matching
            // beforeFolderOpened, which keeps that folder in list layout.
            if (folder == null || !folder.isSignFolder()) {
                TextView textView = this.folderNameText;
                if (folder != null) {
                    // Folders of type 10 use the Emails_Folder label instead of their own name.
                    textView.setText(folder.getType() == 10 ? getString(R.string.Emails_Folder) : folder.getName());
                } else {
                    textView.setText("");
                }
                isVisible = true;
            } else {
                this.folderNameText.setText(R.string.Signature_Files);
                isVisible = false;
            }
            this.viewModeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        // Only a non-null folder is stored in mParcelable for onViewCreated to reopen.
        if (folder != null) {
            BinderFolderVO vo = new BinderFolderVO();
            vo.copyFrom(folder);
            mParcelable = Parcels.wrap(vo);
        }
    }

    /**
     * Adds new files that are not already present, compared with DecoratedFile.isSame. Each new
     * file is checked by a linear scan, so n files against m items costs up to n times m
     * comparisons. The list is sorted and refreshed once at the end, even when every file was
     * skipped.
     */
    @Override
    public final void notifyFilesItemsAdded(List<BinderFile> files) {
        if (files == null || this.filesAdapter == null) {
            return;
        }
        for (BinderFile file : files) {
            if (file != null && !this.selectionMode) {
                DecoratedFile decoratedFile = null;
                ArrayList adapterFiles = this.filesAdapter.items;
                int size = adapterFiles.size();
                for (int i = 0; i < size; i++) {
                    DecoratedFile f = (DecoratedFile) adapterFiles.get(i);
                    if (f.isSame(file)) {
                        decoratedFile = f;
                        break;
                    }
                }
                if (decoratedFile == null) {
                    this.filesAdapter.items.add(DecoratedFile.wrap(file));
                }
            }
        }
        Collections.sort(this.filesAdapter.items, this.filesAdapter.comparator);
        this.filesAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the first adapter item matching each deleted file. The scan holds the lock on the
     * items list, and the adapter is refreshed once per file rather than once per call.
     */
    @Override
    public final void notifyFilesItemsDeleted(List<BinderFile> files) {
        if (files == null || this.filesAdapter == null) {
            return;
        }
        for (BinderFile file : files) {
            if (file != null && !this.selectionMode) {
                FileListAdapter adapter = this.filesAdapter;
                synchronized (adapter.items) {
                    Iterator iterator = adapter.items.iterator();
                    while (iterator.hasNext()) {
                        DecoratedFile decoratedFile = (DecoratedFile) iterator.next();
                        if (decoratedFile != null && decoratedFile.isSame(file)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                this.filesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles conversion and upload updates. A file with convert status 10 only has its visible
     * progress bar updated in place, without rebinding the list, while any other status triggers a
     * full refresh. The pending cancel-upload dialog is also closed once its file becomes a server
     * file.
     */
    @Override
    public final void notifyFilesItemsUpdated(List<BinderFile> conversionFile) {
        if (conversionFile == null || this.filesAdapter == null) {
            return;
        }
        // Here we can get the file conversion progress
        boolean notifyDataChanged = false;
        for (BinderFile file : conversionFile) {
            if (file != null && !this.selectionMode) {
                if (file.getConvertStatus() == 10) {
                    // Just update the file's uploading progress
                    ProgressBar mUploadProgress = null;
                    if (recyclerView != null && this.filesAdapter != null) {
                        // The position is found by reference equality with the source object, not
                        // by isSame; -1 means the file is not in the list.
                        int itemPosition = -1;
                        if (this.filesAdapter.items != null) {
                            for (int i = 0; i < this.filesAdapter.items.size(); i++) {
                                EntityBase source = this.filesAdapter.items.get(i).getSource();
                                if (source instanceof BinderFile && file == source) {
                                    itemPosition = i;
                                    break;
                                }
                            }
                        }

                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        int first = 0;
                        int last = 0;
                        // GridLayoutManager extends LinearLayoutManager, so this first branch also
                        // covers grid mode.
                        if (layoutManager instanceof LinearLayoutManager) {
                            first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        } else if (layoutManager instanceof GridLayoutManager) {
                            first = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            last = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        }

                        // Only rows between the first and last visible positions are looked up;
                        // other items get no in-place update here.
                        if (itemPosition >= first && itemPosition <= last) {
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(itemPosition);
                            if (holder != null && holder instanceof FileViewHolder) {
                                mUploadProgress = ((FileViewHolder) holder).uploadProgress;
                            }
                        }
                    }

                    if (mUploadProgress != null) {
                        // The progress bar's tag holds the DecoratedFile it is bound to. Checking
                        // it guards against a recycled holder that now shows another file.
                        EntityBase target = ((DecoratedFile) mUploadProgress.getTag()).getSource();
                        if (target instanceof BinderFile && target == file) {
                            mUploadProgress.setProgress((int) file.getTotalProgress());
                        }
                    }
                } else {
                    notifyDataChanged = true;
                }
                // Once set, notifyDataChanged stays true, so each later non-null file in the same
                // list also triggers a full refresh.
                if (notifyDataChanged) {
                    this.filesAdapter.notifyDataSetChanged();
                }
            }
            // Close the cancel-upload dialog once that file has reached the server
            if (dialogFragment != null && dialogFragment.isAdded()) {
                // The ids come from the extras set in onFileUploadCanceled. The dialog closes only
                // when the file is a server file with the same binder id and item id.
                Bundle args = dialogFragment.getArguments();
                String uploadedFileBinderId = args.getString("objectId");
                String uploadedFileId = args.getString("itemId");
                if (file.isServerFile() && file.getObjectId().equals(uploadedFileBinderId) && file.getId().equals(uploadedFileId)) {
                    dialogFragment.dismiss();
                    dialogFragment = null;
                }
            }
        }
    }

    /**
     * Re-sorts in place with the adapter's comparator and, unlike the item callbacks, runs even
     * during selection mode.
     */
    @Override
    public final void notifyFilesOrderUpdated() {
        if (this.filesAdapter != null) {
            Collections.sort(this.filesAdapter.items, this.filesAdapter.comparator);
            this.filesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void notifyFolderChanged(BinderFolder oldFolder, BinderFolder newFolder) {
    }

    /**
     * Appends each folder without a duplicate check and re-sorts and refreshes after every single
     * folder.
     */
    @Override
    public final void notifyFolderItemsAdded(List<BinderFolder> folders) {
        if (folders == null || this.filesAdapter == null) {
            return;
        }
        for (BinderFolder folder : folders) {
            if (folder != null && !this.selectionMode) {
                this.filesAdapter.items.add(DecoratedFile.wrap(folder));
                Collections.sort(this.filesAdapter.items, this.filesAdapter.comparator);
                this.filesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the first match for each folder; unlike the file variant, no lock is taken on the
     * items list.
     */
    @Override
    public final void notifyFolderItemsDeleted(List<BinderFolder> folders) {
        if (folders == null || this.filesAdapter == null) {
            return;
        }
        for (BinderFolder folder : folders) {
            if (folder != null && !this.selectionMode) {
                Iterator iterator = this.filesAdapter.items.iterator();
                while (iterator.hasNext()) {
                    DecoratedFile decoratedFile = (DecoratedFile) iterator.next();
                    if (decoratedFile != null && decoratedFile.isSame(folder)) {
                        iterator.remove();
                        break;
                    }
                }
                this.filesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only refreshes the list; the folder objects themselves are not copied into the adapter.
     */
    @Override
    public final void notifyFolderItemsUpdated(List<BinderFolder> folders) {
        if (folders == null || this.filesAdapter == null) {
            return;
        }
        for (BinderFolder folder : folders) {
            if (folder != null && !this.selectionMode) {
                this.filesAdapter.notifyDataSetChanged();
                this.filesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void notifyPagesItemsDeleted(List<BinderPage> binderPages) {
    }

    /**
     * Only request code 125 with RESULT_OK is handled, and the decline reason is read from the
     * KEY_DECLINE_REASON extra.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // pendingSignFile was set in declineSignFile before the decline screen opened.
        if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            // data is read without a null check, so the decline screen must return an intent with
            // RESULT_OK.
            String reason = data.getStringExtra("KEY_DECLINE_REASON");
            if (presenter != null) {
                presenter.declineSign(pendingSignFile, reason);
            }
        }
    }

    /**
     * A single click handler for all header and footer views, dispatched on view id. The back view
     * and the folder-name text both close the add panel and return to the parent folder.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            cancelButtonPressed();
        } else if (v.getId() == R.id.btn_file_delete) {
            FileListAdapter adapter = this.filesAdapter;
            if (adapter != null) {
                ArrayList<BinderFile> selectedFiles = adapter.getSelectedFiles();
                if (!selectedFiles.isEmpty()) {
                    // Multi-delete asks for confirmation first, and onClickPositive finds the
                    // selection under the files key.
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    builder.setTitle(ApplicationDelegate.getString(R.string.Confirm));
                    builder.setMessage(ApplicationDelegate.getString(R.string.Do_you_want_to_delete_the_selected_files));
                    builder.setPositiveButton(ApplicationDelegate.getString(R.string.Remove), this);
                    builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
                    Bundle argument = new Bundle();
                    ArrayList<EntityVO> deletedEntities = new ArrayList<>();
                    // Only ids are carried and the sign flag is not set, so onClickPositive
                    // rebuilds each entry with toBinderFile.
                    for (BinderFile file : selectedFiles) {
                        BinderFileVO entityVO = new BinderFileVO();
                        EntityBase entity = file;
                        entityVO.setItemId(entity.getId());
                        entityVO.setObjectId(entity.getObjectId());
                        deletedEntities.add(entityVO);
                    }
                    argument.putParcelable("files", Parcels.wrap(deletedEntities));
                    builder.setExtras(argument);
                    showDialog(builder.create(), "delete_file_dlg");
                }
            }
        } else if (v.getId() == R.id.btn_back_to_parent) {
            this.hideAddPanel();
            if (this.presenter != null) {
                this.presenter.backToParentFolder();
            }
        } else if (v.getId() == R.id.btn_file_move) {
            // Menu ids 0 and 1 are the ones onMenuItemClick switches on: 0 moves and 1 copies.
            // Move also needs write access and, under delegated ownership, a delegate-or-owner
            // role.
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(getActivity(), R.style.MXTheme), v);
            popupMenu.setOnMenuItemClickListener(this);
            boolean canMoveTo = Flaggr.getInstance().isEnabled(R.bool.enable_move_to);
            if (this.chatConfig != null) {
                canMoveTo = canMoveTo && this.chatConfig.isMoveToEnabled();
            }
            if (canMoveTo && this.presenter != null && this.presenter.canWrite()) {
                if (!this.presenter.ownerDelegated || this.presenter.isDelegateOrOwner()) {
                    popupMenu.getMenu().add(Menu.NONE, 0, Menu.NONE, R.string.Move_to);
                }
            }

            boolean canCopyTo = Flaggr.getInstance().isEnabled(R.bool.enable_copy_to);
            if (this.chatConfig != null) {
                canCopyTo = canCopyTo && this.chatConfig.isCopyToEnabled();
            }
            if (canCopyTo) {
                popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.Copy_to);
            }

            popupMenu.show();
        } else if (v.getId() == R.id.btn_file_share) {
            // Without an adapter, an empty list is passed to the presenter.
            ArrayList<BinderFile> shareFiles = null;
            if (this.filesAdapter != null) {
                shareFiles = this.filesAdapter.getSelectedFiles();
            } else {
                shareFiles = new ArrayList<>();
            }
            if (this.presenter != null) {
                this.presenter.shareFiles(shareFiles);
            }
        } else if (v.getId() == R.id.btn_folder_name) {
            this.hideAddPanel();
            if (this.presenter != null) {
                this.presenter.backToParentFolder();
            }
        } else if (v.getId() == R.id.btn_select) {
            // With a 2FA listener, selection mode starts only through FileSelect2FaCallback;
            // otherwise it starts right here.
            if (this.chatController != null && this.chatController.get2FAActionListener() != null) {
                this.chatController.get2FAActionListener().onAction(this.selectButton, new FileSelect2FaCallback(this));
            } else {
                Log.i("files_fragment", "FilesFragment select file 2FA: no 2FA required");
                this.selectionMode = true;
                this.selectedNumText.setVisibility(View.VISIBLE);
                FileListAdapter adapter = this.filesAdapter;
                if (adapter != null) {
                    adapter.setSelectionMode(this.selectionMode);
                }
                this.updateSelectionState();
                if (this.flipper != null) {
                    this.flipper.setInAnimation(getActivity(), R.anim.abc_fade_in);
                    this.flipper.setOutAnimation(getActivity(), R.anim.abc_fade_out);
                    // Child 1 of the flipper is the multi-select toolbar.
                    this.flipper.setDisplayedChild(1);
                }
            }
        } else if (v.getId() == R.id.btn_select_all) {
            // The tag was set by updateSelectionState: select_all marks every finished item and
            // deselect clears them. Selection mode is switched on either way.
            String type = (String) v.getTag();
            this.selectionMode = true;
            FileListAdapter adapter = this.filesAdapter;
            if (adapter != null) {
                adapter.setSelectionMode(true);
                if ("select_all".equals(type)) {
                    adapter = this.filesAdapter;
                    int size = adapter.items.size();
                    for (int i = 0; i < size; i++) {
                        DecoratedFile file = adapter.getFile(i);
                        // Items whose isProgressDone is false are left as they are. getFile is
                        // dereferenced without a null check, so every index below items.size()
                        // must map to a file.
                        if (file.isProgressDone() && adapter.selectionManager != null) {
                            adapter.getItemId(i);
                            adapter.selectionManager.setSelected(i, true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else if ("deselect".equals(type)) {
                    adapter = this.filesAdapter;
                    int size_2 = adapter.items.size();
                    for (int i_2 = 0; i_2 < size_2; i_2++) {
                        DecoratedFile file_2 = adapter.getFile(i_2);
                        if (file_2.isProgressDone() && adapter.selectionManager != null) {
                            adapter.getItemId(i_2);
                            adapter.selectionManager.setSelected(i_2, false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            this.updateSelectionState();
        } else if (v.getId() == R.id.btn_add_file) {
            this.onAddFileClicked();
        } else if (v.getId() == R.id.btn_close_panel) {
            this.hideAddPanel();
        } else if (v.getId() == R.id.iv_view_mode) {
            // Toggles between list (0) and grid (1); showGridView and showListView persist the
            // choice because they receive true.
            if (this.mLastViewMode == 0) {
                this.mLastViewMode = 1;
                this.showGridView(true);
            } else {
                this.mLastViewMode = 0;
                this.showListView(true);
            }
        } else if (v.getId() == R.id.tv_sort_type || v.getId() == R.id.iv_sort_dropdown) {
            android.widget.PopupMenu menu = new android.widget.PopupMenu(getActivity(), v);
            menu.setOnMenuItemClickListener(new SortMenuClickListener(this));
            MenuInflater inflater = menu.getMenuInflater();
            Menu menuInfo = menu.getMenu();
            inflater.inflate(R.menu.menu_file_sort, menuInfo);
            // A null sort type falls back to DATE before it is used as the menu index.
            if (this.mSortType == null) {
                this.mSortType = SortField.DATE;
            }
            // The menu item at index mSortType.code gets a tab and an order marker appended, one
            // marker for ASC and another otherwise. The menu is inflated fresh on each click, so
            // markers never pile up.
            MenuItem item = menuInfo.getItem(this.mSortType.code);
            item.setTitle(String.format("%s\t%s", item.getTitle(), this.mOrdering == SortOrder.ASC ? "\u2191" : "\u2193"));
            menu.show();
        }
    }

    /**
     * Runs the base handling, then hides the keyboard for text dialogs through onDialogDismissed.
     */
    @Override
    public final void onClickNegative(AlertDialogFragment content) {
        super.onClickNegative(content);
        this.onDialogDismissed(content);
    }

    /**
     * Applies the confirmed action of a dialog, chosen by its tag. The entities to act on come
     * back from the Parceler-wrapped extras put there when the dialog was built, and are rebuilt
     * as entities holding only their ids.
     */
    @Override
    public final void onClickPositive(AlertDialogFragment content) {
        String tag = content.getTag();
        if ("create_folder_dlg".equals(tag)) {
            EditText editText = (EditText) content.getDialog().findViewById(R.id.editText);
            String folderName = editText.getText().toString();
            // Empty or whitespace-only names are ignored, but the keyboard is still hidden.
            if (!(TextUtils.isEmpty(folderName) || TextUtils.isEmpty(folderName.trim())) && this.presenter != null) {
                this.presenter.createFolder(folderName);
            }
            UIDevice.hideSoftKeyboard(getActivity(), editText);
        } else if ("create_todo_dlg".equals(tag)) {
            EditText editTodo = (EditText) content.getDialog().findViewById(R.id.editText);
            String todoItem = editTodo.getText().toString();
            if (!TextUtils.isEmpty(todoItem) && this.presenter != null) {
                this.presenter.addTodoItem(todoItem, MentionedPeopleUtil.getMentionedUserIds(todoItem, this.mentionAdapter.getItems()), new TodoAddCallback(this, content));
            }
            UIDevice.hideSoftKeyboard(getActivity(), editTodo);
        } else if ("delete_file_dlg".equals(tag)) {
            if (this.presenter != null) {
                // The extras decide the kind of delete: entity for one item from showDeleteDialog,
                // files for the multi-select list and pages for a page list.
                if (!content.getArguments().containsKey("entity")) {
                    if (content.getArguments().containsKey("files")) {
                        Object binderFiles = Parcels.unwrap(content.getArguments().getParcelable("files"));
                        if (binderFiles instanceof ArrayList) {
                            ArrayList deletedEntities = (ArrayList) binderFiles;
                            ArrayList<BinderFile> files = new ArrayList<>();
                            int size = deletedEntities.size();
                            for (int i2 = 0; i2 < size; i2++) {
                                BinderFileVO deletedFile = (BinderFileVO) deletedEntities.get(i2);
                                // Each VO becomes a SignatureFile or a plain BinderFile according
                                // to its sign flag before deleteFiles runs.
                                if (deletedFile.isSignFile()) {
                                    files.add(deletedFile.toSignatureFile());
                                } else {
                                    files.add(deletedFile.toBinderFile());
                                }
                            }
                            this.presenter.deleteFiles(files);
                        }
                        // After a multi-item delete the fragment leaves selection mode, even when
                        // the extras could not be unwrapped as a list.
                        this.cancelButtonPressed();
                    } else if (content.getArguments().containsKey("pages")) {
                        Object parcel = Parcels.unwrap(content.getArguments().getParcelable("pages"));
                        if (parcel instanceof ArrayList) {
                            ArrayList deletedEntities = (ArrayList) parcel;
                            ArrayList<BinderPage> pages = new ArrayList<>();
                            int size = deletedEntities.size();
                            for (int i2 = 0; i2 < size; i2++) {
                                BinderPageVO deletedPage = (BinderPageVO) deletedEntities.get(i2);
                                BinderPage page2 = new BinderPage();
                                page2.setId(deletedPage.getItemId());
                                page2.setObjectId(deletedPage.getObjectId());
                                pages.add(page2);
                            }
                            this.presenter.deletePages(pages);
                        }
                        this.cancelButtonPressed();
                    }
                } else {
                    Object deletedEntity = Parcels.unwrap(content.getArguments().getParcelable("entity"));
                    if (deletedEntity instanceof BinderFileVO) {
                        BinderFileVO deletedFile = (BinderFileVO) deletedEntity;
                        if (deletedFile.isSignFile()) {
                            // A sign file with sign status 30 is refused with a generic error, and
                            // nothing is sent to the presenter.
                            if (deletedFile.toSignatureFile().getSignStatus() == 30) {
                                this.showGenericError();
                                return;
                            }
                            this.presenter.deleteFiles(Arrays.asList(new BinderFile[]{deletedFile.toSignatureFile()}));
                        } else {
                            this.presenter.deleteFiles(Arrays.asList(new BinderFile[]{deletedFile.toBinderFile()}));
                        }
                    } else if (deletedEntity instanceof BinderFolderVO) {
                        // Folders are rebuilt from their item id and object id only.
                        BinderFolder folder2 = new BinderFolder();
                        BinderFolderVO deletedFolder = (BinderFolderVO) deletedEntity;
                        folder2.setId(deletedFolder.getItemId());
                        folder2.setObjectId(deletedFolder.getObjectId());
                        this.presenter.deleteFolder(folder2);
                    }
                }
            }
        } else if ("rename_file_dlg".equals(tag)) {
            EditText editText = (EditText) content.getDialog().findViewById(R.id.editText);
            String newName = editText.getText().toString();
            // A whitespace-only name is ignored; otherwise newName is passed on untrimmed.
            if (newName.trim().length() > 0 && this.presenter != null) {
                Object renamedEntity = Parcels.unwrap(content.getArguments().getParcelable("entity"));
                if (renamedEntity instanceof BinderFileVO) {
                    BinderFileVO renamedFile = (BinderFileVO) renamedEntity;
                    if (renamedFile.isSignFile()) {
                        if (renamedFile.toSignatureFile().getSignStatus() == 30) {
                            this.showGenericError();
                            return;
                        }
                        this.presenter.renameFile(renamedFile.toSignatureFile(), newName);
                    } else {
                        this.presenter.renameFile(renamedFile.toBinderFile(), newName);
                    }
                } else if (renamedEntity instanceof BinderFolderVO) {
                    BinderFolder folder2 = new BinderFolder();
                    BinderFolderVO renamedFolder = (BinderFolderVO) renamedEntity;
                    folder2.setId(renamedFolder.getItemId());
                    folder2.setObjectId(renamedFolder.getObjectId());
                    this.presenter.renameFolder(folder2, newName);
                }
            }
            UIDevice.hideSoftKeyboard(getActivity(), editText);
        } else if ("merge_file_dlg".equals(tag)) {
            EditText mergeFileName = (EditText) content.getDialog().findViewById(R.id.editText);
            String name = mergeFileName.getText().toString();
            // The merge name is trimmed before the emptiness check, and selection mode ends
            // whether or not a merge was sent.
            if (name != null) {
                name = name.trim();
            }
            if (!TextUtils.isEmpty(name)) {
                if (content.getArguments().containsKey("files")) {
                    ArrayList binderFiles = (ArrayList) Parcels.unwrap(content.getArguments().getParcelable("files"));
                    if (binderFiles != null) {
                        ArrayList<BinderFile> files2 = new ArrayList<>();
                        int size = binderFiles.size();
                        for (int i = 0; i < size; i++) {
                            BinderFileVO binderFileVO = (BinderFileVO) binderFiles.get(i);
                            EntityBase file = new BinderFile();
                            file.setId(binderFileVO.getItemId());
                            file.setObjectId(binderFileVO.getObjectId());
                            files2.add((BinderFile) file);
                        }
                        this.presenter.mergeFiles(files2, name);
                    }
                } else if (content.getArguments().containsKey("pages")) {
                    ArrayList entityVOS = (ArrayList) Parcels.unwrap(content.getArguments().getParcelable("pages"));
                    if (entityVOS != null) {
                        ArrayList<BinderPage> file2 = new ArrayList<>();
                        int size_6 = entityVOS.size();
                        for (int i = 0; i < size_6; i++) {
                            BinderPageVO entityVO = (BinderPageVO) entityVOS.get(i);
                            EntityBase entity2 = new BinderPage();
                            entity2.setId(entityVO.getItemId());
                            entity2.setObjectId(entityVO.getObjectId());
                            file2.add((BinderPage) entity2);
                        }
                        presenter.mergePages(file2, name);
                    }
                }
            }
            cancelButtonPressed();
        } else if ("cancel_uploading_dlg".equals(tag) && this.presenter != null) {
            Bundle args = content.getArguments();
            String uploadedFileBinderId = args.getString("objectId");
            String uploadedFileId = args.getString("itemId");
            BinderFile file_upload = new BinderFile();
            file_upload.setObjectId(uploadedFileBinderId);
            file_upload.setId(uploadedFileId);
            this.presenter.cancelUploadingFile(file_upload);
        }
    }

    /**
     * Resolves the binder from the arguments: a non-empty binder_id wins, otherwise the binder id
     * of the wrapped UserBinderVO. The presenter and chat controller are set up only when one of
     * them yields a binder, while mentionAdapter is created in every case.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        or.FragmentStateTracker.track(this);
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String binderId = getArguments().getString("binder_id");
            if (!TextUtils.isEmpty(binderId)) {
                BinderObject entity = new BinderObject();
                entity.setObjectId(binderId);
                this.binderObject = entity;
            } else {
                Parcelable bChatVO = getArguments().getParcelable("UserBinderVO");
                UserBinderVO chatVO = (UserBinderVO) Parcels.unwrap(bChatVO);
                if (chatVO != null) {
                    UserBinder chat = chatVO.toUserBinder();
                    BinderObject binder = new BinderObject();
                    binder.setObjectId(chat.getBinderId());
                    this.binderObject = binder;
                }
            }

            if (this.binderObject != null) {
                this.presenter = new BinderFilesPresenter();
                this.presenter.initialize(this.binderObject);

                ActionListenerManager actionListenerManager = ActionListenerManager.getInstance();
                // The chat controller is looked up by binder id under the ChatController key. When
                // none is registered, chatController and chatConfig stay null.
                ChatControllerImpl controller = (ChatControllerImpl) actionListenerManager.getObject(this.binderObject.getUserBinder().getBinderId(), "ChatController");
                this.chatController = controller;
                if (this.chatController != null) {
                    this.chatConfig = chatController.getChatConfig();
                }
            }
        }
        this.mentionAdapter = new ParticipantListAdapter2(getActivity(), new ArrayList<>());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the layout is inflated here; every view lookup and listener happens in
        // onViewCreated.
        this.mRootView = inflater.inflate(R.layout.fragment_files, container, false);
        return this.mRootView;
    }

    /**
     * Unregisters the adapter observer, releases the presenter and cancels the ShareDialogManager
     * singleton's tasks, since that manager may still hold this fragment's activity and presenter.
     */
    @Override
    public final void onDestroy() {
        FileListAdapter adapter = this.filesAdapter;
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
        if (this.presenter != null) {
            this.presenter.cleanup();
            this.presenter = null;
        }
        ShareDialogManager.getInstance().cancelTasks();
        this.dialogFragment = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The presenter lives as long as the fragment, so its view reference is dropped here.
        // onViewCreated passes the fragment back through presenter.onViewCreate.
        if (this.presenter != null) {
            this.presenter.view = null;
        }
        super.unregisterForContextMenu(this.sortTypeText);
        super.onDestroyView();
    }

    @Override
    public final void onDismiss(AlertDialogFragment dialog) {
        this.onDialogDismissed(dialog);
    }

    /**
     * Handles a tap on a row: a placeholder opens the create-folder dialog, a folder opens unless
     * multi-select is active, and a finished file opens the sign viewer or the page viewer. Files
     * still in progress do nothing beyond closing the add panel.
     */
    @Override
    public final void onFileCellClick(View view, int position, long id) {
        FileListAdapter adapter = this.filesAdapter;
        if (adapter != null) {
            DecoratedFile file = adapter.getFile(position);
            if (file != null) {
                this.hideAddPanel();
                if (file.isPlaceholder()) {
                    showCreateFolderDialog();
                } else if (file.isFolder()) {
                    if (!(this.filesAdapter == null || this.filesAdapter.selectionManager == null || !this.filesAdapter.selectionManager.selectable)) {
                        Log.w("files_fragment", "onFolderItemClick: disabled for multi selection mode");
                    } else if (this.presenter != null) {
                        this.presenter.openFolder((BinderFolder) file.getSource());
                    }
                } else if (file.isProgressDone()) {
                    EntityBase entry = file.getSource();
                    if (file.isSignFile()) {
                        // actorName is recorded here so a later file-deleted error can name the
                        // creator.
                        this.actorName = UserNameUtil.getActorFullName(((SignatureFile) file.getSource()).getCreator());
                        Navigator.navigateToViewSignAtFile(getActivity(), this.binderObject, (SignatureFile) file.getSource(), false);
                    } else if (entry instanceof BinderFile) {
                        BinderFile bdfile = (BinderFile) entry;
                        Navigator.navigateToPageView(getActivity(), this.binderObject, bdfile);
                    }
                }
            }
        }
    }

    @Override
    public final void onFileCellSelected(View view, int position, long id, boolean selected) {
        this.updateSelectionState();
    }

    @Override
    public final void onFileCopyFailed() {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed_to_copy);
    }

    /**
     * After a copy, selection mode ends. The host's copy listener is told only when the target
     * binder differs from the one in this fragment's UserBinderVO argument.
     */
    @Override
    public final void onFileCopySuccess(UserBinder to) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
        if (this.selectionMode) {
            this.cancelButtonPressed();
        }

        UserBinder userBinder = null;
        if (getArguments() != null) {
            UserBinderVO object = (UserBinderVO) Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
            if (object != null) {
                userBinder = object.toUserBinder();
            }
        }

        if (!BinderUtil.isSameUserBinder(to, userBinder)) {
            if (chatController != null && chatController.getCopyFileEventListener() != null) {
                chatController.getCopyFileEventListener().onEvent(new ChatImpl(to));
            }
        }
    }

    @Override
    public final void onFileFolderRequestPublicViewUrlFailed(Object folderOrFile, int errorCode, String errorMsg) {
        if (this.presenter != null) {
            this.presenter.handleShareResourceFailed(errorCode, errorMsg);
        }
    }

    /**
     * Delivers a created public link. A host share listener, if registered, takes the short URL
     * and password, and nothing else happens. Otherwise the ShareDialogManager singleton is reset
     * and shows options for the folder, the file or a list of files.
     */
    @Override
    public final void onFileFolderRequestPublicViewUrlSuccess(Object folderOrFile, String shortUrl, String url, final String password) {
        if(presenter == null)
            return;

        ChatControllerImpl controller =  chatController;
        if (  controller != null && controller.getShareActionListener() != null) {
            controller.getShareActionListener().onAction(null, new ShareData(shortUrl, password));
            return;
        }
        ShareDialogManager.getInstance().cancelTasks();
        ShareDialogManager.getInstance().activity = getActivity();
        ShareDialogManager.getInstance().pageElementsProvider = this.presenter;
        if (folderOrFile instanceof BinderFolder) {
            ShareDialogManager.getInstance().target = (BinderFolder) folderOrFile;
            ShareDialogManager.getInstance().showPublicLinkOptions(3, shortUrl);
        } else if (folderOrFile instanceof BinderFile) {
            if (folderOrFile instanceof SignatureFile) {
                // A SignatureFile shares its converted PDF instead of itself.
                ShareDialogManager.getInstance().target = ((SignatureFile) folderOrFile).getConvertedPdf();
                ShareDialogManager.getInstance().showShareOptions(true, false, shortUrl, 2);
            } else {
                ShareDialogManager.getInstance().target = (BinderFile) folderOrFile;
                ShareDialogManager.getInstance().showShareOptions(true, BinderFileUtil.hasAnnotations(presenter, (BinderFile) folderOrFile), shortUrl, 3);
            }
        } else if (folderOrFile instanceof List) {
            // Several files shared at once
            ShareDialogManager.getInstance().target = folderOrFile;
            ShareDialogManager.getInstance().showShareOptions(true, false, shortUrl, 3);
        }
    }

    /**
     * Opens the action menu for the row, behind a 2FA check when the host provides a 2FA listener.
     */
    @Override
    public final void onFileInfoClick(View view, int position, long id) {
        FileListAdapter adapter = this.filesAdapter;
        if (adapter != null) {
            final DecoratedFile file = adapter.getFile(position);
            if (chatController != null && chatController.get2FAActionListener() != null) {
                chatController.get2FAActionListener().onAction(view, new AddFileCallback2(this, file));
            } else {
                Log.i("files_fragment", "FilesFragment add file 2FA: no 2FA required");
                showFileActionMenu(file);
            }
        }
    }

    @Override
    public final void onFileMoveFailed() {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed_to_move);
    }

    /**
     * After a move, selection mode ends, and the host's move listener, if any, receives the target
     * binder.
     */
    @Override
    public final void onFileMoveSuccess(UserBinder toBinder) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Move_successfully);
        if (this.selectionMode) {
            this.cancelButtonPressed();
        }

        if (chatController != null && chatController.getMoveFileEventListener() != null) {
            chatController.getMoveFileEventListener().onEvent(new ChatImpl(toBinder));
        }
    }

    /**
     * Asks before cancelling an upload. The dialog is kept in dialogFragment so
     * notifyFilesItemsUpdated can close it if the upload finishes first, and its extras carry the
     * ids that onClickPositive needs.
     */
    @Override
    public final void onFileUploadCanceled(View view, int position, long id) {
        FileListAdapter adapter = this.filesAdapter;
        if (adapter != null) {
            DecoratedFile file = adapter.getFile(position);
            if (file != null) {
                EntityBase source = file.getSource();
                if (source instanceof BinderFile) {
                    BinderFile binder_file = (BinderFile) source;
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    builder.setMessage(ApplicationDelegate.getString(R.string.Msg_confirm_cancel_upload));
                    builder.setPositiveButton(ApplicationDelegate.getString(R.string.Confirm), this);
                    builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
                    Bundle data = new Bundle();
                    data.putString("objectId", binder_file.getObjectId());
                    data.putString("itemId", ((EntityBase) binder_file).getId());
                    builder.setExtras(data);
                    this.dialogFragment = builder.create();
                    showDialog(this.dialogFragment, "cancel_uploading_dlg");
                }
            }
        }
    }

    /**
     * Handles the list popup by item id: 0 adds a file, 1 creates a folder, and 2 and 3 both enter
     * selection mode, behind a 2FA check when the host provides one.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch ((int) id) {
            case 0:
                this.onAddFileClicked();
                break;
            case 1:
                this.showCreateFolderDialog();
                break;
            case 2:
            case 3:
                if (chatController != null && chatController.get2FAActionListener() != null) {
                    chatController.get2FAActionListener().onAction(selectButton, new FileSelect2FaCallback(this));
                } else {
                    Log.i("files_fragment", "FilesFragment select file 2FA: no 2FA required");
                    this.selectionMode = true;
                    this.selectedNumText.setVisibility(View.VISIBLE);
                    FileListAdapter adapter = this.filesAdapter;
                    if (adapter != null) {
                        adapter.setSelectionMode(this.selectionMode);
                    }
                    updateSelectionState();
                    if (this.flipper != null) {
                        this.flipper.setInAnimation(getActivity(), R.anim.abc_fade_in);
                        this.flipper.setOutAnimation(getActivity(), R.anim.abc_fade_out);
                        this.flipper.setDisplayedChild(1);
                    }
                }
                break;
        }
    }

    /**
     * Handles the move-button popup. Returning false leaves the event unconsumed, and copy is
     * skipped when nothing is selected.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ArrayList<BinderFile> arrayList;
        switch (item.getItemId()) {
            case 1:
                if (this.filesAdapter != null) {
                    arrayList = this.filesAdapter.getSelectedFiles();
                } else {
                    arrayList = new ArrayList<>();
                }

                if (!arrayList.isEmpty()) {
                    copyFiles(arrayList);
                }
                break;

            case 0:
                if (this.filesAdapter != null) {
                    moveFiles(this.filesAdapter.getSelectedFiles());
                }
                break;
        }
        return false;
    }

    @Override
    public final void onRequestDownloadUrlFailed(int errorCode, String errorMsg) {
    }

    /**
     * Downloads into the public Downloads directory and shows a progress dialog whose cancel
     * action goes to FilesDownloadCancelListener. Nothing happens once the presenter has been
     * released.
     */
    @Override
    public final void onRequestDownloadUrlSuccess(String url, String fileName) {
        if (presenter != null) {
            DownloadDialogHelper helper = new DownloadDialogHelper(getActivity(), new FilesDownloadCancelListener(this));
            String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            HttpsDownloadUtil.get().download(url, saveDir, fileName, helper);
            helper.showDialog();
        }
    }

    /**
     * Resumes the download stored in downloadFile for request code 118, using the same API-level
     * and permission check as the menu's download action.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (checkPermissionsResult(permissions, grantResults)) {
            if (requestCode == 118) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                        AndroidUtils.checkSelfPermission(getActivity(),
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {

                    Log.i("files_fragment", "Request <WRITE_EXTERNAL_STORAGE> permission");
                } else if (downloadFile != null) {
                    DownloadUtils.downloadByFile(getActivity(), presenter, downloadFile, new FilesDownloadCallback(this));
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        or.FragmentStateTracker.save(this);
    }

    /**
     * Closes the open action menu when its remembered sign file is among the deleted files;
     * contains relies on SignatureFile equality.
     */
    @Override
    public final void onSignatureFilesDeleted(List<SignatureFile> files) {
        if (this.fileMenuDialog != null) {
            if (this.selectedSignFile != null && files.contains(this.selectedSignFile)) {
                this.fileMenuDialog.dismiss();
            }
        }
    }

    /**
     * Wires all views, creates the adapter and import panel, then hands the fragment to the
     * presenter. binderObject must have been set in onCreate, because the adapter is built from
     * binderObject.canWrite().
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewModeButton = (ImageView) view.findViewById(R.id.iv_view_mode);
        this.viewModeButton.setOnClickListener(this);
        this.sortTypeText = (TextView) view.findViewById(R.id.tv_sort_type);
        this.sortTypeText.setOnClickListener(this);
        this.listHeader = view.findViewById(R.id.layout_list_header);
        if (this.mSortType == SortField.DATE) {
            this.sortTypeText.setText(R.string.File_Modified_Date);
        } else if (this.mSortType == SortField.NAME) {
            this.sortTypeText.setText(R.string.File_Name);
        } else if (this.mSortType == SortField.TYPE) {
            this.sortTypeText.setText(R.string.File_Type);
        }
        super.registerForContextMenu(this.sortTypeText);
        ((ImageView) view.findViewById(R.id.iv_sort_dropdown)).setOnClickListener(this);
        this.slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slidein_from_left);
        this.slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slideout_to_left);
        this.fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
        this.emptyView = view.findViewById(R.id.files_empty);
        this.flipper = (ViewFlipper) view.findViewById(R.id.flipper02);

        // Runs before the adapter and the toolbar buttons are assigned later in this method.
        this.updateSelectionState();

        if (this.flipper != null) {
            this.flipper.setInAnimation(getActivity(), R.anim.abc_fade_in);
            this.flipper.setOutAnimation(getActivity(), R.anim.abc_fade_out);
            this.flipper.setDisplayedChild(0);
        }
        this.addPageContainer = view.findViewById(R.id.add_page_container);
        this.addPageContainer.setVisibility(View.GONE);
        this.backToParentView = view.findViewById(R.id.btn_back_to_parent);
        this.backToParentView.setOnClickListener(this);
        this.folderNameText = (TextView) view.findViewById(R.id.btn_folder_name);
        this.folderNameText.setOnClickListener(this);
        this.loadingProgress = (ProgressBar) view.findViewById(R.id.pb_binder_loading);
        this.dividerDecoration = new ListDividerDecoration();
        // The decoration asks this fragment, through isDividerEnabled, which rows get a divider.
        this.dividerDecoration.dividerListener = this;
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        FileListAdapter adapter = new FileListAdapter(this, this, binderObject.canWrite());
        this.filesAdapter = adapter;
        // The adapter starts with the fragment's current sort field and order.
        adapter.sortField = mSortType;
        adapter.sortOrder = mOrdering;
        this.adapterObserver = new FilesAdapterObserver(this);
        this.filesAdapter.registerAdapterDataObserver(this.adapterObserver);
        this.recyclerView.setAdapter(this.filesAdapter);

        // A fresh start reads the saved layout with grid (1) as the default, while a restored
        // fragment keeps its mLastViewMode field value.
        if (savedInstanceState == null) {
            this.mLastViewMode = GlobalSettings.read("file_view_mode", 1);
        } else {
            or.FragmentStateTracker.track(this);
        }
        // The import panel is created only on a fresh start; after recreation the existing child
        // fragment is found again and its entry listener is reset. Both paths cast the parent
        // fragment to OnFileImportEntryListener, so the parent must implement it.
        if (savedInstanceState == null && this.fileImportFragment == null) {
            this.fileImportFragment = FileImportFragment.newInstance((FileImportFragment.OnFileImportEntryListener) getParentFragment(), this.binderObject.getUserBinder().getBinderId(), false);
            Bundle importBundle = this.fileImportFragment.getArguments();
            importBundle.putString("REQUEST_FROM", "FILES");
            FragmentUtil.addFragmentById(getChildFragmentManager(), this.fileImportFragment, importBundle, R.id.add_page_container);
        } else {
            this.fileImportFragment = (FileImportFragment) FragmentUtil.findFragmentById(getChildFragmentManager(), R.id.add_page_container);
            if (this.fileImportFragment != null) {
                this.fileImportFragment.entryListener = (FileImportFragment.OnFileImportEntryListener) getParentFragment();
            }
        }

        this.addFileButton = (Button) view.findViewById(R.id.btn_add_file);
        this.addFileButton.setOnClickListener(this);
        this.emptyTitleText = (TextView) view.findViewById(R.id.tv_empty_title);
        this.selectButton = (Button) view.findViewById(R.id.btn_select);
        this.selectButton.setOnClickListener(this);
        this.closePanelButton = (ImageButton) view.findViewById(R.id.btn_close_panel);
        this.closePanelButton.setOnClickListener(this);
        this.selectAllButton = (Button) view.findViewById(R.id.btn_select_all);
        this.selectAllButton.setOnClickListener(this);
        ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(this);
        this.deleteButton = (ImageButton) view.findViewById(R.id.btn_file_delete);
        this.deleteButton.setOnClickListener(this);
        this.moveButton = (ImageButton) view.findViewById(R.id.btn_file_move);
        this.moveButton.setOnClickListener(this);
        this.shareButton = (ImageButton) view.findViewById(R.id.btn_file_share);
        this.shareButton.setOnClickListener(this);
        this.selectedNumText = (TextView) view.findViewById(R.id.file_selected_num);

        // Share starts hidden when it is unavailable, and updateSelectionState sets its visibility
        // again later.
        boolean buttonEnabled = this.presenter != null && this.presenter.hasShareOption();
        if (this.chatConfig != null) {
            buttonEnabled = buttonEnabled && this.chatConfig.isShareFileEnabled();
        }
        if (!buttonEnabled) {
            this.shareButton.setVisibility(View.GONE);
        }

        // The presenter receives the view only after all views are assigned.
        if (presenter != null) {
            presenter.onViewCreate(this);
        }

        // Reopens the last folder remembered by navigateTo.
        if (mParcelable != null) {
            BinderFolder binderFolder = ((BinderFolderVO)Parcels.unwrap(mParcelable)).toBinderFolder();

            if (presenter != null) {
                presenter.openFolder(binderFolder);
            }
        }
    }

    /**
     * The same list/grid toggle as the iv_view_mode button, persisting the new choice.
     */
    @Override
    public final void onViewModeClick(View view, int position, long id) {
        if (this.mLastViewMode == 0) {
            this.mLastViewMode = 1;
            this.showGridView(true);
        } else {
            this.mLastViewMode = 0;
            this.showListView(true);
        }
    }

    @Override
    public final void reloadBinderMembers(List users) {
        MentionedPeopleUtil.addBinderMembers(this.mentionAdapter, users);
    }

    @Override
    public final void reloadBots(List bots) {
        MentionedPeopleUtil.addBots(this.mentionAdapter, bots);
    }

    /**
     * Replaces the whole list. It clears the items, adds the sign folder entry when isSignList is
     * true, the file header, then every folder and file wrapped as DecoratedFile, and lets the
     * comparator place them. SIGN_FOLDER and FILE_HEADER are static adapter entries, so the
     * indicator and modified time set here live in shared state.
     */
    @Override
    public final void setListItems(List<BinderFolder> folders, List<BinderFile> files, boolean isSignList, boolean hasUnRead, long lastSignModifiedTime) {
        if (this.filesAdapter != null) {
            // pickFile follows the binder's write access on every reload.
            this.filesAdapter.pickFile = this.binderObject.canWrite();
            FileListAdapter adapter = this.filesAdapter;
            synchronized (adapter.items) {
                if (adapter.items != null) {
                    adapter.items.clear();
                }
            }
            if (isSignList) {
                FileListAdapter.SIGN_FOLDER.setShowSignIndicator(hasUnRead);
                FileListAdapter.SIGN_FOLDER.setLastSignModifiedTime(lastSignModifiedTime);
                if (!adapter.items.contains(FileListAdapter.SIGN_FOLDER)) {
                    adapter.items.add(FileListAdapter.SIGN_FOLDER);
                }
            }
            if (!adapter.items.contains(FileListAdapter.FILE_HEADER)) {
                adapter.items.add(FileListAdapter.FILE_HEADER);
            }
            if (folders != null) {
                for (BinderFolder binderFolder : folders) {
                    DecoratedFile folder = DecoratedFile.wrap(binderFolder);
                    adapter.items.add(folder);
                }
            }
            if (files != null) {
                for (BinderFile binderFile : files) {
                    DecoratedFile file = DecoratedFile.wrap(binderFile);
                    adapter.items.add(file);
                }
            }
            Collections.sort(adapter.items, adapter.comparator);  //sort it
            adapter.notifyDataSetChanged();  //dataset changed
        }
    }

    @Override
    public final void showFileWasDeletedError() {
        MXAlertDialog.showAlert(getContext(), getString(R.string.file_has_deleted, this.actorName), R.string.OK, new EmptyAlertDialogListener2());
    }

    /**
     * The add button follows canAddFile. The flipper footer shows only when show is true and
     * chatConfig, if present, allows writes.
     */
    @Override
    public final void showFooter(boolean show) {
        boolean canAddFile = canAddFile();
        boolean footerVisible = show && (this.chatConfig == null || this.chatConfig.isWriteableEnabled());
        this.addFileButton.setVisibility(canAddFile ? View.VISIBLE : View.GONE);
        this.flipper.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showGenericError() {
        Toast.makeText(getContext(), R.string.Something_went_wrong_Please_try_again, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showProgress() {
        if (this.loadingProgress != null) {
            this.loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the signing screen for the sign file at position when a network is available. The
     * source is cast to SignatureFile without a check.
     */
    @Override
    public final void signFile(int position) {
        if (AndroidUtils.checkNetwork(getContext()) && this.filesAdapter != null) {
            DecoratedFile selectedFile = this.filesAdapter.getFile(position);
            if (selectedFile != null) {
                this.pendingSignFile = (SignatureFile) selectedFile.getSource();
                Navigator.navigateToSignAtFile(getContext(), this.binderObject, this.pendingSignFile, false);
            }
        }
    }

    /**
     * After a role change, the add button is updated only while the add panel is hidden, because
     * the open panel replaces it. The adapter's pickFile is refreshed either way.
     */
    @Override
    public final void updateViewsAfterRoleChange() {
        boolean canAddFile = canAddFile();
        if (this.addPageContainer.getVisibility() == View.GONE) {
            this.addFileButton.setVisibility(canAddFile ? View.VISIBLE : View.GONE);
        }
        if (this.filesAdapter != null) {
            this.filesAdapter.pickFile = canAddFile;
            this.filesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refuses signed files with a generic error. The extras carry the name without extension as
     * defaultText and the entity's ids, with the sign flag set for sign files so onClickPositive
     * rebuilds the right type.
     */
    public final void showRenameDialog(DecoratedFile file) {
        if (file == null) {
            return;
        }
        if (file.isSignedFile()) {
            showGenericError();
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        if (file.isFolder()) {
            builder.setTitle(ApplicationDelegate.getString(R.string.Rename_Folder));
        } else {
            builder.setTitle(ApplicationDelegate.getString(R.string.Rename_File));
        }
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Rename), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
        builder.setOnDismissListener(this);
        builder.setView(this);
        Bundle data = new Bundle();
        data.putString("defaultText", CoreFileUtil.getFileNameNoExtend(file.getName()));
        EntityBase source = file.getSource();
        if (source instanceof BinderFolder) {
            BinderFolderVO entityVO = new BinderFolderVO();
            entityVO.setItemId(source.getId());
            entityVO.setObjectId(source.getObjectId());
            data.putParcelable("entity", Parcels.wrap(entityVO));
        } else if (source instanceof BinderFile) {
            BinderFileVO entityVO = new BinderFileVO();
            entityVO.setItemId(source.getId());
            entityVO.setObjectId(source.getObjectId());
            if (file.isSignFile()) {
                entityVO.setSignFile(true);
            }
            data.putParcelable("entity", Parcels.wrap(entityVO));
        }
        builder.setExtras(data);
        showDialog(builder.create(), "rename_file_dlg");
    }

    /**
     * Switches to a grid with the column count from resources, and saveSetting persists the
     * choice. A new GridLayoutManager with FilesSpanSizeLookup is made on each call, and the
     * divider decoration is removed. The adapter's viewMode becomes 1, refreshing only when it
     * changes.
     */
    public final void showGridView(boolean saveSetting) {
        if (saveSetting) {
            GlobalSettings.write("file_view_mode", 1);
        }
        int columnCount = ApplicationDelegate.getInteger(R.integer.pages_thumb_grid_columns);
        this.gridLayoutManager = new GridLayoutManager(getActivity(), columnCount);
        this.gridLayoutManager.setSpanSizeLookup(new FilesSpanSizeLookup(this));
        this.recyclerView.removeItemDecoration(this.dividerDecoration);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        if (this.viewModeButton != null) {
            this.viewModeButton.setImageResource(R.drawable.file_action_list);
        }
        if (this.filesAdapter != null && this.filesAdapter.viewMode != 1) {
            this.filesAdapter.viewMode = 1;
            this.filesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks before deleting one file or folder, and onClickPositive reads it back from the entity
     * extra. Signed files are refused with a generic error, and sign files get their own message.
     */
    public final void showDeleteDialog(DecoratedFile file) {
        if (file == null) {
            return;
        }
        if (file.isSignedFile()) {
            showGenericError();
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        if (file.isFolder()) {
            builder.setTitle(ApplicationDelegate.getString(R.string.Confirm));
            builder.setMessage(ApplicationDelegate.getString(R.string.Do_you_want_to_delete_the_folder));
        } else {
            builder.setTitle(ApplicationDelegate.getString(R.string.Dlg_title_delete_file));
            builder.setMessage(ApplicationDelegate.getString(file.isSignFile() ? R.string.Msg_delete_sign_file : R.string.Msg_delete_file));
        }
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Page_delete_from_files_confirm), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
        Bundle data = new Bundle();
        EntityBase source = file.getSource();
        if (source instanceof BinderFolder) {
            BinderFolderVO entityVO = new BinderFolderVO();
            entityVO.setItemId(source.getId());
            entityVO.setObjectId(source.getObjectId());
            data.putParcelable("entity", Parcels.wrap(entityVO));
        } else if (source instanceof BinderFile) {
            BinderFileVO entityVO = new BinderFileVO();
            entityVO.setItemId(source.getId());
            entityVO.setObjectId(source.getObjectId());
            if (file.isSignFile()) {
                entityVO.setSignFile(true);
            }
            data.putParcelable("entity", Parcels.wrap(entityVO));
        }
        builder.setExtras(data);
        showDialog(builder.create(), "delete_file_dlg");
    }

    /**
     * Stores the files on the presenter as movedFiles, then opens the folder picker with action_id
     * 126 and only folders shown. getArguments() is read without a null check for UserBinderVO, so
     * the fragment must have arguments.
     */
    public final void moveFiles(final ArrayList<BinderFile> files) {
        if (this.presenter != null) {

            this.presenter.movedFiles = files;

            Bundle args = new Bundle();
            args.putString("sourceBoardId",
                    getArguments() == null ? null : this.binderObject.getObjectId());

            args.putBoolean("only_show_folders", true);
            args.putString("action_type", "action_move_files");

            args.putParcelable("UserBinderVO", getArguments().getParcelable("UserBinderVO"));
            args.putInt("action_id", 126);

            args.putBoolean("arg_jump_to_select_folder_fragment", true);
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectFolderFragment.class.getName(), args, "com.belrazo.binder.internal.gr0");
        }
    }

    /**
     * The list counterpart of showGridView: a vertical LinearLayoutManager with the divider
     * decoration and adapter viewMode 2.
     */
    public final void showListView(boolean saveSetting) {
        if (saveSetting) {
            GlobalSettings.write("file_view_mode", 0);
        }
        this.linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        this.recyclerView.addItemDecoration(this.dividerDecoration);
        this.recyclerView.setLayoutManager(this.linearLayoutManager);
        if (this.viewModeButton != null) {
            this.viewModeButton.setImageResource(R.drawable.file_action_collection);
        }
        if (this.filesAdapter != null && this.filesAdapter.viewMode != 2) {
            this.filesAdapter.viewMode = 2;
            this.filesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs presenter write access and, when chatConfig exists, its add-file switch.
     */
    public final boolean canAddFile() {
        boolean canPaidBinderFeatureEnable = this.chatConfig == null || this.chatConfig.isAddFileEnabled();
        return this.presenter != null && this.presenter.canWrite() && canPaidBinderFeatureEnable;
    }

    public final void updateEmptyState() {
        if (this.emptyView != null && this.filesAdapter != null) {
            // Headers, placeholders and sections do not count as content
            boolean isEmpty = true;
            // For example, a list holding only FILE_HEADER counts as empty, so the empty view, no
            // list header and no Select button are shown.
            ArrayList files = this.filesAdapter.items;
            int fileCount = files.size();
            for (int i = 0; i < fileCount; i++) {
                DecoratedFile decoratedFile = (DecoratedFile) files.get(i);
                if (!(decoratedFile.isFolderHeader() || decoratedFile.isFileHeader() || decoratedFile.isPlaceholder() || decoratedFile.isFileSection())) {
                    isEmpty = false;
                    break;
                }
            }
            if (this.presenter != null) {
                this.presenter.canWrite();
            }
            this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            if (this.recyclerView != null) {
                this.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            }
            if (this.selectButton != null) {
                // Select is hidden while the list is empty or the add panel is showing.
                this.selectButton.setVisibility((isEmpty || this.addPageContainer.isShown()) ? View.GONE : View.VISIBLE);
            }
            if(this.listHeader != null)
                this.listHeader.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            BinderFilesPresenter em = this.presenter;
            if (em != null && this.emptyTitleText != null) {
                // A null currentFolder means the binder root, which gets the no-files title
                // instead of the empty-folder title.
                if (em.currentFolder == null) {
                    this.emptyTitleText.setText(getString(R.string.No_Files_Uploaded));
                } else {
                    this.emptyTitleText.setText(getString(R.string.Empty_Folder));
                }
            }
        }
    }

    /**
     * Stores the files on the presenter as copiedFiles and opens a picker with action_id 125. The
     * binder picker opens when the presenter allows copying to another binder; otherwise the
     * folder picker opens, with the option to create a binder shown only when its flag is on.
     */
    public final void copyFiles(final ArrayList<BinderFile> files) {
        if (this.presenter != null) {
            this.presenter.copiedFiles = files;
            Bundle args = new Bundle();
            args.putString("sourceBoardId",
                    getArguments() == null ? null : this.binderObject.getObjectId());
            args.putString("action_type", "action_copy");

            args.putBoolean("only_show_folders", true);
            args.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
            args.putBoolean("show_current_binder", true);
            args.putParcelable("UserBinderVO", getArguments().getParcelable("UserBinderVO"));
            args.putInt("action_id", 125);

            if (presenter != null && presenter.hasCopyMoveToAnotherBinder()) {
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), args, "select_binder_fragment");
            } else {
                args.putBoolean("arg_jump_to_select_folder_fragment", true);
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectFolderFragment.class.getName(), args, "com.belrazo.binder.internal.gr0");
            }
        }
    }

    /**
     * Hides the soft keyboard for dialogs that contain a text field, and does nothing for other
     * tags.
     */
    public final void onDialogDismissed(AlertDialogFragment dialog) {
        String tag = dialog.getTag();
        if ("create_folder_dlg".equals(tag)) {
            EditText editText = (EditText) dialog.getDialog().findViewById(R.id.editText);
            UIDevice.hideSoftKeyboard(getActivity(), editText);
        } else if ("rename_file_dlg".equals(tag)) {
            EditText editText = (EditText) dialog.getDialog().findViewById(R.id.editText);
            UIDevice.hideSoftKeyboard(getActivity(), editText);
        } else if ("create_todo_dlg".equals(tag)) {
            EditText editText = (EditText) dialog.getDialog().findViewById(R.id.editText);
            UIDevice.hideSoftKeyboard(getActivity(), editText);
        }
    }

    /**
     * Tells whether the file is still young enough to delete under chatConfig's delete expiry.
     */
    public final boolean canDeleteFile(DecoratedFile file) {
        // A negative expire time means files can always be deleted
        int deleteExpireTime = this.chatConfig != null ? this.chatConfig.getFileDeleteExpireTime() : -1;
        // -1 is also the value used when no chatConfig exists, so without a config deletion is
        // never time-limited.
        if (deleteExpireTime <= -1) {
            return true;
        }
        // Compares the time elapsed since creation with the limit. For example, a current time of
        // 10,000, a creation time of 4,000 and a limit of 5,000 give 6,000, which exceeds 5,000,
        // so the result is false.
        return System.currentTimeMillis() -  file.getCreatedTime() <= deleteExpireTime;
    }
}
