/*
 * Turns a JSON array sent by the web page into navigation arguments for the R.Ids.to_sso
 * destination. handler reads up to three positional entries into the values map of a SessionData.
 * It then copies a fixed set of keys from that map into a Bundle, giving each absent key a default
 * string or false. Navigation uses the host fragment's NavController, and success is reported only
 * after navigate returns; without a host fragment the call returns and the callback is never
 * invoked.
 */
package com.sc.next.android.jshandler

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.sc.next.android.R
import com.sc.next.android.SessionData
import com.sc.next.android.model.CommonSsoWebViewConfig
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import org.json.JSONArray
import app.secure.aa_2

class ShareSsoHandler(private val bridge: BridgeInterface) : BridgeHandler {

    companion object {
        /**
         * The only accepted values for the field at aa_2.a(200) after trimming and lowercasing;
         * any other present value is replaced by aa_2.a(202).
         */
        private val allowedValues = setOf(aa_2.a(181), aa_2.a(179), aa_2.a(180))
    }

    /**
     * One Gson instance, reused to serialize the nested share config.
     */
    private val gson = Gson()

    override fun handler(action: String, data: String, callback: CallBackFunction) {
        when (action) {
            aa_2.a(186) -> {
                // Malformed data makes JSONArray throw JSONException, which leaves handler without
                // calling the callback.
                val jsonArray = JSONArray(data)
                val fragment = bridge.hostFragment

                // With no host fragment there is nowhere to navigate, so the call ends silently.
                fragment ?: return

                // An empty array is rejected before anything is collected or navigated.
                if (jsonArray.length() == 0) {
                    callback.failed(aa_2.a(187))
                    return
                }

                val bundle = SessionData()

                // 第一个参数
                val param0 = jsonArray.getString(0)
                // Index 0 always exists here because the empty case returned above.
                param0?.let { bundle.values.put(aa_2.a(188), it) }

                // 第二个参数
                if (jsonArray.length() > 1) {
                    // Read only when the array has a second element.
                    val param1 = jsonArray.getString(1)
                    param1?.let { bundle.values.put(aa_2.a(189), it) }
                }

                // 第三个参数
                if (jsonArray.length() > 2) {
                    // getJSONObject throws JSONException if the third element is not an object,
                    // and that exception also escapes without a callback.
                    val jsonObject = jsonArray.getJSONObject(2)
                    jsonObject?.let { jsonObject ->
                        val firstFlag = jsonObject.optBoolean(aa_2.a(190))
                        // optBoolean gives false when the key is missing.
                        bundle.values.put(aa_2.a(191), firstFlag)
                        val firstText = jsonObject.optString(aa_2.a(192))
                        // optString yields an empty string for a missing key, so absent text
                        // fields are stored as empty text.
                        requireNotNull(firstText) { aa_2.a(214) }
                        bundle.values.put(aa_2.a(193), firstText)
                        val secondText = jsonObject.optString(aa_2.a(194))
                        requireNotNull(secondText) { aa_2.a(213) }
                        bundle.values.put(aa_2.a(195), secondText)
                        val thirdText = jsonObject.optString(aa_2.a(196))
                        requireNotNull(thirdText) { aa_2.a(212) }
                        // From here on, values are stored under the same key they were read from;
                        // the earlier fields were stored under different keys.
                        bundle.values.put(aa_2.a(196), thirdText)
                        val fourthText = jsonObject.optString(aa_2.a(197))
                        requireNotNull(fourthText) { aa_2.a(211) }
                        bundle.values.put(aa_2.a(197), fourthText)
                        val fifthText = jsonObject.optString(aa_2.a(198))
                        requireNotNull(fifthText) { aa_2.a(210) }
                        bundle.values.put(aa_2.a(198), fifthText)
                        // Copied as sent, false when missing; it may be forced to true below.
                        bundle.values.put(aa_2.a(199), jsonObject.optBoolean(aa_2.a(199)))
                        // The has() check makes an absent field null, so nothing is stored for it.
                        // A present value is normalized: " ABC " becomes "abc", and if "abc" is
                        // not in allowedValues the default aa_2.a(202) is stored instead.
                        val rawValue = if (jsonObject.has(aa_2.a(200))) jsonObject.optString(aa_2.a(200)) else null
                        val normalizedValue = rawValue?.trim()?.lowercase()
                        // a present value outside the allowed set falls back to the default
                        val validatedValue = normalizedValue?.let { it.takeIf { value -> value in allowedValues } ?: aa_2.a(202) }
                        if (validatedValue != null) {
                            bundle.values.put(aa_2.a(200), validatedValue)
                            // When the validated value equals aa_2.a(203), the flag at aa_2.a(199)
                            // is overwritten with true, whatever boolean was sent.
                            if (validatedValue == aa_2.a(203)) {
                                bundle.values.put(aa_2.a(199), true)
                            }
                        }
                        // A missing or non-object nested value gives null and stores nothing;
                        // inside it, missing fields become empty strings.
                        val nestedShare = jsonObject.optJSONObject(aa_2.a(204))
                            ?.let {
                                CommonSsoWebViewConfig.ShareJson(
                                    it.optString(aa_2.a(205)),
                                    it.optString(aa_2.a(207)),
                                    it.optString(aa_2.a(208))
                                )
                            }
                        nestedShare?.let {
                            // Stored as a Gson JSON string of CommonSsoWebViewConfig wrapping the
                            // ShareJson, not as an object.
                            val shareConfig = gson.toJson(CommonSsoWebViewConfig(it))
                            requireNotNull(shareConfig) { aa_2.a(209) }
                            bundle.values.put(aa_2.a(204), shareConfig)
                        }
                    }
                }

                // Only the eleven keys checked below reach the Bundle; any other entry in the map
                // is dropped.
                fragment.findNavController().navigate(R.Ids.to_sso, Bundle().apply {
                    val arguments = bundle.values
                    val defaultValue = aa_2.a(216)
                    if (arguments.containsKey(aa_2.a(215))) {
                        // The String? cast throws ClassCastException if the value stored under
                        // this key has another type.
                        putString(aa_2.a(215), arguments[aa_2.a(215)] as String?)
                    } else { putString(aa_2.a(215), defaultValue) }
                    if (arguments.containsKey(aa_2.a(217))) {
                        putString(aa_2.a(217), arguments[aa_2.a(217)] as String?)
                    } else { putString(aa_2.a(217), defaultValue) }
                    if (arguments.containsKey(aa_2.a(218))) {
                        // The non-null Boolean cast throws if the stored value is null or not a
                        // Boolean.
                        putBoolean(aa_2.a(218), arguments[aa_2.a(218)] as Boolean)
                    } else { putBoolean(aa_2.a(218), false) }
                    if (arguments.containsKey(aa_2.a(219))) {
                        putString(aa_2.a(219), arguments[aa_2.a(219)] as String?)
                    } else { putString(aa_2.a(219), defaultValue) }
                    if (arguments.containsKey(aa_2.a(220))) {
                        putString(aa_2.a(220), arguments[aa_2.a(220)] as String?)
                    } else { putString(aa_2.a(220), defaultValue) }
                    if (arguments.containsKey(aa_2.a(221))) {
                        putBoolean(aa_2.a(221), arguments[aa_2.a(221)] as Boolean)
                    } else { putBoolean(aa_2.a(221), false) }
                    if (arguments.containsKey(aa_2.a(222))) {
                        putString(aa_2.a(222), arguments[aa_2.a(222)] as String?)
                    } else { putString(aa_2.a(222), defaultValue) }
                    if (arguments.containsKey(aa_2.a(223))) {
                        putString(aa_2.a(223), arguments[aa_2.a(223)] as String?)
                    } else { putString(aa_2.a(223), defaultValue) }
                    if (arguments.containsKey(aa_2.a(224))) {
                        putString(aa_2.a(224), arguments[aa_2.a(224)] as String?)
                    } else { putString(aa_2.a(224), defaultValue) }
                    if (arguments.containsKey(aa_2.a(225))) {
                        putString(aa_2.a(225), arguments[aa_2.a(225)] as String?)
                    } else { putString(aa_2.a(225), defaultValue) }
                    if (arguments.containsKey(aa_2.a(226))) {
                        putString(aa_2.a(226), arguments[aa_2.a(226)] as String?)
                    } else { putString(aa_2.a(226), defaultValue) }
                })
                // Sent with no payload once navigate has been called.
                callback.success()
            }
        }
    }
}
