/*
 * A BrandableTextView styled from branding configuration. Its normal color filter is the branding
 * foreground filter and its normal text color is the header foreground color. Both are fetched
 * from ConfigUtils with the view's context whenever the base class asks.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.branding;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.widget.base.BrandableTextView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class MEPBrandingFgTextView extends BrandableTextView {
    public MEPBrandingFgTextView(Context context) {
        super(context);
    }

    public MEPBrandingFgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MEPBrandingFgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
