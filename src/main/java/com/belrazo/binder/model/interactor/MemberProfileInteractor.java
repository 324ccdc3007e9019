package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.isdk.MxBinderSdk;
import java.util.List;

public interface MemberProfileInteractor extends Interactor {
    void init(MxBinderSdk binderSdk, UserObject userObject);
    void cleanup();
    void startConversation(UserObject userObj, Interactor.Callback<UserBinder> callback);
    void fetchSharedBinders(Interactor.Callback<List<UserBinder>> callback);
    void lookupEmailStatus(Interactor.Callback<Integer> callback);
    void removeContact(Interactor.Callback<UserObject> callback);
}
