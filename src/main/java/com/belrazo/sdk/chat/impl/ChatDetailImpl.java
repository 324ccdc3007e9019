/*
 * Exposes per-chat operations (cover, topic, description, email address, tags, members, access
 * types, duplication, invitations and declining a sign file) by first loading the chat's binder
 * and then letting a dedicated callback object finish the work. Every public operation follows the
 * same path. It logs the call, passes the interactor and the chat id to
 * UserBinderUtils.loadBinder, and hands over a callback built from this instance plus the call's
 * arguments, so results reach the caller's ApiCallback asynchronously. The interactor is created
 * per instance and shared by all these calls, and cleanup releases it once the detail object is no
 * longer needed.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.internal.MemberAccessUpdateCallback;
import com.belrazo.binder.internal.DuplicateChatCallback2;
import com.belrazo.binder.internal.InviteMembersLoadCallback;
import com.belrazo.binder.internal.InviteMembersCallback2;
import com.belrazo.binder.internal.RemoveMemberCallback3;
import com.belrazo.binder.internal.ChatMembersCallback;
import com.belrazo.binder.internal.SetTagsCallback2;
import com.belrazo.binder.internal.AccessTypeCallback;
import com.belrazo.binder.internal.ChatDescriptionCallback;
import com.belrazo.binder.internal.ChatEmailAddressCallback;
import com.belrazo.binder.internal.UpdateChatDescriptionCallback;
import com.belrazo.binder.internal.UpdateChatTopicCallback;
import com.belrazo.binder.internal.ChatCoverCallback;
import com.belrazo.binder.internal.DeclineSignFileCallback;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.chat.model.SignFile;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

import java.util.List;
import java.util.Map;

public class ChatDetailImpl implements ChatDetail {
    private static final String TAG = "ChatDetailImpl";

    public final Chat chat;
    /**
     * Made once per detail object and reused for every binder load below; it belongs to this
     * instance, which is why cleanup tears it down.
     */
    public final BinderInteractor binderInteractor;
    /**
     * Captured from the chat once at construction and not refreshed afterwards.
     */
    public final UserBinder userBinder;

    /**
     * The chat must be a ChatImpl, because the cast in the last line throws ClassCastException for
     * any other Chat implementation. A null chat passes the cast but fails on getUserBinder.
     */
    public ChatDetailImpl(Chat chat) {
        this.chat = chat;
        binderInteractor = InteractorFactory.getInstance().makeBinderInteractor();
        this.userBinder = ((ChatImpl) chat).getUserBinder();
    }

    @Override
    public void cleanup() {
        // The field is final and never cleared, so a second cleanup call reaches the same
        // interactor again; the null check only covers a factory that returned null.
        if (binderInteractor != null)
            binderInteractor.cleanup();
    }

    /**
     * Update cover.
     *
     * @param filePath the local file path which need to upload new cover.
     * @param callback ApiCallback to get  result.
     */
    @Override
    public void updateChatCover(String filePath, ApiCallback<Void> callback) {
        Log.i(TAG, "updateChatCover() called with new filePath = {}, callback = {}", filePath, callback);
        // The path is handed over as a string and nothing here reads the file, so a bad path is
        // not detected at call time.
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ChatCoverCallback(this, filePath, callback));
    }

    @Override
    public void updateChatTopic(String topic, ApiCallback<Void> callback) {
        Log.i(TAG, "updateChatTopic() called with new topic = {}, callback = {}", topic, callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new UpdateChatTopicCallback(this, topic, callback));
    }

    /**
     * Update chat description.
     *
     * @param description The chat new Description change to.
     * @param callback    ApiCallback to get  result.
     */
    @Override
    public void updateChatDescription(String description, ApiCallback<Void> callback) {
        Log.i(TAG, "updateChatDescription() called with new description = {}, callback = {}", description, callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new UpdateChatDescriptionCallback(this, description, callback));
    }

    @Override
    public void getChatDescription(ApiCallback<String> callback) {
        Log.i(TAG, "getChatDescription() called with callback = {}", callback);
        // Even this read goes through a binder load, so the description arrives only through the
        // callback, never as a return value.
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ChatDescriptionCallback(this, callback));
    }

    /**
     * Get chat email address.
     *
     * @param callback ApiCallback to get  result.
     */
    @Override
    public void getChatEmailAddress(ApiCallback<String> callback) {
        Log.i(TAG, "getChatEmailAddress() called with callback = {}", callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ChatEmailAddressCallback(this, callback));
    }

    public void getAccessTypeForUser(User user, ApiCallback<Chat.MemberAccessType> callback) {
        Log.i(TAG, "getAccessTypeForUser() called with: user = {}, apiCallback = {}", user, callback);
        // The user is passed through without a check here, so a null user is not rejected at this
        // point.
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new AccessTypeCallback(this, user, callback));
    }

    @Override
    public void setTags(final Map<String, String> tags, final ApiCallback<Void> callback) {
        Log.i(TAG, "setTags() called with: tags = {}, apiCallback = {}", tags, callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new SetTagsCallback2(this, tags, callback));
    }

    @Override
    public void getMembers(ApiCallback<List<ChatMember>> callback) {
        Log.i(TAG, "getMembers() called with: apiCallback = {}", callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new ChatMembersCallback(this, callback));
    }

    @Override
    public void removeMember(String uniqueId, String orgId, ApiCallback<Void> callback) {
        Log.i(TAG, "removeMember() called with: uniqueId = {}, orgId = {}, apiCallback = {}", uniqueId, orgId, callback);
        // A member is identified by the pair uniqueId and orgId, the same pair the org-based
        // inviteMembers overload uses.
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new RemoveMemberCallback3(this, uniqueId, orgId, callback));
    }

    /**
     * Update the accessType for the given user.
     *
     * @param user     user object.
     * @param type     the new access type.
     * @param callback ApiCallback to get update result.
     */
    @Override
    public void updateUserAccessType(User user, Chat.MemberAccessType type, ApiCallback<Void> callback) {
        Log.i(TAG, "updateUserAccessType() called with new user = {}, type = {}, callback = {}", user, type, callback);
        // Note the argument order: MemberAccessUpdateCallback takes the caller's callback before
        // the new type, while the other callbacks here take the callback last.
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new MemberAccessUpdateCallback(this, user, callback, type));
    }

    /**
     * Duplicate the current chat with provided name.
     *
     * @param newName  the new name for duplicate chat.
     * @param callback ApiCallback to get result.
     */
    @Override
    public void duplicateChat(String newName, ApiCallback<Chat> callback) {
        Log.i(TAG, "duplicateChat() called with new new name = {}, callback = {}", newName, callback);
        // The new name is forwarded as given, with no check for null or empty names here.
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new DuplicateChatCallback2(this, newName, callback));
    }

    @Override
    public void inviteMembers(String orgId, List<String> uniqueIds, final ApiCallback<Void> callback) {
        Log.i(TAG, "inviteMembers() called with: orgId = {}, uniqueIds = {}, apiCallback = {}", orgId, uniqueIds, callback);
        // Of the two overloads, this one names invitees by org id plus unique ids and uses
        // InviteMembersLoadCallback. The overload taking User objects uses InviteMembersCallback2.
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new InviteMembersLoadCallback(this, orgId, uniqueIds, callback));
    }

    @Override
    public void declineSignFile(SignFile signFile, String reason, ApiCallback<Void> callback) {
        // signFile.getName() is evaluated for the log line, so a null signFile throws
        // NullPointerException before any binder load starts.
        Log.i(TAG, "declineSignFile() called with new signFile = {}, reason = {}, callback = {}", signFile.getName(), reason, callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new DeclineSignFileCallback(this, signFile, reason, callback));
    }

    @Override
    public void inviteMembers(List<User> users, ApiCallback<Void> callback) {
        // Only the list size is logged, with a null list logged as 0; the list itself, null or
        // not, is still passed on unchanged.
        Log.i(TAG, "inviteMembers called with user size = {}, callback = {}",
                users == null ? 0 : users.size(), callback);
        UserBinderUtils.loadBinder(binderInteractor, chat.getId(), new InviteMembersCallback2(this, users, callback));
    }
}
