package com.belrazo.sdk.meet.model;

import android.os.Parcelable;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.model.User;

import java.util.List;

/**
 * The Meet Session object
 */
public interface MeetSession extends Parcelable {

     /**
      * This enumerates all possible states of file sharing
      */
     enum FileShareState {
          /**
           * File sharing has been started.
           */
          FILE_SHARE_STARTED,
          /**
           * File sharing has been stopped.
           */
          FILE_SHARE_STOPPED
     }


     /**
      * This enumerates all possible states of screen sharing
      */
     enum ScreenShareState {
          /**
           * Screen sharing has been started.
           */
          SCREEN_SHARE_STARTED,
          /**
           * Screen sharing has been stopped.
           */
          SCREEN_SHARE_STOPPED
     }

     /**
      * This enumerates all possible states of VoIP
      */
     enum VoIPState {
          /**
           * VoIP has been joined.
           */
          VoIP_JOINED,
          /**
           * VoIP has been left.
           */
          VoIP_LEFT
     }

     /**
      * This enumerates all possible states of video
      */
     enum VideoState {
          /**
           * Video has been started.
           */
          VIDEO_STARTED,
          /**
           * Video has been stopped.
           */
          VIDEO_STOPPED
     }

     /**
      * This enumerates all possible reconeect states after network disconnected
      */
     enum ReconnectState {
          /**
           * Start to reconnect network.
           */
          RECONNECTING,
          /**
           * Reconnect network succeededly.
           */
          RECONNECTED,
          /**
           * Reconnect network failed.
           */
          RECONNECT_FAILED,
          /**
           * Reconnect network timeout.
           */
          RECONNECT_TIMEOUT
     }

     /**
      * Returns the meet.
      *
      * @return Meet
      */
     Meet getMeet();

     /**
      * Returns a list of participants
      *
      * @return List of MeetParticipant
      */
     List<MeetParticipant> getParticipants();

     /**
      * Invite a list of users to the Meet
      *
      * @param userList A list of users
      * @param listener ApiCallback listener callback
      */
     void inviteParticipants(List<User> userList, ApiCallback<Void> listener);

     /**
      * Invite a list of User Id or Email address to the Meet.
      *
      * @param userIdList A list of User Id or Email address
      * @param listener   ApiCallback listener callback
      */
     void inviteParticipants(String groupId, List<String> userIdList, ApiCallback<Void> listener);

     /**
      * This method ends or leaves the meet.
      *
      * @param callback callback
      */
     void endOrLeaveMeet(ApiCallback<String> callback);

     /**
      * Start file sharing for the Meet
      *
      * @param fileId   shared file id
      * @param listener ApiCallback listener callback
      */
     void startFileSharing(String fileId, ApiCallback<Void> listener);

     /**
      * Start screen capturing for the Meet
      *
      * @param listener ApiCallback listener callback
      */
     void startScreenSharing(ApiCallback<Void> listener);

     /**
      * Start whiteboard sharing for the Meet
      *
      * @param listener ApiCallback listener callback
      */
     void startWhiteBoardSharing(String toUserId, ApiCallback<Void> listener);

     /**
      * Start the video call
      *
      * @param convId   Conversation ID
      * @param listener ApiCallback listener callback
      */
     void startVideo(int convId, ApiCallback<Void> listener);

     /**
      * Join the VoIP call
      *
      * @param muted    Join VoIP with muted
      * @param callback ApiCallback listener callback
      */
     void joinVoIP(boolean muted, ApiCallback<Void> callback);

     /**
      * Leave the VoIP call
      */
     void leaveVoIP();

     /**
      * Turn on speaker
      *
      * @param enable true if turned on speaker
      */
     void turnOnSpeaker(boolean enable);

     /**
      * Sets a callback that triggers when Meet participant get updated.
      *
      * @param listener The listener will be notified when any meet participant get updated.
      */
     void setOnParticipantUpdatedEventListener(EventListener<MeetParticipant> listener);

     /**
      * Sets a callback that triggers when a meet participant joined.
      *
      * @param listener The listener will be notified when any meet participant joined.
      */
     void setOnParticipantJoinedEventListener(EventListener<MeetParticipant> listener);

     /**
      * Sets a callback that triggers when a meet participant left.
      *
      * @param listener The listener will be notified when any meet participant left.
      */
     void setOnParticipantLeftEventListener(EventListener<MeetParticipant> listener);

     /**
      * Sets a callback that triggers when invited new participants
      *
      * @param listener The listener will be notified when invited new participants
      */
     void setOnUsersInvitedEventListener(EventListener<List<User>> listener);


     /**
      * Sets a callback that triggers when meet will expired
      *
      * @param listener The listener will be notified when meet will expired
      */
     void setOnMeetWillExpiredEventListener(EventListener<MeetExpiredData> listener);

     /**
      * Sets a callback that triggers after meet expired
      *
      * @param listener The listener will be notified after meet expired
      */
     void setOnMeetExpiredEventListener(EventListener<Integer> listener);

     /**
      * Sets a callback that triggers when meet ended
      *
      * @param listener The listener will be notified when meet ended
      */
     void setOnMeetEndedEventListener(EventListener<Void> listener);
     /**
      * Sets a callback that triggers when getting recording URL
      *
      * @param listener The listener will be notified when the recording URL is ready
      */
     void setOnRecordingUrlReadyEventListener(EventListener<String> listener);

     /**
      * Sets a callback that triggers when file sharing state changes
      *
      * @param listener The listener will be notified when file sharing state changes
      */
     void setOnFileShareStateEventListener(EventListener<FileShareState> listener);

     /**
      * Sets a callback that triggers when screen sharing state changes
      *
      * @param listener The listener will be notified when screen sharing state changes
      */
     void setOnScreenShareStateEventListener(EventListener<ScreenShareState> listener);

     /**
      * Sets a callback that triggers when VoIP state changes
      *
      * @param listener The listener will be notified when VoIP state changes
      */
     void setOnVoIPStateEventListener(EventListener<VoIPState> listener);

     /**
      * Sets a callback that triggers when video state changes
      *
      * @param listener The listener will be notified when video state changes
      */
     void setOnVideoStateEventListener(EventListener<VideoState> listener);

     /**
      * Sets a callback that triggers when network reconnect state changes
      *
      * @param listener The listener will be notified when network reconnect state changes
      */
     void setOnReconnectEventListener(EventListener<ReconnectState> listener);

     /**
      * cleanup the meet session
      */
     void cleanup();

}
