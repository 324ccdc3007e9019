package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for SettingsRepository.readPushToken; label and result survive each suspension.
 */
public final class SessionCloseContinuation extends ContinuationImpl {
    public final SettingsRepository owner;
    public int label;
    public Object result;

    public SessionCloseContinuation(SettingsRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks this as a resume before readPushToken is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readPushToken(this);
    }
}
