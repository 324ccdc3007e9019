/*
 * Applies a seek bar's value as the stroke size of one annotation tool on a page detail panel,
 * shows the value in a label and reports it to the panel's action listener.
 */
package com.belrazo.binder.internal;

import android.widget.SeekBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.pageview.OnActionPanelListener;

public final class StrokeSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final PageDetailPanel panel;
    /**
     * Drawable resource id naming the tool; pen, line, oval and rect share the pen size, while
     * highlight and arrow each have their own.
     */
    public final int tool;
    public final TextView valueLabel;

    public StrokeSizeListener(PageDetailPanel pageDetailPanel, int tool, TextView textView) {
        this.panel = pageDetailPanel;
        this.tool = tool;
        this.valueLabel = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // E.g. progress 4 sets size 5 and shows 5; a tool matching no branch sets no size but
        // still updates the label and notifies the listener, and programmatic changes do the same
        // since fromUser is not checked.
        int currentTool = this.tool;
        // Progress is zero-based, stroke sizes start at 1
        if (currentTool == R.drawable.annotation_pen || currentTool == R.drawable.annotation_line
                || currentTool == R.drawable.annotation_oval || currentTool == R.drawable.annotation_rect) {
            panel.setPenSize(progress + 1);
        } else if (currentTool == R.drawable.annotation_highlight) {
            panel.setHighlightSize(progress + 1);
        } else if (currentTool == R.drawable.annotation_arrow) {
            panel.setArrowSize(progress + 1);
        }
        this.valueLabel.setText(String.valueOf(progress + 1));
        // Read from the panel at each change and may be null, in which case only the panel and
        // label change.
        OnActionPanelListener eventListener = panel.eventListener;
        if (eventListener == null) {
            return;
        }
        eventListener.onStrokeSizeChanged(this.tool, progress + 1);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
