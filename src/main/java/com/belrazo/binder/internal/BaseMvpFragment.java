package com.belrazo.binder.internal;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ListFragment;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.util.Log;

import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base fragment that holds back dialogs requested while paused and shows them on the next resume.
 */
public abstract class BaseMvpFragment extends ListFragment implements MvpView, AlertDialogFragment.OnClickListener,
        AlertDialogFragment.ViewDelegate {
    protected View mRootView;
    public boolean paused;
    /**
     * Pending dialogs keyed by tag. A later dialog with the same tag replaces the earlier one.
     */
    public final WeakHashMap pendingDialogs = new WeakHashMap();

    @Override
    public View getView(AlertDialogFragment alertDialogFragment) {
        return null;
    }

    @Override
    public void hideProgress() {
        MXProgressHUD.dismiss();
    }

    @Override
    public void onClickNegative(AlertDialogFragment alertDialogFragment) {
    }

    @Override
    public void onClickNeutral(AlertDialogFragment alertDialogFragment) {
    }

    @Override
    public void onClickPositive(AlertDialogFragment alertDialogFragment) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drawables of the root view are released after the base teardown.
        AndroidUtils.unbindDrawables(this.mRootView);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        // Shows every dialog queued while paused, then clears the queue so none is shown twice.
        for (String str : (Set<String>) this.pendingDialogs.keySet()) {
            ((DialogFragment) this.pendingDialogs.get(str)).show(getFragmentManager(), str);
        }
        this.pendingDialogs.clear();
    }

    public void showDialog(DialogFragment dialogFragment, String str) {
        Log.i("a60", "showDialog(), tag={}, mPaused={}", str, Boolean.valueOf(this.paused));
        // While paused the dialog is only queued, to be shown in onResume.
        if (this.paused) {
            this.pendingDialogs.put(str, dialogFragment);
        } else {
            dialogFragment.show(getFragmentManager(), str);
        }
    }

    @Override
    public void showError(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        MXProgressHUD.show(getActivity());
    }
}
