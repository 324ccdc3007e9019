package com.belrazo.binder.ui.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * This is the View Delegate interface.
 *
 */

public interface ViewDelegate<T extends MvpPresenter, V extends Fragment> {

    /**
     * initialize the Delegate.
     */
    void initialize(T delegate);

    /**
     * Create the view and inflate the layout.
     */
    View onCreateView(V fragment, LayoutInflater inflater);

    /**
     * Put view initialization code here.
     * This method is called after the root view is created.
     */
    void onViewCreated();

    /**
     * Put view clean-up code here.
     * This method is called after the root view is destroyed.
     */
    void onViewDestroyed();
}
