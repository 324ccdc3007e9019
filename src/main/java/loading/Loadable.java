package loading;

import java.io.IOException;

/**
 * Something a Loader loads on its thread.
 */
public interface Loadable {
    void load() throws IOException;

    void cancelLoad();
}
