package app.rating;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The edit a preferences store runs for one request: value is stored under the string key.
 */
public final class RequestData extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final String value;
    public final int kind;
    public Object preferences;

    public RequestData(String key, String value, Continuation completion, int kind) {
        super(2, completion);
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        RequestData edit = new RequestData(this.key, this.value, completion, this.kind);
        edit.preferences = preferences;
        return edit;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((RequestData) create(preferences, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).set(PreferencesKeys.stringKey(this.key), this.value);
        return Unit.INSTANCE;
    }
}
