package com.belrazo.binder.ui.pageview;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;

import java.util.List;

/**
 * Presenter behind the page viewer, bound to a BinderObject through MvpPresenter and reporting to
 * a PagerView. The boolean getters answer permission and state questions about the current binder
 * and entity.
 */
public interface PagerPresenter extends MvpPresenter<PagerView, BinderObject> {

	public void setBookmark(EntityBase attachment, boolean isBookmark);

	public void checkBookmarkFlag(EntityBase attachment);

	public void preShowCommentCount(EntityBase attachment);

	/**
	 * Share the file.
	 * 
	 * @param file
	 *            the file object.
	 */
	public void shareFile(BinderFile file);

	public void sharePage(BinderPage page);

	/**
	 * Validate the password for the file.
	 * 
	 * @param file
	 * @param password
	 */
	public void validatePassword(BinderFile file, String password);

	/**
	 * Rename the file.
	 * 
	 * @param file
	 *            the file object.
	 * @param newName
	 *            the new name to set.
	 */
	public void renameFile(BinderFile file, String newName);

	/**
	 * Delete the file.
	 * 
	 * @param file
	 *            the file object.
	 */
	public void deleteFile(BinderFile file);

	/**
	 * Create a to do item from the given entity.
	 * 
	 * @param name
	 * @param ids
	 * @param entity
	 */
	void createTodo(String name, List<String> ids, BinderFile entity);

	/**
	 * Same as the file overload, with a page as the linked entity.
	 */
	void createTodo(String name, List<String> ids, BinderPage entity);

	public void preNavigateToFlow(EntityBase entity, Bundle extras, boolean forceRead);

	/**
	 * Should be called when rename page.
	 * 
	 * @param page
	 * @param newName
	 */
	public void renamePage(BinderPage page, String newName);

	public void startSignWithAnnotation(EntityBase entity, boolean withAnnotation);

	/**
	 * Called when user agree the annotation.
	 * 
	 * @param entity
	 */
	public void onSignConfirm(BinderFile entity);

	/**
	 * Called when need create the PDF digital signature request.
	 * 
	 * @param entity
	 * @param isToSign
	 * @param sender
	 */
	void createSignFile(EntityBase entity, boolean isToSign, UserObject sender);

	/**
	 * Called when need decline the signing request of given file.
	 * 
	 * @param file
	 * @param reason
	 */
	public void declineSign(SignatureFile file, String reason);

	/**
	 * Check the file is password-locked or not. If it's password-locked,
	 * get the password first.
	 * 
	 * @param file
	 *            the file object.
	 */
	public void checkLockedFile(BinderFile file);

	/**
	 * Rotate the page.
	 * 
	 * @param page
	 *            the page object.
	 */
	public void rotatePage(BinderPage page);

	public void rotatePageConfirmed(BinderPage page);

	/**
	 * Should be called when validate the assigned signee.
	 */
	public void doneAssignField();

	/**
	 * Should be called when initialize the signature file for click '+' button
	 * at start.
	 * 
	 * @param file
	 * @param callback
	 */
	public void initSign(SignatureFile file, Interactor.Callback<Void> callback);

	/**
	 * Should be called when deleting the signature file for all signees.
	 */
	public void deleteSignFile();

	/**
	 * Should be called when need to reload the pages.
	 */
	public void reloadPages(SignatureFile file);

	/**
	 * Should be called when reorder the signees.
	 * 
	 * @param signeeList
	 */
	public void reorderSignees(List<BinderSignee> signeeList);

	/**
	 * Reset the signed elements.
	 */
	public void resetSignedElements();

	/**
	 * Position x and y are ints when a comment is created. updatePositionComment moves an existing
	 * comment with float coordinates.
	 */
	public void createPositionComments(BinderPage page, int x, int y, String color, String imgData, long duration,
			List<String> ids);

	public void updatePositionComment(BinderPage page, BinderPositionComment comment, float x, float y);

	public boolean isDelegateOrOwner();

	public boolean isAllElementSigned(String userId);

	/**
	 * Both lookups are relative to the element whose id is sigId.
	 */
	public BinderSignatureElement getNextSignElement(String sigId);

	public BinderSignatureElement getPrevSignElement(String sigId);

	public BinderMemberPrivileges getBinderMemberPrivileges();

	public boolean hasAnnotationOnFile(EntityBase file);

	public SignatureFile getCurrentSignFile();

	public boolean ownerHasDelegate();

	public boolean isSignSupported(EntityBase entity);

	public boolean isClipSupported(BinderPage page);

	public void downloadMySignature();

	public void downloadMyInitials();

	public String getMySignature();

	public String getMyInitials();

	public void reloadMentionList();

	/**
	 * Two overloads: one for a document resource with a file name, one for a list of pages of a
	 * binder. showAln applies only to pages.
	 */
	public void requestDownloadUrl(String name, BinderResource res); // Download Docs

	public void requestDownloadUrl(String binderId, List<BinderPage> pages, boolean showAln); // Download Pages

	/**
	 * Progress and result are reported to downloadListener, and cancelDownload is the matching
	 * stop call.
	 */
	public void download(String url, String fileName, String contentType, HttpsDownloadUtil.OnDownloadListener downloadListener);

	public void cancelDownload();

	public boolean hasShareOption();

	public boolean hasCopyMoveToAnotherBinder();

	public boolean hasAddFile();

	public boolean handleShareResource(String shareVia, String email, String message);

	public boolean handleShareResourceFailed(int erroCode, String errorMsg);

	public void selectClipFile();

	public void setLocalMode(boolean isLocalMode);

	public boolean hasTodo();

	public BinderPage getPageByElement(BinderSignatureElement element);

	public boolean canWrite();

	public List<BinderSignee> getAssigneeList();

	public void editWebNote(BinderPage page);

	public void updateWebNote(BinderPage page, String content);

	void lockWebEditor(BinderPage page, String child, boolean lock);
}
