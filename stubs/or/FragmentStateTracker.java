package or;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the fragment state tracker (outside code, minified package "or") that the SDK's
 * screens call from onCreate (track) and onSaveInstanceState (save): it keeps, per live fragment,
 * how often its state was saved and the size of its arguments when it last was, and logs that
 * size, so oversized saved state shows in the log.
 */
public final class FragmentStateTracker {
    private static final String TAG = "FragmentStateTracker";
    private static final Map<Object, int[]> TRACKED = new WeakHashMap<>();

    private FragmentStateTracker() {
    }

    /** Starts tracking the fragment (again, when it is recreated). */
    public static synchronized void track(Object fragment) {
        TRACKED.put(fragment, new int[2]);
    }

    /** Records a save of the fragment's state: count, then the size in bytes of its arguments. */
    public static synchronized void save(Object fragment) {
        int[] record = TRACKED.get(fragment);
        if (record == null) {
            record = new int[2];
            TRACKED.put(fragment, record);
        }
        record[0]++;
        record[1] = fragment instanceof Fragment ? sizeOf(((Fragment) fragment).getArguments()) : 0;
        Log.d(TAG, fragment.getClass().getSimpleName() + " saved state #" + record[0] + ", arguments " + record[1] + " bytes");
    }

    /** How often the fragment's state was saved since it was tracked; -1 when it is not tracked. */
    public static synchronized int saveCount(Object fragment) {
        int[] record = TRACKED.get(fragment);
        return record == null ? -1 : record[0];
    }

    private static int sizeOf(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }
}
