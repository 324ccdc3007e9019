/*
 * Declares the screen-side contract for the page viewer. The code driving this view calls these
 * methods to update the UI, and it also uses them to read state back, as with getCurrentPage and
 * getOpenedPage. Most asynchronous operations come as a pair of callbacks. The success callback
 * carries the resulting objects or data. The failure callback carries only an integer code and a
 * message. The signing steps are exposed as separate calls: start, assign fields, done, and
 * navigating afterwards.
 */
package com.belrazo.binder.ui.pageview;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface PagerView extends MvpView {

    /**
     * The implementation returns the currently shown entity; it is typed as EntityBase, so callers
     * may receive something other than a BinderPage.
     */
    public EntityBase getCurrentPage();

    public void setBookmarkActivated(boolean isActivated);

    public void sharePage(EntityBase page);

    /**
     * The fileId is passed back together with the URL so the implementation can match the result
     * to the file it requested; the failure counterpart carries no id.
     */
    public void onRequestDownloadUrlSuccess(String fileId, String downloadUrl);

    public void onRequestDownloadUrlFailed(int errorCode, String errorMsg);

    public void reloadBots(List<Bot> bots);

    public void startSignNow(SignatureFile sf);

    public void startAssignFields(SignatureFile sf);

    public void refreshTitle();

    public void reloadBinderMembers(List<BinderMember> members);

    public void setCommentCount(int count);

    /**
     * The success callback gets the page object and its id together with a view id and page data,
     * while the failure callback gets none of them, so any per-request context must be kept by the
     * implementation.
     */
    public void onPagePublicViewUrlRequestSuccess(BinderPage page, String pageId, String vid, String pageData);

    public void onPagePublicViewUrlRequestFailed(int errorCode, String errorMsg);

    public void onResourcePublicViewUrlRequestSuccess(BinderFile file, String fileId, String vid, String pageData);

    public void onResourcePublicViewUrlRequestFailed(int errorCode, String errorMsg);

    public void openPdf(BinderFile binderFile, String fileId, String pageData);

    public void openWebEditor(BinderPage page, String pageData);

    public void onLockWebEditorFailed(int code, String message);

    /**
     * On success the same page and pageData pair is handed back that openWebEditor takes.
     */
    public void onLockWebEditorSuccess(BinderPage page, String pageData);

    public void onBinderPageCopyRequestSuccess(UserBinder copiedBinder);

    public void onBinderPageCopyRequestFailed(int errorCode, String errorMsg);

    public void onBinderFileCopyRequestSuccess(UserBinder copiedBinder);

    public void onBinderFileCopyRequestFailed(int errorCode, String errorMsg);

    public void onBinderTodoRequestFailed(int errorCode, String errorMsg);

    public void onBinderTodoRequestSuccess();
    
    public void showBinderMemberPrivileges();

    public void closeView();

    public void showFileWasDeletedError(SignatureFile invalidFile);

    public void doneSign();

    public void doneAssignFieldsConfirmed();

    public void doneCreatePositionComments();

    public void navigateToViewSignFileAfterAssignField(SignatureFile file);

    public void navigateToFlow(BinderFlow flow, Bundle args, boolean isCloseable);

    public void navigateToFileSelector(Bundle args);

    public void hideCommentsView();

    public void jumpToPage(BinderPage page);

    public void showRotatePageConfirm(BinderPage page);

    public void updateViewsAfterRoleChange();

    public void showSignOptionMenu();
    
    /**
     * Show Pdf pages for adding signature annotation.
     * @param pages
     */
    public void showPagesForSign(List<EntityBase> pages);

    public EntityBase getOpenedPage();

    public void showInvalidPassword(BinderFile file);

    /**
     * Takes the same file and fileId pair as openPdf, plus the password to check; the two status
     * callbacks around it take only the file.
     */
    public void validatePdfPwd(BinderFile file, String fileId, String password);

    public void showValidatingPassword(BinderFile file);

    public void showFile(List<BinderFile> file);

    public void updateUIForSign(boolean isSign);

    public void updateSigner();

    public void showGenericError();
}
