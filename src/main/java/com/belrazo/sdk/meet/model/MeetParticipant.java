package com.belrazo.sdk.meet.model;

import android.os.Parcelable;

/**
 * The meet participant
 */
public interface MeetParticipant extends Parcelable {
    /**
     * This enumerates all possible states of a meet participant
     */
    enum MeetParticipantState {
        /**
         * The participant has been invited, but did not respond.
         */
        INVITED,
        /**
         * The participant has been invited, and declined.
         */
        NO_RESPONSE,
        /**
         * The participant is in the meet.
         */
        JOINED,
        /**
         * The participant is left from the meet.
         */
        LEFT;

        /**
         * Maps an int by declaration position, so reordering these constants changes how existing
         * values decode.
         */
        public static MeetParticipantState valueOf(int value) {
            MeetParticipantState states[] = MeetParticipantState.values();

            for (MeetParticipantState state : states) {
                if (state.ordinal() == value) {
                    return state;
                }
            }

            // Any value outside 0 to 3, including negatives, falls back to INVITED instead of
            // throwing or returning null.
            return INVITED;
        }
    }

    /**
     * The type of update
     */
    enum MeetParticipantUpdateType {
        /**
         * Codes are explicit rather than ordinal, so these constants can be reordered without
         * changing what each int means.
         */
        NONE(0),
        VoIP(1),
        TELEPHONY(2),
        VIDEO(3);

        public final int code;

        private MeetParticipantUpdateType(int code) {
            this.code = code;
        }

        /**
         * Overloads the implicit valueOf(String) with an int lookup on code. An unknown code
         * yields NONE, never null.
         */
        public static MeetParticipantUpdateType valueOf(int code) {
            MeetParticipantUpdateType[] types = MeetParticipantUpdateType.values();

            for (MeetParticipantUpdateType type : types) {
                if (type.code == code) {
                    return type;
                }
            }

            return NONE;
        }
    }

    /**
     * Returns the id of the participant
     */
    String getParticipantId();

    /**
     * Returns the org id of the participant
     */
    String getOrgId();

    /**
     * Returns the state of the meet participant
     */
    MeetParticipantState getState();

    /**
     * Returns whether the Voip is muted.
     *
     * @return true if voip is muted
     */
    boolean isVoipMuted();

    /**
     * Returns whether he is in VoIP.
     *
     * @return true if is in VoIP
     */
    boolean isInVoIP();

    /**
     * Returns whether he is purely in telephony.
     *
     * @return true if he is purely in telephony
     */
    boolean isPureTelephony();

    /**
     * Returns whether his telephony is muted.
     *
     * @return true if telephony is muted
     */
    boolean isTelephonyMuted();

    /**
     * Returns whether this participant joined mobile device's telephony.
     *
     * @return true if joined telephony.
     */
    boolean isInTelephony();

    /**
     * Returns whether this participant is sending video.
     *
     * @return true if in video
     */
    boolean isInVideo();

    /**
     * Returns whether the camera is on or off.
     *
     * @return true if camera is on.
     */
    boolean isCameraOn();

    /**
     * Returns the unique ID of participant
     *
     * @return UniqueId
     */
    String getUniqueId();

    /**
     * Returns the meet participant update type
     */
    MeetParticipantUpdateType getUpdateType();
}
