package app.support3

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * The corruption handler a data store gets when it is given none: it hands the corruption on to the
 * reader (datastore-core's own such handler is internal to it).
 */
class CompositeDelegate<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T = throw ex
}
