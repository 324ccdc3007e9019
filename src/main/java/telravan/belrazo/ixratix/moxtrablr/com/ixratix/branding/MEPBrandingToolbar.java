/*
 * A Toolbar that repaints its background with the configured header background color whenever its
 * drawable state changes.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.branding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class MEPBrandingToolbar extends Toolbar {
    public MEPBrandingToolbar(Context context) {
        super(context);
    }

    public MEPBrandingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MEPBrandingToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        this.setBackgroundColor(ConfigUtils.getHeaderBgColor(this.getContext()));
    }
}
