package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUserActionExceededCallback;
import com.belrazo.binder.sdk.UserActionExceededCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.EventListener;

import java.util.List;

/**
 * Reads per-user capability values and checks actions against them. Most checks return true when a
 * limit is hit, and then notify the SDK callback if one is set.
 */
public class UserCapUtil {
    /**
     * Any nonzero value enables the feature, and with no stored value the default 1 leaves it
     * enabled. The MeetOwner variants read the same key but pass 0 as the first argument instead
     * of 1.
     */
    public static boolean getAllowMeetVOIP() {
        return UserCapInteractorImpl.getInstance().getValue(1, "allow_meet_voip",
                1) != 0;
    }
    public static boolean getMeetOwnerAllowMeetVOIP() {
        return UserCapInteractorImpl.getInstance().getValue(0, "allow_meet_voip",
                1) != 0;
    }
    public static boolean getAllowMeetTelephony() {
        return UserCapInteractorImpl.getInstance().getValue(1, "allow_meet_telephony",
                1) != 0;
    }
    public static boolean getMeetOwnerAllowMeetTelephony() {
        return UserCapInteractorImpl.getInstance().getValue(0, "allow_meet_telephony",
                1) != 0;
    }
    public static boolean getAllowMeetRecording() {
        return UserCapInteractorImpl.getInstance().getValue(1, "allow_meet_recording",
                1) != 0;
    }
    public static boolean getMeetOwnerAllowMeetRecording() {
        return UserCapInteractorImpl.getInstance().getValue(0, "allow_meet_recording",
                1) != 0;
    }

    /**
     * Defaults to 40 when no value is stored.
     */
    public static long getTeamMemberMax() {
        return UserCapInteractorImpl.getInstance().getValue(1, "team_members_max",
                40L);
    }

    /**
     * A value of 0 means no limit, because the checks below only apply a limit greater than zero.
     */
    public static long getBoardUsersMax() {
        return UserCapInteractorImpl.getInstance().getValue(1, "board_users_max",
                0);
    }

    public static long getUserBoardsMax() {
        return UserCapInteractorImpl.getInstance().getValue(1, "user_boards_max",
                0);
    }

    public static long getUserCloudMax() {
        return UserCapInteractorImpl.getInstance().getValue(1, "user_cloud_max",
                0);
    }

    public static long getMeetDurationMax() {

        return UserCapInteractorImpl.getInstance().getValue(1, "meet_duration_max",
                0);
    }

    public static long getMeetOwnerDurationValue() {
        return UserCapInteractorImpl.getInstance().getValue(0, "meet_duration_max",
                0);
    }

    /**
     * Defaults to 9999 when unset. The Value variant reads the same key with first argument 0.
     */
    public static long getSessionUserMax() {
        return UserCapInteractorImpl.getInstance().getValue(1, "session_users_max",
                9999L);
    }

    public static long getSessionUserMaxValue() {
        return UserCapInteractorImpl.getInstance().getValue(0, "session_users_max",
                9999L);
    }

    public static long getOriginalBoardHistoryMaxValue() {
        return UserCapInteractorImpl.getInstance().getValue(1, "board_history_max",
                0);
    }

    /**
     * Returns the oldest timestamp still inside chat history, or 0 for no cutoff. "Now" is raised
     * to the opened binder's update time when that is later. Example: now 10,000,000 and
     * board_history_max 3,600,000 give a cutoff of 6,400,000.
     */
    public static long getBoardHistoryMax() {
        long historyMaxValue = 0;
        long chatCurrentTime = System.currentTimeMillis();
        UserBinder binder = ApplicationDelegate.getInstance().getOpenedBinder();
        if (binder != null) {
            long lastModifiedTS = binder.getUpdatedTime();
            if (chatCurrentTime <= lastModifiedTS) {
                chatCurrentTime = lastModifiedTS;
            }
        }
        long boardHistoryMaxValue = getOriginalBoardHistoryMaxValue();
        // A limit larger than "now" would give a negative cutoff, so that case also yields 0.
        if (boardHistoryMaxValue != 0 && chatCurrentTime >= boardHistoryMaxValue) {
            historyMaxValue = chatCurrentTime - boardHistoryMaxValue;
        }
        return historyMaxValue;
    }

    /**
     * Returns true only when the file exceeds client_max_body_size. An empty path passes, and so
     * does any file when the limit is 0.
     */
    public static boolean checkFileSize(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }
        long fileClientMax = getClientFileSizeMax();
        long fileSize = MXFileUtil.getFileSize(filePath);
        if (fileClientMax > 0 && fileSize > fileClientMax) {
            // When the file is too large, the callback, the alert dialog and event 190 all fire
            // before returning.
            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                MXUICustomizer.getUserActionExceededCallback().onSizeOfFileExceeded(null,
                        getClientFileSizeMax());
            }
            ApplicationDelegate.getInstance().showFileLimitationAlertDialog();
            ActionEvent event = new ActionEvent(ActionEvent.ACTION_EXCEED_UPLOAD_CLIENT_BODY_MAX);
            BusProvider.getInstance().post(event);
            return true;
        }
        return false;
    }

    public static long getClientFileSizeMax() {
        return UserCapInteractorImpl.getInstance().getValue(1, "client_max_body_size",
                0);
    }

    /**
     * A null or empty list passes. The first file over the single-file limit returns true at once,
     * which skips the remaining files and the total check.
     */
    public static boolean checkFileSize(List<String> filePathList) {
        if (filePathList == null) {
            return false;
        }
        long totalSize = 0;
        for (String path : filePathList) {
            if (checkFileSize(path)) {
                return true;
            }
            totalSize += MXFileUtil.getFileSize(path);
        }

        // Unlike the single-file check this uses >=, so a total exactly equal to user_cloud_max
        // already counts as exceeded.
        if (getUserCloudMax() != 0 && totalSize >= getUserCloudMax()) {
            ActionEvent event = new ActionEvent(ActionEvent.ACTION_EXCEED_USER_CLOUD_MAX);
            BusProvider.getInstance().post(event);
            return true;
        }

        return false;
    }

    /**
     * A null feed counts as limited. The callback receives the configured history length, not the
     * computed cutoff.
     */
    public static boolean checkCObjectFeedLimitation(BinderFeed feed, EventListener<Long> callback) {
        if (feed == null) {
            return true;
        }
        long historyMaxValue = UserCapUtil.getOriginalBoardHistoryMaxValue();
        // Feeds older than the cutoff fall outside the allowed history.
        if (getBoardHistoryMax() != 0 && (feed.getTimestamp() < getBoardHistoryMax())) {
            if (callback != null) {
                callback.onEvent(historyMaxValue);
            }
            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(historyMaxValue);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true for these codes whether or not a callback fired. Passing the limit itself as
     * the count makes the check fire whenever a limit is set.
     */
    public static boolean checkBinderLimitationErrorCode(int errorCode) {
        if (errorCode == 413 || errorCode == 120) {
            long usersMax = getBoardUsersMax();
            checkBinderUsersLimitation(usersMax);
            return true;
        }
        return false;
    }

    /**
     * 检测binder用户数是否超出限制
     *
     * @param memberCount 用户总数
     * @return 限制超出true,否则false
     */
    public static boolean checkBinderUsersLimitation(long memberCount) {
        long usersMax = getBoardUsersMax();
        // Same as memberCount >= usersMax: with a limit of 10, a count of 10 is already exceeded.
        if (usersMax > 0 && memberCount > (usersMax - 1)) {
            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                MXUICustomizer.getUserActionExceededCallback().onNumberOfChatMemberExceeded();
            }
            return true;
        }
        return false;
    }

    /**
     * The argument is compared as the requested duration. Only an MXUserActionExceededCallback is
     * notified, but the result is true either way.
     */
    public static boolean checkSessionDurationLimitation(long meetDurationMax) {
        long durationMax = getMeetDurationMax();
        if (durationMax > 0 && meetDurationMax > durationMax) {
            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                UserActionExceededCallback callback = MXUICustomizer.getUserActionExceededCallback();
                if (callback instanceof MXUserActionExceededCallback) {
                    ((MXUserActionExceededCallback) callback).onSessionDurationExceededWhenSchedule(durationMax);
                }
            }
            return true;
        }
        return false;
    }

    public static boolean checkMeetLimitationErrorCode(int errorCode) {
        if (errorCode == 413 || errorCode == 130) {
            long meetDuration = getSessionUserMax();
            if (LiveMeetManager.isMeetInProgress()) {
                if (!LiveMeetManager.getInst().isHost()) {
                    meetDuration = getSessionUserMaxValue();
                }
            }
            checkSessionUsersLimitation(true, meetDuration);
            return true;
        }
        return false;
    }

    /**
     * During a meeting the limit read with first argument 0 replaces the user's own. With a limit
     * of 10, a count of 10 is exceeded and the callback is told 9.
     */
    public static boolean checkSessionUsersLimitation(boolean showDialog, long memberCount) {
        long usersMax = getSessionUserMax();
        if (LiveMeetManager.isMeetInProgress()) {
            usersMax = getSessionUserMaxValue();
        }
        if (usersMax > 0 && memberCount > (usersMax - 1)) {
            if (showDialog && MXUICustomizer.getUserActionExceededCallback() != null) {
                MXUICustomizer.getUserActionExceededCallback().onNumberOfMeetMemberExceeded(usersMax - 1);
            }
            return true;
        }
        return false;
    }

    /**
     * The host reports through checkSessionUsersLimitation, others through the join variant with
     * the URL. The limit itself is passed as the count, so either check fires whenever the limit
     * is above 0.
     */
    public static boolean checkJoinMeetLimitationErrorCode(String url, int errorCode) {
        if (errorCode == 413 || errorCode == 130) {
            long usersMax = getSessionUserMax();
            if (!LiveMeetManager.getInst().isHost()) {
                usersMax = getSessionUserMaxValue();
            }

            if (LiveMeetManager.getInst().isHost()) {
                checkSessionUsersLimitation(true, usersMax);
            } else {
                checkSessionUsersLimitationWhenJoinMeet(url, usersMax);
            }

            return true;
        }
        return false;
    }

    public static boolean checkSessionUsersLimitationWhenJoinMeet(String url, long memberCount) {
        long usersMax = getSessionUserMax();
        if (!LiveMeetManager.getInst().isHost()) {
            usersMax = getSessionUserMaxValue();
        }

        if (usersMax > 0 && memberCount > (usersMax - 1)) {
            // Unlike checkSessionUsersLimitation, this callback receives the full limit rather
            // than the limit minus one. A non-host falls back to the base callback when it lacks
            // the join-meeting method.
            UserActionExceededCallback callback = MXUICustomizer.getUserActionExceededCallback();
            if (callback != null) {
                if (LiveMeetManager.getInst().isHost()) {
                    callback.onNumberOfMeetMemberExceeded(usersMax);
                } else if (callback instanceof MXUserActionExceededCallback) {
                    ((MXUserActionExceededCallback) callback).onNumberOfMeetMemberExceededWhenJoinMeet(url, usersMax);
                } else {
                    callback.onNumberOfMeetMemberExceeded(usersMax);
                }
            }

            return true;
        }
        return false;
    }
}
