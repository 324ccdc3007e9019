/*
 * Holds the avatar image, name text and cover container of one binder row, and has no behaviour of
 * its own.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.ui.widget.BinderCoverContainer;

public final class BinderRowHolder {
    public ImageView avatarImage;
    public TextView nameText;
    public BinderCoverContainer coverContainer;
}
