/*
 * Creates each view through the activity's AppCompat delegate. For any TextView, including
 * subclasses such as Button or EditText, it replaces a non-empty text or hint with the string
 * OrgBranding returns for it. Other views come back unchanged.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belrazo.binder.ui.branding.OrgBranding;

public final class BrandingViewInflater {
    public final AppCompatActivity activity;

    public BrandingViewInflater(AppCompatActivity dlg) {
        activity = dlg;
    }

    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // createView may return null, and instanceof is false for null, so a null view is returned
        // as it is.
        View view = activity.getDelegate().createView(parent, name, context, attrs);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty or null text is skipped, so getBrandingString only ever receives a non-empty
            // string.
            if (!TextUtils.isEmpty(tv.getText())) {
                tv.setText(OrgBranding.getInstance().getBrandingString(tv.getText().toString()));
            }
            if (!TextUtils.isEmpty(tv.getHint())) {
                tv.setHint(OrgBranding.getInstance().getBrandingString(tv.getHint().toString()));
            }
        }
        return view;
    }
}
