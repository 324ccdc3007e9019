package callbacks

/**
 * What a biometric bind (keys.KeyHelper.bind) tells its caller: the key bound (true), a prompt
 * error, an attempt not recognised, the user's cancel, a key a new enrollment invalidated; each
 * handler is given the event's message, or null.
 */
class ResultHandlers(
    @JvmField val onBound: (Any?) -> Any?,
    @JvmField val onError: (Any?) -> Any?,
    @JvmField val onFailed: (Any?) -> Any?,
    @JvmField val onCancelled: (Any?) -> Any?,
    @JvmField val onInvalidated: (Any?) -> Any?,
)
