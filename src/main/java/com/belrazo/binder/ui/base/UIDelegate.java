package com.belrazo.binder.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * This is the UI Delegate interface.
 *
 */
public interface UIDelegate<T extends MvpPresenter, V extends Fragment> {

    /**
     * initialize the Delegate.
     */
    void initialize(T delegate);

    /**
     * Put initialization code here.
     */
    void onCreate(V view, Bundle savedInstanceState);

    /**
     * Put view initialization code here.
     */
    void onViewCreated(V view, View root, Bundle savedInstanceState);

    /**
     * Put code to resume UI view here.
     */
    void onResume(V view);


    /**
     * Put code to destroy UI view here.
     */
    void onDestroy(V view);

    /**
     * Put code to handle activity resulted from this view here.
     */
    void onActivityResult(V view, int requestCode, int resultCode, Intent data);
}
