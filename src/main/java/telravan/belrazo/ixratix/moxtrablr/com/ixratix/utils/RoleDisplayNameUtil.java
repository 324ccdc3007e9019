/*
 * Turns a designation unique id into the role name for the app's current language. Display names
 * come from the field map in MEPAppConfig. Each instance caches the names it resolves, keyed by
 * id, and drops the whole cache when the stored ISO code changes; that code is lowercased and
 * defaults to "en". The result is null for an empty id, a null or empty map, or an id missing from
 * the map.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.text.TextUtils;

import app.text.StringChecks;

import java.util.HashMap;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse;

public class RoleDisplayNameUtil {

    /**
     * A per-instance cache, so separate instances resolve names independently.
     */
    private Map<String, String> mRoleDisplayStringMap;
    /**
     * The last ISO code seen, lowercased; null before the first lookup.
     */
    private String mCurrentISO;

    public String getRoleName(String designationUniqueId) {

        Map<String, DesignationResponse.DesignationDataBean.FieldDisplayValueBean> fieldDisplayValueBeanMap = MEPAppConfig.getFieldDisplayValueBeanMap();
        if (StringChecks.isEmpty(designationUniqueId) || fieldDisplayValueBeanMap == null || fieldDisplayValueBeanMap.isEmpty()) {
            return null;
        }
        if (null == mRoleDisplayStringMap) {
            mRoleDisplayStringMap = new HashMap<String, String>();
        }

        // For example, switching the preference from "en" to "zh_CN" gives "zh_cn", which differs,
        // so the cached English names are discarded.
        if (!TextUtils.equals(mCurrentISO, PreferenceManager.getISO(MEPAppConfig.getContext(), "en").toLowerCase())) {
            mCurrentISO = PreferenceManager.getISO(MEPAppConfig.getContext(), "en").toLowerCase();
            mRoleDisplayStringMap.clear();
        }
        String displayRoleName = mRoleDisplayStringMap.get(designationUniqueId);

        // A null value stored earlier also misses here, so such ids are rebuilt on every call.
        if (displayRoleName != null) {
            // get it from cache
            return displayRoleName;
        }
        // build displayRoleName if not from cache
        if (!fieldDisplayValueBeanMap.containsKey(designationUniqueId)) {
            return null;
        }
        DesignationResponse.DesignationDataBean.FieldDisplayValueBean fieldDisplayValueBean = fieldDisplayValueBeanMap.get(designationUniqueId);

        // Both the underscore and the hyphen forms of the Chinese script codes are handled, each
        // with its own getter.
        switch (mCurrentISO) {
            case "en":
                displayRoleName = fieldDisplayValueBean.getEn();
                break;
            case "zh_hans":
                displayRoleName = fieldDisplayValueBean.getZh_Hans();
                break;
            case "zh_hant":
                displayRoleName = fieldDisplayValueBean.getZh_Hant();
                break;
            case "zh-hans":
                displayRoleName = fieldDisplayValueBean.getZhHans();
                break;
            case "zh-hant":
                displayRoleName = fieldDisplayValueBean.getZhHant();
                break;
            case "zh_cn":
                displayRoleName = fieldDisplayValueBean.getZh_cn();
                break;
            case "zh_tw":
                displayRoleName = fieldDisplayValueBean.getZh_tw();
                break;
            default:
                // Any other language falls back to the English value.
                displayRoleName = fieldDisplayValueBean.getEn();
        }
        mRoleDisplayStringMap.put(designationUniqueId, displayRoleName);

        return displayRoleName;

    }

}
