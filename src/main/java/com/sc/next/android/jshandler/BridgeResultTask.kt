/*
 * Provides two suspend steps that answer a JS bridge call through a CallBackFunction. runList
 * fetches a notification from the handler's notificationDao source by a looked-up key and passes
 * g_2.o of it to success. runSchedule clears the scheduler's store and then reports success with
 * no value.
 */
package com.sc.next.android.jshandler

import android.support.v4.media.session.g_2
import com.sc.securewebview.jsbridge.CallBackFunction
import storage.LocalStore
import app.secure.StringLookup

class BridgeResultTask {
    suspend fun runList(
        lateinit: NotificationJsHandler,
        success: CallBackFunction
    ) {
        val notification = lateinit.notificationDao.source.fetch(StringLookup.get(86))
        success.success(g_2.o(notification))
    }

    suspend fun runSchedule(
        lateinit: NotificationJsHandler,
        success: CallBackFunction
    ) {
        val store = lateinit.notificationScheduler.source.store
        // success is sent only after LocalStore.execute returns.
        LocalStore.execute { store.clear() }
        success.success()
    }
}
