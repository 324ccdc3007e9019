/*
 * Rebuilds a parent entry's list of child entries from a successful SDK response. Each item under
 * "entries" becomes a new Entry carrying the item's id and the parent's object id, and the
 * collected entries replace the parent's list in one synchronized step.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EntriesResponseListener implements MxBinderSdk.OnResponseListener {
    public final Entry entry;

    public EntriesResponseListener(Entry entry) {
        this.entry = entry;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData jsonResponseData = jsonResponse.getDatas();
            if (jsonResponseData != null) {
                List<JsonResponseData> entriesDatas = jsonResponseData.datasWithKey("entries");
                if (entriesDatas != null) {
                    // Items are gathered in a local list first so the shared list is locked only
                    // for the swap; a success with an empty "entries" list still clears the old
                    // entries.
                    List<Entry> loaded = new ArrayList<Entry>();
                    for (Iterator iterator = entriesDatas.iterator(); iterator.hasNext();) {
                        JsonResponseData entryData = (JsonResponseData) iterator.next();
                        String entryId = entryData.stringValueWithKey("id");

                        Entry entry = new Entry();
                        entry.setId(entryId);
                        entry.setObjectId(this.entry.mObjectId);

                        loaded.add(entry);
                    }
                    // Clear and addAll run under the list's own lock, so code that synchronizes on
                    // the same list never sees it half replaced.
                    synchronized (this.entry.entries) {
                        this.entry.entries.clear();
                        this.entry.entries.addAll(loaded);
                    }
                }
            }
        }
    }
}
