/*
 * Sets up the activity in onCreate: a splash screen held by a coroutine-driven state, edge-to-edge
 * drawing with transparent bars, the layout, a shared event stream, a secure window flag, window
 * and fragment callback wrappers, push and back-press handling. The launch intent and every later
 * intent go through the same two intent handlers. Start and stop fan out to the logger's listener
 * group, pause and resume refresh shared state holders, and a lazily built coroutine scope serves
 * resume work until onDestroy cancels it.
 */
package com.sc.next.android;

import androidx.compose.runtime.MutableState;
import activitylifecycle.LifecycleListener;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.v_2;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleScopes;

import app.main.AppViewModel;
import app.main.BoundState;
import app.main.DialogWindowCallbackInjector;
import app.main.MainActivityStartAction;
import app.main.MainActivityViewModelSource;
import app.wrapper.TaggedWrapper;

import backpress.BackPressLambdas;

import callbacks.ActivityLambdas;

import com.sc.next.android.audio.StopPlaybackCoroutine;
import com.sc.next.android.jshandler.JsHandler;
import com.sc.next.android.pushNotification.PushLifecycleObserver;

import dispatch.IntentDispatcher;

import events.EventStore;

import foreground.ForegroundState;
import foreground.ForegroundStateCompanion;

import app.registry.HandlerRegistry;

import hooks.FunctionObserver;

import intents.ActivityIntentHandler;
import intents.CallerIntentHandler;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import lambdas.AppLambdas;

import launch.LaunchState;
import launch.LaunchStateCompanion;

import listeners.ListenerGroup;

import logging.Logger;

import main.SplashStateJob;

import modules.ModuleState;
import modules.ModuleStateCompanion;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import registry.ActivityRegistry;

import scope.ScopeLambdas;

import app.secure.StringLookup;
import app.secure.WindowFlagUtils;

import splash.SplashKeepCondition;

import app.webview.WindowCallbackWrapper;

public final class MainActivity extends AppCompatActivity implements KoinComponent {
    public static final int initialValue = 0;
    /**
     * Resolved on first access only; by ViewModelLazy's parameter order the source tagged 1
     * supplies the store, 0 the factory and 2 the creation extras.
     */
    public final ViewModelLazy viewModel;
    /**
     * Built on first getValue(); an activity destroyed before any resume creates the scope in
     * onDestroy only to cancel it.
     */
    public final Lazy scope$delegate;

    public MainActivity() {
        MainActivityViewModelSource owner = new MainActivityViewModelSource(this, 0);
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(AppViewModel.class),
                new MainActivityViewModelSource(this, 1),
                owner,
                new MainActivityViewModelSource(this, 2));

        this.scope$delegate = LazyKt.lazy(new ScopeLambdas(8));
    }

    @Override
    public final Koin getKoin() {
        return ui.KoinContext.get();
    }

    // Keeps the font scale fixed at 1.0 regardless of the system setting.
    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            // Writes only when the scale differs, so later calls skip updateConfiguration.
            // Example: a system scale of 1.3 is set to 1.0 and applied with the current display
            // metrics, so sp sizes render as at 1.0.
            if (config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
        // Reached with null only when the superclass returned null, and then it throws.
        Intrinsics.checkNotNull(resources);
        return resources;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash library picks its own implementation for API 31 and up and installs it.
        SplashScreen splashScreen = SplashScreen.Companion.installSplashScreen(this);
        // The state starts INITIAL and the job in this activity's lifecycle scope updates it; the
        // splash library polls the keep condition before each frame, so the splash stays while the
        // condition holds for the current value.
        BoundState initialValue = BoundState.INITIAL;
        MutableState mutableState = v_2.x(initialValue);
        BuildersKt.launch(LifecycleScopes.d(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashStateJob(this, mutableState, null, 1));
        splashScreen.setKeepOnScreenCondition(new SplashKeepCondition(mutableState));
        splashScreen.setOnExitAnimationListener(new ActivityLambdas(this, 14));
        v9.SafeRunner.I(new MainActivityStartAction(this, 1));

        g1_2 statusBarDarkMode = new g1_2(12);
        // Transparent scrims for both light and dark mode; the third argument is the dark-mode
        // check the style uses to choose between them.
        SystemBarStyle statusBarStyle = SystemBarStyle.Companion.auto(Color.TRANSPARENT, Color.TRANSPARENT, statusBarDarkMode);
        g1_2 navigationBarDarkMode = new g1_2(12);
        SystemBarStyle navigationBarStyle = SystemBarStyle.Companion.auto(Color.TRANSPARENT, Color.TRANSPARENT, navigationBarDarkMode);
        // The library picks the implementation for the SDK level (35 and up, 30 to 34, below 30)
        // once per process and draws the content behind transparent system bars.
        EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);
        // Runs after the splash install, which the splash library expects to come before it, and
        // before setContentView.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // Static reference to the newest instance; a recreated activity overwrites it.
        ActivityRegistry.activity = this;
        Lazy store = ActivityRegistry.store;
        LiveData liveData = ((EventStore) store.getValue()).liveData;
        // removeObservers(this) drops only observers registered with this owner, so the observe
        // call below leaves one observer tied to this activity.
        if (liveData.hasObservers()) {
            // Removes the observers already bound to this activity (on the main thread only).
            liveData.removeObservers(this);
        }
        liveData.observe(this, new FunctionObserver(new AppLambdas(this, 2), 1));
        // Blocks screenshots and screen recording of this window.
        WindowFlagUtils.setFlags(this.getWindow(), WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        HandlerRegistry.instance.register(StringLookup.lookup(1064), new JsHandler(5));
        // getClass() only fails fast on a null companion; the sync calls refresh the module and
        // launch state holders.
        ModuleStateCompanion.instance.getClass();
        ModuleState.sync();
        LaunchStateCompanion.instance.getClass();
        LaunchState.sync();
        this.getLifecycle().addObserver(new PushLifecycleObserver());
        // The instanceof check keeps the callback from being wrapped twice.
        if (!(this.getWindow().getCallback() instanceof WindowCallbackWrapper)) {
            this.getWindow().setCallback(new WindowCallbackWrapper(this.getWindow().getCallback()));
        }
        // false limits the callbacks to this fragment manager, not the child managers of its
        // fragments.
        this.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new DialogWindowCallbackInjector(), false);
        // Once the activity is started, the launch intent's notification topic is handled.
        final Lifecycle lifecycle = this.getLifecycle();
        final MainActivityStartAction topicAction = new MainActivityStartAction(this, 2);
        // Removing itself on the first ON_START makes the action run once per instance, even if
        // the activity is stopped and started again.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    lifecycle.removeObserver(this);
                    topicAction.invoke();
                }
            }
        });
        Intent launchIntent = this.getIntent();
        if (launchIntent != null) {
            Logger.log(StringLookup.lookup(1066), new Object[0], null, 12);
            new ActivityIntentHandler(this, 2).handle(launchIntent);
            // getCallingPackage() is null unless the activity was started for a result.
            new CallerIntentHandler(this.getCallingPackage(), 1).handle(launchIntent);
        }
        new TaggedWrapper(this);
        // A null owner ties the callback to no lifecycle, so it stays registered and enabled.
        OnBackPressedDispatcherKt.addCallback(this.getOnBackPressedDispatcher(), null, true, new BackPressLambdas(12));
    }

    @Override
    public final void onDestroy() {
        // Cancelled before super.onDestroy, taking coroutines launched from onResume with it.
        CoroutineScopeKt.cancel((CoroutineScope) this.scope$delegate.getValue(), null);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        // Same handlers as onCreate, after the launch state sync and the global dispatcher;
        // setIntent is not called, so getIntent() still returns the launch intent.
        super.onNewIntent(newIntent);
        LaunchStateCompanion.instance.getClass();
        LaunchState.sync();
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
        // Each resume launches a new coroutine in the lazy scope.
        BuildersKt.launch((CoroutineScope) this.scope$delegate.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopPlaybackCoroutine(this, null, 4));
        v9.SafeRunner.I(new MainActivityStartAction(this, 0));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The group is null until MainApplication creates it. Size is read once, so listeners
        // added during the pass are not called this time; listeners run in list order.
        ListenerGroup group = Logger.listenerGroup;
        if (group != null) {
            ArrayList listeners = group.listeners;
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
        // Mirrors onStart with onStop(), same order and null case.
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
