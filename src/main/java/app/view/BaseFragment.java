package app.view;

import androidx.fragment.app.Fragment;

/** A screen fragment whose fallback (app.view.DeferredTask kind 0) goes back from it. */
public class BaseFragment extends Fragment {
    public static void runFallback(BaseFragment fragment) {
        fragment.getParentFragmentManager().popBackStack();
    }
}
