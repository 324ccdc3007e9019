/*
 * Suspending handlers answer JavaScript bridge calls on NotificationJsHandler: each reads
 * positional arguments from a JSONArray and replies through the CallBackFunction.
 */
package com.sc.next.android.jshandler

import android.support.v4.media.session.g_2
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity
import com.sc.securewebview.jsbridge.CallBackFunction
import source.DataFetchBlock
import source.DataSource
import holder.ServiceHolder
import org.json.JSONArray
import json.TypeTokens as Reflection

suspend fun NotificationJsHandler.requestDataList(data: JSONArray, callBackFunction: CallBackFunction, dataSource: Int) {
    // Argument 0 is itself a JSON string that gson parses into a list of strings.
    val receivedBlocks = gson.fromJson(data.getString(0), Reflection.listTypeOf(String::class.java)) as List<String>
    // Either cast throws if the holder or its service has another type.
    val source = (notificationScheduler.serviceHolder as ServiceHolder).service as DataSource
    DataSource.execute(DataFetchBlock(source, receivedBlocks, dataSource))
    // Success carries no payload and is sent once execute returns.
    callBackFunction.success()
}

suspend fun NotificationJsHandler.fetchNotification(data: JSONArray, callBackFunction: CallBackFunction) {
    val title = data.getString(0)
    val result = notificationDao.getLocalNotification(title)
    callBackFunction.success(g_2.o(result) as LocalNotificationEntity?)
}

suspend fun NotificationJsHandler.fetchLocal(data: JSONArray, callBackFunction: CallBackFunction) {
    fetchLocalNotification(data, callBackFunction)
}
