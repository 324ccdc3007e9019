/*
 * Toggles the timeline fragment's filter panel: each click hides the panel when it is currently
 * shown and shows it otherwise.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

public final class CollapsibleToggleListener implements View.OnClickListener
{

    public final TimelineFragment collapsible;

    public CollapsibleToggleListener(final TimelineFragment timelinefragment)
    {
        super();
        collapsible = timelinefragment;
    }

    @Override
    public final void onClick(final View view)
    {
        collapsible.setFilterVisible(!collapsible.filterLayout.isShown());
    }
}
