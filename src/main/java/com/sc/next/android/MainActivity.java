package com.sc.next.android;

import androidx.compose.runtime.MutableState;
import activitylifecycle.LifecycleListener;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.v_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.v0_2;

import backpress.BackPressLambdas;

import callbacks.ActivityLambdas;

import com.sc.next.android.audio.AudioJob;
import com.sc.next.android.jshandler.JsHandler;
import com.sc.next.android.pushNotification.PushLifecycleObserver;

import dispatch.IntentDispatcher;

import events.EventStore;

import app.view.g0_2;
import app.view.q_2;
import app.view.t_2;
import app.view.u_2;

import foreground.ForegroundState;
import foreground.ForegroundStateCompanion;

import splash.e_2;

import app.registry.HandlerRegistry;

import helpers.ActivityHelper;

import hooks.FunctionObserver;

import intents.ActivityIntentHandler;
import intents.CallerIntentHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lambdas.AppLambdas;

import launch.LaunchState;
import launch.LaunchStateCompanion;

import listeners.ListenerGroup;

import logging.Logger;

import main.ActivityActions;
import main.FragmentCallbacks;
import main.InitialSplashState;
import main.MainViewModel;
import main.SplashStateJob;
import main.ViewModelProducer;

import modules.ModuleState;
import modules.ModuleStateCompanion;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import qr.p_2;

import registry.ActivityRegistry;

import scope.ScopeLambdas;

import app.secure.StringLookup;
import app.secure.WindowFlagUtils;

import splash.SplashKeepCondition;

import app.webview.WindowCallbackWrapper;

public final class MainActivity extends AppCompatActivity implements KoinComponent {
    public static final int initialValue = 0;
    public final ViewModelLazy viewModel;
    public final p_2 scope$delegate;

    public MainActivity() {
        ViewModelProducer owner = new ViewModelProducer(this, 0);
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new ViewModelProducer(this, 1),
                owner,
                new ViewModelProducer(this, 2));

        this.scope$delegate = w.g_2.B(new ScopeLambdas(8));
    }

    @Override
    public final Koin getKoin() {
        return ui.t1_2.O();
    }

    // Keeps the font scale fixed at 1.0 regardless of the system setting.
    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            // updateConfiguration runs only when the scale differs, so later calls cost one
            // comparison.
            if (config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
        // A null from super.getResources() fails here instead of reaching callers.
        Intrinsics.checkNotNull(resources);
        return resources;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        androidx.core.splashscreen.a_2 splashScreen;
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen = new e_2(this);
        } else {
            splashScreen = new androidx.core.splashscreen.a_2(this);
        }
        splashScreen.a();
        InitialSplashState initialValue = InitialSplashState.instance;
        // The job and the keep condition share this one state object, so the condition sees every
        // update the job makes.
        MutableState mutableState = v_2.x(initialValue);
        qs.w_2.v(v0_2.d(this), null, null, new SplashStateJob(this, mutableState, null, 1), 3);
        splashScreen.b(new SplashKeepCondition(mutableState));
        splashScreen.c(new ActivityLambdas(this, 14));
        v9.a_2.I(new ActivityActions(this, 1));

        g1_2 statusBarDarkMode = new g1_2(12);
        g0_2 statusBarStyle = new g0_2(statusBarDarkMode);
        g1_2 navigationBarDarkMode = new g1_2(12);
        g0_2 navigationBarStyle = new g0_2(navigationBarDarkMode);
        View decorView = this.getWindow().getDecorView();
        Resources resources = decorView.getResources();
        statusBarDarkMode.invoke(resources);
        boolean booleanValue = false;
        Resources resources2 = decorView.getResources();
        navigationBarDarkMode.invoke(resources2);
        boolean booleanValue2 = false;
        // The chosen implementation is cached in a static field, so the SDK check runs once per
        // process: 35 and up, 30 to 34, and below 30 each get their own type.
        t_2 edgeToEdge = q_2.a;
        if (edgeToEdge == null) {
            if (Build.VERSION.SDK_INT >= 35) {
                edgeToEdge = new f.v_2();
            } else {
                edgeToEdge = Build.VERSION.SDK_INT >= 30 ? new u_2() : new t_2();
            }
            q_2.a = edgeToEdge;
        }
        Window window = this.getWindow();
        edgeToEdge.a(statusBarStyle, navigationBarStyle, window, decorView, booleanValue, booleanValue2);
        Window window2 = this.getWindow();
        edgeToEdge.b(window2);
        // The window and splash steps above run before super.onCreate; setContentView and anything
        // that needs the view hierarchy must come after it.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // Static reference; each new instance of this activity replaces the previous one.
        ActivityRegistry.activity = this;
        Object store = ActivityRegistry.store;
        if (((EventStore) ((qr.h_2) store).getValue()).liveData.b.d > 0) {
            // Removes the observers already bound to this activity.
            f0_2 liveData = ((EventStore) ((qr.h_2) store).getValue()).liveData;
            liveData.getClass();
            f0_2.a(StringLookup.lookup(1063));
            Iterator iterator = liveData.b.iterator();
            while (true) {
                q.b_2 entries = (q.b_2) iterator;
                if (!entries.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) entries.next();
                if (((e0_2) entry.getValue()).d(this)) {
                    liveData.i((i0_2) entry.getKey());
                }
            }
        }
        ((EventStore) ((qr.h_2) ActivityRegistry.store).getValue()).liveData.e(this, new FunctionObserver(new AppLambdas(this, 2), 1));
        // Blocks screenshots and screen recording of this window.
        WindowFlagUtils.setFlags(this.getWindow(), 8192, 8192);
        HandlerRegistry.instance.register(StringLookup.lookup(1064), new JsHandler(5));
        ModuleStateCompanion.instance.getClass();
        ModuleState.sync();
        LaunchStateCompanion.instance.getClass();
        LaunchState.sync();
        this.getLifecycle().a(new PushLifecycleObserver());
        // The check keeps a second onCreate on the same window from wrapping an existing wrapper
        // again.
        if (!(this.getWindow().getCallback() instanceof WindowCallbackWrapper)) {
            this.getWindow().setCallback(new WindowCallbackWrapper(this.getWindow().getCallback()));
        }
        ((CopyOnWriteArrayList) this.getSupportFragmentManager().p.b).add(new androidx.fragment.app.v0_2(new FragmentCallbacks()));
        this.getLifecycle().a(new androidx.lifecycle.h_2(4, this.getLifecycle(), new ActivityActions(this, 2)));
        Intent launchIntent = this.getIntent();
        // onNewIntent runs the same two handlers, so a launch into a new or an existing instance
        // is processed alike.
        if (launchIntent != null) {
            Logger.log(StringLookup.lookup(1066), new Object[0], null, 12);
            new ActivityIntentHandler(this, 2).handle(launchIntent);
            // getCallingPackage is null unless the activity was started for a result, so the
            // handler must accept a null package.
            new CallerIntentHandler(this.getCallingPackage(), 1).handle(launchIntent);
        }
        // Only the constructor's side effects matter; the instance is not kept.
        new ActivityHelper(this);
        v9.a_2.c(this.getOnBackPressedDispatcher(), null, new BackPressLambdas(12), 3);
    }

    @Override
    public final void onDestroy() {
        // onResume launches a new AudioJob in this scope on every resume; the scope is passed on
        // here before super.onDestroy.
        qs.w_2.e((kotlinx.coroutines.CoroutineScope) this.scope$delegate.getValue(), null);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        LaunchStateCompanion.instance.getClass();
        LaunchState.sync();
        // setIntent is not called, so getIntent() keeps returning the original launch intent.
        IntentDispatcher.instance.dispatch(newIntent);
        Logger.log(StringLookup.lookup(1068), new Object[0], null, 12);
        new ActivityIntentHandler(this, 2).handle(newIntent);
        new CallerIntentHandler(this.getCallingPackage(), 1).handle(newIntent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ForegroundStateCompanion.instance.getClass();
        ForegroundState.sync();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ForegroundStateCompanion.instance.getClass();
        ForegroundState.sync();
        qs.w_2.v((kotlinx.coroutines.CoroutineScope) this.scope$delegate.getValue(), null, null, new AudioJob(this, null, 4), 3);
        v9.a_2.I(new ActivityActions(this, 0));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The group is created in MainApplication.onCreate under Logger's lock and read here
        // without it; it may still be null.
        ListenerGroup group = Logger.listenerGroup;
        if (group != null) {
            ArrayList listeners = group.listeners;
            // The size is read once, so a listener added during this pass is first notified on the
            // next call. For example, 3 listeners plus one added mid-loop gives 3 calls.
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                Object listener = listeners.get(i);
                i++;
                ((LifecycleListener) listener).onStart();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Same rules as onStart: the group may be null and the size is taken once before the loop.
        ListenerGroup group = Logger.listenerGroup;
        if (group != null) {
            ArrayList listeners = group.listeners;
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                Object listener = listeners.get(i);
                i++;
                ((LifecycleListener) listener).onStop();
            }
        }
    }
}
