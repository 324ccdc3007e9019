/*
 * Holds the views of one list row: a container, three text views and two image views, with no
 * behaviour of its own.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemViewHolder {
    public ConstraintLayout container;
    public TextView titleView;
    public TextView subtitleView;
    public TextView detailView;
    public ImageView iconView;
    public ImageView avatarView;
}
