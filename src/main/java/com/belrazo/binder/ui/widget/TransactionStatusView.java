/*
 * Compound view that shows a transaction status label whose colors come from a JSON status object.
 * Every constructor inflates the same layout and sets both labels to bold 12sp. setStatus then
 * hides the view for null input, or picks a border and fill color pair by the style key and lets
 * an optional customized_style object override the text and background colors. The view's
 * background drawable holds the resulting stroke and fill.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrazo.binder.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionStatusView extends ConstraintLayout {
    public TextView statusView;
    public TextView titleView;

    public TransactionStatusView(Context context) {
        super(context);
        initView(context);
    }

    public TransactionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TransactionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Inflating with attachToRoot true adds the layout's children to this view, which is why
     * findViewById finds both labels right after.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_transaction_status, this, true);

        statusView = findViewById(R.id.tv_status);
        titleView = findViewById(R.id.tv_title);

        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

        statusView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setStatus(JSONObject values) {
        if (values == null) {
            super.setVisibility(GONE);
            return;
        }
        super.setVisibility(VISIBLE);

        // The layout's background must be a GradientDrawable or this cast throws; it is changed in
        // place, not replaced.
        GradientDrawable drawable = (GradientDrawable) getBackground();
        String style = values.optString("style", "info");
        // An unknown style, for example "error", leaves both colors at 0, which is fully
        // transparent, unless customized_style supplies colors.
        int color = 0;
        int fillColor = 0;

        JSONObject info = null;
        String textColor = "";
        String backgroundColor = "";
        try {
            // getJSONObject throws when customized_style is missing or not an object; the catch
            // then leaves both overrides empty, so the style colors apply.
            info = values.getJSONObject("customized_style");
            if (info != null) {
                textColor = info.optString("text_color", "");
                backgroundColor = info.optString("background_color", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Style names match ignoring case, so "Success" picks the approved pair.
        if ("success".equalsIgnoreCase(style)) {
            color = getContext().getColor(R.color.transaction_approved_border);
            fillColor = getContext().getColor(R.color.transaction_approved_fill);
        } else if ("danger".equalsIgnoreCase(style)){
            color = getContext().getColor(R.color.transaction_rejected_border);
            fillColor = getContext().getColor(R.color.transaction_rejected_fill);
        } else if ("info".equalsIgnoreCase(style)){
            color = getContext().getColor(R.color.transaction_neutral_border);
            fillColor = getContext().getColor(R.color.transaction_neutral_fill);
        } else if ("warning".equalsIgnoreCase(style)){
            color = getContext().getColor(R.color.transaction_pending_border);
            fillColor = getContext().getColor(R.color.transaction_pending_fill);
        }

        // A custom text color also colors the 2-pixel stroke; a string Color.parseColor cannot
        // read, such as "red1", throws IllegalArgumentException.
        if (!textColor.isEmpty()) {
            titleView.setTextColor(Color.parseColor(textColor));
            statusView.setTextColor(Color.parseColor(textColor));
            drawable.setStroke(2, Color.parseColor(textColor));
        } else {
            titleView.setTextColor(color);
            statusView.setTextColor(color);
            drawable.setStroke(2, color);
        }

        // The fill override is independent of the text override, so either one can be set alone.
        if (!backgroundColor.isEmpty()) {
            drawable.setColor(Color.parseColor(backgroundColor));
        } else {
            drawable.setColor(fillColor);
        }
        // A missing text key shows an empty label.
        statusView.setText(values.optString("text"));
    }
}
