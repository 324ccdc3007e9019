/*
 * Keeps a map of the signed-in user's contacts, keyed by contact id, and answers local lookups by
 * phone number or user id against it. init must run first so that binderSdk is set.
 * retrieveContacts sends a one-shot list request, while subscribe registers a listener under a
 * fresh random id and sends a long subscribe request; cleanup drops that listener. List replies
 * are merged by handleContactsResponse, which adds ids it has not seen to the shared map. search
 * and the lookups read that same map under locks on the map or on the instance.
 */
package com.belrazo.binder.model.interactor;

import android.telephony.PhoneNumberUtils;

import app.text.StringChecks;
import app.text.TextMatcher;

import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import com.belrazo.binder.model.vo.UserContactVO;
import com.belrazo.core.internal.JsonRequestHelper;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class UserContactsInteractorImpl
        implements UserContactsInteractor
{
    private static final String TAG = "UserContactsInteractorImpl";

    /**
     * Set by init. Every request method dereferences it, and retrieveContacts and subscribe throw
     * IllegalStateException while it is still null.
     */
    public MxBinderSdk binderSdk;
    public OnUserContactCallback contactCallback;

    /**
     * Contact cache keyed by the "id" value of each server contact resource; this class only ever
     * adds entries to it. The writer locks both the instance and the map, while getContactByUserId
     * locks only the map.
     */
    public final HashMap<String, UserContact> contacts = new HashMap<>();
    /**
     * Request id of the live subscription and also the key of its registered subscribe listener;
     * null or empty means no listener is registered.
     */
    public String subscribeId;

    @Override
    public void init(MxBinderSdk binderSdk, OnUserContactCallback callback)
    {
        this.binderSdk = binderSdk;
        this.contactCallback = callback;
    }

    @Override
    public void cleanup()
    {
        // Guarding on the id makes cleanup a no-op when nothing is subscribed, and clearing it
        // afterwards stops a second call from unregistering again.
        if (!StringChecks.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }

    @Override
    public void retrieveContacts(final Interactor.Callback<Collection<UserContact>> callback)
    {
        if (binderSdk == null) {
            throw new IllegalStateException("mBinderSdk must not be null");
        }
        // Asks for the "contacts" property; the reply goes to a UserContactsResponseListener built
        // with this instance and the caller's callback.
        JsonRequest req = a_2.u("RETRIEVE_LIST");
        JsonRequestHelper.addRequestData(binderSdk, req, "property", "contacts");
        binderSdk.sendRequest(req, new UserContactsResponseListener(this, callback));
    }

    @Override
    public void subscribe(final Interactor.Callback<Collection<UserContact>> callback)
    {
        if (binderSdk == null) {
            throw new IllegalStateException("mBinderSdk must not be null");
        }
        // Unregister the old one first.
        if (!StringChecks.isEmpty(subscribeId)) {
            binderSdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // The listener is registered under the new id before the request goes out, and the same id
        // becomes the request id, so replies carrying it reach this listener rather than an old
        // one.
        subscribeId = UUID.randomUUID().toString();
        binderSdk.registerSubscribeListener(subscribeId,
                new UserContactsSubscribeListener(this, callback));
        req.setRequestId(subscribeId);
        req.setObjectId(binderSdk.getUserId());
        req.addDataItem("property", "contacts");
        req.setSubscribe(true);
        // The subscription goes through sendLongRequest, unlike the one-shot sendRequest used by
        // retrieveContacts.
        binderSdk.sendLongRequest(req);
    }

    @Override
    public void addContact(UserContactVO contact,
            final Interactor.Callback<UserContact> callback)
    {
        /*
        {
            "id" : "ADD_CONTACT",
            "data" :
            {
                "email" : "",
                "first_name" : "",
                "last_name" : "",
            }
        }
        */
        JsonRequest req = a_2.u("ADD_CONTACT");
        // The request targets the current user's object, so the contact lands in that user's list.
        req.setObjectId(binderSdk.getUserId());
        // Only non-empty fields are sent; a value object holding just an email yields a data block
        // with only "email".
        if (!StringChecks.isEmpty(contact.getEmail())) {
            req.addDataItem("email", contact.getEmail());
        }
        if (!StringChecks.isEmpty(contact.getFirstName())) {
            req.addDataItem("first_name", contact.getFirstName());
        }
        if (!StringChecks.isEmpty(contact.getLastName())) {
            req.addDataItem("last_name", contact.getLastName());
        }
        Log.i(TAG, "addContact(), request={}", req);
        binderSdk.sendRequest(req, new UserContactResponseListener(this, callback));
    }

    @Override
    public void addContactWithUserId(final String contactUserId,
            final Interactor.Callback<UserContact> callback)
    {
        // An empty id returns early with a warning, and the callback is never invoked, so a caller
        // gets neither result nor error.
        if (StringChecks.isEmpty(contactUserId)) {
            Log.w(TAG, "addContactWithUserId(), <userId> cannot be empty!");
            return;
        }
        /*
        {
           "id" : "ADD_CONTACT",
           "data" :
           {
               "contact_user_id" : "",
           }
        }
        */
        JsonRequest req = a_2.u("ADD_CONTACT");
        JsonRequestHelper.addRequestData(binderSdk, req, "contact_user_id", contactUserId);
        Log.i(TAG, "addContactWithUserId(), request={}", req);
        binderSdk.sendRequest(req, new UserContactResponseListener(this, callback));
    }

    @Override
    public synchronized void search(final String keyword,
            final Interactor.Callback<List<UserContactSearchItem>> callback)
    {
        // Linear scan of every cached contact with a plain substring test; keyword "55" matches
        // "555-0100".
        List<UserContactSearchItem> result = new ArrayList<>();
        if (contacts != null) {
            Iterator<UserContact> i = contacts.values().iterator();
            while (i.hasNext()) {
                UserContact contact = i.next();

                // First, check the phone numbers
                String phoneNum = contact.getPhoneNum();
                String extPhoneNum = contact.getExtPhoneNum();
                String workPhoneNum = contact.getWorkPhoneNum();

                // Extension phone number first
                if (!StringChecks.isEmpty(extPhoneNum) && (extPhoneNum.indexOf(keyword) != -1)) {
                    UserContactSearchItem item = new UserContactSearchItem(contact);
                    item.setIsExtPhoneNumMatched(true);
                    result.add(item);
                }

                // Work Phone Number second
                if (!StringChecks.isEmpty(workPhoneNum)
                        && (workPhoneNum.indexOf(keyword) != -1)) {
                    UserContactSearchItem item = new UserContactSearchItem(contact);
                    item.setIsWorkPhoneNumMatched(true);
                    result.add(item);
                }
                // Mobile Phone Number third
                if (!StringChecks.isEmpty(phoneNum) && (phoneNum.indexOf(keyword) != -1)) {
                    UserContactSearchItem item = new UserContactSearchItem(contact);
                    item.setIsPhoneNumMatched(true);
                    result.add(item);
                }
            }
        }
        // The result is delivered synchronously on the calling thread and is an empty list when
        // nothing matched.
        if (callback != null) {
            callback.onCompleted(result);
        }
    }

    @Override
    public synchronized UserObject getContactByPhoneNum(String phoneNum)
    {
        if (StringChecks.isEmpty(phoneNum)) {
            return null;
        }
        // The signed-in user is checked before any contact, so a number shared with a contact
        // resolves to the user.
        UserObject user = MyProfileInteractorImpl.getInstance().getCurrentUser();
        if (user != null) {
            // PhoneNumberUtils.compare matches numbers loosely, ignoring formatting characters
            // such as spaces and dashes, so differently written forms of one number still match.
            if (PhoneNumberUtils.compare(phoneNum, user.getPhoneNum())
                    || PhoneNumberUtils.compare(phoneNum, user.getWorkPhoneNum())
                    || PhoneNumberUtils.compare(phoneNum, user.getExtPhoneNum())) {
                return user;
            }
        }
        // The first match in HashMap iteration order is returned; that order is unspecified, so
        // when two contacts share a number either may come back.
        synchronized (contacts) {
            if (contacts != null) {
                Iterator<UserContact> i = contacts.values().iterator();
                while (i.hasNext()) {
                    UserContact contact = i.next();
                    if (PhoneNumberUtils.compare(phoneNum, contact.getPhoneNum())
                            || PhoneNumberUtils.compare(phoneNum, contact.getWorkPhoneNum())
                            || PhoneNumberUtils.compare(phoneNum, contact.getExtPhoneNum())) {
                        return contact;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public UserObject getContactByUserId(String userId)
    {
        if (StringChecks.isEmpty(userId)) {
            return null;
        }
        // A case-sensitive match on the SDK's own user id returns the signed-in user's profile
        // object instead of a contact.
        if (TextMatcher.CASE_SENSITIVE.contentEquals(binderSdk.getUserId(), userId)) {
            return MyProfileInteractorImpl.getInstance().getCurrentUser();
        }

        synchronized (contacts) {
            // Compares each contact's user id rather than its map key (the contact id), so the
            // lookup is a full linear scan.
            Iterator<UserContact> iter = contacts.values().iterator();
            while (iter.hasNext()) {
                UserObject user = iter.next();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(user.getUserId(), userId)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * On SUCCESS, each entry under "contacts" whose "id" is not cached gets a new UserContact
     * owned by the current user; cached entries are left as they are. The callback then receives
     * the map's values view. On any other code it receives the response's error code and
     * description instead.
     */
    public final void handleContactsResponse(JsonResponse resp, Interactor.Callback<Collection<UserContact>> cb)
    {
        if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = resp.getDatas();
            if (datas != null) {
                List<JsonResponseData> contactResources = datas.datasWithKey("contacts");
                // A missing "contacts" key is treated as an empty list, so the callback still
                // fires with whatever is already cached.
                if (contactResources == null) {
                    contactResources = new ArrayList<>();
                }
                for (JsonResponseData contactResource : contactResources) {
                    String contactId = contactResource.stringValueWithKey("id");
                    // Both locks are taken, instance then map, so this write excludes search and
                    // getContactByPhoneNum (synchronized on the instance) as well as
                    // getContactByUserId (locked on the map).
                    synchronized (this) {
                        synchronized (contacts) {
                            UserContact contact = contacts.get(contactId);
                            if (contact == null) {
                                contact = new UserContact(binderSdk.getUserId(), contactId);
                                contacts.put(contactId, contact);
                            }
                        }
                    }
                }
            }
            if (cb != null) {
                // values() is a view backed by the map, so contacts added later also show up
                // through the collection handed to the callback.
                cb.onCompleted(contacts.values());
            }
        } else if (cb != null) {
            cb.onError(resp.getErrorCode(), resp.getErrorDescription());
        }
    }

}
