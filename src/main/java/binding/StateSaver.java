package binding;

import android.os.Bundle;

/** Writes an entry's state into a bundle (app.dispatch.SwitchThunk kind 28). */
public interface StateSaver {
    void saveTo(Bundle bundle);
}
