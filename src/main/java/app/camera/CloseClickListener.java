package app.camera;

import app.observable.RequestKey;

/**
 * An observer that is told each new value.
 */
public interface CloseClickListener extends RequestKey {
    void onChanged(Object value);
}
