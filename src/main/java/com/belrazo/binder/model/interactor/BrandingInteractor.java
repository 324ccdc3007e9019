package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;

public interface BrandingInteractor extends Interactor {
    void cleanup();
    String getBrandingClipWaterMarkPath();
    boolean hasBranding();
    String getBrandingBinderCoverPath();
    boolean isHideBelrazoLogo();
    void getDefaultBrandingCoverPath(EntityBase.OnDownloadListener downloadListener);
    int getTagValue(String key, int defaultValue);
    String getTagValue(String key, String defaultValue);
}
