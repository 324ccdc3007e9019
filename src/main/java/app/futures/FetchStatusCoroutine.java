package app.futures;

import java.util.concurrent.Future;

/**
 * A pending fetch whose result is read once it is done.
 */
public interface FetchStatusCoroutine extends Future<Object> {
}
