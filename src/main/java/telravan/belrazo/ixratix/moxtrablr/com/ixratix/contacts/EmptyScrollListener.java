/*
 * RecyclerView scroll listener whose two callbacks both do nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyScrollListener extends RecyclerView.OnScrollListener
{
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
