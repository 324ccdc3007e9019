package com.belrazo.mxtracer;

/**
 * Log levels of the native tracer, with the int values the native side passes.
 */
public enum MXLogLevel {
    Off(0), Error(1), Warn(2), Info(3);

    private final int value;

    MXLogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The level of a native int value; values past the known ones are the most verbose. */
    public static MXLogLevel valueOf(int value) {
        for (MXLogLevel level : values()) {
            if (level.value == value) {
                return level;
            }
        }
        return value < 0 ? Off : Info;
    }
}
