/*
 * Builds a member entity from a binder SDK response and hands it to an interactor callback. On
 * success it creates a BinderMember that carries the stored object id and the response's actor_id
 * value. On failure it forwards the error code and description.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class ActorMemberResponseListener implements MxBinderSdk.OnResponseListener {

	public final Interactor.Callback callback;
	public final String objectId;

	public ActorMemberResponseListener(String objectId, Interactor.Callback callback) {
		this.objectId = objectId;
		this.callback = callback;
	}

	@Override
	public void onResponse(JsonResponse res, String id) {
		if (res.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
			JsonResponseData datas = res.getDatas();
			if (datas != null) {
				// If the response succeeds but has no data, the callback hears nothing at all,
				// neither completion nor error.
				EntityBase member = new BinderMember();
				member.setObjectId(objectId);
				member.setId(datas.stringValueWithKey("actor_id"));
				if (callback != null) {
					callback.onCompleted(member);
				}
			}
			return;
		}
		if (callback != null) {
			callback.onError(res.getErrorCode(), res.getErrorDescription());
		}
	}

}
