package com.sc.next.android.jshandler

/**
 * The notification permission's state as the bridge answers it: [code] and [state] are the two
 * values of the answer map (NotificationJsHandler.buildResult).
 */
enum class PermissionStatus(@JvmField val code: Int) {
    GRANTED(0),
    DENIED(1),
    BLOCKED(2);

    val state: String
        get() = name
}

/** The same states under the name NotificationJsHandler gives them. */
typealias PermissionState = PermissionStatus
