/*
 * Answers whether branded features are shown, mostly by reading integer tags from one
 * BrandingInteractorImpl through a lazily created shared instance. Those tag checks pass a default
 * of 1 and treat any non-zero value as true, so each is true unless its tag is 0; a few also
 * consult Flaggr or MXUICustomizer first. Add-file options come back as a bit mask tested with
 * hasAddFileOption, and the path and cleanup calls pass straight through to the interactor.
 */
package com.belrazo.binder.ui.customization;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.FileImportConfig;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BrandingInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.util.Log;

public class Branding {
    public static Branding instance;
    public final BrandingInteractorImpl interactor = new BrandingInteractorImpl();

    /**
     * Double-checked creation: the outer test skips the lock once an instance exists, and the
     * inner test stops two racing threads from both constructing one. SdkFactory.getBinderSdk()
     * runs only on that first creation, and its result is not kept.
     */
    public static Branding getInstance() {
        if (instance == null) {
            synchronized (Branding.class) {
                if (instance == null) {
                    instance = new Branding();
                    SdkFactory.getBinderSdk();
                }
            }
        }
        return instance;
    }

    public void cleanup() {
        interactor.cleanup();
    }

    /**
     * Example: a tag value of 0 gives false, while 1, 2 or the default of 1 gives true.
     */
    public boolean hasMeetNow() {
        return (interactor.getTagValue("Show_Meet_Now", 1) != 0);
    }

    public boolean hasScreenShare() {
        return (interactor.getTagValue("Show_Meet_Share_Screen", 1) != 0);
    }

    public boolean hasMeetVoIP() {
        return (interactor.getTagValue("Show_Meet_Audio", 1) != 0);
    }

    public boolean hasMeetVideo() {
        return (interactor.getTagValue("Show_Meet_Video", 1) != 0);
    }

    public boolean hasMeetTelephony() {
        return (interactor.getTagValue("Enable_Meet_Telephony", 1) != 0);
    }

    public boolean hasMeetSchedule() {
        return (interactor.getTagValue("Show_Schedule_Meet", 1) != 0);
    }

    /**
     * Flaggr is checked first, so with enable_todo off the Show_Todo tag is never read.
     */
    public boolean hasTodo() {
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_todo)) {
            return false;
        }
        return (interactor.getTagValue("Show_Todo", 1) != 0);
    }

    public boolean hasClipWatermark() {
        return (interactor.getTagValue("Show_Note_Watermark", 1) != 0);
    }

    public boolean hasBinderOption() {
        return (interactor.getTagValue("Show_Binder_Options", 1) != 0);
    }

    public boolean hasNewBinder() {
        return (interactor.getTagValue("Show_New_Binder", 1) != 0);
    }

    public boolean hasAddFile() {
        return (interactor.getTagValue("Show_Add_File", 1) != 0);
    }

    /**
     * Reads no branding tag: both the Flaggr enable_more switch and
     * MXUIFeatureConfig.hasAddFileMore() must be true.
     */
    public boolean hasMore() {
        return (Flaggr.getInstance().isEnabled(R.bool.enable_more))
                && MXUIFeatureConfig.hasAddFileMore();
    }

    /**
     * With branding present, FileImportConfig parses the JSON_Android_Add_File_Options tag into
     * the mask. Without branding the result is 1048575, which is 2^20 - 1 with its twenty low bits
     * set, so hasAddFileOption is true for any option bit from 0 to 19.
     */
    public int getAddFileFeatureMask() {
        if (interactor.hasBranding()) {
            String json = interactor.getTagValue("JSON_Android_Add_File_Options", null);
            Log.d("Branding", "getAddPageOptionMask(), json = {}", json);
            return FileImportConfig.getAddFileFeatureMask(json);
        }

        return 1048575;
    }

    /**
     * Example: mask 5 with option 4 gives 4, so true; mask 5 with option 2 gives 0, so false.
     */
    public static boolean hasAddFileOption(int mask, int option) {
        return ((mask & option) != 0);
    }


    public boolean hasStartMeetFromBinder() {
        return (interactor.getTagValue("Start_Meet_From_Binder", 1) != 0);
    }

    public boolean hasFeedBack() {
        return (interactor.getTagValue("Show_Send_Feedback", 1) != 0);
    }

    public boolean hasAppReview() {
        // A forced-invisible customizer setting wins over the tag.
        if (MXUICustomizer.isAppReviewForceInvisible()) {
            return false;
        }
        return interactor.getTagValue("Show_App_Review", 1) != 0;
    }

    public boolean hasOnLineIndicator() {
        return (interactor.getTagValue("Show_Presence_Indicator", 1) != 0);
    }

    public boolean hasCopyMoveToAnotherBinder() {
        return (interactor.getTagValue("Allow_CopyMove_AnotherBinder", 1) != 0);
    }

    /**
     * With the default of 1 this returns true, so auto-join audio counts as disabled unless the
     * tag is 0.
     */
    public boolean disableAutoJoinMeetAudio() {
        return (interactor.getTagValue("Disable_Auto_Join_Meet_Audio", 1) != 0);
    }

    public boolean hasShareOption() {
        return (interactor.getTagValue("Show_Share", 1) != 0);
    }

    public boolean hasBinderEmailAddress() {
        return (interactor.getTagValue("Show_Binder_Email_Address", 1) != 0);
    }

    /**
     * Reads the tag with a null default, so a missing or empty tag gives false.
     */
    public boolean hasClipWatermarkImage() {
        String value = interactor.getTagValue("Note_Watermark_Image", null);
        return !TextUtils.isEmpty(value);
    }

    public String getClipWatermarkImagePath() {
        return interactor.getBrandingClipWaterMarkPath();
    }

    /**
     * Returns the same value as isHideBelrazoLogo.
     */
    public boolean shouldHideBelrazoLogo() {
        return interactor.isHideBelrazoLogo();
    }

    public String getDefaultBrandingCoverPath() {
        return interactor.getBrandingBinderCoverPath();
    }

    public void getDefaultBrandingCoverPath(EntityBase.OnDownloadListener listener) {
        interactor.getDefaultBrandingCoverPath(listener);
    }

    public boolean isHideBelrazoLogo() {
        return interactor.isHideBelrazoLogo();
    }
}
