package app.tmx;

import androidx.compose.runtime.w_2;

import kotlin.coroutines.Continuation;

public interface TmxProvider {
    boolean isValid(String sessionIdValue, w_2 lastCommitTimeValue);

    /**
     * Suspending call in coroutine form: returns the id, or a suspension marker when it suspends.
     */
    Object getSessionId(Continuation continuation);
}
