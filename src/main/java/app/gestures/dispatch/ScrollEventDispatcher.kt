@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.gestures.dispatch

import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.ScrollingLogic
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/**
 * Compose's mouse-wheel scrolling logic (BranchingSuspendLambda kind 24 is its loop receiving wheel
 * events); the members that loop uses Compose keeps private, so they are reached by name.
 */
internal typealias ScrollEventDispatcher = MouseWheelScrollingLogic

private fun ScrollEventDispatcher.field(name: String) =
    javaClass.getDeclaredField(name).also { it.isAccessible = true }

@Suppress("UNCHECKED_CAST")
internal val ScrollEventDispatcher.events: Channel<Any?>
    get() = field("channel").get(this) as Channel<Any?>

internal val ScrollEventDispatcher.density: Any?
    get() = field("density").get(this)

internal val ScrollEventDispatcher.scrollLogic: ScrollingLogic
    get() = field("scrollingLogic").get(this) as ScrollingLogic

internal var ScrollEventDispatcher.activeJob: Job?
    get() = field("receivingMouseWheelEventsJob").get(this) as Job?
    set(value) = field("receivingMouseWheelEventsJob").set(this, value)

/** Scrolls by a wheel event: animated from [threshold] on, at [speed] per millisecond. */
internal suspend fun ScrollEventDispatcher.handle(logic: ScrollingLogic, event: Any?, threshold: Float, speed: Float): Any? {
    val dispatch = javaClass.declaredMethods.first {
        it.name == "dispatchMouseWheelScroll" && it.parameterCount == 5
    }
    dispatch.isAccessible = true
    return suspendCoroutineUninterceptedOrReturn { continuation: Continuation<Any?> ->
        dispatch.invoke(this, logic, event, threshold, speed, continuation)
    }
}
