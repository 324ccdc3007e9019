/*
 * Carries out a navigation request keyed by the identity string, with the behaviour chosen by the
 * flag.
 */
package app.settings2;

import app.events.GlobalEventBus;
import app.log.Logger2;
import androidx.navigation.NavDeepLink;
import app.session.SessionCoroutineExceptionHandler;
import app.session.SessionIdleManager;
import com.sc.next.android.jshandler.PushRegistrationCoroutine;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Flag 0 checks the background idle window before navigating, flag 1 navigates at once, and any
 * other value returns a NavDeepLink built from identity.
 */
public final class NavigationAction implements Function0 {
    public final int flag;
    public final String identity;

    public NavigationAction(String identity, int flag) {
        this.flag = flag;
        this.identity = identity;
    }

    @Override
    public final Object invoke() {
        Unit done = Unit.INSTANCE;
        switch (this.flag) {
            case 0:
                // The app graph is cast to the idle manager to read the background timestamp and
                // the idle limit.
                SessionIdleManager idleManager = (SessionIdleManager) AppConfigHolder.config;

                boolean timedOut = false;

                // The background timestamp is only checked and cleared while one is recorded
                if (idleManager.maxIdleSecrets > 0 && idleManager.startMillis > 0) {
                    // Elapsed time uses the manager's own clock function, so it matches whatever
                    // clock recorded startMillis.
                    long elapsed = ((Number) idleManager.currentTime.invoke()).longValue() - idleManager.startMillis;
                    // The limit is in seconds and is scaled to milliseconds; e.g. a limit of 300
                    // times out once 300001 ms or more have passed.
                    if (elapsed > idleManager.maxIdleSecrets * 1000) {
                        timedOut = true;
                    }
                    // Clearing the timestamp means a later request is not judged against the same
                    // background period again.
                    idleManager.startMillis = 0;
                }

                if (timedOut) {
                    Logger2.debug("External intent navigation delayed by 500ms because background session timeout window was exceeded", new Object[0], null, 12);
                    String target = this.identity;
                    // A timed-out request is handed to a coroutine on the main dispatcher, in a
                    // fresh scope with its own Job and exception handler, instead of being
                    // dispatched here.
                    BuildersKt.launch(
                            CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(new SessionCoroutineExceptionHandler(CoroutineExceptionHandler.Key, 13))),
                            Dispatchers.getMain(),
                            CoroutineStart.DEFAULT,
                            (Function2) new PushRegistrationCoroutine(target, null, 5));
                } else {
                    GlobalEventBus.instance.dispatch("navigationRequest", this.identity);
                }
                return done;

            case 1:
                GlobalEventBus.instance.dispatch("navigationRequest", this.identity);
                return done;

            // Any flag other than 0 or 1 returns a deep link whose URI pattern is the identity,
            // not Unit.
            default:
                Intrinsics.checkNotNullParameter(this.identity, "uriPattern");
                NavDeepLink deepLink = new NavDeepLink(this.identity, null, null);
                return deepLink;
        }
    }
}
