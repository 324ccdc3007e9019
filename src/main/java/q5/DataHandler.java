package q5;

import androidx.datastore.core.CorruptionException;

/**
 * What a data store does when its file can't be read: gives the data written in its place
 * (datastore's CorruptionHandler, internal in the served datastore-core: the app's own copy; the
 * replacing handler is app.bridge2.DelegatingHandler).
 */
public interface DataHandler {
    Object e(CorruptionException ex);
}
