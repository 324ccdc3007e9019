package app.support3;

import androidx.datastore.core.CorruptionException;

import q5.DataHandler;

/**
 * The corruption handler a data store gets when it is given none: it hands the corruption on to the
 * reader (datastore-core's own such handler is internal to it; Kotlin throws the checked exception
 * as is, so does rethrow).
 */
public final class CompositeDelegate implements DataHandler {
    @Override
    public Object e(CorruptionException ex) {
        throw CompositeDelegate.<RuntimeException>rethrow(ex);
    }

    private static <E extends Throwable> E rethrow(Throwable error) throws E {
        throw (E) error;
    }
}
