/*
 * Holds a process-wide log level, starting at Info, and two optional listeners, all in volatile
 * statics so that a value set on one thread is seen by callers on other threads. outputNativeLog
 * hands a tagged message to the native-log listener. The int overload first converts the level
 * with MXLogLevel.valueOf. Without that listener, every branch of the switch breaks, so the
 * message is written nowhere. outputServerLog does the same for the server listener.
 */
package com.belrazo.mxtracer;

public class MXTracer {
    static private volatile MXLogLevel mMXLogLevel = MXLogLevel.Info; //初始化为Info

    private MXTracer() {
    }

    public static void init() {
    }

    /**
     * 获取日志等级
     * @return 返回日志等级
     */
    public static MXLogLevel getLogLevel() {
        return mMXLogLevel;
    }

    /**
     * 获取日志等级对应的值
     * @return 日志等级对应的值
     */
    public static int getLogLevelAsInt() {
        // This is the same level as getLogLevel, given as the int from getValue.
        return mMXLogLevel.getValue();
    }

    /**
     * 设置日志等级
     */
    public static void setLogLevel(MXLogLevel mxLogLevel) {
        mMXLogLevel = mxLogLevel;
    }

    private static volatile OnNativeLogListener mNativeLogListener = null;

    public static void setNativeLogListener(OnNativeLogListener listener) {
        mNativeLogListener = listener;
    }

    /**
     * Overload for callers that only have an int level, so a listener always receives an
     * MXLogLevel.
     */
    public static void outputNativeLog(String tag, int level, String msg) {
        if (mNativeLogListener != null)
            mNativeLogListener.onOutputLocalLog(tag, MXLogLevel.valueOf(level), msg);
        else {
            MXLogLevel mxLogLevel = MXLogLevel.valueOf(level);
            switch (mxLogLevel) {
                case Off:
                    break;
                case Error:
                    break;
                case Warn:
                    break;
                case Info:
                    break;
                default:
                    break;
            }
        }


    }

    private static volatile OnServerLogListener mServerLogListener = null;

    public static void setServerLogListener(OnServerLogListener listener) {
        mServerLogListener = listener;
    }

    public static void outputServerLog(String tag, String msg) {
        if (mServerLogListener != null) {
            // The level argument is always 0 here, so the server listener gets no per-message
            // level.
            mServerLogListener.onOutputServerLog(tag, 0, msg);
        }
    }

    public static void outputNativeLog(String tag, MXLogLevel level, String msg) {
        if (mNativeLogListener != null)
            mNativeLogListener.onOutputLocalLog(tag, level, msg);
        else {
            switch (level) {
                case Off:
                    break;
                case Error:
                    break;
                case Warn:
                    break;
                case Info:
                    break;
                default:
                    break;
            }
        }
    }

}
