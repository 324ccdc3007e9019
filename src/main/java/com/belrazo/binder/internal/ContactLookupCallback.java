/*
 * Finds a contact by unique ID and org ID among the contacts a user-contacts query returns, then
 * gives the caller a UserImpl that wraps the match, or null. The interactor is cleaned up once the
 * list has been scanned. Errors pass straight through to the StartAudioCallCallback.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserContactsInteractor;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.Collection;

public final class ContactLookupCallback implements Interactor.Callback {

    public final String uniqueId;

    public final String orgId;

    public final UserContactsInteractor interactor;

    public final StartAudioCallCallback callback;

    public ContactLookupCallback(String uniqueId, String orgId, UserContactsInteractor interactor, StartAudioCallCallback callback) {
        this.uniqueId = uniqueId;
        this.orgId = orgId;
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object result) {
        Collection<UserContact> contacts = (Collection<UserContact>) result;
        Log.i("ae", "getContactWithUniqueId() subscribe contacts success with contact size = {}", contacts.size());
        UserObject matchedUser = null;
        // Null entries are skipped, and the first contact whose unique ID and org ID both match
        // wins, because of the break. TextUtils.equals treats two nulls as equal, so a null orgId
        // matches a contact whose org ID is also null.
        for (UserContact contact : contacts) {
            if (contact == null) {
                continue;
            }
            if (TextUtils.equals(uniqueId, contact.getUniqueId()) && TextUtils.equals(orgId, contact.getOrgId())) {
                matchedUser = contact;
                break;
            }
        }
        interactor.cleanup();
        // No match is reported as a success with a null user, not as an error.
        UserImpl user = matchedUser != null ? new UserImpl(matchedUser) : null;
        callback.onCompleted(user);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("ae", "getContactWithUniqueId() subscribe failed with errorCode = {}, errorMsg = {}", errorCode, errorMsg);
        callback.onError(errorCode, errorMsg);
    }
}
