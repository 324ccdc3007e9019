/*
 * Shows alert, confirm, menu and custom-view dialogs by launching a dedicated activity that hosts
 * a DialogFragment, so callers can raise them from any Context. The static show methods put the
 * dialog parameters into intent extras and register the caller's listener in the shared listeners
 * vector, passing only its hashCode along. Views go into customViews under their own hashCode. The
 * activity picks the listener out by hash, drops stale ones and shows the fragment, whose
 * onCreateDialog builds the dialog by type: 0 alert, 1 confirm, 2 menu, 3 customized. Button
 * handlers look the listener up again by hash and call it, then closeDialog finishes the activity
 * and removes the listener and views from the static stores.
 */
package com.belrazo.binder.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import java.util.List;
import java.util.Vector;

public class MXAlertDialog extends MXActivity {
    /**
     * Style passed to every AlertDialog.Builder in the fragment.
     */
    static public final int dialogTheme = R.style.MXAlertDialog;
    /**
     * Points at the hosting activity while it lives: it is set in onCreate, cleared in onDestroy,
     * and finished by dismissAlertByListener.
     */
    static public MXAlertDialog currentDialog;
    /**
     * Raw map from a view's hashCode (boxed Integer) to the caller's View, since a View cannot
     * travel in intent extras. showCustomizedDialog and the view-based showMenuDialog fill it, the
     * create methods read it, and closeDialog removes entries.
     */
    public static final HashMap customViews = new HashMap();
    /**
     * Listeners live here and are referred to from intents and saved state only by hashCode,
     * because they cannot go into a Bundle; Vector synchronizes each add and remove.
     */
    static public final Vector<OnAlertDialogListener> listeners = new Vector<>();

    /**
     * Base callback; the plain alert's single button and every cancel-style button report through
     * onCancelled.
     */
    public interface OnAlertDialogListener {
        public void onCancelled();
    }

    public interface OnConfirmDialogListener extends OnAlertDialogListener {
        public void onConfirmed();
    }

    /**
     * The customized dialog's buttons cast the found listener to this type before calling it.
     */
    public interface OnCustomizedDialogListener extends OnConfirmDialogListener {
    }

    /**
     * AlertMenuClickListener passes the chosen item's string resource id here, not its index in
     * the list.
     */
    public interface OnMenuDialogListener extends OnAlertDialogListener {
        public void onItemClicked(int position);
    }

    /**
     * Dialog hosted by MXAlertDialog; callbackHashcode ties it to one entry in listeners and
     * survives recreation through onSaveInstanceState.
     */
    public static class MXAlertDialogFragment extends DialogFragment {
        /**
         * Set by createCustomizedDialog, createAlertDialog and createMenuDialog;
         * createConfirmDialog returns its dialog without storing it here.
         */
        public AlertDialog alertDialog;
        public View menuView;
        public View customView;
        /**
         * Stays 0 when no callback was passed, because the activity reads the extra with default
         * 0; findListener then finds nothing unless some listener hashes to 0.
         */
        public int callbackHashcode = 0;

        /**
         * Finishes the whole host activity rather than just the dialog, then releases the static
         * references. Each button listener calls this after invoking its callback, so the callback
         * still finds the listener before it is removed.
         */
        public void closeDialog() {
            getActivity().finish();
            // Zero animations make the activity disappear together with its dialog, without a
            // transition.
            getActivity().overridePendingTransition(0, 0);
            final int mHashCode = callbackHashcode;
            // A hash with no registered listener leaves the vector unchanged.
            if(findListener(mHashCode)!=null){
                listeners.remove(findListener(mHashCode));
            }

            // The menu title view and the custom content view were stored under their hashCode by
            // the show methods, so the same hash removes them from customViews.
            if(menuView!=null){
                final int viewHashCode = menuView.hashCode();
                if(customViews!=null){
                    customViews.remove(viewHashCode);
                }
            }

            if(customView!=null){
                final int viewHashCode = customView.hashCode();
                if(customViews!=null){
                    customViews.remove(viewHashCode);
                }
            }
        }

        /**
         * Positive button of the customized dialog: calls onConfirmed on the matching listener,
         * then closes.
         */
        private static class AlertPositiveClickListener implements DialogInterface.OnClickListener {
            private MXAlertDialogFragment fragment;

            public AlertPositiveClickListener(MXAlertDialogFragment fragment) {
                super();
                this.fragment = fragment;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (fragment != null) {
                    final int mHashCode = fragment.callbackHashcode;
                    if (findListener(mHashCode) != null) {
                        OnCustomizedDialogListener listener = (OnCustomizedDialogListener) MXAlertDialog.findListener(mHashCode);
                        if (listener != null) {
                            listener.onConfirmed();
                        }
                    }
                    fragment.closeDialog();
                }

            }
        }

        /**
         * Cancel button of the customized dialog: reports onCancelled, then closes.
         */
        private static class AlertNegativeClickListener implements DialogInterface.OnClickListener {
            private MXAlertDialogFragment fragment;

            public AlertNegativeClickListener(MXAlertDialogFragment fragment) {
                super();
                this.fragment = fragment;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final int mHashCode = fragment.callbackHashcode;
                if(findListener(mHashCode)!=null){
                    OnCustomizedDialogListener listener = (OnCustomizedDialogListener)MXAlertDialog.findListener(mHashCode);
                    if(listener!=null){
                        listener.onCancelled();
                    }
                }
                fragment.closeDialog();
            }

        }

        /**
         * Sole button of the plain alert; it reports onCancelled, since OnAlertDialogListener
         * offers no confirm method.
         */
        private static class AlertCancelClickListener implements DialogInterface.OnClickListener {

            private MXAlertDialogFragment fragment;

            public AlertCancelClickListener(MXAlertDialogFragment fragment) {
                super();
                this.fragment = fragment;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final int mHashCode = fragment.callbackHashcode;
                if (findListener(mHashCode) != null) {
                    OnAlertDialogListener listener = MXAlertDialog.findListener(mHashCode);
                    if (listener != null) {
                        listener.onCancelled();
                    }
                }
                fragment.closeDialog();
            }
        }

        /**
         * Positive button of the confirm dialog.
         */
        private static class AlertConfirmClickListener implements DialogInterface.OnClickListener {

            private MXAlertDialogFragment fragment;

            public AlertConfirmClickListener(MXAlertDialogFragment fragment) {
                super();
                this.fragment = fragment;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final int mHashCode = fragment.callbackHashcode;
                if (findListener(mHashCode) != null) {
                    OnConfirmDialogListener listener = (OnConfirmDialogListener) MXAlertDialog.findListener(mHashCode);
                    if (listener != null) {
                        listener.onConfirmed();
                    }
                }
                fragment.closeDialog();
            }
        }

        /**
         * Negative button of the confirm dialog; it calls onCancelled.
         */
        private static class AlertDismissClickListener implements DialogInterface.OnClickListener {

            private MXAlertDialogFragment fragment;

            public AlertDismissClickListener(MXAlertDialogFragment fragment) {
                super();
                this.fragment = fragment;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final int mHashCode = fragment.callbackHashcode;
                if (findListener(mHashCode) != null) {
                    OnConfirmDialogListener listener = (OnConfirmDialogListener) MXAlertDialog.findListener(mHashCode);
                    if (listener != null) {
                        listener.onCancelled();
                    }
                }
                fragment.closeDialog();
            }
        }

        /**
         * Cancel button of the menu dialog; it undoes the rotation lock taken in createMenuDialog
         * before reporting onCancelled.
         */
        private static class AlertUnlockCancelClickListener implements DialogInterface.OnClickListener {

            private MXAlertDialogFragment fragment;

            public AlertUnlockCancelClickListener(MXAlertDialogFragment fragment) {
                super();
                this.fragment = fragment;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AndroidUtils.lockScreenRotation(false, fragment.getActivity());
                final int mHashCode = fragment.callbackHashcode;
                if (findListener(mHashCode) != null) {
                    OnAlertDialogListener listener = MXAlertDialog.findListener(mHashCode);
                    if (listener != null) {
                        listener.onCancelled();
                    }
                }
                fragment.closeDialog();
            }
        }

        private static class AlertMenuClickListener implements DialogInterface.OnClickListener {

            private MXAlertDialogFragment fragment;
            private List<Integer> resource;

            public AlertMenuClickListener(MXAlertDialogFragment fragment, List<Integer> resource) {
                super();
                this.fragment = fragment;
                this.resource = resource;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row, mapped back to the resource id list given to
                // showMenuDialog. For items [A, B], a tap on the second row gives which = 1 and
                // the listener receives B. An out-of-range index skips the callback but still
                // closes the dialog.
                if(resource!=null && which < resource.size()){
                    int resourceId = resource.get(which);
                    final int mHashCode = fragment.callbackHashcode;
                    if (findListener(mHashCode) != null) {
                        OnMenuDialogListener listener = (OnMenuDialogListener) MXAlertDialog.findListener(mHashCode);
                        if (listener != null) {
                            listener.onItemClicked(resourceId);
                        }
                    }
                }
                // Released on every item tap, matching the lock taken in createMenuDialog.
                AndroidUtils.lockScreenRotation(false, fragment.getActivity());
                fragment.closeDialog();
            }
        }

        /**
         * Consumes the back key's release so back cannot dismiss the dialog and skip the button
         * callbacks; the key-down event is not consumed.
         */
        private static class BackPressKeyListener implements DialogInterface.OnKeyListener {

            public BackPressKeyListener() {
                super();
            }

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            BusProvider.getInstance().d(this);

            int dialogType = MXAlertDialog.dialogTheme;
            Log.d("MXAlertDialog", "showNormalDialog savedInstance=" + savedInstanceState);
            // After a configuration change the hash has to come from saved state, because the
            // activity's onCreate returns early and does not call setCallbackHashcode again.
            if (savedInstanceState != null) {
                callbackHashcode = savedInstanceState.getInt("@mxalertactivity_callback_hashid@");
            }

            // Without arguments onCreateDialog has no type to read, so the host activity is
            // finished instead.
            if (getArguments() == null) {
                getActivity().finish();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // getInt returns 0 when the key is missing, which selects the plain alert.
            int dialogType = getArguments().getInt("@alert_dialog_type@");
            AlertDialog alertDialog = null;
            int themeMode = MXAlertDialog.dialogTheme;
            Log.d("MXAlertDialog", "onCreateDialog args=" + getArguments());
            switch (dialogType) {
                case 0:
                    alertDialog = createAlertDialog();
                    break;
                case 1:
                    alertDialog = createConfirmDialog();
                    break;
                case 2:
                    alertDialog = createMenuDialog();
                    break;
                case 3:
                    alertDialog = createCustomizedDialog();
                    break;
            }

            // For a type outside 0 to 3, no dialog is built and null is returned.
            if (alertDialog != null) {
                alertDialog.setOnKeyListener(new BackPressKeyListener());
                // Touching outside and cancelling are both disabled, so closing goes through a
                // button listener and therefore through closeDialog.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
            }
            return alertDialog;
        }

        /**
         * Content comes from customViews by hash, the positive label from a string resource id,
         * and the negative button is fixed to Cancel.
         */
        private AlertDialog createCustomizedDialog() {
            Bundle args = getArguments();
            String title = args.getString("@alert_dialog_param_title@");
            int hashId = getArguments().getInt("@mxalertactivity_customize_view_hashid@");
            // When no view is registered under the hash, this is null and the dialog is built
            // without content.
            customView = ((View) customViews.get(hashId));
            int positiveMsg = args.getInt("@alert_dialog_param_positive_msg@");

            AlertDialog dialog = new AlertDialog.Builder(getActivity(), MXAlertDialog.dialogTheme)
                    .setPositiveButton(positiveMsg, new AlertPositiveClickListener(this))
                    .setNegativeButton(R.string.Cancel, new AlertNegativeClickListener(this)).create();
            if (!TextUtils.isEmpty(title)){
                dialog.setTitle(title);
            }
            if (customView != null) {
                ViewParent vp = customView.getParent();
                // A View that has a parent cannot be added to another one, so the old parent is
                // cleared first; removeAllViews also drops that parent's other children.
                if (vp instanceof ViewGroup) {
                    ((ViewGroup) vp).removeAllViews();
                }
                // attach the view as the dialog's content directly on its controller
                dialog.setView(customView);
            }
            alertDialog = dialog;
            return alertDialog;
        }

        private AlertDialog createAlertDialog() {
            Bundle args = getArguments();
            Log.d("MXAlertDialog", "createAlertDialog args=" + args);
            String message = args.getString("@alert_dialog_param_message@");
            String title = args.getString("@alert_dialog_param_title@");
            int positiveMsg = args.getInt("@alert_dialog_param_positive_msg@");
            // 0 means no label was chosen; the three-argument showAlert passes 0, so its button
            // shows the framework's OK text.
            if (positiveMsg == 0) {
                positiveMsg = android.R.string.ok;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), MXAlertDialog.dialogTheme);
            builder.setMessage(message);
            builder.setPositiveButton(positiveMsg, new AlertCancelClickListener(this));
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            alertDialog = builder.create();
            return alertDialog;
        }

        /**
         * Explicit label strings win over resource ids; the positive button confirms and the
         * negative one cancels.
         */
        private AlertDialog createConfirmDialog() {
            AlertDialog dialog;
            Bundle args = getArguments();
            String title = args.getString("@alert_dialog_param_title@");
            String message = args.getString("@alert_dialog_param_message@");
            int positiveMsg = args.getInt("@alert_dialog_param_positive_msg@");
            // -1 marks "not given", because showConfirmDialog stores the negative id only when it
            // is not -1. The five-argument overload passes -1, so its button reads Cancel.
            int negativeMsg = args.getInt("@alert_dialog_param_negative_msg@", -1);
            String positiveStr = args.getString("@alert_dialog_param_positive_string@");
            String negativeStr = args.getString("@alert_dialog_param_negative_string@");

            if (TextUtils.isEmpty(positiveStr)) {
                positiveStr = getString(positiveMsg);
            }
            // An empty negativeStr falls back to the resource id, which falls back to Cancel.
            if (TextUtils.isEmpty(negativeStr)) {
                if(negativeMsg == -1) {
                    negativeMsg = R.string.Cancel;
                }
                negativeStr = getString(negativeMsg);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), MXAlertDialog.dialogTheme);
            builder.setMessage(message);
            AlertConfirmClickListener confirmListener = new AlertConfirmClickListener(this);
            builder.setPositiveButton(positiveStr, confirmListener);
            builder.setNegativeButton(negativeStr, new AlertDismissClickListener(this));
            dialog = builder.create();
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            return dialog;
        }

        private AlertDialog createMenuDialog() {

            Bundle args = this.getArguments();
            List<Integer> resource = args.getIntegerArrayList("@alert_dialog_param_items@");
            String title = args.getString("@alert_dialog_param_title@");
            int hashId = getArguments().getInt("@mxalertactivity_customize_view_hashid@");
            menuView = (View) customViews.get(hashId);

            // Each integer is a string resource id, resolved to its text in list order.
            CharSequence[] itemArray = new String[resource.size()];
            for (int i = 0; i < resource.size(); i++) {
                itemArray[i] = getString(resource.get(i));
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), MXAlertDialog.dialogTheme);
            AlertMenuClickListener menuClickListener = new AlertMenuClickListener(this, resource);
            builder.setItems(itemArray, menuClickListener);
            builder.setNegativeButton(getText(R.string.Cancel), new AlertUnlockCancelClickListener(this));
            alertDialog = builder.create();

            // The view-based showMenuDialog stores no title, so the title text is used only when
            // no view is registered.
            if (menuView != null) {
                ViewParent vp = menuView.getParent();
                if (vp instanceof ViewGroup){
                    ((ViewGroup) vp).removeAllViews();
                }
                // the view takes the place of the title
                alertDialog.setCustomTitle(menuView);
            } else {
                alertDialog.setTitle(title);
            }
            // Locks rotation while the menu is open; both the item listener and the cancel
            // listener unlock it.
            AndroidUtils.lockScreenRotation(true, getActivity());
            return alertDialog;
        }

        @Override
        public void onDestroy() {
            // Drops the dialog's references to the caller's views on teardown; a confirm dialog is
            // never stored in alertDialog, so it skips this step.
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
            // Pairs with the read in onCreate so that the recreated fragment still finds its
            // listener.
            outState.putInt("@mxalertactivity_callback_hashid@", callbackHashcode);
        }

        public void setCallbackHashcode(int callbackHashcode) {
            this.callbackHashcode = callbackHashcode;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentDialog = this;
        Log.d("MXAlertDialog", "onCreate");
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intent intent = super.getIntent();
        if (intent != null) {
            // On a plain recreation, such as a rotation, the FragmentManager restores the existing
            // fragment from savedInstanceState, so no second one is added. onNewIntent sets the
            // flag so that a new request is shown even though recreate also supplies saved state.
            if (!intent.getBooleanExtra("@extra_new_dialog@", false) && savedInstanceState != null) {
                return;
            }
            // Removing the flag makes a later plain recreation of this intent take the early
            // return.
            intent.removeExtra("@extra_new_dialog@");
            int hashId = intent.getIntExtra("@mxalertactivity_callback_hashid@", 0);
            OnAlertDialogListener foundListener = null;
            // Trace: with listeners [L1, L2] and the hash of L2, the fragment tagged with L1's
            // hash is removed and L2 stays. When nothing matches, fragments tagged with every
            // listener's hash are removed and the vector is left as it was.
            for (OnAlertDialogListener listener : listeners) {
                if (listener.hashCode() == hashId) {
                    foundListener = listener;
                    continue;
                } else {
                    FragmentUtil.removeFragmentByTag(fragmentManager, String.valueOf(listener.hashCode()));
                }
            }

            if(foundListener != null) {
                // Only the listener of the dialog being shown stays registered, so callbacks of
                // replaced dialogs are dropped.
                listeners.clear();
                listeners.add(foundListener);
            }

            Bundle args = intent.getExtras();
            Log.d("MXAlertDialog", "showNormalDialog args=" + args);
            MXAlertDialogFragment dialogFragment = new MXAlertDialogFragment();
            // The tag is the same hash string used for removal above, so a later request can find
            // and remove this fragment.
            dialogFragment.setCallbackHashcode(hashId);
            dialogFragment.setArguments(args);
            dialogFragment.show(fragmentManager, String.valueOf(hashId));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        currentDialog = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            intent.putExtra("@extra_new_dialog@", true);
            super.setIntent(intent);
            super.recreate();
        }
    }

    @Override
    public final boolean isAutoRotate() {
        return true;
    }

    /**
     * Type 0 alert; the hash extra is the only link between the activity and the caller's
     * listener.
     */
    public static void showDialog2(Context fromActivity, String title, String message, int positive, OnAlertDialogListener callback) {
        Log.d("MXAlertDialog", "showDialog type=0 title=" + title + " message=" + message);
        Intent intent = new Intent(fromActivity, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle args = BundleFactory.createBundle(0, "@alert_dialog_type@");
        if (title != null) args.putString("@alert_dialog_param_title@", title);
        if (message != null) args.putString("@alert_dialog_param_message@", message);
        args.putInt("@alert_dialog_param_positive_msg@", positive);
        intent.putExtras(args);

        // Without a callback no hash extra is added, and the fragment's hash stays 0.
        if (callback != null) {
            listeners.add(callback);
            intent.putExtra("@mxalertactivity_callback_hashid@", callback.hashCode());
        }
        fromActivity.startActivity(intent);
    }

    static public void showAlert(Context fromActivity, String message, int positive, OnAlertDialogListener callback) {
        showDialog2(fromActivity, null, message, positive, callback);
    }

    static public void showAlert(Context fromActivity, String title, String message, int positive, OnAlertDialogListener callback) {
        showDialog2(fromActivity, title, message, positive, callback);
    }

    /**
     * Passes 0 as the label, so the button falls back to the framework's OK text.
     */
    static public void showAlert(Context fromActivity, String message, OnAlertDialogListener callback) {
        showDialog2(fromActivity, null, message, 0, callback);
    }

    static public void showConfirmDialog(Context fromActivity, String title, String message, int positive, OnConfirmDialogListener callback) {
        showConfirmDialog(fromActivity, title, message, positive, -1, callback);
    }

    static public void showConfirmDialog(Context fromActivity, String title, String message, int positive, int negative, OnConfirmDialogListener callback) {
        Intent intent = new Intent(fromActivity, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle args = new Bundle();
        args.putInt("@alert_dialog_type@", 1);
        args.putString("@alert_dialog_param_title@", title);
        args.putString("@alert_dialog_param_message@", message);
        args.putInt("@alert_dialog_param_positive_msg@", positive);
        // -1 is not stored, which lets the fragment default the negative button to Cancel.
        if (negative != -1) {
            args.putInt("@alert_dialog_param_negative_msg@", negative);
        }
        intent.putExtras(args);

        if (callback != null) {
            listeners.add(callback);
            intent.putExtra("@mxalertactivity_callback_hashid@", callback.hashCode());
        }
        fromActivity.startActivity(intent);
    }

    /**
     * Labels are passed as text; the fragment uses positiveStr directly whenever it is non-empty.
     */
    static public void showConfirmDialog(Context fromActivity, String title, String message, String positiveStr, String negativeStr, OnConfirmDialogListener callback) {
        Intent intent = new Intent(fromActivity, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle args = new Bundle();
        args.putInt("@alert_dialog_type@", 1);
        args.putString("@alert_dialog_param_title@", title);
        args.putString("@alert_dialog_param_message@", message);
        args.putString("@alert_dialog_param_positive_string@", positiveStr);
        // An empty negativeStr is left out, so the fragment falls back to the Cancel resource.
        if (!TextUtils.isEmpty(negativeStr)) {
            args.putString("@alert_dialog_param_negative_string@", negativeStr);
        }
        intent.putExtras(args);

        if (callback != null) {
            listeners.add(callback);
            intent.putExtra("@mxalertactivity_callback_hashid@", callback.hashCode());
        }
        fromActivity.startActivity(intent);
    }

    /**
     * contentView must be non-null, since its hashCode is taken unconditionally.
     */
    static public void showCustomizedDialog(Context fromActivity, String title, View contentView, int positive, OnCustomizedDialogListener callback) {

        Intent intent = new Intent(fromActivity, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle args = BundleFactory.createBundle(3, "@alert_dialog_type@");
        if (title != null) args.putString("@alert_dialog_param_title@", title);
        args.putInt("@alert_dialog_param_positive_msg@", positive);
        // The view itself stays in the static map until closeDialog removes it.
        customViews.put(contentView.hashCode(), contentView);
        args.putInt("@mxalertactivity_customize_view_hashid@", contentView.hashCode());
        intent.putExtras(args);

        if (callback != null) {
            listeners.add(callback);
            intent.putExtra("@mxalertactivity_callback_hashid@", callback.hashCode());
        }
        fromActivity.startActivity(intent);
    }

    static public void showMenuDialog(Context fromActivity, String title, ArrayList<Integer> res, OnMenuDialogListener callback) {

        Intent intent = new Intent(fromActivity, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle args = new Bundle();
        args.putInt("@alert_dialog_type@", 2);
        args.putString("@alert_dialog_param_title@", title);
        args.putIntegerArrayList("@alert_dialog_param_items@", res);
        intent.putExtras(args);

        if (callback != null) {
            listeners.add(callback);
            intent.putExtra("@mxalertactivity_callback_hashid@", callback.hashCode());
        }
        fromActivity.startActivity(intent);
    }

    /**
     * The view replaces the title, so no title key is stored.
     */
    static public void showMenuDialog(Context fromActivity, View contentView, ArrayList<Integer> res, OnMenuDialogListener callback) {

        Intent intent = new Intent(fromActivity, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle args = new Bundle();
        args.putInt("@alert_dialog_type@", 2);
        args.putIntegerArrayList("@alert_dialog_param_items@", res);
        customViews.put(contentView.hashCode(), contentView);
        args.putInt("@mxalertactivity_customize_view_hashid@", contentView.hashCode());
        intent.putExtras(args);

        if (callback != null) {
            listeners.add(callback);
            intent.putExtra("@mxalertactivity_callback_hashid@", callback.hashCode());
        }
        fromActivity.startActivity(intent);
    }

    /**
     * Linear scan that returns the first listener with that hashCode, or null. Two listeners with
     * equal hashCode resolve to the one added first.
     */
    static public OnAlertDialogListener findListener(int hashCode) {
        for (OnAlertDialogListener listener : listeners) {
            if (listener.hashCode() == hashCode) {
                return listener;
            }
        }
        return null;
    }

    /**
     * Finishes whichever dialog activity is current, without checking which callback was passed,
     * and then unregisters that callback.
     */
    public static void dismissAlertByListener(OnAlertDialogListener callback) {
        Log.i("MXAlertDialog", "dismissAlertByListener: gAlertActivity={}", currentDialog);
        if (currentDialog != null) {
            currentDialog.finish();
            currentDialog = null;
        }

        if(listeners != null) {
            listeners.remove(callback);
        }
    }
}
