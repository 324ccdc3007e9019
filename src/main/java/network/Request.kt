package network

/** A request to the feedback server: the headers it is sent with (the feedback SDK's extra parameters). */
class Request {
    @JvmField
    var headers: Map<*, *>? = null
}
