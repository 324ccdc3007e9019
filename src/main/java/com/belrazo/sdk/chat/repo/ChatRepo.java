package com.belrazo.sdk.chat.repo;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import java.util.List;

public interface ChatRepo extends BaseRepo<Chat> {
    List<Chat> getList();
    Chat getChatById(String id);
    void setOnChangedListener(BaseRepo.OnRepoChangedListener<Chat> listener);
    void cleanup();
    void startIndividualChat(String inviteeUniqueId, String inviteeOrgId, ApiCallback<Chat> callback);
    void createGroupChat(String topic, ApiCallback<Chat> callback);
    void deleteOrLeaveChat(Chat chat, ApiCallback<Void> callback);
    void acceptChat(Chat chat, ApiCallback<Void> callback);
    void declineChat(Chat chat, ApiCallback<Void> callback);
}
