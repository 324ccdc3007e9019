/*
 * Opens MEPEmptyFragmentActivity with a Bundle under the extra "data" and a view key from the
 * string constants here under "view". The int constants are request codes for the two
 * result-returning variants. Results come back to onActivityResult of whichever fragment or
 * activity made the call, where the request code must match the one passed in.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;

public class MepNavigator {

    public static final String UPDATE_MEET = "update_meet";

    public static final String CREATE_SCHEDULE_MEET = "schedule_meet";

    public static final String CALL_NOW = "call_now";

    public static final String SELECT_CONTACTS = "select_contact";

    public static final String CONTACT_PROFILE = "profile";

    public static final String CHANGE_PASSWORD = "change_password";

    public static final String CONTENT_LIBRARY = "content_library";

    public static final String TRANSFER_SR = "transfer_sr";

    public static final String OUT_OF_OFFICE_MSG = "out_of_office_message";

    /**
     * Request codes 1001 to 1003. Each must differ from other codes used by the same caller so
     * that onActivityResult can tell the results apart.
     */
    public static final int REQUESTR_OUT_OF_OFFICE = 1003;

    public static final int REQUESTR_CHANGE_BINDER_TOPIC = 1002;

    public static final String CHANGE_BINDER_TOPIC = "change_binder_topic";

    public static final int REQUESTR_SELECT_CONTACT = 1001;

    public static void navigatorToActivity(Context context, Bundle bundle, String view) {
        Intent contactDetailIntent = new Intent(context, MEPEmptyFragmentActivity.class);
        contactDetailIntent.putExtra("data", bundle);
        contactDetailIntent.putExtra("view", view);
        context.startActivity(contactDetailIntent);
    }

    /**
     * The intent is built from fragment.getActivity(), so call this only while the fragment is
     * attached. Starting through the fragment delivers the result to the fragment rather than to
     * its activity.
     */
    public static void navigatorToActivityForResult(Fragment fragment, Bundle bundle, String view, int requestor) {
        FragmentActivity activity = fragment.getActivity();
        Intent contactDetailIntent = new Intent(activity, MEPEmptyFragmentActivity.class);
        contactDetailIntent.putExtra("data", bundle);
        contactDetailIntent.putExtra("view", view);
        fragment.startActivityForResult(contactDetailIntent, requestor);
    }

    public static void navigatorToActivityForResult(Activity activity, Bundle bundle, String view, int requestor) {
        Intent contactDetailIntent = new Intent(activity, MEPEmptyFragmentActivity.class);
        contactDetailIntent.putExtra("data", bundle);
        contactDetailIntent.putExtra("view", view);
        activity.startActivityForResult(contactDetailIntent, requestor);
    }
}
