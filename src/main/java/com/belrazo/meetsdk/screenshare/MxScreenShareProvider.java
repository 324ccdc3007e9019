package com.belrazo.meetsdk.screenshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.ViewGroup;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ScreenShareProvider;

import java.util.List;

/**
 * An interface that allows the app to manage the screen sharing sub session.
 */
public interface MxScreenShareProvider extends ScreenShareProvider {

    void cleanup();

    /**
     * Get the annotator for the screen share session.
     * @return the annotator for the annotation.
     */
    IMxScreenShareAnnotator getAnnotator();

    /**
     * Setup the screen share annotator for the screen share session.
     * @param annotator the screen share annotator.
     */
    void setAnnotator(IMxScreenShareAnnotator annotator);

    /**
     * Get the current UI of screen share as a bitmap.
     * @return A bitmap of the screen.
     */
    Bitmap getMonitorBitmap();

    void init();

    /**
     * Pause the screen sharing session.
     *
     * @param notify   Whether to notify attendees or not.
     * @param callback The callback to get the pause screen sharing result.
     */
    void pauseShare(boolean notify, ApiCallback<Void> callback);

    /**
     * Resume the screen sharing session.
     *
     * @param notify   Whether to notify attendees or not.
     * @param callback The callback to get the resume screen sharing result.
     */
    void resumeShare(boolean notify, ApiCallback<Void> callback);

    /**
     * Refresh the view of screen sharing and get the newest view of the screen sharing when connecting the session.
     */
    void refreshSharingInfo();

    /**
     * Create the view for screen sharing.
     *
     * @param context The context of Activity.
     * @return the view of screen sharing.
     */
    ViewGroup createScreenShareView(Context context);

    /**
     * Set the parent view of attendee view.
     *
     * @param attendeeViewContainer The parent view of attendee view.
     */
    void setAttendeeViewContainer(ViewGroup attendeeViewContainer);

    /**
     * Set the view id for UI shared filter.
     */
    void setIgnoreViews(List<String> ignoreViews);

    /**
     * Set the listener for screen sharing pause and resume.
     *
     * @param listener The listener for screen sharing event.
     */
    void setScreenShareEventListener(MxOnScreenShareEventListener listener);

    /**
     * Set the listener for desktop life cycle.
     *
     * @param listener The listener for desktop life cycle.
     */
    void setOnLifeCycleEventListener(OnLifeCycleEventListener listener);

    interface MxOnScreenShareEventListener {
        /**
         * Callback to notify the host to pause the screen sharing.
         *
         * @param sender The screen sharing object.
         */
        void onScreenSharePaused(ScreenShareProvider sender);

        /**
         * Callback to notify the host to resume the screen sharing.
         *
         * @param sender The screen sharing object.
         */
        void onScreenShareResumed(ScreenShareProvider sender);
    }

    /**
     * The type comes from DSAnnotationType, and zoom and color are passed along with the point
     * list.
     */
    void annoElement(DSAnnotationType type, int zoom, int color, List<Point> points);

    void annoClear();

    void annoIndicator(Point point, int zoom);

    void annoEraser(Point point);

    void annoRedo();

    void annoUndo();

    /**
     * Each constant carries a fixed wire code in value. The codes jump from 5 to 11, so never
     * derive a code from ordinal().
     */
    enum DSAnnotationType {
        DS_ANNOTATIONEVENT_NONE(0),
        DS_ANNOTATIONEVENT_INDICATOR(1),
        DS_ANNOTATIONEVENT_ERASER(2),
        DS_ANNOTATIONEVENT_REDO(3),
        DS_ANNOTATIONEVENT_UNDO(4),
        DS_ANNOTATIONEVENT_CLEAR(5),
        DS_ANNOTATIONEVENT_STROKE_POINTS(11),
        DS_ANNOTATIONEVENT_FILL_POINTS(12),
        DS_ANNOTATIONEVENT_STROKE_RECTANGLE(13),
        DS_ANNOTATIONEVENT_FILL_RECTANGLE(14),
        DS_ANNOTATIONEVENT_STROKE_ELLIPSE(15),
        DS_ANNOTATIONEVENT_FILL_ELLIPSE(16);

        public final int value;

        DSAnnotationType(int value) {
            this.value = value;
        }
    }

    /**
     * Status codes are 0, 10, 20 and 25, stored as long. valueOf(long) maps a code back to its
     * constant.
     */
    enum ScreenShareStatus {
        /**
         * Screen Share is stopped for this session
         */
        Stopped(0),
        /**
         * Screen Share is started for this session
         */
        Started(10),
        /**
         * Screen Share is paused for this session
         */
        Paused(20),
        /**
         * Screen Share is resumed for this session
         */
        Resumed(25);
        public final long value;

        ScreenShareStatus(int value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }

        /**
         * This overloads the enum's built-in valueOf(String) and does a linear search over all
         * constants. Unlike the String version, it never throws on an unknown code.
         */
        public static ScreenShareStatus valueOf(long value) {
            for (ScreenShareStatus status : values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            // Any unmatched code, including a negative one, maps to Stopped, so callers never
            // receive null.
            return ScreenShareStatus.Stopped;
        }
    }

    interface OnLifeCycleEventListener {
        void onScreenShareStopped();
    }
}
