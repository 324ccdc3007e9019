package app.settings2

import app.locals.LocalProvider
import com.sc.next.android.pushNotification.NotificationStoreFlow
import com.sc.next.android.pushNotification.PushSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

object SettingsRepository {
    private val localeStore: Lazy<DataStore<Preferences>> = lazy { LocalProvider(17).invoke() as DataStore<Preferences> }
    /** The scope the settings writes are launched on (ScriptCoroutine's BoundState jobs). */
    @JvmField
    val tokenStore: Lazy<CoroutineScope> = lazy { LocalProvider(18).invoke() as CoroutineScope }
    private val configStore: Lazy<DataStore<Preferences>> = lazy { LocalProvider(19).invoke() as DataStore<Preferences> }
    private val environmentStore: Lazy<DataStore<Preferences>> = lazy { LocalProvider(20).invoke() as DataStore<Preferences> }

    /**
     * This runs between the property initializers, so provider 21 is created after 20 and before
     * 22.
     */
    init {
        // Created without keeping the result.
        lazy { LocalProvider(21).invoke() as DataStore<Preferences> }
    }

    private val dataStore: Lazy<DataStore<Preferences>> = lazy { LocalProvider(22).invoke() as DataStore<Preferences> }
    private val preferenceStore: Lazy<DataStore<Preferences>> = lazy { LocalProvider(23).invoke() as DataStore<Preferences> }

    /**
     * This returns the locale store, not dataStore, and both reads below go through it.
     */
    fun getDataStore(): DataStore<Preferences> =
        localeStore.value

    /**
     * A missing value reads as an empty string.
     */
    suspend fun readLocale(): String =
        StoreValueFlow(getDataStore().data, 0).first() as String? ?: ""

    /** The repository itself, in the form the bridge tasks ask for it. */
    @JvmStatic
    fun get(): SettingsRepository = this

    /** Stores the push token where [readPushToken] reads it. */
    suspend fun setNotificationToken(token: String) {
        getDataStore().edit { it[PushSettings.pushTokenKey as Preferences.Key<String>] = token }
    }

    /** Stores whether notifications are allowed under the push settings' flag (pushChannelKey). */
    suspend fun setNotificationPermission(enabled: Boolean) {
        (PushSettings.INSTANCE.dataStore as DataStore<Preferences>).edit { it[PushSettings.pushChannelKey as Preferences.Key<Boolean>] = enabled }
    }

    suspend fun readPushToken(): String =
        NotificationStoreFlow(getDataStore().data, 1).first() as String? ?: ""

    /**
     * The visitor id (ECID) the analytics store holds under "ecid_key"; a missing value reads as
     * an empty string.
     */
    suspend fun readECID(): String =
        getDataStore().data.first()[stringPreferencesKey("ecid_key")] ?: ""
}
