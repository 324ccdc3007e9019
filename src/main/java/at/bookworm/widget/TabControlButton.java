/*
 * A checkable button that takes its default look from the tabControlButtonStyle theme attribute.
 */
package at.bookworm.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.CheckableButton;

public class TabControlButton extends CheckableButton {
    public TabControlButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.tabControlButtonStyle);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Requests a redraw after each checked-state change.
        invalidate();
    }
}
