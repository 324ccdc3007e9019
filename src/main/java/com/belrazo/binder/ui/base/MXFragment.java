/*
 * Base fragment with a setContentView-style view setup. Subclasses build their view in the
 * onCreateView(Bundle) hook using the inflater and container saved just before it, and the result
 * becomes the fragment's view. Dialogs requested while paused are queued by tag and shown through
 * the child fragment manager on resume. For retained instances, the first child fragment manager
 * is put back on each reattach by reflection. Permission results that were denied for good lead to
 * a rationale dialog that opens the app's system settings.
 */
package com.belrazo.binder.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PermissionRationalChecker;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.PermissionHelper;
import com.belrazo.util.Log;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * This class is the base class of fragment.
 */
public abstract class MXFragment extends Fragment implements MvpView,
        AlertDialogFragment.OnClickListener, AlertDialogFragment.ViewDelegate, PermissionRationalChecker {

    protected static final String TAG_PERMISSION_RATIONALE = "permission_rationale_dialog";
    public final WeakHashMap pendingDialogs = new WeakHashMap();
    public boolean paused;
    protected LayoutInflater mInflater;
    public ViewGroup container;
    protected PermissionHelper mPermissionHelper;
    protected View mRootView;
    public View contentView;
    public FragmentManager retainedChildFragmentManager;

    public View findViewById(int resId) {
        // Searches contentView, not getView, and returns null before the view is built or after
        // onDestroyView clears it.
        return contentView != null ? contentView.findViewById(resId) : null;
    }

    public View getContentView() {
        return contentView;
    }

    public FragmentManager getRetainedChildFragmentManager() {
        if (retainedChildFragmentManager == null) {
            retainedChildFragmentManager = getChildFragmentManager();
        }
        return retainedChildFragmentManager;
    }

    public void notifyAttachmentsChanged(List list, List list1, List list2) {
        getTargetFragment();
    }

    public boolean checkPermissionsResult(String[] permissions, int[] grantResults) {
        if (mPermissionHelper != null) {
            return mPermissionHelper.onRequestPermissionsResult(0, permissions, grantResults);
        }
        return true;
    }

    /**
     * onCreate() is called to do initial creation of the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If Application is not initialized, finish the hosting activity.
        if (!ApplicationDelegate.isInitialized() && !getActivity().isFinishing()) {
            getActivity().finish();
        }
        mPermissionHelper = new PermissionHelper(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mInflater = inflater;
        this.container = container;
        // Subclasses set contentView from this hook through setContentView. If they do not,
        // Fragment's default view creation is used instead.
        onCreateView(savedInstanceState);
        return this.contentView == null ? super.onCreateView(inflater, container, savedInstanceState) : this.contentView;
    }

    public void onCreateView(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Restore the retained child fragment manager for retained instances
        if (getRetainInstance()) {
            // The first attach of a retained instance stores its child manager, and later attaches
            // write it back into Fragment's private mChildFragmentManager field. If that field
            // cannot be found or set, the stack trace is printed and the platform's own manager
            // stays in place.
            if (retainedChildFragmentManager != null) {
                try {
                    Field childFMField = Fragment.class.getDeclaredField("mChildFragmentManager");
                    childFMField.setAccessible(true);
                    childFMField.set(this, retainedChildFragmentManager);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                retainedChildFragmentManager = getChildFragmentManager();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AndroidUtils.unbindDrawables(mRootView);
        mInflater = null;
        container = null;
        contentView = null;
        // Cleared with the view, so the next attach of a retained instance records a fresh child
        // manager instead of restoring this one.
        retainedChildFragmentManager = null;
        MXProgressHUD.destory(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Queued dialogs go to the child fragment manager, matching showDialog. A tag queued twice
        // while paused shows only its last dialog.
        for (String tag : (Set<String>) pendingDialogs.keySet()) {
            ((DialogFragment) pendingDialogs.get(tag)).show(getChildFragmentManager(), tag);
        }
        pendingDialogs.clear();
    }

    public void setContentView(int layoutId) {
        // mInflater and container are only set inside onCreateView and cleared in onDestroyView,
        // so this overload must be called from the onCreateView(Bundle) hook.
        this.setContentView(this.mInflater.inflate(layoutId, this.container, false));
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    /**
     * No custom dialog view is provided by default.
     */
    @Override
    public View getView(AlertDialogFragment fragment) {
        return null;
    }

    @Override
    public void onClickNeutral(AlertDialogFragment fragment) {
    }

    @Override
    public void onClickNegative(AlertDialogFragment fragment) {
    }

    @Override
    public void onClickPositive(AlertDialogFragment fragment) {
        // The rationale dialog's Settings button opens this app's details page, and does nothing
        // once the fragment has lost its activity.
        if (TAG_PERMISSION_RATIONALE.equals(fragment.getTag())) {
            Context context = getActivity();
            if (context != null) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void showProgress() {
        MXProgressHUD.show(this.getActivity());
    }

    @Override
    public void hideProgress() {
        MXProgressHUD.dismiss();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this.getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void showDialog(DialogFragment dialog, String tag) {
        Log.i("MXFragment", "showDialog(), tag={}, mPaused={}", tag, Boolean.valueOf(paused));
        if (paused) {
            pendingDialogs.put(tag, dialog);
        } else {
            dialog.show(getChildFragmentManager(), tag);
        }
    }

    public void showRequestPermissionRationale(final String permission) {
        Context context = getContext();
        // Skipped when the fragment is detached, since the builder and the string lookup need a
        // context.
        if (context == null) {
            return;
        }
        String message = ApplicationDelegate.getString(R.string.You_may_have_denied_x_to_access_to_your_y,
                ApplicationDelegate.getApplicationName(), permission);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(context);
        builder.setMessage(message)
                .setPositiveButton(R.string.Settings, this)
                .setNegativeButton(R.string.Dismiss);
        showDialog(builder.create(), TAG_PERMISSION_RATIONALE);
    }

    public void requestPermission(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean checkAndShowRequestPermissionRationale(String[] permissions,
                                                          int[] grantResults) {
        Log.d("MXFragment", "Check Permission result");
        // Same rule as in MXActivity: the first denial returns false, and the rationale dialog
        // appears only when the platform would not show its own.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String p = permissions[i];
                if (!shouldShowRequestPermissionRationale(p)) {
                    showRequestPermissionRationale(p);
                }
                return false;
            }
        }
        return true;
    }

}
