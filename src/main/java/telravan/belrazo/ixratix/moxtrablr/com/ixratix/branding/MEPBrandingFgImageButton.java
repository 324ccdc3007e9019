/*
 * A BrandableImageButton whose normal-state color filter is the branding foreground filter from
 * ConfigUtils. It is read with the view's own context each time the base class asks, and the three
 * constructors only pass through to the base.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.branding;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.widget.base.BrandableImageButton;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class MEPBrandingFgImageButton extends BrandableImageButton {
    public MEPBrandingFgImageButton(Context context) {
        super(context);
    }


    public MEPBrandingFgImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MEPBrandingFgImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return ConfigUtils.getBrandingForegroundColorFilter(this.getContext());
    }
}
