package app.settings2

import app.biometric2.LazyFactory
import app.locals.LocalProvider
import com.sc.next.android.pushNotification.NotificationStoreFlow
import core.Lazy2
import flow.FlowReader
import store.KeyValueStore

object SettingsRepository {
    private val localeStore: Lazy2<KeyValueStore<*>> = LazyFactory.create(LocalProvider(17))
    private val tokenStore: Lazy2<KeyValueStore<*>> = LazyFactory.create(LocalProvider(18))
    private val configStore: Lazy2<KeyValueStore<*>> = LazyFactory.create(LocalProvider(19))
    private val environmentStore: Lazy2<KeyValueStore<*>> = LazyFactory.create(LocalProvider(20))

    /**
     * This runs between the property initializers, so provider 21 is created after 20 and before
     * 22.
     */
    init {
        // Created without keeping the result.
        LazyFactory.create(LocalProvider(21))
    }

    private val dataStore: Lazy2<KeyValueStore<*>> = LazyFactory.create(LocalProvider(22))
    private val preferenceStore: Lazy2<KeyValueStore<*>> = LazyFactory.create(LocalProvider(23))

    /**
     * This returns the locale store, not dataStore, and both reads below go through it.
     */
    fun getDataStore(): KeyValueStore<*> =
        localeStore.getValue()

    /**
     * A missing value reads as an empty string.
     */
    suspend fun readLocale(): String =
        FlowReader.first(StoreValueFlow(getDataStore().data, 0)) as String? ?: ""

    suspend fun readPushToken(): String =
        FlowReader.first(NotificationStoreFlow(getDataStore().data, 1)) as String? ?: ""
}
