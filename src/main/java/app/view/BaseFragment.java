package app.view;

import androidx.activity.ComponentActivity;

import app.wrapper.LibraryMembers;

/**
 * The app's name for androidx.activity's ComponentActivity in its back handling (the neighbouring
 * FullyDrawnListener is that activity's draw executor). runFallback is what the activity does with
 * a back press no callback takes (app.view.DeferredTask kind 0, the dispatcher's fallback): the
 * platform's own onBackPressed, through ComponentActivity's synthetic accessor to it (by name: javac
 * does not show synthetic members).
 */
public class BaseFragment extends ComponentActivity {
    public static void runFallback(BaseFragment activity) {
        LibraryMembers.call(ComponentActivity.class, null, "access$onBackPressed$s1027565324", new Class[]{ComponentActivity.class}, activity);
    }
}
