/*
 * Writes a key and value into a lazily created preferences DataStore through a RequestData edit
 * block.
 */
package app.settings2;

import kotlin.LazyKt;
import app.locals.LocalProvider;
import app.rating.RequestData;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferencesKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public abstract class RequestHelper {
    /**
     * The store is created on first use by LocalProvider and is then shared by every call.
     */
    public static final Lazy client = LazyKt.lazy(new LocalProvider(26));

    public static Object submitRequest(String key, String value, Continuation continuation) {
        DataStore store = (DataStore) client.getValue();
        RequestData request = new RequestData(key, value, null, 1);

        // edit runs the block in a transaction and may suspend; the suspension marker must be
        // passed back unchanged.
        Object outcome = PreferencesKt.edit(store, request, continuation);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        } else {
            // After edit completes, the caller gets Unit whatever edit returned.
            return Unit.INSTANCE;
        }
    }
}
