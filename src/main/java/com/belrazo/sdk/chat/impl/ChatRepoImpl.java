package com.belrazo.sdk.chat.impl;

import android.text.TextUtils;

import com.belrazo.binder.internal.DeclineChatCallback;
import com.belrazo.binder.internal.AcceptChatCallback;
import com.belrazo.binder.internal.DeleteOrLeaveChatCallback;
import com.belrazo.binder.internal.NonMeetChatCallback;
import com.belrazo.binder.internal.CreateGroupChatCallback;
import com.belrazo.binder.internal.IndividualChatCallback;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRepoImpl implements ChatRepo {
    private static final String TAG = "ChatRepoImpl";

    public UserBindersInteractor userBindersInteractor;

    /**
     * Each call builds fresh ChatImpl snapshots. Null entries are skipped as well as meet binders.
     */
    @Override
    public List<Chat> getList() {
        Log.d(TAG, "getChats() called");
        List<UserBinder> userBinders = UserBinderUtils.getAllUserBinders();
        List<Chat> chats = new ArrayList<>();
        for (UserBinder userBinder : userBinders) {
            if (userBinder == null || userBinder.isMeet()) // skip meet
                continue;
            chats.add(new ChatImpl(userBinder));
        }
        Log.d(TAG, "getChats() returned: " + chats);
        return chats;
    }

    @Override
    public Chat getChatById(String id) {
        UserBinder userBinder = UserBinderUtils.getUserBinder(id);
        // Returns null when no binder exists for the id.
        return userBinder == null ? null : new ChatImpl(userBinder);
    }

    @Override
    public void setOnChangedListener(BaseRepo.OnRepoChangedListener<Chat> listener) {
        Log.d(TAG, "setOnChangedListener() called with: OnRepoChangedListener = {}", listener);
        // A non-null listener subscribes, creating the interactor once and reusing it. The
        // listener's callback replaces any earlier one. A null listener only unsubscribes and
        // keeps the interactor.
        if (listener != null) {
            if (userBindersInteractor == null) {
                userBindersInteractor = InteractorFactory.getInstance().makeUserBindersInteractor();
            }
            userBindersInteractor.setOnUserBinderCallback(new NonMeetChatCallback(listener));
            userBindersInteractor.subscribe(false, null);
        } else if (userBindersInteractor != null) {
            userBindersInteractor.unsubscribe();
        }
    }

    @Override
    public void cleanup() {
        // Dropping the interactor makes the next setOnChangedListener create a new one.
        if (userBindersInteractor != null) {
            userBindersInteractor.unsubscribe();
            userBindersInteractor = null;
        }
    }

    /**
     * Start a individual chat with provided invitee and callback will return the chat instance if success.
     *
     * @param inviteeUniqueId The unique id of invitee.
     * @param inviteeOrgId    The org id of invitee.
     * @param callback        ApiCallback to get  result.
     */
    @Override
    public void startIndividualChat(String inviteeUniqueId, String inviteeOrgId, ApiCallback<Chat> callback) {
        // Invitees are grouped by org id when one is known; users without one go into a plain
        // unique-id list. For example, invitee u1 in orgA and me in orgA give orgIds {orgA: [u1,
        // me]} and no unique ids. Invitee u1 with no org and me in orgB give orgIds {orgB: [me]}
        // and uniqueIds [u1].
        Log.d(TAG, "startIndividualChat() called with: uniqueId = {}, orgId = {}, apiCallback = {}", inviteeUniqueId, inviteeOrgId, callback);

        // My info
        InteractorFactory interactorFactory = InteractorFactory.getInstance();
        MyProfileInteractor myProfileInteractor = interactorFactory.makeMyProfileInteractor();
        String myUniqueId = myProfileInteractor.getCurrentUser().getUniqueId();
        String myOrgId = myProfileInteractor.getOrgId();

        Map<String, List<String>> mapOrgIdRegisteredUserIds = new HashMap<String, List<String>>();
        List<String> pendingUserIds = new ArrayList<>();

        // Invitee info
        if (!TextUtils.isEmpty(inviteeOrgId)) {
            List<String> pendingIds = mapOrgIdRegisteredUserIds.get(inviteeOrgId);
            if (pendingIds == null) {
                pendingIds = new ArrayList<String>();
                mapOrgIdRegisteredUserIds.put(inviteeOrgId, pendingIds);
            }
            pendingIds.add(inviteeUniqueId);
        } else {
            pendingUserIds.add(inviteeUniqueId);
        }

        // My ID
        if (!TextUtils.isEmpty(myOrgId)) {

            // With the same org, my id joins the invitee's list, so both sit under one key.
            // Otherwise my org gets its own list, which cannot overwrite the invitee's entry
            // because the keys differ.
            if (TextUtils.equals(inviteeOrgId, myOrgId)) { //Same organization

                List<String> pendingIds = mapOrgIdRegisteredUserIds.get(myOrgId);
                if (pendingIds == null) {
                    pendingIds = new ArrayList<String>();
                    mapOrgIdRegisteredUserIds.put(myOrgId, pendingIds);
                }
                pendingIds.add(myUniqueId);
            } else {
                List<String> pendingIds = new ArrayList<String>();
                pendingIds.add(myUniqueId);
                mapOrgIdRegisteredUserIds.put(myOrgId, pendingIds);
            }
        } else {
            pendingUserIds.add(myUniqueId);
        }

        InviteesVO inviteesVO = new InviteesVO();
        // Empty groups are never set on the VO.
        if (!mapOrgIdRegisteredUserIds.isEmpty()) {
            inviteesVO.setOrgIds(mapOrgIdRegisteredUserIds);
        }
        if (!pendingUserIds.isEmpty()) {
            inviteesVO.setUniqueIds(pendingUserIds);
        }
        // The same VO is also handed to the callback along with the result.
        InteractorFactory.getInstance().makeUserBindersInteractor().retrieveConversations(inviteesVO, new IndividualChatCallback(callback, inviteesVO));
    }

    /**
     * Create a group chat with the topic.
     * This call is an asynchronous operation and the ApiCallback is to get result.
     *
     * @param topic    The topic for the chat.
     * @param callback ApiCallback to get create result.
     */
    @Override
    public void createGroupChat(String topic, ApiCallback<Chat> callback) {
        Log.d(TAG, "createGroupChat() called with: topic = {}, apiCallback = {}", topic, callback);
        InteractorFactory.getInstance().makeUserBindersInteractor().createBinder(topic, new CreateGroupChatCallback(callback));
    }

    /**
     * Delete or leave the chat.
     * This call is an asynchronous operation and the ApiCallback is to get operation result.
     *
     * @param chat     The target chat.
     * @param callback ApiCallback to get operation result.
     */
    @Override
    public void deleteOrLeaveChat(Chat chat, ApiCallback<Void> callback) {
        Log.d(TAG, "deleteOrLeaveChat() called with: chat = {}, apiCallback = {}", chat, callback);
        // chat must be a ChatImpl; any other implementation throws ClassCastException. The same
        // applies in acceptChat and declineChat.
        UserBinder userBinder = ((ChatImpl) chat).getUserBinder();
        InteractorFactory.getInstance().makeUserBindersInteractor().deleteBinder(userBinder, new DeleteOrLeaveChatCallback(callback));
    }

    /**
     * Accept the provided new chat.
     * This call is an asynchronous operation and the ApiCallback is to get operation result.
     *
     * @param chat     The target chat.
     * @param callback ApiCallback to get operation result.
     */
    @Override
    public void acceptChat(Chat chat, ApiCallback<Void> callback) {
        Log.d(TAG, "acceptChat() called with chat = {}. callback = {}", chat.getId(), callback);
        UserBinder userBinder = ((ChatImpl) chat).getUserBinder();
        InteractorFactory.getInstance().makeUserBindersInteractor().acceptBinder(userBinder, new AcceptChatCallback(callback));
    }

    /**
     * Decline the provided new chat.
     * This call is an asynchronous operation and the ApiCallback is to get operation result.
     *
     * @param chat     The target chat.
     * @param callback ApiCallback to get operation result.
     */
    @Override
    public void declineChat(Chat chat, ApiCallback<Void> callback) {
        Log.d(TAG, "declineChat() called with chat = {}. callback = {}", chat.getId(), callback);
        UserBinder userBinder = ((ChatImpl) chat).getUserBinder();
        InteractorFactory.getInstance().makeUserBindersInteractor().declineBinder(userBinder, new DeclineChatCallback(callback));
    }
}
