/*
 * A BrandableButton that takes its normal-state colors from branding configuration. The icon color
 * filter is the branding foreground filter and the text color is the header foreground color, both
 * read from ConfigUtils with the view's context on each call.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.branding;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.widget.base.BrandableButton;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class MEPBradingFgButton extends BrandableButton {
    public MEPBradingFgButton(Context context) {
        super(context);
    }

    public MEPBradingFgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MEPBradingFgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return ConfigUtils.getBrandingForegroundColorFilter(this.getContext());
    }

    @Override
    public int getNormalTextColor() {
        return ConfigUtils.getHeaderFgColor(this.getContext());
    }
}
