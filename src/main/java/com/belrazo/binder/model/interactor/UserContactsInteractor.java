package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import com.belrazo.binder.model.vo.UserContactVO;
import com.belrazo.isdk.MxBinderSdk;
import java.util.Collection;
import java.util.List;

public interface UserContactsInteractor extends Interactor {
    void init(MxBinderSdk binderSdk, OnUserContactCallback callback);
    void cleanup();
    void retrieveContacts(Interactor.Callback<Collection<UserContact>> callback);
    void subscribe(Interactor.Callback<Collection<UserContact>> callback);
    void addContact(UserContactVO contact, Interactor.Callback<UserContact> callback);
    void addContactWithUserId(String contactUserId, Interactor.Callback<UserContact> callback);
    void search(String keyword, Interactor.Callback<List<UserContactSearchItem>> callback);
    UserObject getContactByPhoneNum(String phoneNum);
    UserObject getContactByUserId(String userId);

    interface OnUserContactCallback {
        void onContactsCreated(List<UserContact> list);
        void onContactsUpdated(List<UserContact> list);
        void onContactsDeleted(List<UserContact> list);
    }
}
