package com.belrazo.sdk.meet.repo;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetSession;
import java.util.List;

public interface MeetRepo extends BaseRepo<Meet> {
    void acceptMeet(String meetId, ApiCallback<Meet> apiCallback);
    void cleanup();
    void declineMeet(String meetId, ApiCallback<Void> callback);
    void deleteMeet(Meet meet, ApiCallback<Void> apiCallback);
    void fetchMeets(ApiCallback<List<Meet>> apiCallback);
    List<Meet> getList();
    void joinMeet(String meetSessionKey, ApiCallback<MeetSession> apiCallback);
    void setOnChangedListener(BaseRepo.OnRepoChangedListener<Meet> listener);
    void startMeetWithMeetID(String meetSessionKey, ApiCallback<MeetSession> apiCallback);
    void startMeetWithTopic(String topic, ApiCallback<MeetSession> apiCallback);
    void startMeetWithTopic(String topic, Chat originalChat, ApiCallback<MeetSession> apiCallback);
    void startMeetWithTopic(String topic, String orgId, String uniqueId, ApiCallback<MeetSession> apiCallback);
    void startMeetWithTopic(String topic, Chat originalChat, String orgId, String uniqueId, ApiCallback<MeetSession> apiCallback);
}
