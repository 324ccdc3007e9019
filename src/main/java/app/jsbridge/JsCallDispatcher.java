/*
 * Declares a contract whose calls, registrations and events are all identified by plain string
 * names.
 */
package app.jsbridge;

import com.sc.next.android.jshandler.MiscActionConsumer;

import java.util.function.Consumer;

public interface JsCallDispatcher {
    void attach(MiscActionConsumer miscActionConsumer);

    void dispatch(String str, Object... objArr);

    void register(String str, Consumer persistenceInitializer);

    void sendEvent(String str);
}
