// Stands in for the app shield's application base class (outside code that can't be had here).
// On attach it hands the base context to StringLookup, which fills the first-commit R classes from
// the packaged resources by field name.
package shield;

import android.app.Application;
import android.content.Context;

import app.secure.StringLookup;

public class ProtectedApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        StringLookup.attach(base);
    }
}
