/*
 * Keeps a feed's list of email attachments in step with a server response. On a successful
 * response it reads each entry under email_attachment_files and takes its id. It then appends a
 * new BinderResource to the feed's emailAttachments unless one with the same id is already there.
 * The listener holds the feed it was built with and changes only that feed's list.
 */
package com.belrazo.binder.model.entity;

import app.text.TextMatcher;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class EmailAttachmentResponseListener implements MxBinderSdk.OnResponseListener {

    public final BinderFeed feed;

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // Responses that are not SUCCESS leave the list unchanged, and so do responses without the
        // email_attachment_files key.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<JsonResponseData> datasWithKey = jsonResponse.getDatas().datasWithKey("email_attachment_files");
            if (datasWithKey != null) {
                for (JsonResponseData data : datasWithKey) {
                    String stringValueWithKey = data.stringValueWithKey("id");
                    BinderFeed binderFeed = this.feed;
                    ArrayList arrayList = binderFeed.emailAttachments;
                    // Look for an attachment with the same id that is already known.
                    BinderResource existing = null;
                    if (arrayList != null && !arrayList.isEmpty()) {
                        for (Object item : binderFeed.emailAttachments) {
                            BinderResource resource = (BinderResource) item;
                            if (resource != null && TextMatcher.CASE_SENSITIVE.contentEquals(resource.getId(), stringValueWithKey)) {
                                existing = resource;
                                break;
                            }
                        }
                    }
                    // New entries take the feed's object id. Each added resource joins the list
                    // that is searched for the next id, so a response listing ids b, b against a
                    // list holding a adds b only once.
                    if (existing == null) {
                        BinderResource binderResource = new BinderResource();
                        binderResource.setObjectId(this.feed.mObjectId);
                        binderResource.setId(stringValueWithKey);
                        this.feed.emailAttachments.add(binderResource);
                    }
                }
            }
        }
    }

    public EmailAttachmentResponseListener(BinderFeed binderFeed) {
        this.feed = binderFeed;
    }
}
