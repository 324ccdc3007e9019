// Stands in for the app shield's guard service binder (outside code that can't be had here).
package app.secure;

import android.os.Binder;

public class GuardBinder extends Binder {
}
