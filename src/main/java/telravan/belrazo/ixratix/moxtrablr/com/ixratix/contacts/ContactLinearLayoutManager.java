/*
 * Vertical layout manager for the contact list. After each child layout pass it shows the fast
 * scroller only when the list starts at the top and holds more people than fit on screen. It hides
 * the scroller when nothing is laid out and leaves it unchanged when scrolled down.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ContactLinearLayoutManager extends LinearLayoutManager
{
    public final ContactListFragment fragment;

    public ContactLinearLayoutManager(ContactListFragment contactListFragment, FragmentActivity fragmentActivity) {
        // 1 is vertical orientation, and false keeps items in normal, unreversed order.
        super(fragmentActivity, 1, false);
        this.fragment = contactListFragment;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        int findFirstVisibleItemPosition = findFirstVisibleItemPosition();
        if (findFirstVisibleItemPosition == 0) {
            // show the fast scroller only when not all items fit on screen
            int visibleCount = findLastVisibleItemPosition() - findFirstVisibleItemPosition + 1;
            ContactListFragment contactListFragment = fragment;
            // 0 is View.VISIBLE and 8 is View.GONE. For example, positions 0 to 9 visible give 10,
            // so 25 people shows the scroller and 10 people hides it.
            int visibility = contactListFragment.adapter.people.size() > visibleCount ? 0 : 8;
            contactListFragment.fastScroller.setVisibility(visibility);
        }
        else if (findFirstVisibleItemPosition == -1) {
            fragment.fastScroller.setVisibility(View.GONE);
        }
    }
}
