package app.fetch;

import android.net.Uri;
import java.io.IOException;

/**
 * Parses what was loaded from a Uri.
 */
public interface UriFetcher {
    Object parse(Uri uri, SourceStream stream) throws IOException;
}
