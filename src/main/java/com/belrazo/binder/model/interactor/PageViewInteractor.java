/*
 * Declares page viewing for one binder. init takes the binder and a file-page callback. The
 * subscribePages and subscribeFilePages methods follow the pages of a folder, a file or a
 * signature file and deliver them as EntityBase lists. createTodo adds a to-do with a title and
 * assignee ids.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;

import java.util.List;

public interface PageViewInteractor
  extends Interactor {
  void init(BinderObject binderObject, BinderFileFolderInteractor.OnBinderFilePageCallback callback);

  void cleanup();

  void setLocalMode(boolean localMode, Interactor.Callback<Void> callback);

  void subscribePages(BinderFolder folder, Interactor.Callback<List<EntityBase>> callback);

  void subscribeFilePages(BinderFile file, Interactor.Callback<List<EntityBase>> callback);

  void subscribePages(SignatureFile signatureFile, Interactor.Callback<List<EntityBase>> callback);

  void createTodo(String title, List<String> assigneeIds, Interactor.Callback<BinderTodo> callback);
}
