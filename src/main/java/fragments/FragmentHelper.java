package fragments;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

/**
 * Fragment helpers the compiled code calls: a new transaction of a fragment manager (the manager
 * is passed twice, as the receiver and as the one checked).
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    public static a_2 newBackStackRecord(FragmentManager manager, FragmentManager checked) {
        return new a_2(manager);
    }
}
