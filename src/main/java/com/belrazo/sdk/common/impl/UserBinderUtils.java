/*
 * Static glue between SDK Chat objects and binder-layer UserBinder objects. It converts lists both
 * ways, looks binders up through a UserBindersInteractor, loads one binder and queries a meet by
 * id. Lookup results come in through adapter callbacks that either add into a list or pass the
 * result to an ApiCallback.
 */
package com.belrazo.sdk.common.impl;

import com.belrazo.binder.internal.AddAllCallback;
import com.belrazo.binder.internal.BinderAddCallback;
import com.belrazo.binder.internal.BinderLoadCallback3;
import com.belrazo.binder.internal.ErrorConvertingCallback;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class UserBinderUtils {

    public static List<UserBinder> convertChats2UserBinders(List<Chat> chats) {
        // A null list gives null, not an empty list; every element must be a ChatImpl or the cast
        // throws.
        if (chats == null) {
            return null;
        }
        ArrayList<UserBinder> userBinders = new ArrayList<>();

        for (Chat chat : chats) {
            UserBinder userBinder = ((ChatImpl) chat).getUserBinder();
            userBinders.add(userBinder);
        }
        return userBinders;
    }

    public static List<Chat> convertUserBinders2Chats(List<UserBinder> userBinders) {
        // A null list gives null; otherwise each binder is wrapped in a new ChatImpl, in the same
        // order.
        if (userBinders == null) {
            return null;
        }
        List<Chat> chats = new ArrayList<>();

        for (UserBinder userBinder : userBinders) {
            chats.add(new ChatImpl(userBinder));
        }
        return chats;
    }


    public static List<UserBinder> getAllUserBinders() {
        ArrayList<UserBinder> userBinders = new ArrayList<>();
        UserBindersInteractor interactor = InteractorFactory.getInstance().makeUserBindersInteractor();
        // The returned list is the one given to AddAllCallback, so it holds whatever the callback
        // has added by the time retrieveBinders returns.
        interactor.retrieveBinders(false, new AddAllCallback(userBinders));
        return userBinders;
    }

    public static UserBinder getUserBinder(String binderId) {
        ArrayList<UserBinder> userBinders = new ArrayList<>();
        UserBindersInteractor interactor = InteractorFactory.getInstance().makeUserBindersInteractor();
        interactor.queryBinder(binderId, new BinderAddCallback(userBinders));
        // Gives the first binder BinderAddCallback added by the time queryBinder returns, or null
        // if none was added.
        return !userBinders.isEmpty() ? userBinders.get(0) : null;
    }

    public static void loadBinder(BinderInteractor interactor, String binderId,
            ApiCallback<BinderObject> callback) {
        // The callback is attached with init before load starts, so the load's result reaches
        // BinderLoadCallback3 and then callback.
        interactor.init(new BinderLoadCallback3(callback, interactor));
        interactor.load(binderId, null);
    }

    public static void queryMeetByMeetId(String meetId, ApiCallback<UserBinder> apiCallback) {
        UserBindersInteractor userBindersInteractor = InteractorFactory.getInstance()
                .makeUserBindersInteractor();
        // ErrorConvertingCallback hands the meet query's result to apiCallback.
        userBindersInteractor.queryMeet(meetId, new ErrorConvertingCallback(apiCallback));
    }

}
