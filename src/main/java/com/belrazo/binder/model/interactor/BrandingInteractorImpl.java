/*
 * Reads an organization's branding settings (watermark path, binder cover path, branding and logo
 * flags) as SDK properties on the current profile's org id, and exposes org tags as a lazily
 * parsed JSON object. The synchronous getters return null or false when there is no profile or org
 * id. The cover path can also be fetched asynchronously through a RETRIEVE_PROPERTY request.
 * cleanup drops the cached tags so the next tag lookup reads and parses the property again.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.core.internal.BrandingCoverDownloadAdapter;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandingInteractorImpl implements BrandingInteractor {
    /**
     * Holds the cached parsed tags; it is null before the first parse and after cleanup.
     */
    public JSONObject orgTags;

    public final MxBinderSdk sdk;

    public BrandingInteractorImpl() {
        this.sdk = SdkFactory.getBinderSdk();
    }

    @Override
    public void cleanup() {
        this.orgTags = null;
    }

    @Override
    public String getBrandingClipWaterMarkPath() {
        MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
        if (interactor != null) {
            String orgId = interactor.getOrgId();
            if (!StringChecks.isEmpty(orgId)) {
                // Property lookups on the org object return null here, and false in the boolean
                // getters, when there is no profile or org id.
                return this.sdk.getPropertyStringValue(orgId, "", "branding_record_water_mark_path");
            }
        }

        return null;
    }

    @Override
    public boolean hasBranding() {
        MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
        if (interactor != null) {
            String orgId = interactor.getOrgId();
            if (!StringChecks.isEmpty(orgId)) {
                return this.sdk.getPropertyBoolValue(orgId, "", "org_has_branding");
            }
        }

        return false;
    }

    @Override
    public String getBrandingBinderCoverPath() {
        MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
        if (interactor != null) {
            String orgId = interactor.getOrgId();
            if (!StringChecks.isEmpty(orgId)) {
                return this.sdk.getPropertyStringValue(orgId, "", "branding_binder_cover_path");
            }
        }

        return null;
    }

    @Override
    public boolean isHideBelrazoLogo() {
        MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
        if (interactor != null) {
            String orgId = interactor.getOrgId();
            if (!StringChecks.isEmpty(orgId)) {
                return this.sdk.getPropertyBoolValue(orgId, "", "org_is_hide_belrazo_logo");
            }
        }

        return false;
    }

    @Override
    public void getDefaultBrandingCoverPath(final EntityBase.OnDownloadListener downloadListener) {
        // The request id is created before the org check, so the listener gets an id whether the
        // request is sent or skipped.
        final String requestId = UUID.randomUUID().toString();
        MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
        if (interactor != null) {
            String orgId = interactor.getOrgId();
            if (!StringChecks.isEmpty(orgId)) {
                // The adapter wraps the download listener so the SDK's response reaches it through
                // this listener.
                this.getPropertyValueAsync("branding_binder_cover_path", requestId, orgId, new BrandingCoverDownloadAdapter(downloadListener));
                return;
            }

            // With no org id, or no profile below, the listener completes at once with an empty
            // path and nothing is sent.
            downloadListener.onComplete(requestId, "");
        } else {
            downloadListener.onComplete(requestId, "");
        }

    }

    @Override
    public int getTagValue(String key, int defaultValue) {
        JSONObject json = this.getOrgTags2();
        // optInt falls back to the default when the key is missing or cannot be converted, and the
        // default is also used when the tags are still null.
        return json != null ? json.optInt(key, defaultValue) : defaultValue;
    }

    @Override
    public String getTagValue(String key, String defaultValue) {
        JSONObject json = this.getOrgTags2();
        return json != null ? json.optString(key, defaultValue) : defaultValue;
    }

    // Lazily parses the "org_tags" property; stays null while the property is empty.
    public final JSONObject getOrgTags2() {
        if (this.sdk == null) {
            // Without an SDK, a new empty object is returned on each call and nothing is cached.
            return new JSONObject();
        } else {
            if (this.orgTags == null) {
                // The tags are read from the current user's id, unlike the other getters, which
                // read from the org id.
                String json = this.sdk.getPropertyStringValue(this.sdk.getUserId(), "", "org_tags");
                Log.d("BrandingInteractorImpl", "getOrgTags(), json={}", json);

                try {
                    // An empty string leaves orgTags null, so the next call reads the property
                    // again.
                    if (!TextUtils.isEmpty(json)) {
                        this.orgTags = new JSONObject(json);
                    }
                } catch (JSONException e) {
                    // Malformed JSON caches an empty object, so the property is not read again
                    // until cleanup.
                    this.orgTags = new JSONObject();
                }
            }

            return this.orgTags;
        }
    }

    public void getPropertyValueAsync(final String propName, final String requestId, String objectId, MxBinderSdk.OnResponseListener listener) {
        if (this.sdk == null) {
            // Without an SDK this does nothing and the listener is never called.
            return;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_PROPERTY");
        req.setRequestId(requestId);
        req.setObjectId(objectId);
        // The property name is sent as a one-element list under "properties".
        req.addDataItem("properties", Arrays.asList(new String[]{propName}));
        if (listener != null) {
            // Progress reporting is asked for only when there is a listener to receive it.
            req.setReportProgress(true);
        }

        this.sdk.sendRequest(req, listener);
    }
}
