/*
 * Sends a keyword search of one binder to the SDK and leaves reading the reply to
 * SearchResponseListener. The two shorter overloads fill in defaults and delegate to the full one.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.UUID;

import app.text.StringChecks;

public class BinderSearchInteractorImpl implements BinderSearchInteractor {
	/**
	 * The default page: the shortest overload starts at index 0 and asks for up to 100 records.
	 */
	public static final int MAX_RECORD = 100;

	public final MxBinderSdk binderSdk;
	
	public BinderSearchInteractorImpl() {
		binderSdk = SdkFactory.getBinderSdk();
	}

	@Override
	public <T extends EntityBase> void search(String keyword, T base,
											  OnSearchCallback callback) {
		search(keyword, base, 0, MAX_RECORD, callback);
	}

	@Override
	public <T extends EntityBase> void search(String keyword, T base,
											  int startIndex, int size, OnSearchCallback callback) {
		// Passing 0 for both times means no time limit, because only positive values are added to
		// the request.
		search(keyword, base, startIndex, size, 0, 0, callback);
	}

	@Override
	public <T extends EntityBase> void search(String keyword, T base, int startIndex,
											  int size, long startTime, long endTime, OnSearchCallback callback) {
		// The binder id comes from getBinderId for a UserBinder and from getObjectId for any other
		// BinderObject. Any other entity type leaves it null.
		String boardId = null;
		if (base instanceof UserBinder)
			boardId = ((UserBinder)base).getBinderId();
		else if (base instanceof BinderObject)
			boardId = base.getObjectId();
		// With no id the search stops after logging, and the callback is never called.
		if (StringChecks.isEmpty(boardId)) {
			Log.w("BinderSearchInteractorImpl", "search(), no object!");
			return;
		}

		JsonRequest req = new JsonRequest("SEARCH_BOARD_CONTENT");
		// A fresh random request id is generated for each search.
		req.setRequestId(UUID.randomUUID().toString());
		req.setObjectId(boardId);
		req.addDataItem("keyword", keyword);
		req.addDataItem("from_index", startIndex);
		req.addDataItem("size", size);

		// Each bound is sent only when positive, so startTime 0 with endTime 5000 sends just
		// "to_time".
		if (startTime > 0) {
			req.addDataItem("from_time", startTime);
		}

		if (endTime > 0) {
			req.addDataItem("to_time", endTime);
		}

		Log.i("BinderSearchInteractorImpl", "search(), req={}", req);
		// The listener is given the board id and keyword along with the callback, so it can build
		// results for this board and echo the query.
		binderSdk.sendRequest(req, new SearchResponseListener(boardId, callback, keyword));
	}
}
