/*
 * Declares keyword search over a binder's content, with optional paging and a time window. Results
 * come back grouped by kind.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.List;

public interface BinderSearchInteractor extends Interactor {

	<T extends EntityBase> void search(String keyword, T base, OnSearchCallback callback);

	<T extends EntityBase> void search(String keyword, T base, int startIndex, int size,
									   OnSearchCallback callback);

	<T extends EntityBase> void search(String keyword, T base, int startIndex, int size,
									   long startTime, long endTime, OnSearchCallback callback);

    /**
     * The keyword is echoed back so that a caller with several searches in flight can tell which
     * query a result answers.
     */
    interface OnSearchCallback {
		void onSearchRequestFailed(int errorCode, String errorMsg);

		void onSearchRequestSuccess(List<BinderFeed> feeds, List<BinderPage> pages,
									List<BinderFile> files, List<BinderTodo> todos,
									List<BinderTransaction> trans, String keyword);
    }
}
