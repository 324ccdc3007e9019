package np;

/**
 * The OkHttp callback of an HttpRequestTask (its minified name; kind 10): the response goes back to
 * the page as l5.b_2 sends a BaseHttpRequest's.
 */
public final class HttpRequestCallback extends l5.b_2 {
    public HttpRequestCallback(Object owner, int kind) {
        super(owner, kind);
    }
}
