package com.belrazo.binder.internal;

/** Window Mode for video windows */
public enum VideoWindowMode {
    /**
     * Declaration order fixes each mode's ordinal, so reordering changes ordinal values.
     */
    kAVVideoWindowModeNormal,
    kAVVideoWindowModePresenting,
    kAVVideoWindowModeThumbs,
}
