/*
 * Keeps the contacts interactor's contacts map, keyed by contact id, in step with server reports.
 * onExecute forwards the first reply to handleContactsResponse, while onResponse applies later
 * change entries, each an id with ADD, UPDATE or DELETE, to the map. The changes are then
 * announced through the interactor's contactCallback rather than through the callback held here.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class UserContactsSubscribeListener implements MxBinderSdk.OnSubscribeListener {

    public final UserContactsInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserContactsSubscribeListener(UserContactsInteractorImpl userContactsInteractorImpl, Interactor.Callback callback) {
        interactor = userContactsInteractorImpl;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // A null response is logged and dropped, which leaves the map unchanged.
        if (jsonResponse == null) {
            Log.w("UserContactsInteractorImpl", "handleContactsUpdated(), no response content!!");
            return;
        }
        // Failed replies are ignored and nobody is notified.
        if (jsonResponse.isRequestSuccess()) {
            List<JsonResponseData> arr = jsonResponse.getDatas().datasWithKey("contacts");
            if (arr != null) {
                // The lists are created lazily, so a kind with no entries in the batch leaves its
                // list null and its notice is skipped.
                List<UserContact> added = null;
                List<UserContact> updated = null;
                List<UserContact> deleted = null;
                for (JsonResponseData jsonResponseData : arr) {
                    String contactId = jsonResponseData.stringValueWithKey("id");
                    String operation = jsonResponseData.stringValueWithKey("operation");
                    if ("ADD".equals(operation)) {
                        // ADD reuses an existing contact, so a repeated ADD keeps one instance; a
                        // new contact gets the SDK's user id as object id and is cached before it
                        // is reported.
                        UserContact contact = interactor.contacts.get(contactId);
                        if (contact == null) {
                            contact = new UserContact();
                            contact.setId(contactId);
                            contact.setObjectId(interactor.binderSdk.getUserId());
                            interactor.contacts.put(contactId, contact);
                        }
                        if (added == null) {
                            added = new ArrayList<>();
                        }
                        added.add(contact);
                    } else if ("UPDATE".equals(operation)) {
                        // UPDATE reports only contacts already known; an unknown id is skipped.
                        UserContact contact = interactor.contacts.get(contactId);
                        if (contact != null) {
                            if (updated == null) {
                                updated = new ArrayList<>();
                            }
                            updated.add(contact);
                        }
                    } else if ("DELETE".equals(operation)) {
                        // Lookup and removal happen in one step, and an unknown id is skipped.
                        UserContact contact = interactor.contacts.remove(contactId);
                        if (contact != null) {
                            if (deleted == null) {
                                deleted = new ArrayList<>();
                            }
                            deleted.add(contact);
                        }
                    }
                }
                // Notices go out only after the whole batch, in the order created, updated,
                // deleted. For example, one ADD and two DELETEs of known ids give
                // onContactsCreated with one contact, then onContactsDeleted with two.
                if (interactor.contactCallback != null) {
                    if (added != null && !added.isEmpty()) {
                        interactor.contactCallback.onContactsCreated(added);
                    }
                    if (updated != null && !updated.isEmpty()) {
                        interactor.contactCallback.onContactsUpdated(updated);
                    }
                    if (deleted != null && !deleted.isEmpty()) {
                        interactor.contactCallback.onContactsDeleted(deleted);
                    }
                }
            }
        }
    }

    @Override
    public void onExecute(JsonResponse jsonResponse, String requestId) {
        // The first reply and its success or error reporting are left entirely to the interactor.
        interactor.handleContactsResponse(jsonResponse, callback);
    }
}
