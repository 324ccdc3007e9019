/*
 * Base for entity handles that identify a record by object id and item id and read its properties
 * from an MxBinderSdk on demand. Each typed getter returns a default when no SDK is set, serves
 * from propertyCache when caching is on and the name was read before, and otherwise asks the SDK.
 * Equality and hashing use only mId and mObjectId, so two handles to the same record compare
 * equal. getPropertyValueAsync builds a RETRIEVE_PROPERTY request for one property and passes the
 * caller's listener to the SDK.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import equality.EqualityChecker;
import equality.HashAccumulator;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.core.internal.JsonRequestFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class EntityBase {

    protected String mId;
    protected MxBinderSdk mBinderSdk;
    protected String mObjectId;
    /**
     * Off by default. When on, each property is fetched from the SDK at most once until
     * setCacheEnabled is called again, except empty float values.
     */
    public boolean cacheEnabled = false;
    /**
     * Raw map from property name to its last value. With caching on, a name must be read through
     * the same typed getter each time, because the stored value is cast to that getter's type.
     */
    public final HashMap propertyCache = new HashMap<>();

    /**
     * Defaults give empty object and item ids and the SDK from SdkFactory; the subclasses here set
     * the ids afterwards with setId and setObjectId.
     */
    public EntityBase() {
        this("", "");
    }

    public EntityBase(String sObjectId) {
        this(sObjectId, "");
    }

    public EntityBase(String sObjectId, String sId) {
        this(SdkFactory.getBinderSdk(), sObjectId, sId);
    }

    /**
     * Only constructor that assigns the fields. A null binderSdk makes the property getters return
     * their defaults and makes getPropertyValueAsync return without sending.
     */
    public EntityBase(MxBinderSdk binderSdk, String sObjectId, String sId) {
        mBinderSdk = binderSdk;
        mObjectId = sObjectId;
        mId = sId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass handle never equals a handle of
        // another class with the same ids.
        if (o == null || getClass() != o.getClass()) return false;
        EntityBase that = (EntityBase) o;
        EqualityChecker checker = new EqualityChecker();
        checker.append(mId, that.mId);
        checker.append(mObjectId, that.mObjectId);
        return checker.isEquals;
    }

    public String getId() {
        return mId;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public String getProperty(String sName) {
        if (mBinderSdk == null) {
            return null;
        }

        if(cacheEnabled){
            String value;
            // Uses containsKey rather than a null check, so a null value returned by the SDK is
            // also cached.
            if (propertyCache.containsKey(sName)) {
                value = (String) propertyCache.get(sName);
            } else {
                value = mBinderSdk.getPropertyStringValue(mObjectId, mId, sName);
                propertyCache.put(sName, value);
            }
            return value;
        }

        return mBinderSdk.getPropertyStringValue(mObjectId, mId, sName);
    }

    public boolean getPropertyBoolValue(String sName) {
        if (mBinderSdk == null) {
            return false;
        }

        if(cacheEnabled){
            boolean value;
            if (propertyCache.containsKey(sName)) {
                value = (boolean) propertyCache.get(sName);
            } else {
                value = mBinderSdk.getPropertyBoolValue(mObjectId, mId, sName);
                propertyCache.put(sName, value);
            }
            return value;
        }

        return mBinderSdk.getPropertyBoolValue(mObjectId, mId, sName);
    }

    public float getPropertyFloatValue(String sName, float dft) {
        if (mBinderSdk == null) {
            return dft;
        }

        if(cacheEnabled){
            float value;
            if (propertyCache.containsKey(sName)) {
                value = (float) propertyCache.get(sName);
            } else {
                String strVal = mBinderSdk.getPropertyStringValue(mObjectId, mId, sName);
                // Empty text is not cached, so the default is returned and the SDK is asked again
                // next time; dft is never stored, so callers can pass different defaults.
                // Non-numeric text makes Float.valueOf throw NumberFormatException.
                if (!StringChecks.isEmpty(strVal)) {
                    value = Float.valueOf(strVal);
                    propertyCache.put(sName, value);
                } else {
                    value = dft;
                }
            }
            return value;
        }

        String strVal = mBinderSdk.getPropertyStringValue(mObjectId, mId, sName);
        if (!StringChecks.isEmpty(strVal)) {
            return Float.valueOf(strVal);
        } else {
            return dft;
        }
    }

    public int getPropertyIntValue(String sName) {
        if (mBinderSdk == null) {
            return 0;
        }

        if(cacheEnabled){
            int value;
            if (propertyCache.containsKey(sName)) {
                value = (int) propertyCache.get(sName);
            } else {
                value = mBinderSdk.getPropertyIntValue(mObjectId, mId, sName);
                propertyCache.put(sName, value);
            }
            return value;
        }

        return mBinderSdk.getPropertyIntValue(mObjectId, mId, sName);
    }

    public long getPropertyLongValue(String sName) {
        if (mBinderSdk == null) {
            return 0;
        }

        if(cacheEnabled){
            long value;
            if (propertyCache.containsKey(sName)) {
                value = (long) propertyCache.get(sName);
            } else {
                value = mBinderSdk.getPropertyLongValue(mObjectId, mId, sName);
                propertyCache.put(sName, value);
            }
            return value;
        }

        return mBinderSdk.getPropertyLongValue(mObjectId, mId, sName);
    }

    public ArrayList<String> getPropertyStringArrayValue(String sName) {
        if (mBinderSdk == null) {
            return null;
        }

        if(cacheEnabled){
            ArrayList<String> value;
            if (propertyCache.containsKey(sName)) {
                value = (ArrayList<String>) propertyCache.get(sName);
            } else {
                value = mBinderSdk.getPropertyStringArrayValue(mObjectId, mId, sName);
                propertyCache.put(sName, value);
            }
            return value;
        }

        return mBinderSdk.getPropertyStringArrayValue(mObjectId, mId, sName);
    }

    /**
     * Asynchronously retrieve the property from the server
     *
     * @param sPropName name of the property
     * @param sDstPath  key the request is created with
     * @param listener  callback
     */
    public void getPropertyValueAsync(String sPropName, String sDstPath, MxBinderSdk.OnResponseListener listener) {
        if (mBinderSdk == null) {
            return;
        }

        // sDstPath becomes the key of the request; Entry passes a fresh UUID here.
        JsonRequest request = JsonRequestFactory.createRequest("RETRIEVE_PROPERTY", sDstPath);
        request.setObjectId(mObjectId);
        request.setItemId(mId);
        request.addDataItem("properties", Arrays.asList(new String[]{sPropName}));
        // Progress reporting is requested only when a listener exists; a null listener is still
        // passed to sendRequest.
        if (listener != null) {
            request.setReportProgress(true);
        }

        mBinderSdk.sendRequest(request, listener);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal handles produce equal hash
        // codes.
        HashAccumulator hcb = new HashAccumulator();
        hcb.append(mId);
        hcb.append(mObjectId);
        return hcb.total;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Clears the cache both when enabling and when disabling, so re-enabling never serves values
     * read before.
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        propertyCache.clear();
    }

    public void setId(String sId) {
        mId = sId;
    }

    public void setObjectId(String sObjectId) {
        mObjectId = sObjectId;
    }

    @Override
    public String toString() {
        return new StringBuffer().append("EntityBase{mId='")
                .append(mId)
                .append("', mObjectId='")
                .append(mObjectId)
                .append("'}")
                .toString();
    }

    /**
     * Download callbacks, each of which carries the key the download was started with.
     */
    public interface OnDownloadListener {

        void onProgressUpdate(String key, long current, long total);

        void onComplete(String key, String filePath);

        void onError(String key, int code, String message);

    }
}
