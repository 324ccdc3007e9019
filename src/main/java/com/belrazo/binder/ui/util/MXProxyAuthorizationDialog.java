/*
 * Shows alert, confirm, menu and custom-view dialogs by starting this activity with an intent
 * whose extras describe the dialog, then hosting a DialogFragment built from those extras. The
 * static show methods put the caller's listener in the shared listeners vector and any custom view
 * in the customViews map, both keyed by hashCode. Only those integer keys travel through the
 * intent. onCreate picks the listener whose hash matches, drops fragments left for other
 * listeners, and shows the fragment tagged with that hash. closeDialog and dismissAlertByListener
 * undo the registrations, and activeDialog points at the most recently created instance.
 */
package com.belrazo.binder.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import bundles.BundleFactory;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class MXProxyAuthorizationDialog extends MXActivity {
    private static final String TAG = "MXProxyAuthorizationDialog";
    /**
     * Extra keys shared by the launchers, the activity and the fragment; the intent extras become
     * the fragment arguments unchanged, so one key set serves both.
     */
    private static final String KEY_TITLE = "@alert_dialog_param_title@";
    private static final String KEY_MESSAGE = "@alert_dialog_param_message@";
    private static final String KEY_POSITIVE_MESSAGE = "@alert_dialog_param_positive_msg@";
    private static final String KEY_NEGATIVE_MESSAGE = "@alert_dialog_param_negative_msg@";
    private static final String KEY_MENU_ITEMS = "@alert_dialog_param_items@";
    private static final String KEY_CALLBACK_ID = "@mxalertactivity_callback_hashid@";
    private static final String KEY_CUSTOMIZE_VIEW_ID = "@mxalertactivity_customize_view_hashid@";
    private static final String KEY_ALERT_TYPE = "@alert_dialog_type@";
    public static final String KEY_NEW_DIALOG = "@extra_new_dialog@";
    /**
     * Dialog kinds stored under KEY_ALERT_TYPE. TYPE_ALERT is 0, so arguments lacking the key
     * build a plain alert, because Bundle.getInt defaults to 0.
     */
    private static final int TYPE_CONFIRM = 1;
    private static final int TYPE_MENU = 2;
    private static final int TYPE_CUSTOMIZED = 3;
    private static final int TYPE_ALERT = 0;
    /**
     * Passed as the button label id to mean none was given; createAlertDialog then uses the
     * platform OK string.
     */
    public static final int NONE_MESSAGE_ID = 0;
    public static final int dialogTheme = R.style.MXAlertDialog;

    /**
     * Listeners and views cannot be put in an intent, so they stay in these process-wide
     * registries and only their hashCode goes into the extras. Entries stay until closeDialog,
     * dismissAlertByListener or the pruning in onCreate removes them.
     */
    public static final Vector<OnAlertDialogListener> listeners = new Vector<>();
    public static final HashMap<Integer, View> customViews = new HashMap<>();
    /**
     * Used by dismissAlertByListener to finish whichever dialog activity is showing.
     */
    public static MXProxyAuthorizationDialog activeDialog;

    /**
     * callbackHashcode links the fragment to its listener in the static vector and survives
     * recreation through the saved state.
     */
    public static class MXProxyAuthorizationDialogFragment extends DialogFragment {
        public AlertDialog alertDialog;
        public int callbackHashcode = 0;
        public View menuView;
        public View customView;

        public void setCallbackHashcode(int hashcode) {
            this.callbackHashcode = hashcode;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            BusProvider.getInstance().d(this);
            int dialogThemeNew = R.style.MXAlertDialog;
            Log.d(TAG, "showNormalDialog savedInstance=" + savedInstanceState);
            // A fragment recreated by the system is built through its no-argument constructor, and
            // the activity's onCreate returns early in that case, so setCallbackHashcode is not
            // called again and the value must come back from here.
            if (savedInstanceState != null) {
                this.callbackHashcode = savedInstanceState.getInt(KEY_CALLBACK_ID);
            }

            // With no arguments there is no dialog to build, so the host activity is finished.
            if (getArguments() == null) {
                getActivity().finish();
            }
        }

        /**
         * Finishes the host with no exit animation, then drops this dialog's listener and its menu
         * or custom view from the static registries so they are no longer held there.
         */
        public void closeDialog() {
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
            if (findListener(callbackHashcode) != null) {
                listeners.remove(findListener(callbackHashcode));
            }
            if (menuView != null) {
                customViews.remove(menuView.hashCode());
            }
            if (customView != null) {
                customViews.remove(customView.hashCode());
            }
        }

        @Override
        public void onDestroy() {
            // The menu or custom view also lives in the static customViews map and may be attached
            // to a dialog built after recreation, so this dialog's references to it are cleared
            // first.
            if (alertDialog != null) {
                alertDialog.setView(null);
                alertDialog.setCustomTitle(null);
            }
            super.onDestroy();
            BusProvider.getInstance().f(this);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt(KEY_CALLBACK_ID, callbackHashcode);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog dialog = null;
            int type = getArguments().getInt(KEY_ALERT_TYPE);
            int dialogThemeNew = R.style.MXAlertDialog;
            Log.d(TAG, "onCreateDialog args=" + getArguments());
            // Each branch except the confirm branch also stores the result in alertDialog, which
            // onDestroy uses to clear the custom view and title.
            switch (type) {
                case TYPE_ALERT:
                    dialog = createAlertDialog(getArguments());
                    break;
                case TYPE_CONFIRM:
                    Bundle args = getArguments();
                    String title = args.getString(KEY_TITLE);
                    String message = args.getString(KEY_MESSAGE);
                    int message_id = args.getInt(KEY_POSITIVE_MESSAGE);
                    // -1 marks that no negative label was given. showConfirmDialog leaves the key
                    // out in that case, and the default of -1 here then falls back to
                    // R.string.Cancel.
                    int cancel_message_id = args.getInt(KEY_NEGATIVE_MESSAGE, -1);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                            dialogThemeNew);

                    builder.setMessage(message);
                    builder.setPositiveButton(message_id, new ProxyAuthConfirmClickListener(this));
                    if (cancel_message_id == -1) {
                        cancel_message_id = R.string.Cancel;
                    }
                    builder.setNegativeButton((cancel_message_id), new ProxyAuthDismissClickListener(this));
                    dialog = builder.create();
                    if (!TextUtils.isEmpty(title)) {
                        dialog.setTitle(title);
                    }
                    break;
                case TYPE_MENU:
                    Bundle args1 = getArguments();
                    // items must be non-null. Each entry is a string resource id that becomes a
                    // row label, in list order, and the same list goes to MenuDialogClickListener
                    // so a row can be mapped back to its id.
                    ArrayList<Integer> items = args1.getIntegerArrayList(KEY_MENU_ITEMS);
                    String title1 = args1.getString(KEY_TITLE);
                    int id = getArguments().getInt(KEY_CUSTOMIZE_VIEW_ID);
                    // When the title-only showMenuDialog was used, the id reads as 0, which
                    // normally finds no view, so the text title is used.
                    menuView = customViews.get(id);

                    String[] itemArray = new String[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        itemArray[i] = getString(items.get(i));
                    }
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity(),
                            dialogThemeNew);
                    builder1.setItems(itemArray, new MenuDialogClickListener(this, items));
                    builder1.setNegativeButton(getText(R.string.Cancel), new ProxyAuthUnlockClickListener(this));
                    dialog = alertDialog = builder1.create();
                    if (menuView != null) {
                        // A View can have only one parent, and the same instance may still sit in
                        // a dialog built earlier, so it is taken out of that parent before
                        // becoming the custom title; removeAllViews also drops any siblings there.
                        ViewParent parent = menuView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeAllViews();
                        }
                        alertDialog.setCustomTitle(menuView);
                    } else {
                        dialog.setTitle(title1);
                    }

                    AndroidUtils.lockScreenRotation(true, getActivity());

                    break;
                case TYPE_CUSTOMIZED:
                    Bundle args2 = getArguments();
                    String title2 = args2.getString(KEY_TITLE);
                    // The view was registered by showCustomizedDialog under its hashCode; if it is
                    // gone, the dialog shows only the title and buttons.
                    int customizeID = getArguments().getInt(KEY_CUSTOMIZE_VIEW_ID);
                    customView = customViews.get(customizeID);
                    int message_id1 = args2.getInt(KEY_POSITIVE_MESSAGE);

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity(),
                            dialogThemeNew);

                    builder2.setPositiveButton(message_id1, new ConfirmDialogClickListener(this));
                    builder2.setNegativeButton(R.string.Cancel, new CancelDialogClickListener(this));
                    dialog = builder2.create();
                    if (!TextUtils.isEmpty(title2)) {
                        dialog.setTitle(title2);
                    }
                    if (customView != null) {
                        // The same single-parent rule as in the menu branch applies: the view
                        // leaves any earlier container before setView.
                        ViewParent parent = customView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeAllViews();
                        }
                        dialog.setView(customView);
                    }
                    alertDialog = dialog;

                    break;
                default:
                    break;
            }

            // No dialog type is cancelable or closed by an outside touch, so back presses and taps
            // go only through CancelKeyListener and the button listeners.
            if (dialog != null) {
                dialog.setOnKeyListener(new CancelKeyListener());
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

            }
            return dialog;
        }

        /**
         * Creates a simple alert dialog with a single positive button.
         */
        private AlertDialog createAlertDialog(Bundle args) {
            Log.d(TAG, "createAlertDialog args=" + args);
            String message = args.getString(KEY_MESSAGE);
            int message_id = args.getInt(KEY_POSITIVE_MESSAGE);
            // Example: showAlert without a label id passes NONE_MESSAGE_ID, so the single button
            // shows the platform OK string.
            if (message_id == NONE_MESSAGE_ID) {
                message_id = android.R.string.ok;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), dialogTheme);

            builder.setMessage(message);
            builder.setPositiveButton(message_id, new ProxyAuthCancelClickListener(this));

            AlertDialog dialog = builder.create();
            alertDialog = dialog;
            return dialog;
        }
    }

    /**
     * Base callback type held in listeners; the subinterfaces add the confirm and item-click
     * callbacks for the dialog kinds that need them.
     */
    public interface OnAlertDialogListener {
        void onCancelled();

    }

    public interface OnConfirmDialogListener extends OnAlertDialogListener {
        void onConfirmed();

    }

    public interface OnMenuDialogListener extends OnAlertDialogListener {
        void onItemClicked(int itemId);
    }

    public interface OnCustomizedDialogListener extends OnConfirmDialogListener {

    }

    /**
     * A relaunch while this activity exists arrives here. The extra makes onCreate rebuild the
     * dialog from the new intent after recreate, because it otherwise returns early when saved
     * state is present.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            intent.putExtra(KEY_NEW_DIALOG, true);
            setIntent(intent);
            recreate();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activeDialog = this;
        Log.d(TAG, "onCreate");
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        boolean newDialog = intent.getBooleanExtra(KEY_NEW_DIALOG, false);
        // With saved state and no KEY_NEW_DIALOG flag, the FragmentManager is already restoring
        // the previous fragment, so nothing new is shown.
        if (newDialog == false && savedInstanceState != null) {
            return;
        }
        // The flag is removed so that a later configuration change takes the early return instead
        // of showing a second fragment.
        intent.removeExtra(KEY_NEW_DIALOG);
        int hashCode = intent.getIntExtra(KEY_CALLBACK_ID, 0);
        OnAlertDialogListener currentListener = null;
        // Fragments of other listeners are removed by their tag, which is that listener's
        // hashCode. Example: listeners with hashes 11 and 22 and an intent carrying 22 remove the
        // fragment tagged "11" and keep 22's listener.
        Iterator<OnAlertDialogListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            OnAlertDialogListener listener = iterator.next();
            if (listener.hashCode() == hashCode) {
                currentListener = listener;
                continue;
            }
            FragmentUtil.removeFragmentByTag(getSupportFragmentManager(), String.valueOf(listener.hashCode()));
        }

        // The vector is cut down to the matching listener alone; if none matched, it is left
        // unchanged.
        if (currentListener != null) {
            listeners.clear();
            listeners.add(currentListener);
        }

        Bundle bundle = intent.getExtras();
        Log.d(TAG, "showNormalDialog args=" + bundle);
        FragmentManager fm = getSupportFragmentManager();
        MXProxyAuthorizationDialogFragment mxFloatingEditTxtLayoutFragment = new MXProxyAuthorizationDialogFragment();
        mxFloatingEditTxtLayoutFragment.setCallbackHashcode(hashCode);
        // The whole extras bundle becomes the fragment arguments, and the tag is the callback hash
        // that the pruning above looks for.
        mxFloatingEditTxtLayoutFragment.setArguments(bundle);
        mxFloatingEditTxtLayoutFragment.show(fm, String.valueOf(hashCode));
    }


    @Override
    public final boolean isAutoRotate() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is cleared only while it still points at this instance, so a reference
        // already replaced by another instance is kept.
        if (activeDialog == this) {
            activeDialog = null;
        }
    }

    /**
     * The iconId value is stored under KEY_POSITIVE_MESSAGE and becomes the button's label
     * resource, and a null message leaves its key out. FLAG_ACTIVITY_NEW_TASK lets this be called
     * from a non-activity context.
     */
    public static void showDialog3(Context context, String message, int iconId,
                                   OnAlertDialogListener listener) {
        Log.d(TAG, "showDialog type=0 title=null message=" + message);
        Intent intent = new Intent(context, MXProxyAuthorizationDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle args = new Bundle();
        args.putInt(KEY_ALERT_TYPE, TYPE_ALERT);
        if (message != null) {
            args.putString(KEY_MESSAGE, message);
        }
        args.putInt(KEY_POSITIVE_MESSAGE, iconId);

        intent.putExtras(args);
        // The listener is registered before startActivity so that onCreate can find it by the hash
        // in the extras.
        if (listener != null) {
            listeners.add(listener);
            intent.putExtra(KEY_CALLBACK_ID, listener.hashCode());
        }
        context.startActivity(intent);

    }

    public static void showAlert(Context context, String message, int message_id,
                                 OnAlertDialogListener listener) {
        showDialog3(context, message, message_id, listener);
    }

    public static void showAlert(Context context, String message,
                                 OnAlertDialogListener listener) {
        showDialog3(context, message, NONE_MESSAGE_ID, listener);
    }

    public static void showConfirmDialog(Context context, String title,
                                         String message, int message_id, OnConfirmDialogListener listener) {
        showConfirmDialog(context, title, message, message_id,
                -1, listener);
    }

    public static void showConfirmDialog(Context context, String title,
                                         String message, int message_id,
                                         int cancel_message_id, OnConfirmDialogListener listener) {

        Intent intent = new Intent(context, MXProxyAuthorizationDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle args = new Bundle();
        args.putInt(KEY_ALERT_TYPE, TYPE_CONFIRM);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putInt(KEY_POSITIVE_MESSAGE, message_id);
        if (cancel_message_id != -1) {
            args.putInt(KEY_NEGATIVE_MESSAGE, cancel_message_id);
        }
        intent.putExtras(args);
        if (listener != null) {
            listeners.add(listener);
            intent.putExtra(KEY_CALLBACK_ID, listener.hashCode());
        }
        context.startActivity(intent);
    }

    public static void showMenuDialog(Context context, String title,
                                      ArrayList<Integer> items, OnMenuDialogListener listener) {
        Intent intent = new Intent(context, MXProxyAuthorizationDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle args = new Bundle();
        args.putInt(KEY_ALERT_TYPE, TYPE_MENU);
        args.putString(KEY_TITLE, title);
        args.putIntegerArrayList(KEY_MENU_ITEMS, items);
        intent.putExtras(args);
        if (listener != null) {
            listeners.add(listener);
            intent.putExtra(KEY_CALLBACK_ID, listener.hashCode());
        }
        context.startActivity(intent);

    }

    /**
     * view must be non-null. It is kept in customViews under its hashCode and shown as the custom
     * title in place of a text title.
     */
    public static void showMenuDialog(Context context, View view, ArrayList<Integer> items, OnMenuDialogListener listener) {
        Intent intent = new Intent(context, MXProxyAuthorizationDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle args = new Bundle();
        args.putInt(KEY_ALERT_TYPE, TYPE_MENU);
        args.putIntegerArrayList(KEY_MENU_ITEMS, items);
        customViews.put(view.hashCode(), view);
        args.putInt(KEY_CUSTOMIZE_VIEW_ID, view.hashCode());
        intent.putExtras(args);
        if (listener != null) {
            listeners.add(listener);
            intent.putExtra(KEY_CALLBACK_ID, listener.hashCode());
        }
        context.startActivity(intent);
    }

    /**
     * Finishes the current activeDialog whatever listener it was shown for, then unregisters the
     * given listener. The view id is read from that activity's intent so the view also leaves
     * customViews. A listener added twice keeps one entry, since Vector.remove drops only the
     * first occurrence.
     */
    public static void dismissAlertByListener(OnAlertDialogListener listener) {
        if (activeDialog != null) {
            Intent intent = activeDialog.getIntent();
            if (intent != null && intent.hasExtra(KEY_CUSTOMIZE_VIEW_ID)) {
                customViews.remove(intent.getIntExtra(KEY_CUSTOMIZE_VIEW_ID, 0));
            }
            activeDialog.finish();
            activeDialog = null;
        }
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * view must be non-null. The listener gets onConfirmed and onCancelled through
     * OnConfirmDialogListener, which OnCustomizedDialogListener extends without adding anything.
     */
    public static void showCustomizedDialog(Context context, String title, View view,
                                            int message_id, OnCustomizedDialogListener listener) {
        Intent intent = new Intent(context, MXProxyAuthorizationDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle args = BundleFactory.newIntBundle(TYPE_CUSTOMIZED, KEY_ALERT_TYPE);
        if (title != null) {
            args.putString(KEY_TITLE, title);
        }
        args.putInt(KEY_POSITIVE_MESSAGE, message_id);
        customViews.put(view.hashCode(), view);
        args.putInt(KEY_CUSTOMIZE_VIEW_ID, view.hashCode());
        intent.putExtras(args);
        if (listener != null) {
            listeners.add(listener);
            intent.putExtra(KEY_CALLBACK_ID, listener.hashCode());
        }
        context.startActivity(intent);
    }

    /**
     * Linear scan that returns the first listener whose hashCode equals the id, or null; if two
     * listeners share a hash, the one registered earlier wins.
     */
    public static OnAlertDialogListener findListener(int callbackHashcode) {
        Iterator<OnAlertDialogListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            OnAlertDialogListener l = iterator.next();
            if (l.hashCode() == callbackHashcode) {
                return l;
            }
        }
        return null;
    }

}
