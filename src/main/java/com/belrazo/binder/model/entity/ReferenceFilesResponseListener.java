/*
 * Fills a flow reference's files list from a successful SDK response. Each item under
 * "reference_files" becomes a BinderFile when its type is "FILE" or a BinderPage when it is
 * "PAGE", tagged with the item's id and the reference's object id. Items of any other type are
 * skipped.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.Iterator;
import java.util.List;

public final class ReferenceFilesResponseListener implements MxBinderSdk.OnResponseListener {
    public final FlowReference reference;

    public ReferenceFilesResponseListener(FlowReference reference) {
        this.reference = reference;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // Other response codes, or a response with no data or no "reference_files" key, leave the
        // list untouched.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData jsonResponseData = jsonResponse.getDatas();
            if (jsonResponseData != null) {
                List<JsonResponseData> refFilesData = jsonResponseData.datasWithKey("reference_files");
                if (refFilesData != null) {
                    // Items are appended to whatever the list already holds; nothing is cleared
                    // first.
                    for (Iterator iterator = refFilesData.iterator(); iterator.hasNext();) {
                        JsonResponseData refFileData = (JsonResponseData) iterator.next();
                        String objectId = refFileData.stringValueWithKey("id");
                        String objectType = refFileData.stringValueWithKey("type");
                        // The constant comes first in equals, so a missing type (null) falls
                        // through both branches instead of throwing.
                        if ("FILE".equals(objectType)) {
                            BinderFile binderFile = new BinderFile();
                            binderFile.setId(objectId);
                            binderFile.setObjectId(this.reference.mObjectId);
                            this.reference.files.add(binderFile);
                        } else if ("PAGE".equals(objectType)) {
                            BinderPage binderPage = new BinderPage();
                            binderPage.setId(objectId);
                            binderPage.setObjectId(this.reference.mObjectId);
                            this.reference.files.add(binderPage);
                        }
                    }
                }
            }
        }
    }
}
