package animation

import androidx.compose.runtime.MutableState
import app.log3.ResultPair
import fs.r_2
import java.util.concurrent.CancellationException

class StateUpdater(
	val tagFlow: ComposeCallback,
	val startValue: Any?,
	val state: ChatMembersCallback,
	val timeoutMillis: Long,
) {
	suspend fun invoke(): ResultPair<BiometricPromptState> {
		try {
			// The start value is written before target and running, so the snapshot below sees all
			// three.
			tagFlow.currentState.vector = tagFlow.converter.toVector(startValue)
			(tagFlow.targetState as MutableState<Any?>).value = state.endValue
			(tagFlow.running as MutableState<Any?>).value = true
			val current = tagFlow.currentState
			val response = BiometricPromptState(
					current.converter,
					(current.valueState as MutableState<Any?>).value,
					copyVector(current.vector),
					current.startTime,
					Long.MIN_VALUE,
					current.isRunning,
			)
			// Set by the frame callback when the run stops at a bound
			val foundValue = r_2()
			response.runAnimation(state, timeoutMillis, FrameCallback(tagFlow, response, foundValue, 0))
			// The frame callback sets the flag only when the run stops at a bound. Otherwise the
			// run counts as finished.
			val value = if (foundValue.a) BiometricPromptBoundState.BoundReached else BiometricPromptBoundState.Finished
			tagFlow.finish()
			return ResultPair(23, response, value)
		} catch (e: CancellationException) {
			// finish runs on cancellation too, and the exception is rethrown.
			tagFlow.finish()
			throw e
		}
	}
}
