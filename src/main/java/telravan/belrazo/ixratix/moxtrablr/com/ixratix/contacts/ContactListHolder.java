/*
 * Keeps a reference to a ContactListFragment and has no behaviour of its own.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

public final class ContactListHolder
{
    public final ContactListFragment fragment;

    public ContactListHolder(ContactListFragment contactListFragment) {
        super();
        this.fragment = contactListFragment;
    }
}
