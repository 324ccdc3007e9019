/*
 * When the class loads, it attaches a MiscActionConsumer to the global event bus once and creates
 * the shared handler list.
 */
package app.settings2;

import app.events.GlobalEventBus;
import com.sc.next.android.jshandler.MiscActionConsumer;

import java.util.ArrayList;

public abstract class ScriptRegistry {
    public static volatile boolean initialized = false;
    public static final ArrayList handlers;

    static {
        GlobalEventBus.instance.attach(new MiscActionConsumer(2));
        handlers = new ArrayList();
    }
}
