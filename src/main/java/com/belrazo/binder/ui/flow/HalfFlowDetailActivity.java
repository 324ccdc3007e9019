/*
 * Shows flow details in a stack activity with a transparent root and a blank area; one of two
 * blank views is revealed, and tapping it finishes the activity.
 */
package com.belrazo.binder.ui.flow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.MXStackActivity;

public class HalfFlowDetailActivity extends MXStackActivity implements View.OnClickListener {
    /**
     * This key is checked inside the primary_fragment_args bundle, and only its presence matters,
     * not its value.
     */
    public static final String EXTRA_SHOW_MINI_SPACE = "extra_show_mini_space";

    public View miniBlankSpaceView;
    public View blankSpaceView;

    public HalfFlowDetailActivity() {
    }

    @Override
    public final boolean isAutoRotate() {
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Passing 0, 0 removes the enter and exit animation of the pending transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        miniBlankSpaceView = findViewById(R.IdResources.mini_blank_space);
        miniBlankSpaceView.setOnClickListener(this);

        blankSpaceView = findViewById(R.IdResources.blank_space);
        blankSpaceView.setOnClickListener(this);
        Intent intent = getIntent();
        boolean showMiniBlankSpaceView = false;
        // Either the intent or the nested bundle may be absent; both cases fall back to the full
        // blank space.
        if (intent != null && intent.getBundleExtra("primary_fragment_args") != null && intent.getBundleExtra("primary_fragment_args").containsKey("extra_show_mini_space")) {
            showMiniBlankSpaceView = true;
        }

        // Exactly one blank view is made visible here; the other keeps its layout visibility.
        if (showMiniBlankSpaceView) {
            miniBlankSpaceView.setVisibility(View.VISIBLE);
        } else {
            blankSpaceView.setVisibility(View.VISIBLE);
        }

        View rootView = findViewById(R.IdResources.root_view);
        if (rootView != null) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two blank views close the screen.
        if (v.getId() != R.IdResources.mini_blank_space && v.getId() != R.IdResources.blank_space) {
            return;
        }
        finish();
    }
}
