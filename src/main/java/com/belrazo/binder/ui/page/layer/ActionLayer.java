/*
 * A frame layer that inflates layout_top_layer into itself and exposes its progress bar, so a page
 * can show, hide and fill a progress indicator. All four constructors repeat the same
 * inflate-then-lookup pair, so progressBar can be final whichever constructor the framework picks.
 */
package com.belrazo.binder.ui.page.layer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belrazo.core.R;

/**
 * Layer that includes elements to be shown at the top of a Page
 */
public class ActionLayer extends FrameLayout {

    public final ProgressBar progressBar;

    public ActionLayer(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_top_layer, this);
        progressBar = (ProgressBar) findViewById(R.ChatAdapter.progress);
    }

    public ActionLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_top_layer, this);
        progressBar = (ProgressBar) findViewById(R.ChatAdapter.progress);
    }

    public ActionLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_top_layer, this);
        progressBar = (ProgressBar) findViewById(R.ChatAdapter.progress);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ActionLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_top_layer, this);
        progressBar = (ProgressBar) findViewById(R.ChatAdapter.progress);
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout, so hiding it does not shift
     * the other views in this layer.
     */
    public void hideProgress() {
        progressBar.setVisibility(ProgressBar.INVISIBLE);
    }

    /**
     * The maximum is set before the value because ProgressBar clamps progress to its current max:
     * with an old max of 100, setting 150 first would store 100 even though the new total is 200.
     */
    public void setProgress(int progress, int total) {
        progressBar.setMax(total);
        progressBar.setProgress(progress);
    }

    public void showProgress() {
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }
}
