/*
 * Builds a vertical panel holding one horizontal row with a "Pen Size:" label and a seek bar, and
 * reports size changes to an optional listener. Sizes are shown and reported one-based, while the
 * seek bar stores them zero-based. For that reason setStrokeWidth writes width minus one and
 * onProgressChanged adds one back. Only changes the user makes reach the listener; a change made
 * in code just relabels the text.
 */
package com.belrazo.binder.ui.pageview.annotation.signature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrazo.binder.R;

/**
 * A simple color panel
 */
public class ColorPenPanel extends LinearLayout
                           implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Lowest progress value; the seek bar's max is computed from it, so raising it shrinks the
     * range.
     */
    public static final int MIN_PROGRESS = 0;

    /**
     * Implemented by the owner of the panel; onPenSizeChanged receives the one-based size, never
     * the raw progress.
     */
    public interface OnPanelListener {
        void onColorChanged(int color);

        void onPenSizeChanged(int size);
    }

    public LinearLayout sizeRow;
    public OnPanelListener listener;
    public SeekBar seekBar;
    public TextView sizeLabel;

    public ColorPenPanel(Context context) {
        super(context);
        setupViews();
    }

    public ColorPenPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public ColorPenPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    /**
     * Called from every constructor, so the row, label and seek bar fields exist before any setter
     * can run.
     */
    public void setupViews() {
        setOrientation(VERTICAL);
        sizeRow = new LinearLayout(getContext());
        sizeRow.setOrientation(HORIZONTAL);

        sizeLabel = new TextView(getContext());
        sizeLabel.setText("Pen Size:");
        sizeRow.addView(sizeLabel);
        LinearLayout.LayoutParams labelPam =
            new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelPam.gravity = Gravity.CENTER_VERTICAL;
        // Margins are raw pixels, not density-scaled.
        labelPam.setMargins(20, 0, 20, 0);
        sizeLabel.setLayoutParams(labelPam);
        seekBar = new SeekBar(getContext());
        LinearLayout.LayoutParams barPram =
            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekBar.setLayoutParams(barPram);
        seekBar.setOnSeekBarChangeListener(this);
        sizeRow.addView(seekBar);
        // With MIN_PROGRESS at 0 the max is 19, so progress runs 0..19 and maps to pen sizes
        // 1..20.
        seekBar.setMax(19 - MIN_PROGRESS);

        addView(sizeRow);
        LayoutParams param =
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 20, 0, 20);
        sizeRow.setLayoutParams(param);
    }

    public void setOnPanelListener(OnPanelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        throw null;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setSelectedColor(int color) {
    }

    /**
     * Writes the width into progress with the -1 offset. The change callback then
     * relabels with progress + 1.
     */
    public void setStrokeWidth(int width) {
        if (seekBar != null) {
            // Example: width 12 gives progress 11. Because the seek bar clamps to 0..19, a width
            // above 20 or below 1 is pinned at an end of the bar while the label still shows the
            // given width.
            seekBar.setProgress(width - 1);
        }
        if (sizeLabel != null) {
            // The label is set here directly because setProgress fires no change callback when the
            // progress value is already the same.
            sizeLabel.setText(getContext().getString(R.string.Pen_Size, width));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress is zero-based; pen sizes start at 1
        if (listener != null && b) {
            // The flag b is the fromUser argument, so calls from setStrokeWidth relabel without
            // echoing the size back to the listener.
            listener.onPenSizeChanged(i + 1);
        }
        if (sizeLabel != null) {
            sizeLabel.setText(
                getContext().getString(R.string.Pen_Size, i + 1));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
