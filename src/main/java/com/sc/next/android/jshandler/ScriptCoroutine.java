/*
 * Two resumable coroutine bodies over one key/value pair, chosen by kind. Kind 0 submits the pair
 * through RequestHelper.submitRequest. Any other kind reads the stored locale and then the push
 * token from SettingsRepository, and for each one that comes back empty it launches a BoundState
 * write on the token store scope: the key becomes the locale and the value the push token. label
 * records the step to resume at; create copies key, value and kind into a new instance, and invoke
 * runs that instance from the start.
 */
package com.sc.next.android.jshandler;

import kotlin.jvm.functions.Function2;

import app.settings2.RequestHelper;
import app.settings2.SettingsRepository;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;
import com.sc.next.android.pushNotification.PushSettings;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.Unit;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import fs.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.compat.util.AbstractRecordCodec;
import kotlin.coroutines.CoroutineContext;
import scheduling.DispatcherHolder;
import app.secure.StringLookup;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScriptCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final int kind;
    public final String key;
    public final String value;

    public ScriptCoroutine(String key, String value, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    @Override
    public Continuation create(Object receiver, Continuation continuation) {
        switch(kind) {
            case 0: {
                return new ScriptCoroutine(key, value, continuation, 0);
            } default: {
                return new ScriptCoroutine(key, value, continuation, 1);
            }
        }
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        switch(kind) {
            case 0: {
                return ((ScriptCoroutine) create(((CoroutineScope) scope), ((Continuation) completion))).invokeSuspend(Unit.INSTANCE);
            } default: {
                return ((ScriptCoroutine) create(((CoroutineScope) scope), ((Continuation) completion))).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public Object invokeSuspend(Object result) {

        Object unit = Unit.INSTANCE;
        String stateError = StringLookup.get(1401);
        String value = this.value;
        String key = this.key;
        switch(kind) {
            case 0: {
                Object suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
                switch(label) {
                    case 0: {
                        // Label 0 is the first entry. A failed result is rethrown, then label
                        // moves to 1 before the call, so a submit that suspends resumes in the
                        // case below.
                        AbstractRecordCodec.throwIfFailure(result);
                        Lazy client = RequestHelper.client;
                        Intrinsics.checkNotNull(key);
                        Intrinsics.checkNotNull(value);
                        label = 1;
                        // A submit that suspends passes COROUTINE_SUSPENDED up; one that finishes
                        // at once returns Unit.
                        return RequestHelper.submitRequest(key, value, this) == suspend ? suspend : unit;
                    }
                    case 1: {
                        AbstractRecordCodec.throwIfFailure(result);
                        return unit;
                    }
                    default: {
                        throw new IllegalStateException(stateError);
                    }
                }
            } default: {
                Object suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
                String dispatcherParam = StringLookup.get(1402);
                // Resumes at the step recorded in label; the second read may come back here already finished.
                readPushToken: {
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                throw new IllegalStateException(stateError);
                            }
                            AbstractRecordCodec.throwIfFailure(result);
                            break readPushToken;
                        }
                        AbstractRecordCodec.throwIfFailure(result);
                    } else {
                        // On a fresh start, label is set to 1 before readLocale so that, if the
                        // read suspends, the resume lands in the label 1 branch, which only checks
                        // the result and falls through to the locale test.
                        AbstractRecordCodec.throwIfFailure(result);
                        SettingsRepository settingsRepository = SettingsRepository.INSTANCE;
                        label = 1;
                        result = settingsRepository.readLocale(this);
                        if (result == suspend)
                            return suspend;
                    }
                    // The locale write is launched, not awaited, so the push-token read below goes
                    // ahead without waiting for it.
                    if (((CharSequence) result).length() == 0) {
                        SettingsRepository settings = SettingsRepository.INSTANCE;
                        CoroutineContext defaultContext = Dispatchers.getDefault();
                        DispatcherHolder dispatcher = DispatcherHolder.INSTANCE;
                        Intrinsics.f(dispatcher, dispatcherParam);
                        CoroutineLauncher.launch(SettingsRepository.tokenStore.getValue(), dispatcher, null, new BoundState(key, null, 3), 2);
                    }
                    SettingsRepository repository = SettingsRepository.INSTANCE;
                    // Label becomes 2 before the second read; if the read suspends, the resume
                    // enters the label 2 branch, which breaks out of the block with result holding
                    // the token.
                    label = 2;
                    result = repository.readPushToken(this);
                    if (result == suspend)
                        return suspend;
                }
                // Here result is the push token in both paths, whether it was read just now or
                // delivered on resume.
                if (((CharSequence) result).length() == 0) {
                    SettingsRepository settings = SettingsRepository.INSTANCE;
                    Intrinsics.checkNotNull(value);
                    CoroutineContext defaultContext = Dispatchers.getDefault();
                    DispatcherHolder dispatcher = DispatcherHolder.INSTANCE;
                    Intrinsics.f(dispatcher, dispatcherParam);
                    CoroutineLauncher.launch(SettingsRepository.tokenStore.getValue(), dispatcher, null, new BoundState(value, null, 4), 2);
                }

                return unit;
            }
        }
    }
}

/**
 * Saves the value the page sent into the settings store that held none: kind 3 the locale (the key
 * readLocale reads), kind 4 the push token (readPushToken's).
 */
final class BoundState implements Function2<Object, Object, Object> {
    final String value;
    final int kind;

    BoundState(String value, Continuation completion, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Preferences.Key key = kind == 3 ? PreferencesKeys.stringKey("locale") : PushSettings.pushTokenKey;
        Function2<MutablePreferences, Continuation<? super Unit>, Object> write = (preferences, completion) -> {
            preferences.set(key, value);
            return Unit.INSTANCE;
        };
        // DataStore's edit applies the write as one transaction and completes through the caller's
        // continuation, so invoke can return a suspension marker instead of a result.
        return PreferencesKt.edit(SettingsRepository.INSTANCE.getDataStore(), write, (Continuation) continuation);
    }
}
