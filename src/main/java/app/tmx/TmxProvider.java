/*
 * Contract for checking a session id and obtaining one through a suspending call.
 */
package app.tmx;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public interface TmxProvider {
    boolean isValid(String sessionIdValue, Function2 lastCommitTimeValue);

    Object getSessionId(Continuation continuation);
}
