package app.pool;

import androidx.core.util.Consumer;

/**
 * Takes the result an asynchronous call hands back (AndroidX's Consumer under the name the app's
 * classes use).
 */
public interface ResultConsumer extends Consumer {
    @Override
    void accept(Object result);
}
