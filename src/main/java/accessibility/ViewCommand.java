package accessibility;

import android.view.View;

/**
 * An accessibility action run on a view; true when handled.
 */
public interface ViewCommand {
    boolean onPagerClick(View view);
}
