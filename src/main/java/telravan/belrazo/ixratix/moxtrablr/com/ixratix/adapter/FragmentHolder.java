/*
 * Holds one CustomerHomeFragment reference and adds no behaviour.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

public final class FragmentHolder {

    public final CustomerHomeFragment fragment;

    public FragmentHolder(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

}
