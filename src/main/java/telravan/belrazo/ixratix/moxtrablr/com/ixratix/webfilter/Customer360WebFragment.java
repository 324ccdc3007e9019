package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webfilter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.WebViewFragment;

/**
 * The customer's product information page shown on a customer's profile (Navigator fragment
 * MEP_CUSTOMER_360_FRAGMENT): the web view loads the "destination_url" argument.
 */
public class Customer360WebFragment extends WebViewFragment {

    public Customer360WebFragment() {
        // Created by Navigator through reflection.
    }
}
