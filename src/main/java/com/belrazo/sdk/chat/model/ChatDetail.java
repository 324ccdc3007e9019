package com.belrazo.sdk.chat.model;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import java.util.List;
import java.util.Map;

public interface ChatDetail {
    void cleanup();
    void updateChatCover(String filePath, ApiCallback<Void> callback);
    void updateChatTopic(String topic, ApiCallback<Void> callback);
    void updateChatDescription(String description, ApiCallback<Void> callback);
    void getChatDescription(ApiCallback<String> callback);
    void getChatEmailAddress(ApiCallback<String> callback);
    void setTags(Map<String, String> tags, ApiCallback<Void> callback);
    void getMembers(ApiCallback<List<ChatMember>> callback);
    void removeMember(String uniqueId, String orgId, ApiCallback<Void> callback);
    void updateUserAccessType(User user, Chat.MemberAccessType type, ApiCallback<Void> callback);
    void duplicateChat(String newName, ApiCallback<Chat> callback);
    void inviteMembers(String orgId, List<String> uniqueIds, ApiCallback<Void> callback);
    void declineSignFile(SignFile signFile, String reason, ApiCallback<Void> callback);
    void inviteMembers(List<User> users, ApiCallback<Void> callback);
}
