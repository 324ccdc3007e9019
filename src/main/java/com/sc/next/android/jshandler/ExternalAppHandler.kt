/*
 * Routes bridge calls from a web page to Android actions: opening a link built from the page's
 * argument, launching one fixed app, or returning a chosen value to the activity that started this
 * one. handler stores the callback and then picks a method by action string. Each method reports
 * through that stored callback. Any exception that escapes a method becomes callback.failed.
 */
package com.sc.next.android.jshandler

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import contexts.AckMapper
import app.events.GlobalEventBus
import app.settings2.I18nHolder
import org.json.JSONArray
import app.secure.StringLookup

class ExternalAppHandler(val bridge: BridgeInterface) : BridgeHandler {

    /**
     * handler sets this on every call before dispatching, so calling an action method directly
     * before any handler call throws UninitializedPropertyAccessException.
     */
    lateinit var callback: CallBackFunction

    companion object {
        // Extra name used for the result, per calling package
        val extraNames: Map<String, String>

        // Result values accepted from the page, per calling package
        val allowedParams: Map<String, Map<String, String>>

        init {
            val firstPackage = StringLookup.get(410)
            val firstExtraName = StringLookup.get(411)
            val secondPackage = StringLookup.get(412)
            // Both maps use the same two package keys, so a package that has allowed params also
            // has an extra name.
            extraNames = mapOf(
                firstPackage to firstExtraName,
                secondPackage to StringLookup.get(413),
            )

            val firstParam = StringLookup.get(414)
            val firstParamValue = StringLookup.get(415)
            val secondParam = StringLookup.get(416)
            val thirdParam = StringLookup.get(417)
            // For the second and third params the value equals the key, so the page's string
            // passes through unchanged; only the first param maps to a value that differs per
            // package.
            allowedParams = mapOf(
                firstPackage to mapOf(
                    firstParam to firstParamValue,
                    secondParam to secondParam,
                    thirdParam to thirdParam,
                ),
                secondPackage to mapOf(
                    firstParam to StringLookup.get(418),
                    secondParam to secondParam,
                    thirdParam to thirdParam,
                )
            )
        }
    }

    override fun handler(action: String, data: String, callback: CallBackFunction) {
        this.callback = callback
        try {
            when (action) {
                StringLookup.get(438) -> openLink(data)
                StringLookup.get(436) -> setResultValue(data)
                StringLookup.get(437) -> launchApp()
                else -> onActionNotExist(callback, action)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.failed(e.message)
        }
    }

    fun openLink(data: String) {
        // data must be a JSON array whose first element is a string, e.g. ["x"] gives x; malformed
        // input throws JSONException, which handler reports as failed.
        val jsString = JSONArray(data).getString(0)

        val uri = Uri.parse(StringLookup.get(421) + jsString)
        try {
            bridge.context.startActivity(Intent(StringLookup.get(422), uri))
            // Reached only if startActivity did not throw.
            GlobalEventBus.instance.dispatch(StringLookup.get(423), StringLookup.get(424))
            callback.success()
        } catch (e: ActivityNotFoundException) {
            val errorMsg = I18nHolder.manager.translate(StringLookup.get(425))
            Toast.makeText(bridge.context, errorMsg, Toast.LENGTH_LONG).show()
            callback.failed(e.message)
        }
    }

    fun launchApp() {
        val context = bridge.context
        val packageName =StringLookup.get(426)

        try {
            // Throws NameNotFoundException if the package is not installed, which ends the call
            // before a launch intent is requested.
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            callback.failed(StringLookup.get(429))
            return
        }

        try {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                context.startActivity(intent)
            } else {
                callback.failed(StringLookup.get(429))
                return
            }
        } catch (e: Exception) {
            callback.failed(StringLookup.get(429))
            return
        }

        callback.success(StringLookup.get(428))
    }

    fun setResultValue(data: String) {

        val activity = AckMapper.findActivity(bridge.context)
        if (activity == null) {
            callback.failed(StringLookup.get(430))
            return
        }

        // callingPackage is null when the activity was not started for a result; the fallback key
        // then decides which map entries apply.
        val callingPackage = activity.callingPackage ?: StringLookup.get(431)
        val extraName =  extraNames[callingPackage]
        val jsString = JSONArray(data).getString(0)

        // A package missing from allowedParams, or a string not listed for it, gives null and
        // leads to the cancelled branch.
        val value = allowedParams[callingPackage].let {
            it?.get(jsString)
        }

        if (value == null) {
            activity.setResult(Activity.RESULT_CANCELED, Intent())
            activity.finish()
        }
        else {
            val data = Intent().putExtra(extraName, value)
            activity.setResult(
                Activity.RESULT_OK,
                data
            )
            activity.finish()
        }
    }
}
