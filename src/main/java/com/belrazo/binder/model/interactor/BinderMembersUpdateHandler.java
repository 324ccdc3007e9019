/*
 * Subscribes to a binder's member list. onExecute hands the initial reply to
 * BinderInteractorImpl.handleMembersResponse, along with the callback and the skipRestricted flag.
 * onResponse handles later pushes: it applies ADD, UPDATE and DELETE entries under "users" to the
 * interactor's membersById map and reports each group to binderCallback. The flag controls which
 * members are cached and reported.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BinderMembersUpdateHandler implements MxBinderSdk.OnSubscribeListener {
    public final BinderInteractorImpl binderInteractor;
    /**
     * Passed to both the initial handling and the push handling, so the same filter rule applies
     * to both.
     */
    public final boolean skipRestricted;
    public final Interactor.Callback callback;

    public BinderMembersUpdateHandler(BinderInteractorImpl binderInteractor, Interactor.Callback callback,
        boolean skipRestricted) {
        this.binderInteractor = binderInteractor;
        this.skipRestricted = skipRestricted;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse jsonResponse, String requestId) {
        this.binderInteractor.handleMembersResponse(jsonResponse, this.callback, this.skipRestricted);
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        BinderInteractorImpl interactor = this.binderInteractor;
        boolean skip = this.skipRestricted;
        if (jsonResponse == null) {
            Log.w("BinderInteractorImpl", "handleMembersUpdate(), no response");
            return;
        }
        Log.i("BinderInteractorImpl", "handleMembersUpdate: response = {}", jsonResponse);
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList updated = new ArrayList();
            ArrayList created = new ArrayList();
            ArrayList deleted = new ArrayList();
            // A missing data section and a missing "users" list are treated alike: there are no
            // entries, so nothing is reported.
            List<JsonResponseData> datasWithKey = jsonResponse.getDatas() != null ? jsonResponse.getDatas().datasWithKey("users") : null;
            if (datasWithKey != null) {
                for (JsonResponseData jsonResponseData : datasWithKey) {
                    String stringValueWithKey = jsonResponseData.stringValueWithKey("id");
                    String operation = jsonResponseData.stringValueWithKey("operation");
                    if ("ADD".equals(operation)) {
                        // ADD reuses an existing map entry if there is one. Otherwise a new member
                        // is created with the pushed id and the binder's object id, and it is
                        // stored only if it passes the skip filter.
                        BinderMember binderMember = (BinderMember) interactor.membersById.get(stringValueWithKey);
                        if (binderMember == null) {
                            binderMember = new BinderMember();
                            binderMember.setId(stringValueWithKey);
                            binderMember.setObjectId(interactor.binder.getObjectId());
                            if (!skip || binderMember.getLoginType() != 100) {
                                interactor.membersById.put(stringValueWithKey, binderMember);
                            }
                        }
                        // members with login type 100 are left out when skipping is on
                        if (!skip || binderMember.getLoginType() != 100) {
                            // An id already in the map is reported as created again on a repeated
                            // ADD.
                            created.add(binderMember);
                        }
                    } else if ("UPDATE".equals(operation)) {
                        // UPDATE reports only members already in the map, still subject to the
                        // skip filter. Unknown ids are ignored.
                        BinderMember updatedMember = (BinderMember) interactor.membersById.get(stringValueWithKey);
                        if (updatedMember != null) {
                            if (!skip || updatedMember.getLoginType() != 100) {
                                updated.add(updatedMember);
                            }
                        }
                    } else if ("DELETE".equals(operation)) {
                        // DELETE removes the entry and reports it without the skip check. A member
                        // kept out of the map on ADD is therefore never reported as deleted.
                        BinderMember removedMember = (BinderMember) interactor.membersById.remove(stringValueWithKey);
                        if (removedMember != null) {
                            deleted.add(removedMember);
                        }
                    }
                }
            }
            // Listener methods fire in the order created, updated, deleted, each only for a
            // non-empty list. With no binderCallback, the map changes still take effect.
            if (interactor.binderCallback != null) {
                if (!created.isEmpty()) {
                    interactor.binderCallback.onBinderMembersCreated(created);
                }
                if (!updated.isEmpty()) {
                    interactor.binderCallback.onBinderMembersUpdated(updated);
                }
                if (!deleted.isEmpty()) {
                    interactor.binderCallback.onBinderMembersDeleted(deleted);
                }
            }
        }
    }
}
