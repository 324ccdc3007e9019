@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.database

import androidx.room.TriggerBasedInvalidationTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Room's trigger-based invalidation tracker (BranchingSuspendLambda kind 13 is its async refresh). */
internal typealias TableInvalidationTracker = TriggerBasedInvalidationTracker

/**
 * The tracker's notifyInvalidation (Room keeps it private, so it is called by name): reads the
 * tables the triggers marked invalidated and tells their observers.
 */
internal suspend fun TableInvalidationTracker.checkInvalidatedTables(): Any? {
    val notify = javaClass
        .getDeclaredMethod("notifyInvalidation", Continuation::class.java)
    notify.isAccessible = true
    return suspendCoroutineUninterceptedOrReturn { continuation -> notify.invoke(this, continuation) }
}
