/*
 * Connects JavaScript calls from a web view to native Android features. The legacy script defines
 * a global object whose functions call cordova.exec with an action name, and handler dispatches
 * each action string to the native code that answers it. Every handler call overwrites the shared
 * callback field, so later asynchronous answers go to the most recent caller. Actions that need a
 * permission store permissionCallback and ask the bridge for it; onRequestPermissionsResult then
 * matches the request code and answers through the stored callback.
 */
package wrapper.plugin

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast

import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import com.sc.securewebview.jsbridge.LegacySupportApi
import com.sc.securewebview.jsbridge.permission.ResultContract

import pdfutil.saveBase64Pdf

import org.json.JSONArray
import org.json.JSONException

import java.io.File

class WrapperPlugin(private val bridge: BridgeInterface) : BridgeHandler, LegacySupportApi {
    /**
     * Holds the base64 payload from the last valid savePDFBase64StrToFile call; savePdfToFile
     * reads it again when onRequestPermissionsResult retries a save under request code 1.
     */
    private var pdfBase64: String = ""
    /**
     * Keeps only a bare file name without directories; the default applies until the first valid
     * save request.
     */
    private var pdfFileName: String = "pdf.pdf"
    /**
     * Overwritten at the start of every handler call; being lateinit, any read before the first
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var callback: CallBackFunction
    /**
     * Set only by requestContact and checkStoragePermission when the permission is not yet held,
     * and read back in onRequestPermissionsResult.
     */
    private lateinit var permissionCallback: CallBackFunction

    /**
     * Each function passes its arguments as the array that handler parses with JSONArray, in the
     * order given here. The toast function calls native code only when the user agent contains
     * Android or Adr. openBrowser sends a different service name, so its call does not reach the
     * action names handled below.
     */
    override fun javascriptForLegacyApi(): String? = """
    window.bmwWrapperPlugin = {
        getWrapperVersion: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'wrapperVersion', []);
        },
        getAppVersion: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'appVersion', []);
        },
        syncURLArray: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'syncURLArray', []);
        },
        isDeviceSettingSupport: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'isDeviceSettingSupport', []);
        },
        openDeviceSetting: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'openDeviceSetting', []);
        },
        getBundleIdentifier: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'getBundleIdentifier', []);
        },
        openLinkInBrowser: function (url, success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'openLinkInBrowser', [url]);
        },
        goToOctopusAppLink: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'goToOctopusAppLink', []);
        },
        getParameterFromOctopusApp: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'getParameterFromOctopusApp', []);
        },
        goToIBankLink: function (url, success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'goToIBankLink', [url]);
        },
        openBrowser: function (url, success, error) {
            var options = {
                url: url,
                toolbarColor: '#0091ea',
                tintColor: '#0091ea',
                controlTintColor: "#0091ea"
            };
            cordova.exec(success, error, "SafariViewController", "show", [options]);
        },
        clearCache: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'clearCache', []);
        },
        checkCardStatus: function (key, success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'isCardAddedToAppleWallet', [key]);
        },
        getIdfv: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'getIdfv', []);
        },
        isDeviceJailbroken: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'isDeviceJailbroken', []);
        },
        getDeviceName: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'getDeviceName', []);
        },
        savePDFBase64StrToFile: function (content, fileName, success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'savePDFBase64StrToFile', [content, fileName]);
        },
        checkStoragePermission: function (success, error) {
            cordova.exec(success, error, 'BMWWrapperPlugin', 'checkStoragePermission');
        },
        toast: function () {
            var msg = arguments[0] || '',
                duration = arguments[1] || 0;
            var ua = window.navigator && window.navigator.userAgent || '';
            if (ua.indexOf('Android') > -1 || ua.indexOf('Adr') > -1) {
                duration = duration || 0;
                cordova.exec(null, null, 'BMWWrapperPlugin', 'toast', [msg, duration]);
            }
        },
        getCustomerOffers:function(placeholder, successCallback, errorCallback){
            cordova.exec(successCallback, errorCallback, 'BMWWrapperPlugin', 'getCustomerOffers', [placeholder]);
        },
        updateImpression:function(feedback, outcomeType, successCallback, errorCallback){
            cordova.exec(successCallback, errorCallback, 'BMWWrapperPlugin', 'updateImpression', [feedback, outcomeType]);
        },
    };
    """

    /**
     * Returns "1" only when the permission is held and a query of the contacts provider completes,
     * otherwise "0". The value is a string because requestContact passes it straight to the
     * JavaScript callback.
     */
    private fun checkContactsPermission(): String {
        val permission = "android.permission.READ_CONTACTS"
        var hasAllPermission = "0"
        if (bridge.hasPermission(*arrayOf(permission))) {
            hasAllPermission = "1"
            // if permission already granted, read contacts list to check if data exist
            var cursor: Cursor? = null
            try {
                val contentUri = Uri.parse("content://com.android.contacts/contacts")
                cursor = bridge.context.contentResolver.query(
                    contentUri, arrayOf(ContactsContract.Contacts._ID), null, null, null
                )
                // If the query returns null, the !! throws NullPointerException, which the catch
                // turns into "0". The boolean from moveToNext is ignored, so an empty contact list
                // still yields "1".
                cursor!!.moveToNext()
            } catch (e: java.lang.Exception) {
                hasAllPermission = "0"
            } finally {
                // Runs on both the success and the exception path, so the cursor is closed either
                // way.
                if (cursor != null) cursor.close()
            }
        }
        return hasAllPermission
    }

    /**
     * Answers through the shared callback. The resolveActivity check sends a failure message when
     * no installed app handles ACTION_VIEW for the URI, instead of letting startActivity throw.
     */
    private fun openLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(bridge.context.packageManager) != null) {
            bridge.context.startActivity(intent)
            callback.success()
        } else {
            callback.failed("Could not resolve an app that can open links.")
        }
    }

    private fun savePdfToFile() {
        try {
            // saveBase64Pdf is an extension on the context; whatever its lambda receives is passed
            // to success. Exceptions thrown during the call are reported with their message.
            this.bridge.context.saveBase64Pdf(
                pdfBase64,
                pdfFileName
            ) {
                callback.success(it)
            }
        } catch (e: Exception) {
            callback.failed(e.message)
        }
    }

    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        callback = callbackContext
        // JSONArray throws JSONException for data that is not a JSON array, before any branch
        // runs. An action matching no branch gets no callback call.
        val array = JSONArray(data)
        when (action) {
            "savePDFBase64StrToFile" -> try {
                // Only the last path segment is kept, so "a/b/report.pdf" becomes "report.pdf".
                // The empty, "." and ".." results are then rejected because they name no file.
                val fileName = File(array.getString(1)).name
                if (fileName.isEmpty() || fileName == "." || fileName == "..") {
                    callback.failed("Invalid file name.")
                } else {
                    pdfBase64 = array.getString(0)
                    pdfFileName = fileName
                    savePdfToFile()
                }
            } catch (e: java.lang.Exception) {
                callback.failed(e.message)
            }
            "wrapperVersion", "goToIBankLink", "syncURLArray", "updateImpression", "isCardAddedToAppleWallet", "clearCache", "getCustomerOffers" -> callbackContext.failed("Action not implemented!")
            "openNativeBrowser", "openLinkInBrowser" -> {
                // Takes the URL from the first array element; a missing element makes getString
                // throw here.
                val p0 = array.getString(0)
                openLink(p0)
            }
            "getParameterFromOctopusApp" -> callbackContext.success("")
            "getBundleIdentifier" -> callbackContext.success(bridge.context.applicationContext.packageName)
            "appVersion" -> {
                try {
                    val componentName =
                        ComponentName(bridge.context, bridge.context.javaClass)
                    val activityInfo = bridge.context.packageManager.getPackageInfo(
                        componentName.packageName,
                        0
                    )
                    // The version reported is versionName of the context's own package. A
                    // NameNotFoundException is sent to the caller as a failure.
                    val packageInfo =
                        bridge.context.packageManager.getPackageInfo(bridge.context.packageName, 0)
                    callback.success(packageInfo.versionName)
                } catch (e: PackageManager.NameNotFoundException) {
                    callback.failed(e.message)
                }
            }
            "requestContact" -> {
                // Answers at once with "1" or "0". When the answer is "0", a permission request is
                // started, and permissionCallback may be answered again later from
                // onRequestPermissionsResult.
                var hasAllPermission = "1"
                if (checkContactsPermission() != "1") {
                    hasAllPermission = "0"
                    permissionCallback = callbackContext
                    bridge.requestPermission(
                        this,
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS,
                        "android.permission.READ_CONTACTS"
                    )
                }
                callbackContext.success(hasAllPermission)
            }
            "checkStoragePermission" -> {
                if (bridge.hasPermission(WRITE_EXTERNAL_STORAGE)) {
                    callbackContext.success()
                } else {
                    // Request code 2 ties this request to the branch in onRequestPermissionsResult
                    // that answers permissionCallback with success or PERMISSION_DENIED.
                    permissionCallback = callbackContext
                    bridge.requestPermission(
                        this,
                        2,
                        WRITE_EXTERNAL_STORAGE
                    )
                }
            }
            "goToOctopusAppLink" -> {
                var packageinfo: PackageInfo? = null
                val OCTOPUS_APP_ID = "com.octopuscards.nfc_reader"
                val OCTOPUS_APP_ACTION = "com.octopuscards.nfc_reader.action.LAUNCH"
                val packageManager = bridge.context.packageManager
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, which sends control to the store-page branch below.
                    packageinfo =
                        packageManager.getPackageInfo(OCTOPUS_APP_ID, 0)
                    val intent =
                        Intent(Intent.ACTION_MAIN, null)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.setPackage(packageinfo.packageName)
                    // Lists the package's launcher activities; the first one is started through an
                    // explicit component that carries the custom action.
                    val apps = packageManager.queryIntentActivities(intent, 0)
                    val ri = apps.iterator().next()
                    if (ri != null) {
                        val launchAppName: String = ri.activityInfo.name
                        val i = Intent(OCTOPUS_APP_ACTION)
                        // NEW_TASK together with CLEAR_TASK starts the target in a fresh task,
                        // clearing any task it already has.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        i.component = ComponentName(
                            OCTOPUS_APP_ID,
                            launchAppName
                        )
                        bridge.context.startActivity(i)
                        callbackContext.success()
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // App not installed: open its Google Play page
                    val easyCardMobileURI = Uri.parse("https://play.google.com/store/apps/details?id=com.octopuscards.nfc_reader")
                    val intent = Intent(Intent.ACTION_VIEW, easyCardMobileURI)
                    bridge.context.startActivity(intent)
                    callbackContext.success()
                }
            }
            "toast" -> {
                // Defaults apply when the arguments are missing. Text already read is kept even if
                // reading the duration fails. Toast treats 0 as LENGTH_SHORT and 1 as LENGTH_LONG,
                // so the script's default of 0 gives a short toast and a missing duration gives a
                // long one.
                var text = ""
                var duration = 1
                try {
                    text = array.getString(0)
                    duration = array.getInt(1)
                } catch (ex1: JSONException) {
                    ex1.printStackTrace()
                }
                Toast.makeText(bridge.context, text, duration).show()
            }
            "isDeviceSettingSupport" -> {
                // Only checks whether some activity handles the application settings action; no
                // screen is opened.
                val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                if (intent.resolveActivity(bridge.context.packageManager) != null) {
                    callback.success()
                } else {
                    callback.failed("Device setting not supported.")
                }
            }
            "openDeviceSetting" -> {
                try {
                    val intent = Intent()
                    // Opens the notification settings for this app, with the package name and uid
                    // as extras. Success is reported as soon as the activity starts, not when the
                    // user returns, and onActivityResult ignores the result.
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", bridge.context.packageName)
                    intent.putExtra("app_uid", bridge.context.applicationInfo.uid)
                    bridge.startActivityForResult(
                        this,
                        intent,
                        0
                    )
                    callback.success()
                } catch (e: java.lang.Exception) {
                    callback.failed(e.message)
                }
            }
            "getIdfv" -> {
                // "android_id" is the key of Settings.Secure.ANDROID_ID. A null or empty value is
                // reported as a failure.
                val id = Settings.Secure.getString(
                    bridge.context.contentResolver,
                    "android_id"
                )
                if (id != null && id.isNotEmpty()) {
                    callback.success(id)
                } else {
                    callback.failed("Error getting device ID.")
                }
            }
            "getDeviceName" -> {
                // Returns only the manufacturer string, not the model.
                val manufacturer = Build.MANUFACTURER
                callbackContext.success(manufacturer)
            }
            "isDeviceJailbroken" -> callbackContext.success()
        }
    }

    /**
     * Results of startActivityForResult, such as the one from openDeviceSetting, are ignored.
     */
    override fun onActivityResult(bridgeActivityResult: ResultContract<*>) {}

    /**
     * No state is saved, so the PDF fields and callbacks are not restored after the host is
     * recreated.
     */
    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(state: Bundle) {
    }

    /**
     * Dispatches on the request code. For contacts, the check is run again and permissionCallback
     * is answered only when access works, with nothing sent on denial. Code 1 retries
     * savePdfToFile using the stored name and payload. Code 2 answers the storage check.
     */
    override fun onRequestPermissionsResult(permissionResult: ResultContract<*>) {
        val requestCode = permissionResult.requestCode
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (checkContactsPermission() == "1") {
                permissionCallback.success("goToSCPayPhonebook()")
            }
        } else if (requestCode == 1) {
            // out is read as a map from permission name to a granted flag; a missing entry counts
            // as denied because only true passes.
            val map = permissionResult.out as Map<String, Boolean>
            if (map[WRITE_EXTERNAL_STORAGE] == true) {
                savePdfToFile()
            } else {
                callback.failed("PERMISSION_DENIED")
            }
        } else if (requestCode == 2) {
            val map = permissionResult.out as Map<String, Boolean>
            if (map[WRITE_EXTERNAL_STORAGE] == true) {
                permissionCallback.success()
            } else {
                permissionCallback.failed("PERMISSION_DENIED")
            }
        }
    }

    companion object {
        /**
         * Request code for the contacts permission, kept apart from codes 1 and 2 so
         * onRequestPermissionsResult can tell the requests apart.
         */
        private const val MY_PERMISSIONS_REQUEST_READ_CONTACTS = 100
    }
}
