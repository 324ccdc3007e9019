package app.config3

import app.events.GlobalEventBus
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.settings2.AppInitCoroutine
import app.settings2.RequestHelper
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 全局语言管理器：持有当前语言ID的全局变量
 */
object LocaleUpdater {
    @JvmField
    var languageTag: String? = null

    /**
     * AppInitCoroutine stores the environment here and SCCoreWebViewFragment reads it back as
     * languageTag: one value under two names.
     */
    var environment: String?
        get() = languageTag
        set(value) { languageTag = value }

    /** The same value as WebActionHandler reads it: the environment the settings store holds. */
    var language: String?
        get() = languageTag
        set(value) { languageTag = value }

    /** Loads the stored environment into [language] (AppInitCoroutine's case 5). */
    suspend fun load() {
        AppInitCoroutine(5).invokeCase()
    }

    /** Stores [env] as the environment and makes it the current [language]. */
    suspend fun update(env: String?) {
        (RequestHelper.client.value as DataStore<Preferences>).edit {
            it[stringPreferencesKey("SC_CORE_ENVIRONMENT")] = env ?: ""
        }
        language = env
    }

    /** Reads the stored environment and locale again; true once both are loaded. */
    suspend fun refresh(): Boolean {
        load()
        locale = AppInitCoroutine(6).invokeCase() as String
        return true
    }

    /**
     * Volatile, so a value written after the request in setLocale is seen by other threads.
     */
    @Volatile
    @JvmField
    var locale: String? = null

    /**
     * 设置语言切换
     */
    suspend fun setLocale(localeCode: String) {
        // 1. 提交语言设置请求，忽略结果
        suspendCoroutineUninterceptedOrReturn<Any?> { RequestHelper.submitRequest("locale", localeCode, it) }
        // 2. 更新全局变量
        locale = localeCode
        // 3. 通知语言已更新
        GlobalEventBus.instance.dispatch("updateLocale")
    }
}
