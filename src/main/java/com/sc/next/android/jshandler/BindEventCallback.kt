package com.sc.next.android.jshandler

import com.sc.securewebview.jsbridge.CallBackFunction

/**
 * The security bridge's answer to a biometric bind event (SecurityBridgeHandler.bindBiometric):
 * kinds 0 (prompt error), 2 (cancelled) and 3 (key invalidated) fail the page's call with the
 * event's message; kind 1 (an attempt not recognised) answers nothing, as the prompt stays open and
 * the call is answered once, when the bind ends.
 */
class BindEventCallback(private val onOk: CallBackFunction, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(message: Any?): Any? {
        if (kind != 1) {
            onOk.failed(message)
        }
        return Unit
    }
}
