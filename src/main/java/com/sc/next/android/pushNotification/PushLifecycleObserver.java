/*
 * Lifecycle observer that reacts to activity events and exposes a notification state through a
 * MutableStateFlow that starts at IDLE. On ON_CREATE of an AppCompatActivity it launches a
 * BranchingSuspendLambda in the activity's lifecycle scope, then runs the legacy notification
 * migration with the application context. On ON_RESUME it refreshes consent, sets the state to
 * ACTIVE, refreshes again, sets it back to IDLE and logs the current value. Owners that are not an
 * AppCompatActivity, and all other events, produce no action.
 */
package com.sc.next.android.pushNotification;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import consent.ConsentHelper;
import consent.ConsentManager;

import app.coroutine.BranchingSuspendLambda;

import app.delivery.NotificationMigrator;

import app.dialog.BottomDialogFragment;

import app.log.Logger2;

import app.session.ServiceProvider;

import coroutines.CoroutineLauncher;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import app.secure.StringLookup;

public final class PushLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver, KoinComponent {
    public BottomDialogFragment sessionState;
    public final Object pushLazy;
    public final Object tokenLazy;
    public final MutableStateFlow stateFlow;

    public PushLifecycleObserver() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // SYNCHRONIZED lazies build each value once, on first access, even when it is read from
        // several threads; each lazy is given a different ServiceProvider argument.
        pushLazy = LazyKt.lazy(mode, new ServiceProvider(this, 10));
        tokenLazy = LazyKt.lazy(mode, new ServiceProvider(this, 11));
        stateFlow = StateFlowKt.MutableStateFlow(NotificationEvent.IDLE);
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        AppCompatActivity activity;
        // Any other owner leaves activity null, so neither handled event does anything for it.
        if (owner instanceof AppCompatActivity) {
            activity = (AppCompatActivity) owner;
        } else {
            activity = null;
        }
        switch (event) {
            case ON_CREATE:
                if (activity != null) {
                    // The coroutine runs in the activity's lifecycle scope, which androidx cancels
                    // when that lifecycle is destroyed.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new BranchingSuspendLambda(this, activity, null, 10), 3);
                    Context applicationContext = activity.getApplicationContext();
                    fs.k.e(applicationContext, StringLookup.get(1762));
                    NotificationMigrator migrator = new NotificationMigrator(applicationContext);
                    // The launch above has already started before migration runs, so an exception
                    // thrown here does not stop it.
                    try {
                        migrator.migrateLegacyNotifications();
                    } catch (Exception e) {
                        // Migration failure is non-fatal
                    }
                }
                return;
            case ON_RESUME:
                if (activity != null) {
                    ConsentManager.INSTANCE.getClass();
                    ConsentHelper.refresh();
                    NotificationEvent notificationEvent = NotificationEvent.ACTIVE;
                    MutableStateFlow flow = this.stateFlow;
                    flow.getClass();
                    // The flow holds ACTIVE only between the two consent refreshes. The logged
                    // value is therefore IDLE, and because a StateFlow conflates values, a slow
                    // collector may never see ACTIVE.
                    flow.setValue(notificationEvent);
                    ConsentHelper.refresh();
                    flow.setValue(NotificationEvent.IDLE);
                    Object value = flow.getValue();
                    String prefix = StringLookup.get(1761);
                    Logger2.debug(new StringBuilder(prefix).append(value).toString(), new Object[0], null, 12);
                }
                return;
            default:
        }
    }

    @Override
    public final Koin getKoin() {
        // Dependencies resolved through KoinComponent come from the Koin instance that
        // ui.KoinContext.get() returns.
        return ui.KoinContext.get();
    }
}
