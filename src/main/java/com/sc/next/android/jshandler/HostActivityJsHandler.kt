/*
 * Handles two bridge actions from the page and answers each through the CallBackFunction. One
 * opens FeedbackManager for the user id in the first argument, using the current session's access
 * token, and the other closes it. args is parsed as a JSON array before any action is matched, so
 * malformed args throw a JSONException out of handler. Unknown actions go to onActionNotExist.
 */
package com.sc.next.android.jshandler

import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import com.sc.securewebview.jsbridge.LegacySupportApi
import app.events.GlobalEventBus
import feedback.FeedbackManager
import app.log.Logger2
import org.json.JSONArray
import org.koin.core.context.GlobalContext
import app.session.SessionManager2
import app.secure.StringLookup

class HostActivityJsHandler(val bridge: BridgeInterface) : BridgeHandler, LegacySupportApi {

    override fun handler(action: String, args: String, function: CallBackFunction) {
        Logger2.debug("${StringLookup.get(371)}$action${StringLookup.get(372)}$args", emptyArray<Any>(), null, 4)
        val dataList = JSONArray(args)
        // The checks run in a fixed order: an empty argument array fails before a missing token is
        // checked, and each failure ends the call.
        if (action == StringLookup.get(373)){
            val sessionState = GlobalContext.get().get<SessionManager2>().loadState()
            val token = sessionState?.accessToken
            if (dataList.length() == 0) {
                function.failed(StringLookup.get(374))
                return
            }
            if (token == null) {
                function.failed(StringLookup.get(375))
                return
            }


            val userId = dataList.optString(0)
            // The feedback screen needs a live activity; without one the call fails with a
            // looked-up message.
            val callingActivity = bridge.getHostFragment()?.activity
            if (callingActivity != null){

                // FeedbackManager state is set before the UI post, so displayFeedback sees the
                // token. success is sent right after posting, not after the screen appears.
                FeedbackManager.sessionToken = token
                FeedbackManager.extraParams[StringLookup.get(377)] = StringLookup.get(376) + token
                callingActivity.runOnUiThread {
                    FeedbackManager.displayFeedback(callingActivity, userId)
                }
                function.success()
            } else {
                function.failed(StringLookup.get(378))
            }
        } else if (action == StringLookup.get(379)){
            FeedbackManager.closeFeedback()
            function.success()

        } else {
            onActionNotExist(function, action)
        }

    }

    override fun initialize() {
        super.initialize()
        GlobalEventBus.instance.register(StringLookup.get(380)) {
        }
        GlobalEventBus.instance.register(StringLookup.get(381)) {
        }
    }
    override fun javascriptForLegacyApi(): String? = StringLookup.get(382)
}
