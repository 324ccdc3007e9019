package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

/**
 * The contacts screen in picking mode ("select_contact" in MEPEmptyFragmentActivity): the picked
 * contacts go back to the caller instead of opening a chat.
 */
public class SelectContactFragment extends ContactSelectListener {

    public SelectContactFragment() {
    }
}
