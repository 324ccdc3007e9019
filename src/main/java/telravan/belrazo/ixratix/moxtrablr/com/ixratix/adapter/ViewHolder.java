/*
 * Holds the views of one relationship list row so they can be looked up once and reused when the
 * row is rebound.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a relationship list item.
 */
public final class ViewHolder {
    /**
     * Every field is public and stays null until a caller assigns it.
     */
    public ImageView avatar;
    public ImageView statusIcon;
    public ImageButton audioCallButton;
    public ImageButton videoCallButton;
    public ImageButton chatButton;
    public ImageView dropdown;
    public TextView name;
    public TextView roleName;
    public TextView status;
    public TextView text1;
    public TextView text2;
    public View statusInfoHolder;
    public TextView unreadBadge;
}
