/*
 * Appends a BinderSignee for each entry of a successful "signee" response to a list the caller
 * owns, tagging each with the returned id and the signature file's object id.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class SigneeRetrieveCallback implements MxBinderSdk.OnResponseListener {
    public final SignatureFile file;
    public final ArrayList<BinderSignee> signees;

    public SigneeRetrieveCallback(SignatureFile file, ArrayList<BinderSignee> signees) {
        this.file = file;
        this.signees = signees;
    }

    @Override
    public final void onResponse(JsonResponse response, String error) {
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;

        JsonResponseData datas = response.getDatas();
        List<JsonResponseData> array = datas.datasWithKey("signee");
        // A missing array returns with the list unchanged, as does any code other than SUCCESS
        // above.
        if (array == null)
            return;
        for (JsonResponseData data : array) {
            // Null entries are skipped, and the others are appended in order without checking for
            // ids already present.
            if (data == null)
                continue;
            String id = data.stringValueWithKey("id");
            BinderSignee signee = new BinderSignee();
            signee.setId(id);
            signee.setObjectId(file.mObjectId);
            signees.add(signee);
        }
    }
}
