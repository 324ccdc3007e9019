/*
 * Adapts an upstream flow by wrapping each downstream collector in a PushNotificationRepository
 * before collecting. The integer passed at construction picks the code given to that wrapper: 0
 * uses 4, 1 uses 7, and any other value uses 12. The upstream is collected once per collect call.
 */
package app.settings2;

import com.sc.next.android.pushNotification.PushNotificationRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ModeSwitchingFlow implements Flow {
    public final int switch_condition;
    public final Flow upstream;

    public ModeSwitchingFlow(Flow upstream, int mode) {
        this.switch_condition = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (switch_condition) {
            case 0:
                PushNotificationRepository firstCollector = new PushNotificationRepository(collector, 4);
                Object firstOutcome = this.upstream.collect(firstCollector, continuation);
                // If the upstream collection suspended, its marker is passed through so the caller
                // suspends too; any other completed result becomes Unit.
                return firstOutcome == suspended ? firstOutcome : Unit.INSTANCE;

            case 1:
                PushNotificationRepository secondCollector = new PushNotificationRepository(collector, 7);
                Object secondOutcome = this.upstream.collect(secondCollector, continuation);
                return secondOutcome == suspended ? secondOutcome : Unit.INSTANCE;

            // Any mode other than 0 or 1, including negative values, falls into this branch.
            default:
                PushNotificationRepository otherCollector = new PushNotificationRepository(collector, 12);
                Object otherOutcome = this.upstream.collect(otherCollector, continuation);
                return otherOutcome == suspended ? otherOutcome : Unit.INSTANCE;
        }
    }
}
