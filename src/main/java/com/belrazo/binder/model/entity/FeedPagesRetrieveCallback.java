/*
 * Builds BinderPage entries from a successful feed "pages" response and appends them to the
 * caller's list, each with the returned id and the feed's object id.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class FeedPagesRetrieveCallback implements MxBinderSdk.OnResponseListener {
    public final BinderFeed feed;
    public final ArrayList<BinderPage> pages;

    public FeedPagesRetrieveCallback(BinderFeed feed, ArrayList<BinderPage> pages) {
        this.feed = feed;
        this.pages = pages;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorPayload) {
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;
        JsonResponseData datas = response.getDatas();
        // A success with no data, or with no "pages" array, returns and leaves the list as it was.
        if (datas == null)
            return;
        List<JsonResponseData> array = datas.datasWithKey("pages");
        if (array == null)
            return;
        // Pages are appended in response order with no duplicate check.
        for (JsonResponseData object : array) {
            String pageId = object.stringValueWithKey("id");
            BinderPage page = new BinderPage();
            page.setId(pageId);
            page.setObjectId(feed.mObjectId);
            pages.add(page);
        }
    }
}
