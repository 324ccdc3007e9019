/*
 * Represents a reference whose file list is fetched from the SDK by a RETRIEVE_LIST request for
 * reference_files.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.List;

public class BinderReference extends EntityBase {

    public ArrayList<EntityBase> files;

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }
    public boolean isOriginalFileDeleted() {
        return super.getPropertyBoolValue("is_original_file_deleted");
    }
    /**
     * The files list is created once and reused. Each call resends the request and returns that
     * same list, and the callback receives this object rather than the list.
     */
    public List<EntityBase> getFiles() {
        if (files == null ) {
            files = new ArrayList<>();
        }
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        request.setObjectId(mObjectId);
        request.setItemId(mId);
        request.addDataItem("property", "reference_files");
        mBinderSdk.sendRequest(request, new ReferenceFilesRetrieveCallback(this));
        return files;
    }
}
