package com.sc.next.android.jshandler

import app.events.GlobalEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The coroutine body NavigationAction launches on the main dispatcher when an external intent
 * arrives after the background idle window was exceeded: it waits 500 ms, so the session timeout
 * handling runs first, and then raises the navigation request for [target].
 */
class PushRegistrationCoroutine(
    private val target: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        delay(500)
        GlobalEventBus.instance.dispatch("navigationRequest", target)
        return Unit
    }
}
