/*
 * Click listener whose onClick does nothing, used to make a view clickable.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Intentionally empty.
    }
}
