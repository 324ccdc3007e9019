/*
 * Starts a fresh contact load on pull-to-refresh. It asks the fragment to fetch from page 1 into a
 * new empty list, passing a ContactLoadCallback that stops the spinner once the load ends.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final ContactListFragment fragment;

    public SwipeRefreshListener(ContactListFragment contactListFragment) {
        super();
        this.fragment = contactListFragment;
    }

    @Override
    public final void onRefresh() {
        ContactListFragment contactListFragment = fragment;
        ContactLoadCallback contactLoadCallback = new ContactLoadCallback(this);
        contactListFragment.fetchEmployees2(1, new ArrayList(), contactLoadCallback);
    }
}
