/*
 * Base row view for a sectioned table. The constructor loads shared colours once for all cells,
 * inflates the subclass layout into this LinearLayout and then calls setupViews. updateBackground
 * picks a background from the row's place in its section, read from indexPath. The accessory
 * listener and index path are plain fields that the owner sets and reads.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.widget.uitableview.adapter.UITableViewInternalAccessoryListener;

public abstract class BaseTableViewCell extends LinearLayout {
    /**
     * Static, so it is shared by every cell; it is filled by the first cell constructed.
     */
    public static int[] pressedGradientColors;
    /**
     * Integer.MIN_VALUE marks the colours as not yet loaded.
     */
    public static int borderColor = Integer.MIN_VALUE;
    public UITableViewInternalAccessoryListener accessoryListener;
    public IndexPath indexPath;

    public BaseTableViewCell(Context context, IndexPath indexPath) {
        super(context);
        this.indexPath = indexPath;
        // Loads the colours only on the first construction; later cells reuse the static values.
        if (borderColor == Integer.MIN_VALUE) {
            borderColor = this.getResources().getColor(R.color.cell_border);
            this.getResources().getColor(R.color.base_start_color_line_default);
            this.getResources().getColor(R.color.base_end_color_line_default);
            int pressedStartColor = this.getResources().getColor(R.color.base_start_color_line_pressed);
            pressedGradientColors = new int[]{pressedStartColor, this.getResources().getColor(R.color.base_end_color_line_pressed)};
        }

        // Without an inflater, setupViews still runs on an empty row.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(this.getLayoutId(), this);
        }
        // Runs inside the superclass constructor, so a subclass's own field initializers have not
        // run yet when getLayoutId and setupViews are called.
        this.setupViews();
    }

    /**
     * The drawable depends only on indexPath. A one-row section gets cell, row 0 gets cell_top,
     * and any other row gets cell_bottom. Example: with rowCount 3, rows 0, 1 and 2 get top,
     * bottom and bottom.
     */
    public final void updateBackground(int[] colors) {
        Drawable drawable;

        if (this.indexPath.rowCount == 1) {
            drawable = super.getResources().getDrawable(R.drawable.cell);
        } else if (this.indexPath.row == 0) {
            if (colors != null && colors.length != 0){
                drawable = super.getResources().getDrawable(R.drawable.cell_top);
            } else{
                drawable = super.getResources().getDrawable(R.drawable.cell_top);
            }
        } else {
            drawable = super.getResources().getDrawable(R.drawable.cell_bottom);

        }
        this.setBackgroundDrawable(new InsetDrawable(drawable, 0, 0, 0, 0));

    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    public IndexPath getIndexPath() {
        return this.indexPath;
    }

    public UITableViewInternalAccessoryListener getInternalAccessoryListener() {
        return this.accessoryListener;
    }

    public void setIndexPath(IndexPath indexPath) {
        this.indexPath = indexPath;
    }

    public void setInternalAccessoryListener(UITableViewInternalAccessoryListener listener) {
        this.accessoryListener = listener;
    }
}
