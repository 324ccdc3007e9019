/*
 * Fills a reference's files list from a successful "reference_files" response, creating a
 * BinderFile or a BinderPage for each entry according to its type, each with the entry id and the
 * reference's object id.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.List;

public final class ReferenceFilesRetrieveCallback implements MxBinderSdk.OnResponseListener {
    public final BinderReference reference;

    public ReferenceFilesRetrieveCallback(BinderReference reference) {
        this.reference = reference;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorMessage) {
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;
        JsonResponseData datas = response.getDatas();
        if (datas == null)
            return;
        List<JsonResponseData> array = datas.datasWithKey("reference_files");
        if (array == null)
            return;
        for (JsonResponseData object : array) {
            String refId = object.stringValueWithKey("id");
            String refType = object.stringValueWithKey("type");
            // Type matching is exact and case-sensitive: "FILE" gives a file and "PAGE" gives a
            // page, while any other value, including "file" or a missing type, adds nothing.
            if ("FILE".equals(refType)) {
                EntityBase entity = new BinderFile();
                entity.setId(refId);
                entity.setObjectId(this.reference.mObjectId);
                // Both kinds go into the same files list, in response order, and nothing is
                // checked for duplicates.
                this.reference.files.add(entity);
                continue;
            }
            if ("PAGE".equals(refType)) {
                EntityBase entity = new BinderPage();
                entity.setId(refId);
                entity.setObjectId(this.reference.mObjectId);
                this.reference.files.add(entity);
            }
        }
    }
}
