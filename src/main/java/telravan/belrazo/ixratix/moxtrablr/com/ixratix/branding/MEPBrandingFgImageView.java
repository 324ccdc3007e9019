/*
 * A BrandingFgImageView that replaces its normal-state color filter with the branding foreground
 * filter from ConfigUtils. The filter is looked up with the view's context on every request, and
 * the constructors only forward to the base class.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.branding;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.belrazo.binder.ui.branding.widget.BrandingFgImageView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class MEPBrandingFgImageView extends BrandingFgImageView {
    public MEPBrandingFgImageView(Context context) {
        super(context);
    }

    public MEPBrandingFgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MEPBrandingFgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ColorFilter getNormalColorFilter() {
        return ConfigUtils.getBrandingForegroundColorFilter(this.getContext());
    }
}
