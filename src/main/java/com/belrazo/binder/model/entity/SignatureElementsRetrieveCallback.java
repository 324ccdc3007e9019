/*
 * Appends a BinderSignatureElement for each entry of a successful "elements" response to the
 * caller's list, tagging each with the returned id and the signee's object id.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class SignatureElementsRetrieveCallback implements MxBinderSdk.OnResponseListener {
    public final BinderSignee signee;
    public final ArrayList<BinderSignatureElement> elements;

    public SignatureElementsRetrieveCallback(BinderSignee signee, ArrayList<BinderSignatureElement> elements) {
        this.signee = signee;
        this.elements = elements;
    }

    @Override
    public final void onResponse(JsonResponse response, String error) {
        // A code other than SUCCESS, and likewise a missing array, returns without touching the
        // list.
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;
        JsonResponseData datas = response.getDatas();
        List<JsonResponseData> array = datas.datasWithKey("elements");
        if (array == null)
            return;
        // Existing entries stay and no duplicate check is made, so handling the same response
        // twice doubles the elements.
        for (JsonResponseData data : array) {
            String id = data.stringValueWithKey("id");
            BinderSignatureElement element = new BinderSignatureElement();
            element.setId(id);
            element.setObjectId(signee.mObjectId);
            elements.add(element);
        }
    }
}
