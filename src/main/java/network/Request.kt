package network

/**
 * A request to the feedback server: the headers it is sent with (the feedback SDK's extra
 * parameters) and the server's base address (FeedbackManager.baseUrl, ending with a slash).
 */
class Request {
    @JvmField
    var headers: Map<*, *>? = null

    @JvmField
    var baseUrl: String = ""
}
