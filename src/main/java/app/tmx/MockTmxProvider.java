/*
 * TmxProvider that always reports a session as valid and hands back a fixed session id.
 */
package app.tmx;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class MockTmxProvider implements TmxProvider {
    public static final MockTmxProvider INSTANCE = new MockTmxProvider();

    @Override
    public boolean isValid(String sessionIdValue, Function2 lastCommitTimeValue) {
        return true;
    }

    @Override
    public Object getSessionId(Continuation continuation) {
        // Returned directly, so the caller continues without suspending.
        return "mockedTMXSessionID";
    }
}
