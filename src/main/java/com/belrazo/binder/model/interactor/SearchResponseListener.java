package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class SearchResponseListener implements MxBinderSdk.OnResponseListener {
    /**
     * Becomes the object id of every entity built here, since the response entries carry only
     * their own ids.
     */
    public final String binderId;
    public final BinderSearchInteractor.OnSearchCallback callback;
    /**
     * The query is only handed back to the callback on success and is not used otherwise here.
     */
    public final String query;

    public SearchResponseListener(String binderId,
                                  BinderSearchInteractor.OnSearchCallback callback,
                                  String query) {
        this.binderId = binderId;
        this.callback = callback;
        this.query = query;
    }

	@Override
	public final void onResponse(JsonResponse rsp, String tag) {
        // Failure goes to onSearchRequestFailed, a separate method from the success one, with the
        // error code and description.
        if (rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            final List<BinderFeed> feeds = new ArrayList<>();
            final List<BinderPage> pages = new ArrayList<>();
            final List<BinderTodo> todos = new ArrayList<>();
            final List<BinderFile> files = new ArrayList<>();
            final List<BinderTransaction> transactions = new ArrayList<>();
            JsonResponseData datas = rsp.getDatas();
            // With no data, or with any key absent, the matching list stays empty; the callback
            // still receives all five lists, none of them null.
            if (datas != null) {
                List<JsonResponseData> feedDate = datas.datasWithKey("feeds");
                if (feedDate != null) {
                    for (JsonResponseData data : feedDate) {
                        String feedId = data.stringValueWithKey("id");
                        // A new object is built for each result with no cache, so the same feed
                        // found by two searches yields two distinct instances.
                        BinderFeed feed = new BinderFeed();
                        feed.setId(feedId);
                        feed.setObjectId(binderId);
                        feeds.add(feed);
                    }
                }
                List<JsonResponseData> pageDate = datas.datasWithKey("pages");
                if (pageDate != null) {
                    for (JsonResponseData data : pageDate) {
                        String pageId = data.stringValueWithKey("id");
                        BinderPage page = new BinderPage();
                        page.setId(pageId);
                        page.setObjectId(binderId);
                        pages.add(page);
                    }
                }
                List<JsonResponseData> fileDate = datas.datasWithKey("files");
                if (fileDate != null) {
                    for (JsonResponseData data : fileDate) {
                        String fileId = data.stringValueWithKey("id");
                        BinderFile file = new BinderFile();
                        file.setId(fileId);
                        file.setObjectId(binderId);
                        files.add(file);
                    }
                }
                List<JsonResponseData> todoDate = datas.datasWithKey("todos");
                if (todoDate != null) {
                    for (JsonResponseData data : todoDate) {
                        String todoId = data.stringValueWithKey("id");
                        BinderTodo todo = new BinderTodo();
                        todo.setId(todoId);
                        todo.setObjectId(binderId);
                        todos.add(todo);
                    }
                }
                List<JsonResponseData> transDate = datas.datasWithKey("transactions");
                if (transDate != null) {
                    for (JsonResponseData data : transDate) {
                        String todoId = data.stringValueWithKey("id");
                        BinderTransaction trans = new BinderTransaction();
                        trans.setId(todoId);
                        trans.setObjectId(binderId);
                        transactions.add(trans);
                    }
                }
            }
            if (callback != null) {
                callback.onSearchRequestSuccess(feeds, pages, files, todos, transactions, query);
            }
        } else {
            if (callback != null) {
                callback.onSearchRequestFailed(rsp.getErrorCode(), rsp.getErrorDescription());
            }
        }
	}
}
