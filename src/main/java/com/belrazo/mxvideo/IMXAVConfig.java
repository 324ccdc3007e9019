/*
 * Shares int constants and code-carrying enums for video size, camera, session and video status,
 * speaker mode and quality, plus the roster and join-configuration holders passed to native calls.
 * Each enum keeps its code in a field read through getValue. MX_DENSITY is computed once, when the
 * interface is initialized.
 */
package com.belrazo.mxvideo;

import android.content.res.Resources;

import com.belrazo.mxtp.TPConfig;

public interface IMXAVConfig {

    /**
     * Interface fields are implicitly public, static and final, so these size codes are constants.
     * They match the codes of MXVideoSize below, with 90P as 0 through 720P as 3.
     */
    public static int MX_VIDEOSIZE_90P = 0;
    public static int MX_VIDEOSIZE_180P = 1;
    public static int MX_VIDEOSIZE_360P = 2;
    public static int MX_VIDEOSIZE_720P = 3;


    public static int kBroadcastStatusUndo = 0;
    public static int kBroadcastStatusDo = 1;
    public static int kBroadcastStatusRedo = 2;

    enum MXCameraType {
        INVALID(-1),
        FRONT(0),
        BACK (1);
        private int code;

        MXCameraType(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    };

    public static int kAVSessionStatusNone = 0;
    public static int kAVSessionStatusJoining = 1;
    public static int kAVSessionStatusJoined = 2;
    public static int kAVSessionStatusLeaving = 3;
    public static int kAVSessionStatusLeft = 4;

    /**
     * Each value's code equals its ordinal. MXAVProvider relies on this when it turns a native
     * status int into values()[n], so reordering or inserting constants would change that mapping.
     */
    enum MXVideoStatus {
        kAVVideoStatusUnspecified(0),
        kAVVideoStatusJoining(1),
        kAVVideoStatusJoined(2),
        KAVVideoStatusLeaving(3),
        KAVVideoStatusLeft(4);

        private int mValue;
        MXVideoStatus (int aValue) {
            mValue = aValue;
        }
        public int getValue() {
            return mValue;
        }
    }

    enum MXVideoSize {
        SIZE_90P(0),
        SIZE_180P(1),
        SIZE_360P(2),
        SIZE_720P(3);
        private int code;
        MXVideoSize(int code) {
            this.code = code;
        }
        public int getValue() {
            return code;
        }
    };

    enum MXActiveSpeakerMode {
        Pin(0),
        ActiveSpeaker(1),
        SpotlightedVideo(2);

        private int code;
        MXActiveSpeakerMode(int code) {
            this.code = code;
        }
        public int getValue() {
            return code;
        }
    };

    public enum VideoQuality {
        Low(0), Standard(1), High(2), HD(3);

        private int _i = 0;

        VideoQuality(int i) {
            _i = i;
        }

        public int getValue() {
            return _i;
        }

    }

    ;

    /**
     * A plain data holder handed to native code by the roster calls. toString joins the fields,
     * e.g. rosterId "u1", name "n", firstName "F", lastName "L" give "u1 n[F:L]", and null fields
     * print as null.
     */
    static class MXRoster {

        public String rosterId;                //!< 与会者的ID
        public String name;                    //!< 与会者的Email
        public String firstName;               //!< 与会者的名
        public String lastName;                //!< 与会者的姓

        public int acState;                    //!< 与会者语音状态
        public int vcState;                    //!< 与会者视频状态

        public boolean isHost;                 //!< 该与会者是否是主持人
        public boolean isPresenter;            //!< 该与会者是否是主讲人

        @Override
        public String toString() {
            return rosterId + " " + name + "[" + firstName + ":" + lastName + "]";
        }

    }

    // density of the system display
    public final static float MX_DENSITY = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Defaults: quality stays null, isBroadcast and isPresenter are false, and each instance gets
     * its own new TPConfig.
     */
    static class VideoConfig {
        public VideoQuality quality;
        public boolean isPresenter = false;
        public boolean isBroadcast;
        public TPConfig tpConfig = new TPConfig();
    }


}
