package com.belrazo.binder.model.entity;

import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.List;

public class BinderTodo extends AbsTodo {

	@Override
	public boolean equals(Object o) {
		if (super.equals(o)) {
			return true;
		}
		if (o instanceof BinderTodo && getSequence() == ((BinderTodo) o).getSequence()) {
			return true;
		}
		return false;
	}

	public int getActivityCount() {
		// The long property is narrowed with an int cast, so a value beyond int range wraps.
		return (int) super.getPropertyLongValue("activity_count");
	}

	@Override
	public String getBinderId() {
		return super.getProperty("binder_id");
	}

	@Override
	public int getCommentCount() {
		return (int) super.getPropertyLongValue("comment_count");
	}

	public List<BinderComment> getComments() {
		ArrayList<BinderComment> tList = new ArrayList<BinderComment>();
		JsonRequest request = com.google.android.gms.internal.places.a_2.g("RETRIEVE_LIST");
		request.setObjectId(mObjectId);
		request.setItemId(mId);
		request.addDataItem("property", "todo_comments");
		mBinderSdk.sendRequest(request, new TodoCommentsRetrieveCallback(this, tList));
		return tList;
	}

	@Override
	public long getCreatedTime() {
		return super.getPropertyLongValue("created_time");
	}

	@Override
	public long getDueDate() {
		return super.getPropertyLongValue("due_date");
	}

	@Override
	public List<BinderReference> getReferences() {
		List<BinderReference> bList = new ArrayList<BinderReference>();
		ArrayList<String> propertyStringArrayValue = super.getPropertyStringArrayValue("todo_references");
		if (propertyStringArrayValue != null) {
			for (String sId : propertyStringArrayValue) {
				BinderReference ref = new BinderReference();
				ref.setId(sId);
				ref.setObjectId(mObjectId);
				List<EntityBase> fileList = ref.getFiles();
				// A reference is kept only when its original file is not deleted and getFiles
				// returns a non-empty list; each getFiles call sends its own request.
				if (!ref.isOriginalFileDeleted() && fileList != null && fileList.isEmpty() == false) {
					bList.add(ref);
				}
			}
		}
		return bList;
	}

	@Override
	public boolean hasReferences() {
		return super.getPropertyBoolValue("has_references");
	}

	@Override
	public boolean isDeleted() {
		return super.getPropertyBoolValue("is_deleted");
	}

	public boolean isServerTodo() {
		return super.getPropertyBoolValue("is_server_todo");
	}
}
