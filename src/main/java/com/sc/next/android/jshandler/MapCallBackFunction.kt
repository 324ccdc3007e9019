package com.sc.next.android.jshandler

import com.sc.securewebview.jsbridge.CallBackFunction

/**
 * The page's callback of a biometric bind once the key is bound (BridgeLambda kind 0): the
 * authentication that follows answers it with the bind's reply map; a failure is passed on as is.
 */
class MapCallBackFunction(
    private val callback: CallBackFunction,
    private val params: MutableMap<Any?, Any?>,
) : CallBackFunction {
    override fun success(result: Any?) {
        callback.success(params)
    }

    override fun failed(error: Any?) {
        callback.failed(error)
    }
}
