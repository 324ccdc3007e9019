/*
 * Vertical panel for choosing a text's fill color and outline color: a title, a fill palette, a
 * row with an outline switch, then an outline palette. Integer.MIN_VALUE as the outline color
 * means no outline; it sets the switch off and leaves the outline palette without a listener or
 * selection. Palette and switch events go to listener objects built with this layout, which hold
 * it and can reach its public fields.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.pageview.annotation.widget.ColorSelectView$ColorSelectListener;

public final class TextColorSelectLayout extends LinearLayout {
    public final OutlineColorListener panelListener;
    /**
     * Initial colors as passed in; the listener objects given this layout can reach these public
     * fields.
     */
    public int fillColor;
    public int outlineColor;
    public ColorSelectView$ColorSelectListener listener;

    public TextColorSelectLayout(Context context, int fillColor, int outlineColor) {
        super(context);
        panelListener = new OutlineColorListener(this);
        this.fillColor = fillColor;
        this.outlineColor = outlineColor;
        setPadding(20, 0, 20, 0);
        this.setOrientation(LinearLayout.VERTICAL);

        // One WRAP_CONTENT params object is shared by every addView call below.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView label = new TextView(this.getContext());
        label.setText(R.string.Text_Color);
        this.addView(label, param);

        // fill text color
        ColorPalette fillTextPanel = new ColorPalette(this.getContext());
        fillTextPanel.setPadding(0, 10, 0, 10);
        fillTextPanel.setSelectedColor(fillColor);
        // outline text color panel
        ColorPalette outlineTextPanel = new ColorPalette(this.getContext());
        outlineTextPanel.setPadding(0, 10, 0, 10);
        // With the outline off the panel is still added, but shows no selection and has no panel
        // listener attached here; the toggle listener receives this panel.
        if (outlineColor != Integer.MIN_VALUE) {
            outlineTextPanel.setOnPanelListener(panelListener);
            outlineTextPanel.setSelectedColor(outlineColor);
        }

        this.addView(fillTextPanel, param);
        fillTextPanel.setOnPanelListener(new ColorPanelListener(this));

        // outline text
        LinearLayout outlineTextLayout = new LinearLayout(this.getContext());
        TextView outlineTextLabel = new TextView(this.getContext());
        outlineTextLabel.setText(R.string.Text_Outline);
        outlineTextLayout.setOrientation(LinearLayout.HORIZONTAL);
        outlineTextLayout.addView(outlineTextLabel, param);

        Switch enableOutlineSwitch = new Switch(this.getContext());
        enableOutlineSwitch.setChecked(outlineColor != Integer.MIN_VALUE);
        outlineTextLayout.addView(enableOutlineSwitch, param);
        enableOutlineSwitch.setOnCheckedChangeListener(new OutlineToggleListener(this, outlineTextPanel));
        this.addView(outlineTextLayout, param);
        this.addView(outlineTextPanel, param);
    }

    public void setListener(ColorSelectView$ColorSelectListener listener) {
        this.listener = listener;
    }
}
