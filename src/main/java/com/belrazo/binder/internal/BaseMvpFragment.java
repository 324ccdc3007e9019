/*
 * Base list fragment for MVP screens. It shows progress through the shared MXProgressHUD and
 * errors as long toasts, and it holds back dialogs requested while paused. showDialog queues a
 * dialog by tag while the fragment is paused, and onResume shows every queued dialog, then empties
 * the queue. The alert-dialog click callbacks are empty hooks for subclasses to override.
 */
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

public abstract class BaseMvpFragment extends ListFragment implements MvpView, AlertDialogFragment.OnClickListener,
        AlertDialogFragment.ViewDelegate {
    /**
     * Its drawables are unbound in onDestroyView; it stays null unless a subclass assigns it.
     */
    protected View mRootView;
    /**
     * Set in onPause and cleared in onResume; showDialog reads it to choose between showing now
     * and queueing.
     */
    public boolean paused;
    /**
     * Maps tag to DialogFragment. Tags are held as weak keys, so an entry lasts only while its tag
     * string is strongly referenced elsewhere.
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
        // Because the map is keyed by tag, a second showDialog with the same tag while paused
        // replaced the first, so only the last dialog per tag is shown here.
        for (String tag : (Set<String>) this.pendingDialogs.keySet()) {
            ((DialogFragment) this.pendingDialogs.get(tag)).show(getFragmentManager(), tag);
        }
        // Clearing after the loop, rather than removing inside it, avoids changing the map while
        // its key set is being iterated.
        this.pendingDialogs.clear();
    }

    public void showDialog(DialogFragment dialogFragment, String tag) {
        Log.i("a60", "showDialog(), tag={}, mPaused={}", tag, Boolean.valueOf(this.paused));
        if (this.paused) {
            this.pendingDialogs.put(tag, dialogFragment);
        } else {
            dialogFragment.show(getFragmentManager(), tag);
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        MXProgressHUD.show(getActivity());
    }
}
