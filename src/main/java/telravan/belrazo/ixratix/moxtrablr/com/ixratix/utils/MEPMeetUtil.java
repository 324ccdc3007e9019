/*
 * Decides from a meet's schedule, state and host and from the current clock whether the user may
 * accept, join or start it, or whether it still counts as upcoming. Each check has a variant using
 * the shared START_AHEAD_TIME and one taking its own limit. The variants differ in detail, such as
 * strict versus inclusive bounds and how a limit of zero or below is treated.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import com.belrazo.sdk.meet.model.Meet;

public class MEPMeetUtil {

    // Allowed distance from the scheduled start, in milliseconds
    public static long START_AHEAD_TIME = 30 * 60 * 1000L;

    /**
     * Only an unaccepted meet qualifies, before its scheduled end and at most 30 minutes past its
     * start. With start at minute 0 and end at 60, minute 20 passes and minute 40 fails; any time
     * before the start passes because the difference is negative.
     */
    public static boolean canAcceptMeet(Meet meet) {

        boolean isAbleAcceptMeet = false;

        if (meet == null) {
            return false;
        }

        if (!meet.isAccepted()) {
            long meetStartTime = meet.getScheduleStartTime();
            long meetCurrentTime = System.currentTimeMillis();
            long meetEndTime = meet.getScheduleEndTime();
            isAbleAcceptMeet = meetCurrentTime - meetStartTime <= START_AHEAD_TIME
                    && meetCurrentTime < meetEndTime;
        }

        return isAbleAcceptMeet;
    }

    /**
     * The parameter hides the static field. A limit of zero or below drops the lateness bound,
     * leaving only the test that now is before the scheduled end.
     */
    public static boolean canAcceptMeetInTimeLimit(Meet meet, long START_AHEAD_TIME) {

        boolean isAbleAcceptMeet = false;

        if (meet == null) {
            return false;
        }

        if (!meet.isAccepted()) {
            long meetStartTime = meet.getScheduleStartTime();
            long meetCurrentTime = System.currentTimeMillis();
            long meetEndTime = meet.getScheduleEndTime();

            if (START_AHEAD_TIME > 0) {
                isAbleAcceptMeet = meetCurrentTime - meetStartTime <= START_AHEAD_TIME
                        && meetCurrentTime < meetEndTime;
            } else {
                isAbleAcceptMeet = meetCurrentTime < meetEndTime;
            }
        }

        return isAbleAcceptMeet;
    }

    /**
     * An in-progress meet can always be joined. Otherwise getEndTime() must be 0 and now must lie
     * within 30 minutes either side of the scheduled start and before the scheduled end; the user
     * must not be the host, and the meet must be accepted.
     */
    public static boolean canJoinMeet(Meet meet) {

        boolean isAbleJoinMeet = false;

        if (meet == null) {
            return false;
        }

        if (meet.isInProgress()) {
            isAbleJoinMeet = true;
        } else if (meet.getEndTime() == 0l) {
            // meetStartTime - meetCurrentTime<=START_AHEAD_TIME
            // && meetCurrentTime-meetStartTime<=START_AHEAD_TIME
            // && meetCurrentTime< meetEndTime
            // && !isMyMeet
            // && meet Accept
            long meetStartTime = meet.getScheduleStartTime();
            long meetEndTime = meet.getScheduleEndTime();
            long meetCurrentTime = System.currentTimeMillis();
            boolean isMyMeet = meet.getHost().isMyself();

            isAbleJoinMeet = meetStartTime - meetCurrentTime <= START_AHEAD_TIME
                    && meetCurrentTime - meetStartTime <= START_AHEAD_TIME
                    && meetEndTime > meetCurrentTime
                    && !isMyMeet
                    && meet.isAccepted();
        }

        return isAbleJoinMeet;
    }

    /**
     * There is no early bound here, so any time before the start passes. The lateness test is
     * strict, and a limit of 0 or below is used as it stands, so limit 0 passes only before the
     * scheduled start.
     */
    public static boolean canJoinMeetInTimeLimit(Meet meet, long limit) {

        boolean isAbleJoinMeet = false;

        if (meet == null)
            return false;

        if (meet.isInProgress()) {
            isAbleJoinMeet = true;
        } else if (meet.getEndTime() == 0l) {
            // meetCurrentTime - meetStartTime < limit
            // && meetEndTime > meetCurrentTime
            // && !isMyMeet
            // && meet Accept
            long meetStartTime = meet.getScheduleStartTime();
            long meetEndTime = meet.getScheduleEndTime();
            long meetCurrentTime = System.currentTimeMillis();
            boolean isMyMeet = meet.getHost().isMyself();

            isAbleJoinMeet = meetCurrentTime - meetStartTime < limit
                    && meetEndTime > meetCurrentTime
                    && !isMyMeet
                    && meet.isAccepted();
        }

        return isAbleJoinMeet;
    }

    /**
     * Host only and not in progress, within 30 minutes either side of the start and before the
     * end. There is no null guard, so a null meet throws NullPointerException.
     */
    public static boolean canStartMeet(Meet meet) {

        long meetStartTime = meet.getScheduleStartTime();
        long meetCurrentTime = System.currentTimeMillis();
        long meetEndTime = meet.getScheduleEndTime();
        boolean isMyMeet = meet.getHost().isMyself();

        return isMyMeet
                && !meet.isInProgress()
                && meetStartTime - meetCurrentTime <= START_AHEAD_TIME
                && meetCurrentTime - meetStartTime <= START_AHEAD_TIME
                && meetEndTime > meetCurrentTime;
    }

    /**
     * Same window as canJoinMeetInTimeLimit: strictly less than limit after the start, with no
     * early bound.
     */
    public static boolean canStartMeetInTimeLimit(Meet meet, long limit) {

        long meetStartTime = meet.getScheduleStartTime();
        long meetCurrentTime = System.currentTimeMillis();
        long meetEndTime = meet.getScheduleEndTime();
        boolean isMyMeet = meet.getHost().isMyself();

        return isMyMeet
                && !meet.isInProgress()
                && meetCurrentTime - meetStartTime < limit
                && meetEndTime > meetCurrentTime;
    }

    /**
     * The same time window as canAcceptMeet, without the acceptance test.
     */
    public static boolean isFutureMeet(Meet meet) {

        if (meet == null) {
            return false;
        }

        long meetStartTime = meet.getScheduleStartTime();
        long meetEndTime = meet.getScheduleEndTime();
        long meetCurrentTime = System.currentTimeMillis();

        return meetCurrentTime - meetStartTime <= START_AHEAD_TIME
                && meetCurrentTime < meetEndTime;
    }

    public static boolean isFutureMeetInTimeLimit(Meet meet, long limit) {

        if (meet == null) {
            return false;
        }

        long meetStartTime = meet.getScheduleStartTime();
        long meetEndTime = meet.getScheduleEndTime();
        long meetCurrentTime = System.currentTimeMillis();

        // A limit of zero or below means only the scheduled end matters.
        if (limit > 0) {
            return meetCurrentTime - meetStartTime <= limit
                    && meetCurrentTime < meetEndTime;
        }

        return meetCurrentTime < meetEndTime;

    }
}
