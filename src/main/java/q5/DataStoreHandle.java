package q5;

import androidx.datastore.core.CorruptionHandler;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.Storage;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * A data store over its storage, its initializers (the migrations), its corruption handler and its
 * scope: datastore-core's own store (internal to it), to which a corruption is handed through the
 * handler's e.
 */
public final class DataStoreHandle implements DataStore {
    private final DataStoreImpl store;

    public DataStoreHandle(Storage storage, List initializers, DataHandler handler, CoroutineScope scope) {
        CorruptionHandler corruption = (ex, continuation) -> handler.e(ex);
        this.store = new DataStoreImpl(storage, initializers, corruption, scope);
    }

    @Override
    public Flow getData() {
        return store.getData();
    }

    @Override
    public Object updateData(Function2 transform, Continuation continuation) {
        return store.updateData(transform, continuation);
    }
}
