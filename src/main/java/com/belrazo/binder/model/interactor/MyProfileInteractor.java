/*
 * Declares the operations on the signed-in user's own account: profile fields, pictures, initials
 * and signatures, tags, notification settings, org membership, personal meet room, SIP and
 * voicemail state, feedback and logout. Changes report through an Interactor.Callback, while
 * getters such as getOrgName return values directly. Observers added with addMyProfileCallback
 * hear about upgrades, email verification, profile, org, meet-room and tag changes until removed.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;

import java.util.List;

import org.json.JSONObject;

public interface MyProfileInteractor extends Interactor {
  public static final String UC_TAG_KEY = "MXSoftPhoneRegisteredDeviceIdentifier";

  /**
   * Holds the two strings fetchPersonalRoom delivers: the room's binder id and its meet key. Both
   * fields are public and unset until filled.
   */
  public static class PersonalRoomData {
    public String binderId;
    public String meetKey;
  }

  /**
   * Result type of getDataUpgradeStatus; only these three states exist, so a switch over them
   * covers every case.
   */
  public enum DataUpgradeStatus {
    NONE, UPGRADING, UPGRADE_COMPLETED;
  }

  /**
   * Instances are added and removed with addMyProfileCallback and removeMyProfileCallback. Each
   * method takes either no argument or the changed room or tag.
   */
  public static interface OnMyProfileCallback {
    void onUserUpgrading();

    void onUserUpgradeCompleted();

    void onEmailVerified();

    void onProfileUpdated();

    void onUserOrgUpdated();

    void onMeetRoomUpdated(BinderObject room);

    void onOrgUpToDate();

    void onTagUpdated(MxTag tag);
  }

  void addMyProfileCallback(OnMyProfileCallback callback);

  void removeMyProfileCallback(OnMyProfileCallback callback);

  void release();

  void changePassword(String oldPassword, String newPassword, Interactor.Callback<Void> callback);

  Me getCurrentUser();

  DataUpgradeStatus getDataUpgradeStatus();

  void subscribeMeetRoom(String binderId, Interactor.Callback<BinderObject> callback);

  void unsubscribeMeetRoom(String binderId);

  void updateUserInfo(String firstName, String lastName, String phoneNumber, Interactor.Callback<Void> callback);

  void updateUserProfilePicture(String originalPath, String thumbnailPath, String mimeType, Interactor.Callback<Void> callback);

  void updateUserEmail(String email, Interactor.Callback<Void> callback);

  void resendEmailConfirmation(Interactor.Callback<Void> callback);

  String getInitials();

  void updateUserInitials(String path, Interactor.Callback<Void> callback);

  void clearUserInitials(Interactor.Callback<Void> callback);

  void clearUserProfilePicture(Interactor.Callback<Void> callback);

  void createUserTag(String name, String value, Interactor.Callback<Void> callback);

  void updateUserTag(MxTag tag, String value, Interactor.Callback<Void> callback);

  void deleteUserTag(MxTag tag, Interactor.Callback<Void> callback);

  List<MxTag> getTags();

  String getSignature();

  String getSipRegistrationMessage();

  /**
   * Deprecated together with updateSignature and createSignature, which take the signature as a
   * string. updateUserSignature and clearUserSignature take a path instead.
   */
  @Deprecated
  void deleteSignature(Interactor.Callback<Void> callback);

  void sendFeedback(String subject, String message, Interactor.Callback<Void> callback);

  String getPersonalUrl();

  boolean hasSignature();

  boolean hasInitials();

  boolean hasDelegate();

  @Deprecated
  void updateSignature(String signature, Interactor.Callback<Void> callback);

  void updateUserSignature(String path, Interactor.Callback<Void> callback);

  void clearUserSignature(Interactor.Callback<Void> callback);

  @Deprecated
  void createSignature(String signature, Interactor.Callback<Void> callback);

  int getUserLevelType();

  UserBinder getPersonalRoom();

  /**
   * Unlike the other methods here, the callback comes first and the room name second.
   */
  void createPersonalRoom(Interactor.Callback<String> callback, String name);

  /**
   * The interface fixes no unit for startTime and endTime and no meaning for callType.
   */
  void sendUCCallFeed(String peerNumber, String peerName, String status, long startTime, long endTime, int callType, Interactor.Callback<Void> callback);

  int getUnreadVoiceMailCount();

  boolean isSipRegistered();

  boolean isSIPConfigured();

  boolean hasSIPCall();

  boolean hasUnreadVoiceMail();

  String getSIPConfiguration();

  boolean isSIPVoiceMailConfigured();

  String getUCDeviceIdentifier();

  /**
   * The level is a bare int; the interface declares no constants for its allowed values.
   */
  void setBinderNotificationLevel(int level, Interactor.Callback<Void> callback);

  void setMeetNotificationLevel(int level, Interactor.Callback<Void> callback);

  void setEmailNotificationEnabled(boolean enabled, Interactor.Callback<Void> callback);

  /**
   * Both logout forms return an int as well as reporting through the callback; the interface does
   * not define what the int means.
   */
  int logout(Interactor.Callback<Void> callback);

  int logoutWithNotification(Interactor.Callback<Void> callback);

  void downloadUserInitials(EntityBase.OnDownloadListener listener);

  void downloadUserSignature(EntityBase.OnDownloadListener listener);

  void sendBusinessProInfo(Interactor.Callback<Void> callback);

  void subscribe();

  void updateJobTitle(String title, Interactor.Callback<Void> callback);

  void createOrg(String orgName, String orgType, Interactor.Callback<Void> callback);

  void declineOrgInvitation(String orgId, Interactor.Callback<Void> callback);

  void acceptOrgInvitation(String orgId, Interactor.Callback<Void> callback);

  boolean isOrgMember();

  boolean isOrgOwner();

  boolean isOrgInvited();

  String getOrgId();

  String getOrgName();

  String getOrgType();

  String getOrgAlias();

  String getOrgUserAlias();

  void setOrgUserAlias(String alias, Interactor.Callback<Void> callback);

  void inviteOrgMembers(InviteesVO invitees, Interactor.Callback<Void> callback);

  void fetchAllBots(Interactor.Callback<List<BizGroupMember>> callback);

  /**
   * Takes both an email and a user id, and delivers the room as a PersonalRoomData.
   */
  void fetchPersonalRoom(String email, String userId, Interactor.Callback<PersonalRoomData> callback);

  void readAppResource(String name, Interactor.Callback<String> callback);

  /**
   * The only method here whose result arrives as a raw org.json JSONObject.
   */
  void fetchPlanPackage(Interactor.Callback<JSONObject> callback);
}
