/*
 * Shows the details of one file in a binder flow and handles its context menu, to-do switch,
 * sharing callbacks, download and delete. The presenter made in createPresenter holds the
 * settings, interactor and page elements that the menu and share paths read. Every use checks it
 * for null, because onDestroy clears it. populateContextMenu adds items in group 20 with ids 1002,
 * 1004, 1005, 1006 and 1007, and onContextItemSelected dispatches on the same ids, so the two must
 * change together. Delete passes the file's ids through a confirmation dialog to onClickPositive,
 * and download waits on a storage permission request with code 119 below Android R.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.widget.MXDownloadDialog;
import com.belrazo.binder.ui.base.MvpPresenter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.sdk.ShareResourceCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;
import com.belrazo.binder.ui.flow.file.FileFlowViewHolder$OnFileFlowItemListener;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * The fragment is its own listener for file flow items and clicks, so the header holder built in
 * createHeader calls back into it.
 */
public class FileDetailsFragment extends AbsFlowDetailsFragment<BaseFileDetailsPresenter, BinderFile, FileFlowItemViewHolder>
        implements FileFlowDetailsView, FileFlowViewHolder$OnFileFlowItemListener, View.OnClickListener {
    public static final int NONE = 0;

    @Override
    public final FlowDetailsPresenter createPresenter() {
        return new BinderFileDetailsPresenter();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Only the view is gone here, so the presenter is told but kept; a fragment can
            // rebuild its view later with the same presenter, and full cleanup waits for
            // onDestroy.
            mPresenter.onViewDestroy();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cleanup();
            // Clearing the field after cleanup makes every later callback in this class skip its
            // presenter work, because each one checks for null first.
            mPresenter = null;
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Only items in group 20, the group populateContextMenu uses, are handled; every item,
        // handled or not, still reaches the base handler at the end.
        if (item.getGroupId() == 20) {
            switch (item.getItemId()) {
                case 1005:
                    if (mPresenter != null) {
                        // Share hands the current file entity to the presenter; a null presenter
                        // makes the item do nothing.
                        mPresenter.showEntity(baseObject);
                    }
                    break;
                case 1002:
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    String title = ApplicationDelegate.getString(R.string.Dlg_title_delete_file);
                    String msg = ApplicationDelegate.getString(R.string.Msg_delete_file);
                    builder.setTitle(title);
                    builder.setMessage(msg);
                    builder.setPositiveButton(R.string.Delete, this);
                    builder.setNegativeButton(R.string.Cancel, this);
                    // The dialog carries its own target: item id and object id go into the extras
                    // as a BinderFileVO, and onClickPositive rebuilds the file from them; with a
                    // null baseObject the dialog has no extras and confirming deletes nothing.
                    if (baseObject != null) {
                        Bundle extras = new Bundle();
                        EntityVO entityVO = new BinderFileVO();
                        entityVO.setItemId(baseObject.getId());
                        entityVO.setObjectId(baseObject.getObjectId());
                        extras.putParcelable("entity", Parcels.wrap(entityVO));
                        builder.setExtras(extras);
                    }
                    // This tag is the only one onClickPositive treats as a file delete.
                    showDialog(builder.create(), "delete_file_dlg");
                    break;
                case 1006:
                    downloadFile();
                    break;
                case 1007:
                    // Copy address uses only the first page; a null or empty page list passes null
                    // to onCopyAddress.
                    final List<BinderPage> binderPages = ((BinderFile) baseObject).getPages();
                    final BinderPage binderPage = binderPages != null && !binderPages.isEmpty() ? binderPages.get(0) : null;
                    BinderPageUtil.onCopyAddress(binderPage);
                    break;
                case 1004:
                    Bundle args = new Bundle();
                    // Arguments for the target picker: the source binder, the copy action with id
                    // 119, folders only, and whether creating a binder or using the current one is
                    // offered.
                    args.putString("sourceBoardId", binderObject.getUserBinder().getBinderId());
                    args.putString("action_type", "action_copy_feed_resource");
                    args.putInt("action_id", 119);
                    args.putBoolean("only_show_folders", true);
                    args.putBoolean("show_create_binder",
                            Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
                    args.putBoolean("show_current_binder", canWriteBinder());
                    args.putParcelable("UserBinderVO",
                            getArguments().getParcelable("UserBinderVO"));
                    if (mPresenter != null) {
                        // Copying to another binder is allowed unless the settings turn it off
                        Map settings = mPresenter.settings;
                        // Copying elsewhere is allowed when there is no settings map, no key, or
                        // the value "1"; a value such as "0" falls through to the folder picker,
                        // and the break below keeps both pickers from opening.
                        if (settings == null || !settings.containsKey("Allow_CopyMove_AnotherBinder")
                                || ((String) settings.get("Allow_CopyMove_AnotherBinder")).equals("1")) {
                            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), args, "select_binder_fragment");
                            break;
                        }
                    }
                    // The folder-picker path runs when the presenter is null or the setting holds
                    // anything other than "1", and this flag makes the picker open straight at
                    // folder selection.
                    args.putBoolean("arg_jump_to_select_folder_fragment", true);
                    UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectFolderFragment.class.getName(), args, "com.belrazo.binder.internal.gr0");
                    break;
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onSwitchCheckedChange(CompoundButton buttonView, boolean isChecked) {
        // The header switch sets the flow's to-do flag directly through setTodoChecked.
        setTodoChecked(isChecked);
    }

    @Override
    public final void updateHeaderView() {
        super.updateHeaderView();
        // The action bar shows only when the user can write to the binder and the to-do feature
        // flag is on, and is left alone while base info is shown.
        if (actionBar != null && !isBaseInfoShown()) {
            boolean isShowing = canWriteBinder() && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option);
            actionBar.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The rule from updateHeaderView is applied again on every resume.
        if (actionBar != null && !isBaseInfoShown()) {
            boolean isShowing = canWriteBinder() && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option);
            actionBar.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void hideTodoViews() {
        // Three cases: with the flag off, every to-do control in both layouts is hidden; in
        // half-screen, the label and switch show only when the presenter reports a to-do; in full
        // screen, only the header switch is synced to the flow's flag.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_todo_option)) {
            if (halfScreen) {
                if (todoLabel != null) {
                    todoLabel.setVisibility(mPresenter != null && mPresenter.hasTodo() ? View.VISIBLE : View.GONE);
                }
                if (todoSwitch != null) {
                    todoSwitch.setVisibility(mPresenter != null && mPresenter.hasTodo() ? View.VISIBLE : View.GONE);
                    // The switch stays visible to read-only users but is disabled for them.
                    todoSwitch.setEnabled(canWriteBinder());
                    if (this.flow != null) {
                        todoSwitch.setChecked(this.flow.hasTodoFlag());
                    }
                }
                if (actionBar != null && !isBaseInfoShown()) {
                    // In this branch the to-do flag is already on, so only write access decides
                    // the action bar.
                    actionBar.setVisibility(canWriteBinder() ? View.VISIBLE : View.GONE);
                }
            } else {
                FileFlowItemViewHolder headerVh = (FileFlowItemViewHolder) this.header;
                boolean isChecked = flow != null && flow.hasTodoFlag();
                SwitchCompat headerSwitch = headerVh.todoSwitch;
                if (headerSwitch != null) {
                    headerSwitch.setChecked(isChecked);
                }
            }
        } else {
            FileFlowItemViewHolder headerVh = (FileFlowItemViewHolder) this.header;
            View todoOptionLayout = headerVh.todoOptionLayout;
            // With to-dos off, the header's to-do row is hidden and the separator line shown in
            // its place.
            if (todoOptionLayout != null)
                todoOptionLayout.setVisibility(View.GONE);
            View lineLayout = headerVh.lineLayout;
            if (lineLayout != null)
                lineLayout.setVisibility(View.VISIBLE);

            if (todoLabel != null) todoLabel.setVisibility(View.GONE);
            if (todoSwitch != null) todoSwitch.setVisibility(View.GONE);
        }
    }

    public final void downloadFile() {
        //just check WRITE_EXTERNAL_STORAGE permission for Android version lower than R
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // A false result ends this call; the download resumes from onRequestPermissionsResult
            // with request code 119. A null helper skips the check and goes on.
            if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 119)) {
                Log.i("tp", "Request <WRITE_EXTERNAL_STORAGE> permission");
                return;
            }
        }

        if (baseObject != null) {
            // The adapter wraps this fragment so that download results come back here.
            DownloadUtils.downloadByFile(getActivity(), mPresenter, (BinderFile) baseObject, new DownloadCallbackAdapter(FileDetailsFragment.this));
        }
    }

    @Override
    public final void populateContextMenu(ContextMenu menu) {
        // Menu order: Copy address when the first page has a location, Copy to always, Share
        // unless settings turn it off, Download when pages can be saved and downloads are enabled,
        // then Delete for writers only.
        final List<BinderPage> binderPages = ((BinderFile) baseObject).getPages();
        boolean canSaveToAlbum = BinderPageUtil.canSaveToAlbum(binderPages);
        final BinderPage binderPage = binderPages != null && !binderPages.isEmpty() ? binderPages.get(0) : null;
        String location = BinderPageUtil.getGeoLocationAddress(binderPage);
        if (!TextUtils.isEmpty(location)) {
            menu.add(20, 1007, 0, getString(R.string.copy_address));
        }
        menu.add(20, 1004, 0, getString(R.string.Copy_to));
        if (mPresenter != null) {
            // Share is shown unless the settings turn it off
            Map settings = mPresenter.settings;
            if (settings == null || !settings.containsKey("Show_Share")
                    || ((String) settings.get("Show_Share")).equals("1")) {
                menu.add(20, 1005, 0, getString(R.string.Share));
            }
        }
        if (canSaveToAlbum && MXUIFeatureConfig.hasDownload()) {
            // Download and Copy address never appear together: a file whose first page has a
            // location gets no Download item.
            if (TextUtils.isEmpty(location)) {
                menu.add(20, 1006, 0, getString(R.string.Download));
            }
        }
        // Users without write access stop here and never see Delete.
        if (!canWriteBinder()) return;

        boolean isExpired = false;
        // -1 means files never expire for deletion; otherwise the limit is compared with the
        // file's age in milliseconds, e.g. expire 60000 and age 90000 gives expired, so Delete is
        // hidden.
        int expire = chatConfig.getFileDeleteExpireTime();
        if (expire != -1) {
            long delta = System.currentTimeMillis() - ((BinderFile) baseObject).getCreatedTime();
            isExpired = delta > expire;
        }
        if (!isExpired) {
            menu.add(20, 1002, 0, getString(R.string.Delete));
        }
    }

    @Override
    public final void onPagePublicViewUrlRequestSuccess(final BinderPage page, String url, String binderId, String binderName) {
        if (mPresenter != null) {
            // ShareDialogManager is a shared singleton. Pending tasks are cancelled before its provider,
            // activity and target are replaced.
            ShareDialogManager.getInstance().cancelTasks();
            ShareDialogManager.getInstance().pageElementsProvider = mPresenter;
            ShareDialogManager.getInstance().activity = this.getActivity();
            ShareDialogManager.getInstance().target = page;
            // The annotation flag comes from the presenter's elements for this page; pages,
            // signature files and other files pass 1, 2 and 3 as the last argument.
            boolean hasAnnotationElement = ((PageElementsDataProvider) mPresenter).getPageElements(page).size() > 0;
            ShareDialogManager.getInstance().showShareOptions(true, hasAnnotationElement, url, 1);
        }
    }

    @Override
    public final void onPagePublicViewUrlRequestFailed(int errCode, String errMsg) {
        if (mPresenter != null) {
            // A host-registered ShareResourceCallback takes the failure code and message; only
            // without one does the user see a toast.
            ShareResourceCallback shareResourceCallback = MXUICustomizer.getShareResourceCallback();
            if (shareResourceCallback != null) {
                shareResourceCallback.shareResourceFailed(errCode, errMsg);
            } else {
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Pages_are_not_ready_for_sharing_Please_try_again);
            }
        }
    }

    @Override
    public final void onResourcePublicViewUrlRequestSuccess(final BinderFile file, String url, String binderId, String binderName) {
        if (mPresenter != null) {
            ShareDialogManager.getInstance().cancelTasks();
            ShareDialogManager.getInstance().pageElementsProvider = mPresenter;
            ShareDialogManager.getInstance().activity = this.getActivity();
            ShareDialogManager.getInstance().target = file;
            // Signature files are shared with the annotation flag always false; other files ask
            // BinderFileUtil whether they have annotations.
            if (file instanceof SignatureFile)
                ShareDialogManager.getInstance().showShareOptions(true, false, url, 2);
            else {
                boolean hasAnnotationElement = BinderFileUtil.hasAnnotations((PageElementsDataProvider) mPresenter, file);
                ShareDialogManager.getInstance().showShareOptions(true, hasAnnotationElement, url, 3);
            }

        }
    }

    @Override
    public final void onResourcePublicViewUrlRequestFailed(int errCode, String errMsg) {
        if (mPresenter != null) {
            // Same routing as page failures, with a resource-specific toast.
            ShareResourceCallback shareResourceCallback = MXUICustomizer.getShareResourceCallback();
            if (shareResourceCallback != null) {
                shareResourceCallback.shareResourceFailed(errCode, errMsg);
            } else {
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Resource_are_not_ready_for_sharing_Please_try_again);
            }
        }
    }

    @Override
    public final void onRequestDownloadUrlSuccess(String downUrl, String fileName) {
        if (mPresenter != null) {
            DownloadDialogHelper dialogHelper = new DownloadDialogHelper(getActivity(), new MXDownloadDialog.OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
            // The file goes to the public Downloads directory; the dialog helper is passed to the
            // download as its callback and is shown right after the download starts.
            String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            HttpsDownloadUtil.get().download(downUrl, destPath, fileName, dialogHelper);
            dialogHelper.showDialog();
        }
    }

    @Override
    public final void onRequestDownloadUrlFailed(int errCode, String errMsg) {

    }

    @Override
    public final void onClickPositive(AlertDialogFragment dialog) {
        // Only the delete dialog is handled here; every other dialog goes to the base class.
        if ("delete_file_dlg".equals(dialog.getTag())) {
            Bundle extras = dialog.getArguments();
            if (extras != null) {
                Object entity = Parcels.unwrap(extras.getParcelable("entity"));
                // The unwrapped extra must be a BinderFileVO; anything else, or missing extras,
                // ends the confirm with no action.
                if (entity instanceof BinderFileVO) {
                    BinderFile deletedFile = new BinderFile();
                    BinderFileVO binderFileVO = (BinderFileVO) entity;
                    deletedFile.setId(binderFileVO.getItemId());
                    deletedFile.setObjectId(binderFileVO.getObjectId());
                    if (mPresenter != null) {
                        // The file to delete is a one-element list built only from the two ids; a
                        // null presenter means a confirmed delete does nothing.
                        mPresenter.interactor.deleteFiles(Arrays.asList(deletedFile), new DeleteFileCallback2());
                    }
                }
            }
        } else {
            super.onClickPositive(dialog);
        }
    }

    @Override
    public final void onThumbnailClick(View v, BinderFlow flow, BinderFile binderFile) {
        // The parameter flow only gates the call; the binder id comes from this fragment's own
        // flow field, set on a BinderObject that carries nothing else.
        if (flow != null) {
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(this.flow.getBinderId());
            Navigator.navigateToPageView(this.getContext(), binderObject, binderFile);
        }
    }

    @Override
    public final FileFlowItemViewHolder createHeader() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_file_details, null, false);
        // The holder gets this fragment as both click listener and flow listener and is told
        // whether base info is shown.
        FileFlowItemViewHolder headerVh = new FileFlowItemViewHolder(getContext(), headerView, this);
        headerVh.infoVisible = isBaseInfoShown();
        headerVh.flowListener = this;
        return headerVh;
    }

    @Override
    public final void initHeaderViews(View itemView) {
        super.initHeaderViews(itemView);
        // Each layout keeps only one set of to-do controls: half-screen hides the header's row,
        // full screen hides the separate label and switch; hideTodoViews then updates whichever
        // set remains.
        if (halfScreen) {
            FileFlowItemViewHolder headerVh = (FileFlowItemViewHolder) this.header;
            View todoOptionLayout = headerVh.todoOptionLayout;
            if (todoOptionLayout != null)
                todoOptionLayout.setVisibility(View.GONE);
            View lineLayout = headerVh.lineLayout;
            if (lineLayout != null)
                lineLayout.setVisibility(View.VISIBLE);
        } else {
            if (todoLabel != null) todoLabel.setVisibility(View.GONE);
            if (todoSwitch != null) todoSwitch.setVisibility(View.GONE);
        }

    }

    @Override
    public final void updateBackButton() {
        if (isBaseInfoShown()) {
            super.updateBackButton();
        } else {
            // With base info hidden, the left chevron is cleared by passing 0 and null.
            actionBar.setLeftChevronButton(0, null);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If any permission is denied, the method returns at once, and the base handler is not
        // called either.
        if (!checkPermissionsResult(permissions, grantResults)) return;

        if (requestCode == 119) {
            // Code 119 is the storage request from downloadFile, so a grant restarts the download.
            downloadFile();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * All five static getters return the same mPresenter field, which is null after onDestroy.
     */
    public static MvpPresenter getActivePresenter(FileDetailsFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getAttachedPresenter(FileDetailsFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getBoundPresenter(FileDetailsFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getHostPresenter(FileDetailsFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getPresenter(FileDetailsFragment owner) {
        return owner.mPresenter;
    }
}
