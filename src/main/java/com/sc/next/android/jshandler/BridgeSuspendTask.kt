/*
 * Provides three suspend steps. runPermission animates a value to 1 or 0 and then calls a
 * completion function. runFlag waits the tap delay, emits a press event and stores it on a
 * pressable node. runNotification saves a notification token and permission flag on a background
 * dispatcher and reports the outcome through a CallBackFunction.
 */
package com.sc.next.android.jshandler

import androidx.compose.foundation.interaction.MutableInteractionSource
import animation.AnimatedValue
import animation.TransitionSpec
import com.sc.securewebview.jsbridge.CallBackFunction
import dispatch.AppDispatchers
import gesture.PressTiming
import gesture.PressableNode
import interaction.PressEvent
import app.settings2.SettingsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BridgeSuspendTask {
    suspend fun runPermission(
        namedImageValue: AnimatedValue,
        value: Boolean,
        createTransitionSpec: TransitionSpec,
        function: () -> Unit
    ) {
        namedImageValue.animateTo(
            if (value) 1f else 0f, createTransitionSpec
        )
        // animateTo suspends here, so function runs only after it returns; if animateTo throws,
        // function is not called.
        function.invoke()
    }

    suspend fun runFlag(
        mutableInteractionSource: MutableInteractionSource,
        sessionInteractionMetadata: PressEvent,
        ps: PressableNode,
        entity: Boolean
    ) {
        delay(PressTiming.tapDelay)
        mutableInteractionSource.emit(sessionInteractionMetadata)
        // The event is emitted to the source first in both cases; entity only picks the field,
        // true for emission and false for recall.
        if (entity) {
            ps.emission = sessionInteractionMetadata
        } else {
            ps.recall = sessionInteractionMetadata
        }
    }

    suspend fun runNotification(
        action: String,
        lateinit: NotificationJsHandler,
        enabled: Boolean,
        function: CallBackFunction
    ) {
        try {
            // A blank action skips both the token save and the payload check, so only the
            // permission flag is stored.
            if(!action.isBlank()){
                withContext(AppDispatchers.background()) {
                    SettingsRepository.get().setNotificationToken(action)
                }
                // Only an empty payload is accepted here
                if (lateinit.lazyPayload.value != null) throw ClassCastException()
            }
            withContext(AppDispatchers.background()) {
                SettingsRepository.get().setNotificationPermission(enabled)
            }
            function.success()
        } catch (e: Exception) {
            function.failed(e.message)
        }
    }
}
