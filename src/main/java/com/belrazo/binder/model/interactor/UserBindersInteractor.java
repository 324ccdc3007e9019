/*
 * Declares the operations on the current user's binders: subscribing to the binder list and
 * receiving its changes, creating, duplicating and deleting binders, inviting members, starting
 * and finding conversations, looking up binders and meets, and per-binder settings. Most calls
 * report back through a Callback, and list changes arrive through the OnUserBinderCallback set
 * with setOnUserBinderCallback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;

import java.util.Collection;
import java.util.List;

public interface UserBindersInteractor extends Interactor {
    /**
     * Used only by checkIfExistExternalMembers, which gets back a boolean and an InviteesVO rather
     * than a Callback result.
     */
    interface OnRestrictCallback {
        void onCompleted(boolean isRestrict, InviteesVO errorInvitees);
    }

    /**
     * Each hook receives the batch of binders that changed in that way.
     */
    interface OnUserBinderCallback {
        void onUserBindersUpdated(List<UserBinder> list);

        void onUserBindersDeleted(List<UserBinder> list);

        void onUserBindersCreated(List<UserBinder> list);
    }

    void setOnUserBinderCallback(OnUserBinderCallback callback);

    void unsubscribe();

    void registerConnectionStatusCallback(Callback<Integer> callback);

    /**
     * subscribe and retrieveBinders both take a blockMode flag and deliver the binders as a
     * Collection.
     */
    void subscribe(boolean blockMode, Callback<Collection<UserBinder>> callback);

    void retrieveBinders(boolean blockMode, Callback<Collection<UserBinder>> callback);

    void createBinder(String binderName, boolean isTemporary, Callback<UserBinder> callback);

    void createBinder(String binderName, Callback<UserBinder> callback);

    void duplicateBinder(UserBinder binder, String newName, Callback<UserBinder> callback);

    void inviteMembers(UserBinder binder, InviteesVO invitees, int role, String tips, boolean message, boolean showHist, Callback<Void> callback);

    void startConversation(InviteesVO invitees, boolean isTemporary, Callback<UserBinder> callback);

    /**
     * Overload without the isTemporary flag, kept but deprecated in favour of the three-argument
     * form.
     */
    @Deprecated
    void startConversation(InviteesVO invitees, Callback<UserBinder> callback);

    void retrieveConversations(InviteesVO invitees, Callback<List<UserBinder>> callback);

    void retrieveSimilarBinders(InviteesVO invitees, Callback<List<UserBinder>> callback);

    void fetchUserBinder(String binderId, Callback<UserBinder> callback);

    void queryBinder(String binderId, Callback<UserBinder> callback);


    void queryMeet(String meetId, Callback<UserBinder> callback);

    void setNotificationLevel(UserBinder binder, int level, Callback<Void> callback);

    void mute(UserBinder binder, boolean mute, Callback<Void> callback);

    void acceptBinder(UserBinder binder, Callback<Void> callback);

    void declineBinder(UserBinder binder, Callback<Void> callback);

    void deleteBinder(UserBinder binder, Callback<Void> callback);

    /**
     * Unlike the callback-based queries, this one returns its filtered list directly.
     */
    List<UserBinder> getSharedBinders(String filterWith);

    void markBinderAsFavorite(UserBinder binder, boolean favorite, Callback<Void> callback);

    void markBinderAsRead(UserBinder binder, Callback<Void> callback);

    void checkIfExistExternalMembers(InviteesVO invitees, OnRestrictCallback callback);

    void cleanup();
}
