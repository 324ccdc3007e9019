package com.belrazo.binder.sdk;

/**
 * A {@link UserActionExceededCallback} that is also told of the meet limits: members when joining
 * and the scheduled duration.
 */
public abstract class MXUserActionExceededCallback implements UserActionExceededCallback {
    public abstract void onNumberOfMeetMemberExceededWhenJoinMeet(String meetId, long limit);

    public abstract void onSessionDurationExceededWhenSchedule(long duration);
}
