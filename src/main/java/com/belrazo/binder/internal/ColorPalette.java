/*
 * A horizontal row of eight equal-weight color swatches, one for each entry in COLORS, that works
 * as a single-choice color picker. The constructor adds the swatches from the last color to the
 * first and indexes each one by its color in colorButtons. A tap clears every selection, reports
 * the tapped swatch's color to the panel listener and marks that swatch selected. setSelectedColor
 * selects a swatch by color without notifying the listener.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.belrazo.binder.ui.pageview.annotation.widget.ColorPanel$OnPanelListener;

import java.util.HashMap;

public final class ColorPalette extends LinearLayout implements View.OnClickListener {
    /**
     * Packed color ints, each also used as its swatch's key in colorButtons. If two entries were
     * equal, only the last swatch added would be reachable by color.
     */
    public static final int[] COLORS = {
        -14671840, -13421722, -65536, -16750882,
        -26368, -16724992, -256, -7667457
    };

    public ColorPanel$OnPanelListener listener;
    public final HashMap<Integer, ColorSwatchView> colorButtons;
    public final ColorSwatchView buttonSlot7;
    public final ColorSwatchView buttonSlot6;
    public final ColorSwatchView buttonSlot5;
    public final ColorSwatchView buttonSlot4;
    public final ColorSwatchView buttonSlot3;
    public final ColorSwatchView buttonSlot2;
    public final ColorSwatchView buttonSlot1;
    public final ColorSwatchView buttonSlot0;

    public ColorPalette(Context context) {
        super(context);
        colorButtons = new HashMap<>(8);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // All swatches share one LayoutParams: 56 by 56 pixels with 5-pixel margins and weight 1,
        // so any extra row width is split evenly between them.
        LayoutParams params = new LayoutParams(56, 56);
        params.setMargins(5, 5, 5, 5);
        params.weight = 1.0F;
        // Swatches are added from COLORS[7] down to COLORS[0], so the row shows the colors in
        // reverse array order.
        buttonSlot7 = this.addColorButton(COLORS[7], params);
        buttonSlot6 = this.addColorButton(COLORS[6], params);
        buttonSlot5 = this.addColorButton(COLORS[5], params);
        buttonSlot4 = this.addColorButton(COLORS[4], params);
        buttonSlot3 = this.addColorButton(COLORS[3], params);
        buttonSlot2 = this.addColorButton(COLORS[2], params);
        buttonSlot1 = this.addColorButton(COLORS[1], params);
        buttonSlot0 = this.addColorButton(COLORS[0], params);
    }

    public final ColorSwatchView addColorButton(int color, LayoutParams params) {
        ColorSwatchView button = new ColorSwatchView(this.getContext());
        button.setFilledColor(color);
        button.setOnClickListener(this);
        this.addView(button, params);
        colorButtons.put(color, button);
        return button;
    }

    @Override
    public final void onClick(View view) {
        // Selection is cleared even when there is no listener, but the tapped swatch is marked
        // selected only if a listener exists. Without a listener, a tap leaves nothing selected.
        clearSelection();
        if (listener != null) {
            listener.onColorChanged(((ColorSwatchView) view).getFilledColor());
            ((ColorSwatchView) view).setSelected(true);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setOnPanelListener(ColorPanel$OnPanelListener listener) {
        this.listener = listener;
    }

    public void setSelectedColor(int color) {
        clearSelection();
        // A color that is not in COLORS leaves every swatch unselected.
        if (colorButtons.containsKey(color)) {
            ColorSwatchView swatchView_selected = colorButtons.get(color);
            swatchView_selected.setSelected(true);
        }
    }

    public final void clearSelection() {
        buttonSlot7.setSelected(false);
        buttonSlot6.setSelected(false);
        buttonSlot5.setSelected(false);
        buttonSlot4.setSelected(false);
        buttonSlot3.setSelected(false);
        buttonSlot2.setSelected(false);
        buttonSlot1.setSelected(false);
        buttonSlot0.setSelected(false);
    }
}
