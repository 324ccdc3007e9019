package com.belrazo.meetsdk;

/**
 * Participants come from getMyself, getParticipants and OnSessionEventListener callbacks.
 */
public interface Participant {
	/*
	* if participant is from other customer, the orgId will be null.
	* */
    String getOrgId();

    String getParticipantId();

    String getIdentifyId();

    boolean isPureCallinUser();

    boolean isMyself();

    enum CallInStatus {
        None,
        Mute,
        Unmute;
    }

    enum VideoStatus {
        NotIn,
        InCameraOn,
        InCameraOff;
    }
    /*
    * for video status,application can check inCameraOff to show default video off status.
    * */
    VideoStatus getVideoStatus();

    enum VoipStatus {
        None,
        Mute,
        Unmute;
    }
    /*
    * get participant's voice status
    * */
    VoipStatus getVoipStatus();

    /*
    *  get participant's dialin status
    * */
    CallInStatus getCallInStatus();

    /*
    *  is used to identifies who should be included in the small window.
    * */
    int getTag();
}
