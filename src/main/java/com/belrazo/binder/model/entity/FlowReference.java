/*
 * Reference whose deletion flags are read from properties. getFiles returns a list that is handed,
 * through this reference, to ReferenceFilesResponseListener.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.List;

public class FlowReference extends EntityBase {

	public ArrayList<EntityBase> files;

	/**
	 * Creates the list once; each call sends a new request and returns the same instance.
	 */
	public List<EntityBase> getFiles() {
		if(files == null){
			files = new ArrayList<>();
		}

		JsonRequest request = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
		request.setObjectId(mObjectId);
		request.setItemId(mId);
		request.addDataItem("property", "reference_files");
		mBinderSdk.sendRequest(request, new ReferenceFilesResponseListener(this));
		return files;
	}

	public boolean isDeleted() {
		return super.getPropertyBoolValue("is_deleted");
	}

	public boolean isOriginalFileDeleted() {
		return super.getPropertyBoolValue("is_original_file_deleted");
	}
}
