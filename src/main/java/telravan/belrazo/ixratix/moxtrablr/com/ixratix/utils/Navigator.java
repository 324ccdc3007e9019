/*
 * Keeps two static registries that map integer keys to activity and fragment classes, and builds
 * the intents that open those screens. Only the main activity is registered when the class loads;
 * any other screen, login included, must be added through putActivity or putFragment before
 * navigation asks for it. Activity and fragment keys live in separate maps, so one number can be
 * used by both without a clash; login and the customer fragment both use 2. The binder settings
 * path skips the registry and shows a fragment inside EmptyContainerActivity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.BinderMembersFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public class Navigator {

    public static final int MEP_MAIN_ACTIVITY = 1;
    public static final int MEP_LOGIN_ACTIVITY = 2;
    public static final int MEP_CUSTOMER_360_FRAGMENT = 2;
    public static final int MEP_TRIGGER_FRAGMENT = 1;
    public static final int MEP_FILTER_ACTIVITY = 3;


    /**
     * Keyed by the activity constants; calling putActivity with an existing key replaces the
     * earlier class.
     */
    private static SparseArray<Class> activityRegistrations = new SparseArray<>();
    private static SparseArray<Class> fragmentRegistrations = new SparseArray<>();

    private Navigator() {
    }

    static {
        // Registered here so navigateToMain works without any setup call.
        putActivity(MEP_MAIN_ACTIVITY, MEPMainActivity.class);
    }

    public static Class getActivity(int key) {
        Class activity = activityRegistrations.get(key);
        // Unregistered keys fail fast; for example getActivity(3) throws unless
        // MEP_FILTER_ACTIVITY was registered first.
        if (activity == null) {
            throw new IllegalArgumentException(String.format("Class not found for <%d>", key));
        }
        return activity;
    }

    public static Class getFragment(int key) {
        // Returns null for an unknown key, unlike getActivity.
        return fragmentRegistrations.get(key);
    }

    public static Fragment getNavigatorFragment(int key) {
        Class fragment = getFragment(key);
        if (fragment == null) {
            return null;
        }
        try {
            // The class needs a public no-argument constructor. A reflection failure is printed
            // and ends in a null return, the same result as an unknown key.
            return (Fragment) fragment.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls the activity that is comprised by only a fragment
     *
     * @param context        the context
     * @param binder         the binder object
     * @param binderResponse the binder configuration, may be null
     */
    public static void navigateToBinderSettings(Context context, Chat binder, BinderConfigResponse binderResponse) {
        // Without a binder there is nothing to show, so no screen opens.
        if (binder == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("binderid", binder);
        if (binderResponse != null) {
            // The config is optional; when it is absent, the fragment receives only the binder
            // parcel.
            bundle.putSerializable("binderconfig", binderResponse);

        }
        EmptyContainerActivity.launch(context, bundle, BinderMembersFragment.class.getName());
    }

    public static void navigateToMain(Context context) {

        Class activity = getActivity(MEP_MAIN_ACTIVITY);
        Intent intent = new Intent(context.getApplicationContext(), activity);
        // Brings an existing main activity to the front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (context instanceof Application) {
            // Android requires a new task when an activity is started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void navigateToMain(Context context, Intent extras) {
        Class activity = Navigator.getActivity(MEP_MAIN_ACTIVITY);
        Intent intent = new Intent(context.getApplicationContext(), activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void navigatorToLoginAfterSignedOut(Context context) {
        // Reads the map directly, so a missing login registration does nothing instead of throwing
        // as getActivity would.
        Class loginActivity = activityRegistrations.get(MEP_LOGIN_ACTIVITY);
        if (loginActivity == null) {
            return;
        }
        Intent intent = new Intent(context, loginActivity);
        // Clear-task together with new-task empties the back stack, so Back cannot return to
        // screens from the signed-in session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void putActivity(int requestCode, Class activity) {
        activityRegistrations.put(requestCode, activity);
    }

    public static void putFragment(int requestCode, Class fragment)
    {
        fragmentRegistrations.put(requestCode,fragment);
    }

}
