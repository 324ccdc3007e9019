/*
 * Defers a fragment's data loading until it is visible to the user. When lazy loading is on and
 * the fragment is hidden at view creation, a full-size container holding a loading layout becomes
 * the content, and the savedInstanceState bundle is kept. A later visible hint then calls loadData
 * with that bundle, and setContentView calls made from it replace the container's children instead
 * of the whole content. Once data is loaded, onStart, onStop and the visible hint drive onVisible
 * and onInvisible. onDestroyView clears the loaded flag so a new view loads again.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;

import java.util.Objects;

public class LazyLoadFragment extends MXFragment {
    /**
     * Reset in onDestroyView so a recreated view loads its data again.
     */
    public boolean dataLoaded = false;
    /**
     * Kept from onCreateView so a later setUserVisibleHint can pass it to loadData.
     */
    public Bundle savedState;
    public boolean lazyLoadEnabled = true;
    /**
     * Lets onStart and onStop notify only when the recorded visibility actually changes.
     */
    public boolean visibleNotified = false;
    /**
     * Placeholder root installed while loading is deferred; content set later is swapped into it.
     */
    public FrameLayout lazyContainer;

    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    // -----------------------------------------------------------------------------
    // Fragment
    // -----------------------------------------------------------------------------

    @Override
    public final void onCreateView(Bundle savedInstanceState) {
        getUserVisibleHint();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments override the default, so passing false under this key makes the fragment
            // load immediately.
            lazyLoadEnabled = arguments.getBoolean(INTENT_BOOLEAN_LAZYLOAD, lazyLoadEnabled);
        }

        if (lazyLoadEnabled) {
            // Already visible when the view is created, so data loads now and no placeholder is
            // built.
            if (getUserVisibleHint() && !dataLoaded) {
                savedState = savedInstanceState;
                loadData(savedInstanceState);
                dataLoaded = true;
                return;
            } else {
                // Show a loading placeholder until the fragment becomes visible
                savedState = savedInstanceState;
                lazyContainer = new FrameLayout(getContext());
                lazyContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                View progress = mInflater.inflate(R.layout.fragment_lazy_loading, null);
                lazyContainer.addView(progress);
                // Uses the super version so the container itself becomes the fragment's content
                // view.
                super.setContentView(lazyContainer);
                return;
            }
        }

        // With lazy loading disabled, data loads at once regardless of visibility.
        loadData(savedInstanceState);
        dataLoaded = true;
    }

    /**
     * Load interesting data here.
     *
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    public void loadData(Bundle savedInstanceState) {
        // Overriders may call setContentView here; when a placeholder is attached, the layout is
        // placed inside it.
        Objects.toString(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        getUserVisibleHint();
        super.onDestroyView();
        // Cleared after super so the next onCreateView or visible hint loads again.
        dataLoaded = false;
    }

    @Override
    public void onPause() {
        getUserVisibleHint();
        super.onPause();
    }

    @Override
    public void onResume() {
        getUserVisibleHint();
        super.onResume();
    }

    @Deprecated
    @Override
    public final void onStart() {
        getUserVisibleHint();
        super.onStart();
        // Fires only when data exists, the fragment is visible to the user and no visible
        // notification is outstanding.
        if (dataLoaded && !visibleNotified && getUserVisibleHint()) {
            visibleNotified = true;
            onVisible();
        }
    }

    /**
     * Fragment become visible
     */
    public void onVisible() {
    }

    @Deprecated
    @Override
    public final void onStop() {
        super.onStop();
        getUserVisibleHint();
        // Mirrors onStart: only a fragment that was reported visible is reported invisible.
        if (dataLoaded && visibleNotified && getUserVisibleHint()) {
            visibleNotified = false;
            onInvisible();
        }
    }

    /**
     * Fragment become invisible
     */
    public void onInvisible() {
    }

    /**
     * Set Activity or Fragment UI from a Resource
     *
     * @param layoutResId Resource ID to be inflated.
     */
    @Override
    public void setContentView(int layoutResId) {
        // Takes the normal path unless a placeholder exists and the current content view is
        // attached; otherwise the new layout replaces the placeholder's children.
        if (!lazyLoadEnabled || lazyContainer == null || getContentView() == null ||
                getContentView().getParent() == null) {
            super.setContentView(layoutResId);
        } else {
            lazyContainer.removeAllViews();
            // Inflating against the container with attach set to false gives the view the
            // container's layout params without adding it twice.
            View contentView = mInflater.inflate(layoutResId, lazyContainer, false);
            lazyContainer.addView(contentView);
        }
    }

    /**
     * Set an explicit view to the contents of Activity or Fragment.
     *
     * @param view The desired content to display.
     */
    @Override
    public void setContentView(View view) {
        if (!lazyLoadEnabled || lazyContainer == null || getContentView() == null
                || getContentView().getParent() == null) {
            super.setContentView(view);
        } else {
            lazyContainer.removeAllViews();
            lazyContainer.addView(view);
        }
    }

    /**
     * Loads the data on first visibility and notifies visibility changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs a content view, so a hint arriving before onCreateView only records visibility and
        // leaves loading to onCreateView.
        if (isVisibleToUser && !dataLoaded && getContentView() != null) {
            loadData(savedState);
            dataLoaded = true;
        }

        // Also runs right after the first load above, so becoming visible loads data and then
        // calls onVisible in the same call.
        if (dataLoaded && getContentView() != null) {
            if (isVisibleToUser) {
                visibleNotified = true;
                onVisible();
            } else {
                visibleNotified = false;
                onInvisible();
            }
        }
    }
}
