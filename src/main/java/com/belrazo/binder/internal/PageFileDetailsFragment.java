package com.belrazo.binder.internal;

import com.belrazo.binder.ui.flow.page.PageFlowViewHolder$OnPageFlowItemListener;
import com.belrazo.binder.ui.base.MvpPresenter;
import android.Manifest;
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
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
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
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class PageFileDetailsFragment extends AbsFlowDetailsFragment<BaseFileDetailsPresenter, BinderPage, PageFlowFileViewHolder>
        implements FileFlowDetailsView,PageFlowViewHolder$OnPageFlowItemListener,View.OnClickListener {
    /**
     * Log tag used by downloadPage.
     */
    public static final String TAG = "tp";


    /**
     * Opens the page viewer for binderPage in the binder of this fragment's own flow; binderFlow
     * is only checked for null and its binder id is not used.
     */
    @Override
    public final void onThumbnailClick(View view, BinderFlow binderFlow, BinderPage binderPage) {
        if (binderFlow != null) {
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(this.flow.getBinderId());
            Navigator.navigateToPageView(getContext(), binderObject, binderPage);
        }
    }


    /**
     * updateComment and deleteFeedMessage cast mPresenter to FileFlowDetailsPagePresenter, which
     * holds because this is the presenter created here.
     */
    @Override
    public final FlowDetailsPresenter createPresenter() {
        return new FileFlowDetailsPagePresenter();
    }

    /**
     * Handles the delete dialog created for menu item 1002 by rebuilding a BinderFile from the id
     * and object id wrapped in the dialog's entity extra and deleting it. This branch returns
     * without calling super even when the extras are missing or hold another type, so such a
     * dialog does nothing; other tags go to super.
     */
    @Override
    public final void onClickPositive(AlertDialogFragment alertDialogFragment) {
        if ("delete_file_dlg".equals(alertDialogFragment.getTag())) {
            Bundle arguments = alertDialogFragment.getArguments();
            if (arguments != null) {
                Object entity = Parcels.unwrap(arguments.getParcelable("entity"));
                if (entity instanceof BinderFileVO) {
                    BinderFile file = new BinderFile();
                    BinderFileVO binderFileVO = (BinderFileVO) entity;
                    file.setId(binderFileVO.getItemId());
                    file.setObjectId(binderFileVO.getObjectId());
                    if (this.mPresenter != null) {
                        this.mPresenter.interactor.deleteFiles(Arrays.asList(new BinderFile[]{file}), new DeleteFilesCallback4());
                    }
                }
            }
            return;
        }
        super.onClickPositive(alertDialogFragment);
    }


    @Override
    public final void hideTodoViews() {
        if (Flaggr.getInstance().isEnabled(R.bool.enable_todo_option)) {
            if (!this.halfScreen) {
                PageFlowFileViewHolder pageFlowFileViewHolder = (PageFlowFileViewHolder) this.header;
                boolean hasTodoFlag = this.flow != null && this.flow.hasTodoFlag();
                SwitchCompat todoOptionSwitch = pageFlowFileViewHolder.todoSwitch;
                if (todoOptionSwitch != null) {
                    todoOptionSwitch.setChecked(hasTodoFlag);
                }
                return;
            }
            if (this.todoLabel != null) {
                this.todoLabel.setVisibility(this.mPresenter != null && this.mPresenter.hasTodo() ? View.VISIBLE : View.GONE);
            }
            if (this.todoSwitch != null) {
                this.todoSwitch.setVisibility(this.mPresenter != null && this.mPresenter.hasTodo() ? View.VISIBLE : View.GONE);
                this.todoSwitch.setEnabled(canWriteBinder());
                if (this.flow != null) {
                    this.todoSwitch.setChecked(this.flow.hasTodoFlag());
                }
            }
            if (actionBar != null && !isBaseInfoShown()) {
                actionBar.setVisibility(canWriteBinder() ? View.VISIBLE : View.GONE);
            }
        } else {
            PageFlowFileViewHolder pageFlowFileViewHolder = (PageFlowFileViewHolder) this.header;
            if (pageFlowFileViewHolder.todoOptionLayout != null) {
                pageFlowFileViewHolder.todoOptionLayout.setVisibility(View.GONE);
            }
            if (pageFlowFileViewHolder.lineLayout != null) {
                pageFlowFileViewHolder.lineLayout.setVisibility(View.VISIBLE);
            }
            if (this.todoLabel != null) {
                this.todoLabel.setVisibility(View.GONE);
            }
            if (this.todoSwitch != null) {
                this.todoSwitch.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The holder gets this fragment as listener both in its constructor and through itemListener,
     * and showFileInfo copies isBaseInfoShown at creation time only.
     */
    @Override
    public final TodoFlowViewHolder createHeader() {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_file_details, null, false);
        PageFlowFileViewHolder pageFlowFileViewHolder = new PageFlowFileViewHolder(getContext(), itemView, this);
        pageFlowFileViewHolder.showFileInfo = isBaseInfoShown();
        pageFlowFileViewHolder.itemListener = this;
        return pageFlowFileViewHolder;
    }

    @Override
    public final void initHeaderViews(View headerView) {
        super.initHeaderViews(headerView);
        if (!this.halfScreen) {
            if (this.todoLabel != null) {
                this.todoLabel.setVisibility(View.GONE);
            }
            if (this.todoSwitch != null) {
                this.todoSwitch.setVisibility(View.GONE);
            }
        } else {
            PageFlowFileViewHolder pageFlowFileViewHolder = (PageFlowFileViewHolder) this.header;
            if (pageFlowFileViewHolder.todoOptionLayout != null) {
                pageFlowFileViewHolder.todoOptionLayout.setVisibility(View.GONE);
            }
            if (pageFlowFileViewHolder.lineLayout != null) {
                pageFlowFileViewHolder.lineLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public final void onSwitchCheckedChange(CompoundButton compoundButton, boolean isChecked) {
        setTodoChecked(isChecked);
    }


    @Override
    public final void onRequestDownloadUrlFailed(int errorCode, String errorMessage) {

    }

    @Override
    public final void onRequestDownloadUrlSuccess(String downloadUrl, String fileName) {
        if (this.mPresenter != null) {
            DownloadDialogHelper instance = new DownloadDialogHelper(getActivity(),new DownloadCancelListener3(this));
            BaseFileDetailsPresenter baseFileDetailsPresenter = this.mPresenter;
            String publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            baseFileDetailsPresenter.getClass();
            HttpsDownloadUtil.get().download(downloadUrl, publicDirectory, fileName, instance);
            instance.showDialog();
        }
    }

    @Override
    public final void onResourcePublicViewUrlRequestSuccess(BinderFile binderFile, String str, String str2, String str3) {
        if (this.mPresenter != null) {
            this.mPresenter.getClass();
            // ShareDialogManager is a single shared instance whose fields are overwritten on every call,
            // so pending tasks are cancelled before it is pointed at the new target. The last
            // argument is 2 for signature files, 3 for other files and 1 for pages, and signature
            // files always pass false for annotations.
            ShareDialogManager.getInstance().cancelTasks();
            // The presenter must implement PageElementsDataProvider, otherwise this cast throws.
            ShareDialogManager.getInstance().pageElementsProvider = (PageElementsDataProvider) this.mPresenter;
            ShareDialogManager.getInstance().activity = getActivity();
            ShareDialogManager.getInstance().target = binderFile;
            if (binderFile instanceof SignatureFile) {
                ShareDialogManager.getInstance().showShareOptions(true, false, str, 2);
            } else {
                // For non-signature files, the annotation flag comes from
                // BinderFileUtil.hasAnnotations with the presenter as data source.
                ShareDialogManager.getInstance().showShareOptions(true, BinderFileUtil.hasAnnotations(this.mPresenter, binderFile), str, 3);
            }
        }
    }

    @Override
    public final void onPagePublicViewUrlRequestSuccess(BinderPage binderPage, String str, String str2, String str3) {
        if (this.mPresenter != null) {
            this.mPresenter.getClass();
            ShareDialogManager.getInstance().cancelTasks();
            ShareDialogManager.getInstance().pageElementsProvider = (PageElementsDataProvider) this.mPresenter;
            ShareDialogManager.getInstance().activity = getActivity();
            ShareDialogManager.getInstance().target = binderPage;
            ShareDialogManager.getInstance().showShareOptions(true, ((PageElementsDataProvider) this.mPresenter).getPageElements(binderPage).size() > 0, str, 1);
        }
    }

    @Override
    public final void onResourcePublicViewUrlRequestFailed(int errorCode, String errorMessage) {
        if (this.mPresenter != null) {
            this.mPresenter.getClass();
            ShareResourceCallback shareResourceCallback = MXUICustomizer.getShareResourceCallback();
            if (shareResourceCallback != null) {
                shareResourceCallback.shareResourceFailed(errorCode, errorMessage);
            } else {
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Resource_are_not_ready_for_sharing_Please_try_again);
            }
        }
    }

    @Override
    public final void onPagePublicViewUrlRequestFailed(int errorCode, String errorMessage) {
        if (this.mPresenter != null) {
            this.mPresenter.getClass();
            ShareResourceCallback shareResourceCallback = MXUICustomizer.getShareResourceCallback();
            if (shareResourceCallback != null) {
                shareResourceCallback.shareResourceFailed(errorCode, errorMessage);
            } else {
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Pages_are_not_ready_for_sharing_Please_try_again);
            }
        }
    }


    @Override
    public final void populateContextMenu(ContextMenu contextMenu) {
        boolean canSaveToAlbum = BinderPageUtil.canSaveToAlbum((BinderPage) this.baseObject);
        String geoLocationAddress = BinderPageUtil.getGeoLocationAddress((BinderPage) this.baseObject);
        // Copy address appears only when the page has a geo-location address, and such pages never
        // get Download.
        if (!TextUtils.isEmpty(geoLocationAddress)) {
            contextMenu.add(20, 1007, 0, getString(R.string.copy_address));
        }
        contextMenu.add(20, 1004, 0, getString(R.string.Copy_to));
        if (this.mPresenter != null) {
            Map settings = this.mPresenter.settings;
            // Share shows unless the presenter's settings hold Show_Share with a value other than
            // "1"; a null map or missing key counts as allowed. With no presenter, Share is not
            // added.
            if (settings == null || !settings.containsKey("Show_Share") || ((String) settings.get("Show_Share")).equals("1")) {
                contextMenu.add(20, 1005, 0, getString(R.string.Share));
            }
        }
        // Download needs an album-savable page, the download feature enabled and no geo-location
        // address.
        if (canSaveToAlbum && MXUIFeatureConfig.hasDownload() && TextUtils.isEmpty(geoLocationAddress)) {
            contextMenu.add(20, 1006, 0, getString(R.string.Download));
        }
        if (canWriteBinder()) {
            int deleteExpireTime = this.chatConfig.getFileDeleteExpireTime();
            // Delete is limited to writers within the delete window. A limit of -1 means no limit;
            // otherwise the page's age in milliseconds must not exceed it, so a limit of 60000
            // passes a page created 45000 ms ago and rejects one created 90000 ms ago.
            if (deleteExpireTime == -1 || System.currentTimeMillis() - ((BinderPage) this.baseObject).getCreatedTime() <= ((long) deleteExpireTime)) {
                // Once the presenter has loaded, Delete also requires the user to be owner or
                // delegate in the binder or in its team. Before loading, or with no presenter,
                // writers within the window always see it.
                if (this.mPresenter != null && this.mPresenter.loaded) {
                    BinderObject binderObject = this.mPresenter.binderObject;
                    if (binderObject != null && ((binderObject.getMyselfInBinder() != null && (binderObject.getMyselfInBinder().isDelegate() || binderObject.getMyselfInBinder().isOwner())) || (binderObject.getMyselfInTeam() != null && (binderObject.getMyselfInTeam().isDelegate() || binderObject.getMyselfInTeam().isOwner())))) {
                        contextMenu.add(20, 1002, 0, getString(R.string.Delete));
                    }
                    // Returning here keeps the unconditional add below from adding Delete a second
                    // time.
                    return;
                }
                contextMenu.add(20, 1002, 0, getString(R.string.Delete));
            }
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        if (menuItem.getGroupId() == 20) {
            switch (menuItem.getItemId()) {
                // Delete asks for confirmation first, carrying the page file's id and object id in
                // the dialog extras under entity for onClickPositive. A page without a file gets a
                // dialog with no extras, which onClickPositive ignores.
                case 1002:
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    String string = ApplicationDelegate.getString(R.string.Dlg_title_delete_file);
                    String string2 = ApplicationDelegate.getString(R.string.Msg_delete_file);
                    builder.setTitle(string);
                    builder.setMessage(string2);
                    builder.setPositiveButton(R.string.Delete, this);
                    builder.setNegativeButton(R.string.Cancel, this);
                    BinderFile file = ((BinderPage) this.baseObject).getFile();
                    if (file != null) {
                        BinderFileVO binderFileVO = new BinderFileVO();
                        binderFileVO.setItemId(file.getId());
                        binderFileVO.setObjectId(file.getObjectId());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("entity", Parcels.wrap(binderFileVO));
                        builder.setExtras(bundle);
                    }
                    super.showDialog(builder.create(), "delete_file_dlg");
                    break;
                case 1004:
                    // Copy opens a picker limited to folders, with action id 118 and module 3;
                    // getArguments() must be non-null here.
                    Bundle pickerArgs = new Bundle();
                    pickerArgs.putString("sourceBoardId", this.binderObject.getUserBinder().getBinderId());
                    pickerArgs.putString("action_type", "action_copy_pages");
                    pickerArgs.putInt("action_id", 118);
                    pickerArgs.putInt("action_module", 3);
                    pickerArgs.putBoolean("only_show_folders", true);
                    pickerArgs.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
                    pickerArgs.putBoolean("show_current_binder", canWriteBinder());
                    pickerArgs.putParcelable("UserBinderVO", getArguments().getParcelable("UserBinderVO"));
                    if (this.mPresenter != null) {
                        Map settings = this.mPresenter.settings;
                        // When settings forbid copying to another binder, or the presenter is
                        // gone, the folder picker opens directly with
                        // arg_jump_to_select_folder_fragment set.
                        if (settings == null || !settings.containsKey("Allow_CopyMove_AnotherBinder") || ((String) settings.get("Allow_CopyMove_AnotherBinder")).equals("1")) {
                            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), pickerArgs, "select_binder_fragment");
                            break;
                        }
                    }
                    pickerArgs.putBoolean("arg_jump_to_select_folder_fragment", true);
                    UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectFolderFragment.class.getName(), pickerArgs, "com.belrazo.binder.internal.gr0");
                    break;
                case 1005:
                    if (this.mPresenter != null) {
                        this.mPresenter.showEntity(this.baseObject);
                        break;
                    }
                    break;
                case 1006:
                    downloadPage();
                    break;
                case 1007:
                    BinderPageUtil.onCopyAddress((BinderPage) this.baseObject);
                    break;
            }
        }
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (actionBar != null && !isBaseInfoShown()) {
            actionBar.setVisibility(canWriteBinder() && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE);
        }
    }


    public final void downloadPage() {
        // Below Android 11 (API level R) the write-storage permission is checked first. When it is
        // not yet granted, the helper requests it with code 119 and this returns, and
        // onRequestPermissionsResult calls this method again. With no permission helper the check
        // is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!(this.mPermissionHelper == null || this.mPermissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 119))) {
                Log.i(TAG, "Request <WRITE_EXTERNAL_STORAGE> permission");
                return;
            }
        }
        // The download runs only when a page is set, with DownloadCallbackImpl2 receiving the
        // result.
        if (this.baseObject != null) {
            DownloadUtils.downloadByPage(getActivity(), this.mPresenter, (BinderPage) this.baseObject, new DownloadCallbackImpl2(this));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a result that checkPermissionsResult accepts is handled; code 119 resumes
        // downloadPage, and super is called only in that accepted case.
        if (checkPermissionsResult(permissions, grantResults)) {
            switch (requestCode) {
                case 119:
                    downloadPage();
                    break;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public final void onDestroyView() {
        // The presenter is only told the view is gone here; cleanup and clearing the field wait
        // for onDestroy.
        super.onDestroyView();
        if (this.mPresenter != null) {
            this.mPresenter.onViewDestroy();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            this.mPresenter.cleanup();
            // Clearing mPresenter makes the null checks in later callbacks skip their work.
            this.mPresenter = null;
        }
    }


    @Override
    public final void onOtherMenuItem(MenuItem menuItem, DecoratedFeed feedItem) {
        // The page comment is read before the switch; copy (1017) copies its text, while edit
        // (1018) and delete (1019) act on the feed.
        BinderComment pageComment = feedItem.feed.getPageComment();
        switch (menuItem.getItemId()) {
            case 1017:
                ClipboardUtil.copyToClipboard(getActivity(), BinderCommentUtil.getComment(pageComment));
                return;
            case 1018:
                // Edit mode stores the feed and comment and sets actionType 4 before opening the
                // editor; sendComment later consumes pendingFeed through updateComment.
                this.pendingFeed = feedItem.feed;
                this.selectedComment = pageComment;
                this.actionType = 4;
                startEditComment();
                return;
            case 1019:
                // With the delete-message flag on, the user confirms in a dialog; otherwise the
                // comment is deleted at once through deleteFeedMessage.
                if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                    showDeleteReplyDialog(feedItem.feed);
                    return;
                } else {
                    deleteFeedMessage(feedItem.feed);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void sendComment() {
        if (this.messageInput != null) {
            updateComment(this.messageInput.getText().toString());
        }
    }


    public final void updateComment(String newComment) {
        FileFlowDetailsPagePresenter presenter = (FileFlowDetailsPagePresenter) this.mPresenter;
        BinderFeed binderFeed = this.pendingFeed;
        // Mentioned user ids are found by matching the text against the mention adapter's full
        // list of original values.
        List<String> mentionedUserIds = MentionedPeopleUtil.getMentionedUserIds(newComment, this.mentionAdapter.getOriginalValues());
        presenter.getClass();
        // The update is sent only when a feed is pending and has a page comment.
        if (binderFeed != null) {
            BinderComment pageComment = binderFeed.getPageComment();
            if (pageComment != null) {
                presenter.pageProfileInteractor.updateComment(pageComment, newComment, mentionedUserIds, new CommentUpdateCallback4());
            }
        }
        // pendingFeed is cleared in every case, so a second send without picking a comment again
        // updates nothing.
        this.pendingFeed = null;
    }

    @Override
    public final void deleteFeedMessage(BinderFeed binderFeed) {
        FileFlowDetailsPagePresenter presenter = (FileFlowDetailsPagePresenter) this.mPresenter;
        presenter.getClass();
        if (binderFeed != null) {
            BinderComment pageComment = binderFeed.getPageComment();
            if (pageComment != null) {
                presenter.pageProfileInteractor.deleteComment(pageComment, new DeleteCommentCallback7());
            }
        }
    }

    @Override
    public final void updateBackButton() {
        if (isBaseInfoShown()) {
            super.updateBackButton();
        } else {
            this.actionBar.setLeftChevronButton(0, null);
        }
    }

    @Override
    public final void updateHeaderView() {
        super.updateHeaderView();
        if (!(this.actionBar == null || isBaseInfoShown())) {
            this.actionBar.setVisibility(canWriteBinder() && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * These static accessors all return the same mPresenter field, which is null after onDestroy.
     */
    public static MvpPresenter getPagesPresenter(PageFileDetailsFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getPresenter(PageFileDetailsFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getPresenterE(PageFileDetailsFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getPresenterF(PageFileDetailsFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getResourcePresenter(PageFileDetailsFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter peekPresenter(PageFileDetailsFragment owner) {
        return owner.mPresenter;
    }
}
