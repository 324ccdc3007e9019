/*
 * Resources wrapper that passes the results of getString and getText through OrgBranding's
 * getBrandingString before returning them. It is built from an existing Resources object's assets,
 * display metrics and configuration, so the same resource ids resolve. The getText overloads
 * return null or empty text unchanged; any other text becomes a plain String, which drops styling
 * spans.
 */
package com.belrazo.binder.internal;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belrazo.binder.ui.branding.OrgBranding;

public final class BrandedResources
  extends Resources
{
  public BrandedResources(Resources resources)
  {
    super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
  }

  @Override
  public final String getString(int id) {
    return OrgBranding.getInstance().getBrandingString(super.getString(id));
  }

  @Override
  public final CharSequence getText(int id)
  {
    CharSequence ret = super.getText(id);

    if (TextUtils.isEmpty(ret))
      return ret;
    OrgBranding orgBranding = OrgBranding.getInstance();
    ret = orgBranding.getBrandingString(ret.toString());

    return ret;
  }

  @Override
  public final String getString(int id, Object... formatArgs)
  {
    return OrgBranding.getInstance().getBrandingString(super.getString(id, formatArgs));
  }

  @Override
  public final CharSequence getText(int id, CharSequence cInput)
  {
    CharSequence ret = super.getText(id, cInput);

    if (TextUtils.isEmpty(ret))
      return ret;

    OrgBranding orgBranding = OrgBranding.getInstance();
    ret = orgBranding.getBrandingString(ret.toString());
    return ret;
  }
}
