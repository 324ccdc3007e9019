package analytics

import android.content.Context
import app.settings2.SettingsRepository
import com.google.gson.Gson
import config.AppEnvironment
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal object WebAnalyticsContext : KoinComponent {

    // Holds the params, that will be send in analytics, that are accessible on Web side
    var analyticsParams = HashMap<String, Any>()
    var entryPoint = ""

    // Builds the global variable the website will search for it self containing identifying information for tracking
    suspend fun buildAnalyticsScript(): String {
        val context = get<Context>()
        val applicationInfo = context.applicationInfo
        val labelRes = applicationInfo.labelRes
        // A labelRes of 0 means the label is not a string resource, so the plain label is used.
        val appName = if (labelRes == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(labelRes)
        analyticsParams["appid"] = "$appName  14.2.0  (11114200)"

        // Outside of production the environment is resolved at runtime
        var environment = "PROD"
        if (environment.lowercase() != "prod") {
            if (!AppEnvironment.isComputed) {
                runBlocking { AppEnvironment.computeEnvironment() }
            }
            environment = AppEnvironment.computedEnvironment
        }
        val env = environment.lowercase()
        analyticsParams["env"] = env
        analyticsParams["platform"] = "App webview"

        // An empty ECID adds no key and removes a value left in the shared map by an earlier
        // call.
        val ecid = SettingsRepository.readECID().ifEmpty { null }

        if (ecid != null) {
            analyticsParams["ecid"] = ecid
        } else {
            analyticsParams.remove("ecid")
        }

        if (entryPoint.length > 0) {
            analyticsParams["entrypoint"] = entryPoint
        }

        return """
            try {
                window.analyticscontext = ${Gson().toJson(analyticsParams)};
            } catch(error) {
                window.analyticscontext = {}
            }
        """
    }

    // Builds a cookie containing identifying information for tracking
    suspend fun buildAmcvCookie(): String {
        val ecid = SettingsRepository.readECID()
        val pushtoken = SettingsRepository.readPushToken()
        // Both values are required; otherwise no cookie is built and the caller gets an empty
        // string.
        if (ecid.isEmpty() || pushtoken.isEmpty())
            return ""
        // For example, token "abc" and ECID "123" give "AMCV_abc=MCMID|123; Path=/". Path=/ sends
        // the cookie on every path of the site.
        return "AMCV_$pushtoken=MCMID|$ecid; Path=/"
    }
}
