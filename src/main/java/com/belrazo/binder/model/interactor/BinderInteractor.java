package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import java.util.List;
import java.util.Map;

public interface BinderInteractor extends Interactor {
    void init(BinderInteractor.OnBinderCallback binderCallback);
    void init(BinderInteractor.OnBinderCallback binderCallback, BinderInteractor.OnBinderTagCallback tagCallback);
    BinderObject getBinder();
    void load(UserBinder userBinder, Interactor.Callback<Constants.BinderState> callback);
    boolean isLoadSuccess();
    UserBinder getUserBinder();
    void retrieveMembers(Interactor.Callback<List<BinderMember>> callback);
    void retrieveMembers(boolean skipRestricted, Interactor.Callback<List<BinderMember>> callback);
    void subscribeMembers(Interactor.Callback<List<BinderMember>> callback);
    void subscribeMembers(boolean skipRestricted, Interactor.Callback<List<BinderMember>> callback);
    boolean isSendNotificationOff();
    void setSendNotificationOff(boolean off);
    void cleanup();
    BinderResource getMeetRecordResource();
    List<BinderResource> getAllMeetRecordResources();
    BinderResource getMeetRecordResource(long sequence);
    void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback callback);
    void fetchPublicViewUrl(BinderResource resource, OnRequestPublicViewUrlCallback callback);
    void inviteMembers(InviteesVO invitees, int accessType, String welcomeTxt, boolean isNotifEmailRequired, Interactor.Callback<Void> callback);
    void inviteMembers(InviteesVO invitees, int accessType, String welcomeTxt, boolean isNotifEmailRequired, boolean isNotifRequired, Interactor.Callback<Void> callback);
    void sendInvite(List<String> emails, List<String> userIds, List<String> uniqueIds, List<String> teamIds, List<Map<String, Object>> crossOrgUniqueIds, int accessType, String welcomeTxt, boolean isNotifEmailRequired, boolean isNotifRequired, Interactor.Callback<Void> callback);
    void sendInvite(List<String> emails, List<String> userIds, List<String> uniqueIds, List<String> teamIds, List<Map<String, Object>> crossOrgUniqueIds, int accessType, String welcomeTxt, boolean isNotifEmailRequired, boolean isNotifRequired, boolean isMeet, Interactor.Callback<Void> callback);
    void removeMember(BinderMember member, Interactor.Callback<Void> callback);
    void createTags(Map<String, String> tags, Interactor.Callback<Void> callback);
    void createUniqueTags(Map<String, String> tags, Interactor.Callback<Void> callback);
    boolean canWrite();
    void subscribeTags();
    void subscribeRoomUsers(Interactor.Callback<List<SessionRoster>> callback);
    void subscribeTransactions(Interactor.Callback<List<BinderTransaction>> callback);
    void renameBinder(String binderName, Interactor.Callback<Void> callback);
    void updateDescription(String description, Interactor.Callback<Void> callback);
    void updateThumbnail(String coverPath, String coverName, Interactor.Callback<Void> callback);
    void changeMemberRole(BinderMember member, int accessType, Interactor.Callback<Void> callback);
    void leaveWaitingRoom(SessionRoster rosterObj, Interactor.Callback<Void> callback);
    void createRoomUser(String name, Interactor.Callback<Void> callback);
    void setRoomUserStatus(SessionRoster roster, Constants.WaitingStatus status, Interactor.Callback<Void> callback);
    void setMemberAsOwner(BinderMember member, Interactor.Callback<Void> callback);
    void setMemberAsDelegate(BinderMember member, boolean isDelegated, Interactor.Callback<Void> callback);
    void setOwnerDelegateEnabled(boolean enabled, Interactor.Callback<Void> callback);
    boolean isOwnerDelegateEnabled();
    boolean isMeetAutoRecordingEnabled();
    void sendTypingIndication(Interactor.Callback<Void> callback);
    void mute(boolean isMuted, Interactor.Callback<Void> callback);
    void deleteBinder(Interactor.Callback<Void> callback);
    void setOnRoomUserCallback(BinderInteractor.OnRoomUserCallback callback);
    void setOnTransactionCallback(BinderInteractor.OnTransactionCallback callback);
    void emailPublicViewUrl(BinderResource resource, List<String> emails, String welcomeTxt, Interactor.Callback<Void> callback);
    void emailPublicViewUrl(List<String> emails, String welcomeTxt, Interactor.Callback<Void> callback);
    void copyResource(BinderResource resource, UserBinder binder, BinderFolder binderFolder, Interactor.Callback<Void> callback);
    void copyResource(BinderResource resource, String binderName, Interactor.Callback<Void> callback);
    void copyTodo(BinderFlow binderFlow, UserBinder binder, Interactor.Callback<Void> callback);
    void fetchBots(Interactor.Callback<List<Bot>> callback);
    void fetchFeedStatus(BinderFeed feed, Interactor.Callback<List<BinderInteractor.ReadStatus>> callback);
    void deleteTodo(BinderFlow flow, Interactor.Callback<Void> callback);
    void fetchFlow(EntityBase entity, Interactor.Callback<BinderFlow> callback);
    void createTodo(String title, String description, List<String> mentions, Interactor.Callback<BinderFlow> callback);
    void fetchOwnerCap(Interactor.Callback<Map<String, Object>> callback);
    void createSignatureFile(BinderFile binderFile, boolean includeAnnotations, Interactor.Callback<SignatureFile> callback);
    void updateSignatureFile(BinderFile signatureFile, String name, String orderNumber, Interactor.Callback<Void> callback);
    void deleteSignatureFile(BinderFile binderFile, Interactor.Callback<Void> callback);
    void finalizeSignatureFile(BinderFile binderFile, Interactor.Callback<Void> callback);
    void declineSignatureFile(BinderFile binderFile, String reason, Interactor.Callback<Void> callback);
    void submitSignatureFile(BinderFile file, Interactor.Callback<Void> callback);
    void reorderSignees(List<BinderSignee> signees, BinderFile file, Interactor.Callback<Void> callback);
    void decryptFile(BinderFile file, String password, Interactor.Callback<Void> callback);
    String getBinderEmail();
    void duplicateBinder(String name, Interactor.Callback<UserBinder> callback);
    void fetchEntityBySequence(String key, long value, Interactor.Callback<EntityBase> callback);

    interface OnBinderCallback {
        void onBinderMembersCreated(List<BinderMember> list);
        void onBinderMembersDeleted(List<BinderMember> list);
        void onBinderMembersUpdated(List<BinderMember> list);
        void onBinderUpdated();
        void onBinderLoadError(int errorCode, String message);
        void onBinderLoadFailed(int errorCode, String text);
        void onBinderLoadSuccess(boolean loaded);
        void onBinderDeleted();
        void onBinderUpToDate();
        void onBinderUpToDateFailed(int errorCode, String message);
        void onBinderThumbnailUpdated();
        void onBinderMemberTyping(BinderMember binderMember, long time);
        void onUserEnterBinder(BinderInteractor.ReadStatus readStatus);
    }

    interface OnRoomUserCallback {
        void onRoomUsersCreated(List users);
        void onRoomUsersDeleted(List users);
        void onRoomUsersUpdated(List users);
    }

    interface OnTransactionCallback {
        /** Presenters that start from a flow take it here; a plain listener ignores it. */
        default void initialize(BinderFlow baseObject) {
        }
        void onBinderTransactionsCreated(List<BinderTransaction> transactions);
        void onBinderTransactionsUpdated(List<BinderTransaction> transactions);
        void onBinderTransactionsDeleted(List<BinderTransaction> transactions);
        default void cleanup() {
        }
    }

    /** Told of the binder's tags changing on the tag subscription (BinderTagsListener). */
    interface OnBinderTagCallback {
        void onBinderTagsCreated(List<BinderTag> tags);
        void onBinderTagsUpdated(List<BinderTag> tags);
        void onBinderTagsDeleted(List<BinderTag> tags);
    }

    /** A member's read receipt: who, when (server time), and whether that time is exact. */
    class ReadStatus {
        public BinderMember member;
        public long timestamp;
        public boolean exacttime;
    }

    void load(String binderId, Interactor.Callback<Constants.BinderState> callback);
}
