/*
 * Process-wide singleton that looks up and searches contacts through three interactors: one for
 * contacts, one for business groups and one for teams. initialize must run first. Until then,
 * lookups return null, and searches do nothing and never call their callback. cleanup drops only
 * the contacts interactor. Single-contact lookups try the contacts interactor first and fall back
 * to the teams interactor. Keyword search goes through the contacts interactor with a wrapping
 * callback, and searchOnline queries group members.
 */
package com.belrazo.binder.ui.call;

import com.belrazo.binder.internal.ContactsSearchCallback2;
import com.belrazo.binder.internal.RetrieveTeamsCallback;
import com.belrazo.binder.internal.ContactSearchCallback2;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BizGroupInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserContactsInteractor;
import com.belrazo.binder.model.interactor.UserContactsInteractorImpl;
import com.belrazo.binder.model.interactor.UserTeamsInteractorImpl;
import com.belrazo.binder.model.vo.UserContactSearchItem;

import java.util.List;

public class ContactsSearchApi implements UserContactsInteractor.OnUserContactCallback {
    public UserContactsInteractorImpl contactsInteractor;
    public BizGroupInteractorImpl bizGroupInteractor;
    public UserTeamsInteractorImpl teamsInteractor;

    /**
     * volatile makes the double-checked locking in getInstance work, so no thread can see a partly
     * built instance.
     */
    public static volatile ContactsSearchApi inst = null;

    /**
     * The lock is taken only while no instance exists, and the second null check stops two threads
     * from each creating one.
     */
    public static ContactsSearchApi getInstance() {
        if (inst == null) {
            synchronized (ContactsSearchApi.class) {
                if (inst == null) {
                    inst = new ContactsSearchApi();
                }
            }
        }
        return inst;
    }

    /**
     * Registers this object as the contacts callback; its create, update and delete handlers below
     * are empty, so contact changes do nothing here.
     */
    public void initialize() {
        contactsInteractor = new UserContactsInteractorImpl();
        contactsInteractor.init(SdkFactory.getBinderSdk(), this);
        contactsInteractor.subscribe(new ContactsSearchCallback2());
        bizGroupInteractor = new BizGroupInteractorImpl();
        teamsInteractor = new UserTeamsInteractorImpl();
        teamsInteractor.subscribe(new RetrieveTeamsCallback());
    }

    /**
     * The group and teams interactors stay after cleanup, so lookups still fall back to teams and
     * searchOnline keeps working.
     */
    public void cleanup() {
        if (contactsInteractor != null) {
            contactsInteractor.cleanup();
            contactsInteractor = null;
        }
    }

    public UserObject getContactByPhoneNum(String phoneNumber) {
        UserObject userObject = null;
        if (this.contactsInteractor != null) {
            userObject = this.contactsInteractor.getContactByPhoneNum(phoneNumber);
        }
        // Returns the contacts result when there is one, and also when there is no teams
        // interactor to ask. Example: a number missing from contacts but held by a team member
        // returns that member's UserObject.
        if (userObject != null || this.teamsInteractor == null) {
            return userObject;
        }
        return this.teamsInteractor.getContactByPhoneNum(phoneNumber);
    }

    public UserObject getContactByUserId(String userId) {
        UserObject userObject = null;
        if (this.contactsInteractor != null) {
            userObject = this.contactsInteractor.getContactByUserId(userId);
        }
        if (userObject != null || this.teamsInteractor == null) {
            return userObject;
        }
        return this.teamsInteractor.getContactByUserId(userId);
    }

    /**
     * synchronized serializes searches started from different threads. Without a contacts
     * interactor the callback is never invoked.
     */
    public synchronized void search(String keyword, Interactor.Callback<List<UserContactSearchItem>> callback) {
        if (this.contactsInteractor != null) {
            this.contactsInteractor.search(keyword, new ContactSearchCallback2(this, keyword, callback));
        }
    }

    @Override
    public void onContactsCreated(List<UserContact> list) {
    }

    @Override
    public void onContactsUpdated(List<UserContact> list) {
    }

    @Override
    public void onContactsDeleted(List<UserContact> list) {
    }

    public void searchOnline(String keyword, Interactor.Callback<List<BizGroupMember>> callback) {
        if (this.bizGroupInteractor != null) {
            // Every query passes null, 0 and 100 as fixed arguments; no other values can be chosen
            // through this method.
            this.bizGroupInteractor.searchGroupMembers(null, keyword, 0, 100, callback);
        }
    }

    public void addContactWithUserId(String userId, Interactor.Callback<UserContact> callback) {
        if (this.contactsInteractor != null) {
            this.contactsInteractor.addContactWithUserId(userId, callback);
        }
    }
}
