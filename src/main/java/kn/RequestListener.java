package kn;

/**
 * The listener BridgeNativeHttpManager hands each multipart file body (InMemoryRequestBody); the body
 * keeps no reference to it and reports nothing to it.
 */
public final class RequestListener {
    public RequestListener() {
    }
}
