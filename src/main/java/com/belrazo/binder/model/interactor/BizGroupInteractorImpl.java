/*
 * Builds org-scoped JSON requests that list the org's root units, search members or units, and
 * page through a unit's members, then passes each request to the binder SDK along with a response
 * listener. Each of the four request methods first reads the org id from the profile singleton.
 * When that id is empty, the callback, if there is one, gets error 404 and nothing is sent.
 * handleMembersResponse turns a successful member response into BizGroupMember objects for the
 * callback.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.BizGroupUnit;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BizGroupInteractorImpl implements BizGroupInteractor {
    /**
     * The SDK is fetched once, when the object is built, and every request sent by this instance
     * goes through it.
     */
    public final MxBinderSdk sdk = SdkFactory.getBinderSdk();
    public final HashMap cache = new HashMap();

    public BizGroupInteractorImpl() {
    }

    @Override
    public void retrieveRootGroupUnits(final Interactor.Callback<Collection<BizGroupUnit>> callback) {
        // If the org id is empty, a non-null callback gets 404 "No org id" and the method returns
        // without sending anything, so every listener below can assume a request really went out.
        if (StringChecks.isEmpty(MyProfileInteractorImpl.getInstance().getOrgId())) {
            Log.w("BizGroupInteractorImpl", "retrieveRootGroupUnits(), no org id!");
            if (callback != null) {
                callback.onError(404, "No org id");
            }

            return;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // Each call gets a new random UUID as its request id, so two identical calls still produce
        // two distinct requests.
        req.setRequestId(UUID.randomUUID().toString());
        req.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
        req.addDataItem("property", "org_units");
        Log.i("BizGroupInteractorImpl", "retrieveRootGroupUnits(), req={}", req);
        // The listener gets both this interactor and the caller's callback.
        sdk.sendRequest(req, new BizGroupUnitsResponseListener(this, callback));
    }

    @Override
    public void searchGroupMembers(BizGroupUnit parent, String query, final int offset, final int maxCount, final Interactor.Callback<List<BizGroupMember>> callback) {
        if (StringChecks.isEmpty(MyProfileInteractorImpl.getInstance().getOrgId())) {
            Log.w("BizGroupInteractorImpl", "searchGroupMembers(), no org id!");
            if (callback != null) {
                callback.onError(404, "No org id");
            }

            return;
        }

        JsonRequest req = new JsonRequest("SEARCH_ORG_MEMBER");
        req.setRequestId(UUID.randomUUID().toString());
        req.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
        // With no parent, no item id is set and the search is scoped only by the org id.
        if (parent != null) {
            req.setItemId(parent.getId());
        }

        // A null query is sent as an empty keyword instead of being left out.
        req.addDataItem("keyword", query == null ? "" : query);
        req.addDataItem("start", offset);
        req.addDataItem("limit", maxCount);
        // Recursion is on only when no parent is given. A null parent searches the whole org
        // recursively, while a given parent searches non-recursively under that unit.
        req.addDataItem("recursively", parent == null);
        Log.i("BizGroupInteractorImpl", "searchGroupMembers(), req={}", req);
        sdk.sendRequest(req, new SearchMembersCallback(this, callback));
    }

    @Override
    public void searchGroupUnits(BizGroupUnit parent, String query, final Interactor.Callback<List<BizGroupUnit>> callback) {
        if (StringChecks.isEmpty(MyProfileInteractorImpl.getInstance().getOrgId())) {
            Log.w("BizGroupInteractorImpl", "searchGroupUnits(), no org id!");
            if (callback != null) {
                callback.onError(404, "No org id");
            }

            return;
        }

        JsonRequest req = new JsonRequest("SEARCH_ORG_UNIT");
        req.setRequestId(UUID.randomUUID().toString());
        req.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
        // Unlike the member search, the item id is always set, to an empty string when there is no
        // parent.
        req.setItemId(parent == null ? "" : parent.getId());
        req.addDataItem("keyword", query == null ? "" : query);
        Log.i("BizGroupInteractorImpl", "searchGroupUnits(), req={}", req);
        // This listener gets only the callback, not this interactor.
        sdk.sendRequest(req, new OrgUnitsResponseListener(callback));
    }

    @Override
    public void retrieveGroupMembers(BizGroupUnit group, final int offset, final int maxCount, final Interactor.Callback<List<BizGroupMember>> callback) {
        if (StringChecks.isEmpty(MyProfileInteractorImpl.getInstance().getOrgId())) {
            Log.w("BizGroupInteractorImpl", "retrieveGroupMembers(), no org id!");
            if (callback != null) {
                callback.onError(404, "No org id");
            }

            return;
        }

        JsonRequest req = new JsonRequest("SEARCH_ORG_MEMBER");
        req.setRequestId(UUID.randomUUID().toString());
        req.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
        if (group != null) {
            req.setItemId(group.getId());
        }

        req.addDataItem("start", offset);
        req.addDataItem("limit", maxCount);
        // There is no keyword and recursion is always off, so this pages one unit's members. For
        // example, offset 20 with maxCount 20 sends start=20 and limit=20.
        req.addDataItem("recursively", Boolean.FALSE);
        Log.i("BizGroupInteractorImpl", "retrieveGroupMembers(), req={}", req);
        sdk.sendRequest(req, new BizGroupResponseListener(this, callback));
    }

    /**
     * On SUCCESS, each entry under "group_users" becomes a BizGroupMember holding only its id and
     * the current org id. If the data or the list is missing, onCompleted still gets an empty list
     * rather than an error.
     */
    public static void handleMembersResponse(JsonResponse jsonResponse, Interactor.Callback callback) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List items = new ArrayList();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> userlist = datas.datasWithKey("group_users");
                if (userlist != null) {
                    for (JsonResponseData data : userlist) {
                        String memberId = data.stringValueWithKey("id");
                        BizGroupMember member = new BizGroupMember();
                        // The org id is read again from the profile singleton for each member, not
                        // taken from the request.
                        member.setObjectId(MyProfileInteractorImpl.getInstance().getOrgId());
                        member.setId(memberId);
                        items.add(member);
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(items);
            }
        } else if (callback != null) {
            // Any non-success code passes the server's error code and description through. With a
            // null callback the response is dropped.
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }

    }

}
