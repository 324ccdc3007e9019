package np;

/**
 * The OkHttp callback of an HttpRequestTask (its minified name; kind 10): the response goes back to
 * the page as l5.b_2 sends a BaseHttpRequest's.
 */
public final class b_2 extends l5.b_2 {
    public b_2(Object owner, int kind) {
        super(owner, kind);
    }
}
