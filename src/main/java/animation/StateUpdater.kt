// animation-core keeps the Animatable's state and the animate step these lines run internal
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")

package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.copy
import androidx.compose.runtime.MutableState
import app.wrapper.LibraryMembers
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException

/**
 * Animatable's run of one animation (animation-core's runAnimation block): its target, running
 * flag and end are the Animatable's private members, reached by name.
 */
class StateUpdater(
	val tagFlow: Animatable<Any?, AnimationVector>,
	val startValue: Any?,
	val state: Animation<Any?, AnimationVector>,
	val timeoutMillis: Long,
) {
	suspend fun invoke(): AnimationResult<Any?, AnimationVector> {
		try {
			// The start value is written before target and running, so the snapshot below sees all
			// three.
			tagFlow.internalState.velocityVector = tagFlow.typeConverter.convertToVector(startValue)
			(LibraryMembers.get(tagFlow, "targetValue\$delegate") as MutableState<Any?>).value = state.targetValue
			(LibraryMembers.get(tagFlow, "isRunning\$delegate") as MutableState<Any?>).value = true
			val current = tagFlow.internalState
			val response = current.copy(finishedTimeNanos = Long.MIN_VALUE)
			// Set by the frame callback when the run stops at a bound
			val foundValue = Ref.BooleanRef()
			@Suppress("UNCHECKED_CAST")
			response.animate(state, timeoutMillis, EffectHandler(tagFlow, response, foundValue, 0) as (AnimationScope<Any?, AnimationVector>) -> Unit)
			// The frame callback sets the flag only when the run stops at a bound. Otherwise the
			// run counts as finished.
			val value = if (foundValue.element) AnimationEndReason.BoundReached else AnimationEndReason.Finished
			finish()
			return AnimationResult(response, value)
		} catch (e: CancellationException) {
			// finish runs on cancellation too, and the exception is rethrown.
			finish()
			throw e
		}
	}

	private fun finish() {
		LibraryMembers.call(Animatable::class.java, tagFlow, "endAnimation", arrayOf())
	}
}
