package com.belrazo.binder.ui.call.uc.dialpad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dial pad's panel under the digits: shows the call rate of the selected country
 * ("country: rate"), hidden while there is none.
 */
public class DialpadView extends LinearLayout {
    public final TextView rateView;

    public DialpadView(Context context) {
        this(context, null);
    }

    public DialpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rateView = new TextView(context);
        rateView.setGravity(Gravity.CENTER_HORIZONTAL);
        rateView.setVisibility(View.GONE);
        addView(rateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCallRateInformation(String countryName, String rate) {
        if (TextUtils.isEmpty(countryName) && TextUtils.isEmpty(rate)) {
            rateView.setVisibility(View.GONE);
            return;
        }
        rateView.setText(TextUtils.isEmpty(rate) ? countryName : countryName + ": " + rate);
        rateView.setVisibility(View.VISIBLE);
    }
}
