/*
 * Handles profiling, permission and media cache actions sent from the web page. handler parses
 * args as a JSON array and stores it, with the action name, in lateinit fields. requestLocation
 * and onRequestPermissionsResult read those fields later, so handler must run before either.
 * Actions that need a permission keep the callback and ask the bridge, using this handler's
 * hashCode as the request code. The answer comes back through onRequestPermissionsResult, which
 * routes on the saved actionName. requestLocation builds a TmxProfiler from the arguments and
 * installs it as TmxProviders.provider, where a later action calls isValid on it.
 */
package com.sc.next.android.jshandler

import androidx.lifecycle.lifecycleScope
import com.sc.next.android.ui.SCCoreWebViewFragment
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import com.sc.securewebview.jsbridge.LegacySupportApi
import com.sc.securewebview.jsbridge.permission.ResultContract
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.log.Logger2
import org.json.JSONArray
import org.json.JSONException
import app.secure.StringLookup
import app.geocode.LocationGeocoder
import app.tmx.TmxProfiler
import app.tmx.TmxProviders
import app.tmx.TmxRiskAssessmentConfig
import com.tortazo.threatmetrix.TMXStatusCode

class LocationJsHandler(val bridge: BridgeInterface) : BridgeHandler, LegacySupportApi {

    /**
     * Set on each handler call and read again when a permission result arrives; every new call
     * overwrites the values of the previous one.
     */
    lateinit var args: JSONArray

    /**
     * Kept only for the permission and profiling flows, so a later request replaces any callback
     * still waiting.
     */
    lateinit var callback: CallBackFunction

    lateinit var actionName: String

    /** Finds the device's current location and its address (BranchingSuspendLambda kind 7). */
    val locationProvider = LocationGeocoder()


    override fun handler(action: String, args: String, function: CallBackFunction) {
        Logger2.debug("${StringLookup.get(116)}$action${StringLookup.get(117)}$args", emptyArray<Any>(), null, 4)
        val dataList = JSONArray(args)
        this.actionName = action
        this.args = dataList

        if(action == StringLookup.get(118)){
            if(bridge?.getHostFragment() is SCCoreWebViewFragment) {
                this.callback = function
                // The third argument decides whether to ask for the permission first. With two or
                // fewer arguments it is false, so [org, session] starts profiling at once with
                // false.
                val withIsNeeded = if (dataList.length() > 2) {
                    dataList.optBoolean(2, false)
                } else {
                    false
                }
                if (withIsNeeded) {
                    bridge?.requestPermission(
                        this,
                        this.hashCode(),
                        StringLookup.get(119)
                    )
                } else {
                    requestLocation(withIsNeeded)
                }
            } else {
                // When the host fragment is not an SCCoreWebViewFragment, the call succeeds
                // without profiling.
                function.success()
            }

        } else if(action == StringLookup.get(120)){
            val data = if(dataList.length() > 0) {
                val deviceId = dataList.getString(0)
                // A blank id and the looked-up sentinel both become null, so isValid gets no
                // device id.
                if(deviceId == StringLookup.get(121) || deviceId.isBlank()) null else deviceId
            } else {
                null
            }
            try {
                // The profiler answers with the status name and the session id once profiling ends.
                TmxProviders.provider.isValid(data) { status, _ ->
                    function.success(status == TMXStatusCode.TMX_OK.name)
                }
            } catch (e:JSONException){
                function.failed(e.message)
                Logger2.recordException(Exception("${StringLookup.get(122)}${e.message}"))
            }

        } else if (action == StringLookup.get(123)){
            val hostFragment = bridge.getHostFragment()
            if (hostFragment != null) {
                hostFragment.lifecycleScope.launch {
                    ExoPlayerCacheManage.clear()
                    function.success()
                }
            }
        } else if (action == StringLookup.get(124)){
            // The size is read on Dispatchers.IO in its own scope, which is not tied to the
            // fragment lifecycle; the exception handler drops any error.
            CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, _ -> }).launch(Dispatchers.IO) {
                function.success(ExoPlayerCacheManage.getSize())
            }

        } else if (action == StringLookup.get(125)){
            // The callback is stored so onRequestPermissionsResult can answer with the grant flag
            // for this action.
            this.callback = function
            bridge.requestPermission(
                this,
                this.hashCode(),
                StringLookup.get(119)
            )

        }
    }


    fun requestLocation(withIsNeeded: Boolean) {
        try {
            // Arguments 0 and 1 are the org and session ids. A missing entry or the sentinel value
            // becomes null, and the config then gets the default string instead.
            val org = if(args.length() > 0) {
                val orgId = args.getString(0)
                if(orgId == StringLookup.get(107)) null else orgId
            } else {
                null
            }
            val sessionId = if(args.length() > 1) {
                val session = args.getString(1)
                if(session == StringLookup.get(107)) null else session
            } else {
                null
            }
            val tmxConfig = TmxRiskAssessmentConfig(
                org ?: StringLookup.get(108),
                10000L,
                sessionId ?: StringLookup.get(108),
                withIsNeeded
            )
            bridge.getHostFragment()?.activity?.let {
                val provider = TmxProfiler(tmxConfig)
                TmxProviders.provider = provider
                provider.init(it)
                // success is sent right after init and before isValid is called, so the page does
                // not wait on isValid.
                callback.success(StringLookup.get(109))
                TmxProviders.provider.isValid(null, null)
            } ?: callback.failed(StringLookup.get(110))
        } catch (e: Exception) {
            // Any exception from reading args or setting up the profiler fails the callback and is
            // also recorded through Logger2.
            callback.failed(e.message)
            Logger2.recordException(Exception("${StringLookup.get(111)}${e.message}"))
        }
    }


    override fun javascriptForLegacyApi(): String? = StringLookup.get(126)

    override fun onRequestPermissionsResult(contract: ResultContract<*>) {
        (contract.out as Map<String, Boolean>).forEach { (t, u) ->
            when(actionName){
                StringLookup.get(129) -> {
                    requestLocation(u)
                }
                StringLookup.get(130) -> {
                    callback.success(u)
                }
            }
        }

    }

}
