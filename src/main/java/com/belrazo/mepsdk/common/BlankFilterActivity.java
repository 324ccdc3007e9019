/*
 * Hosts a filter screen whose content fragment is chosen by the launching intent: the
 * extra_view_type extra selects either a trigger filter fragment or a web filter fragment, which
 * receives all of the intent extras as its arguments. The title bar's left button cancels the
 * screen, and the right and apply buttons are passed to the fragment through its StatusCallback
 * methods.
 */
package com.belrazo.mepsdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.BaseActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.listener.StatusCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger.TriggerFilterFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webfilter.WebFilterFragment;

public class BlankFilterActivity extends BaseActivity implements View.OnClickListener {
    public Fragment filterFragment;

    public Button leftBtn;
    public Button rightBtn;
    public TextView titleTv;
    public Button btnApply;

    /**
     * The fragment must implement StatusCallback or these casts throw ClassCastException. When no
     * fragment was chosen, the right and apply buttons do nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.ResourceIds.btn_left) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.ResourceIds.btn_right) {
            if (filterFragment != null) {
                ((StatusCallback) filterFragment).onSuccess();
            }
        } else if (id == R.ResourceIds.btn_apply) {
            if (filterFragment != null) {
                ((StatusCallback) filterFragment).onCancel();
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_layout);
        leftBtn = (Button) findViewById(R.ResourceIds.btn_left);
        rightBtn = (Button) findViewById(R.ResourceIds.btn_right);
        titleTv = (TextView) findViewById(R.ResourceIds.tv_title);
        btnApply = (Button) findViewById(R.ResourceIds.btn_apply);

        // Each view may be missing from the layout, so each one is set up only when findViewById
        // found it.
        if (leftBtn != null) {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(R.string.Cancel);
            leftBtn.setOnClickListener(this);
        }

        if (rightBtn != null) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(R.string.clear_all);
            rightBtn.setOnClickListener(this);

        }

        if (btnApply != null) {
            btnApply.setOnClickListener(this);
        }

        if (titleTv != null) {
            titleTv.setText(R.string.filters);
        }

        // Any other extra_view_type value, or no value, leaves filterFragment null and the
        // container empty.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("extra_view_type")) {
            String extra_view_type = intent.getStringExtra("extra_view_type");
            if ("extra_trigger_filter_view".equals(extra_view_type)) {
                filterFragment = new TriggerFilterFragment();
            } else if ("extra_contacts_filter_view".equals(extra_view_type)) {
                filterFragment = new WebFilterFragment();
            }
            if (filterFragment != null) {
                // All intent extras, including extra_view_type itself, become the fragment's
                // arguments.
                filterFragment.setArguments(intent.getExtras());
                addFragmentToContainer(getSupportFragmentManager(), filterFragment);
            }
        }
    }

    /**
     * Back finishes without calling setResult, so the caller receives the default RESULT_CANCELED,
     * the same result as the left button.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
