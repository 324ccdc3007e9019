/*
 * Resolves branding colors from the config cached in MEPAppConfig. When the config, its brandings
 * or a color is absent, it falls back to INVALID_COLOR or to color resources.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;

public class ConfigUtils {
    public static int INVALID_COLOR = -1;

    /**
     * Returns -1 when no config or brandings are loaded; otherwise it returns the stored action
     * color, even if that is 0.
     */
    public static int getBrandingColor() {
        if (MEPAppConfig.getConfigDataBean() == null ||
                MEPAppConfig.getConfigDataBean().getBrandings() == null) {
            return INVALID_COLOR;
        }
        return MEPAppConfig.getConfigDataBean().getBrandings().getAction_color();
    }

    public static ColorFilter getBrandingForegroundColorFilter(Context context) {
        int color = ConfigUtils.getHeaderFgColor(context);
        // The black multiplier zeroes every pixel's RGB, and the header text color is then added.
        // A drawable therefore becomes a flat tint of that color with its alpha kept. For example,
        // with text color 0x336699, a pixel (200,120,40) becomes (0x33,0x66,0x99).
        return new LightingColorFilter(Color.BLACK, color);
    }

    public static int getHeaderBgColor(Context context) {
        int res = context.getResources().getColor(R.color.mep_nav_bg);
        ConfigResponse.DataBean dataBean = MEPAppConfig.getConfigDataBean();
        if (dataBean != null) {
            ConfigResponse.DataBean.BrandingsBean brandingsBean = dataBean.getBrandings();
            // A stored 0 counts as unset, so the resource color stays and a fully transparent
            // branding color cannot be applied.
            if (brandingsBean != null && brandingsBean.getClient_portal_header_bar_color() != 0) {
                res = brandingsBean.getClient_portal_header_bar_color();
            }
        }
        return res;
    }

    public static int getHeaderFgColor(Context context) {
        int res = context.getResources().getColor(R.color.mep_nav_fg);
        ConfigResponse.DataBean dataBean = MEPAppConfig.getConfigDataBean();
        if (dataBean != null) {
            ConfigResponse.DataBean.BrandingsBean brandingsBean = dataBean.getBrandings();
            // The same rule as the background applies: a stored 0 keeps the mep_nav_fg default.
            if (brandingsBean != null && brandingsBean.getClient_portal_header_text_color() != 0) {
                res = brandingsBean.getClient_portal_header_text_color();
            }
        }
        return res;
    }
}
