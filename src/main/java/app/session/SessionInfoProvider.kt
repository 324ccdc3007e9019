package app.session

import java.util.UUID
import org.json.JSONObject

/**
 * The app session's info the web page asks for (BranchingSuspendLambda kind 8 answers the bridge
 * with it): prepare starts the session once (the id and start time given, or a new id started
 * now), fetch reads it.
 */
object SessionInfoProvider {
    private var info: JSONObject? = null

    @JvmStatic
    @Synchronized
    fun prepare(sessionId: String?, startedAt: Long?) {
        if (info == null) {
            info = JSONObject()
                .put("sessionId", sessionId ?: UUID.randomUUID().toString())
                .put("startedAt", startedAt ?: System.currentTimeMillis())
        }
    }

    @JvmStatic
    @Synchronized
    fun fetch(): String = info.toString()
}
