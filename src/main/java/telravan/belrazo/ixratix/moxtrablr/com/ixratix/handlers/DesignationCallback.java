/*
 * Turns a designation response into a map from field id to one merged display-value bean, then
 * stores that map in MEPAppConfig. Retrofit calls onResponse, which runs BaseApiCallback's
 * handling first and then builds the map. onFailure only defers to the base class, so a failed
 * call leaves any earlier map in place.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers;

import app.text.StringChecks;

import java.util.HashMap;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse.DesignationDataBean;

import retrofit2.Call;
import retrofit2.Response;

public final class DesignationCallback extends BaseApiCallback {

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        String str = t.getMessage();
    }

    @Override
    public void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        // When the body or its data list is null nothing is stored, so the map from a previous
        // call stays; an empty data list stores an empty map.
        DesignationResponse designationResponse = (DesignationResponse) response.body();
        if (designationResponse != null && designationResponse.getData() != null) {
            HashMap<String, DesignationDataBean.FieldDisplayValueBean> fieldDisplayValueBeanHashMap = new HashMap<>();

            for (DesignationDataBean data : designationResponse.getData()) {
                List<DesignationDataBean.FieldDisplayValueBean> fieldDisplayValueBeans = data.getField_display_value();
                if (fieldDisplayValueBeans != null) {
                    // Each designation gets one merged bean. Every entry in its value list adds at
                    // most one language, the first non-empty one in the order below, and a later
                    // entry overwrites an earlier one on the same field. For example, entries
                    // {en:"A"} then {en:"B", zh_cn:"C"} give en "B" and no zh_cn, because the
                    // second entry stops at en.
                    DesignationDataBean.FieldDisplayValueBean currentBean = new DesignationDataBean.FieldDisplayValueBean();
                    for (DesignationDataBean.FieldDisplayValueBean valueBean : fieldDisplayValueBeans) {
                        if (!StringChecks.isEmpty(valueBean.getEn())) {
                            currentBean.setEn(valueBean.getEn());
                        } else if (!StringChecks.isEmpty(valueBean.getZh_cn())) {
                            currentBean.setZh_cn(valueBean.getZh_cn());
                        } else if (!StringChecks.isEmpty(valueBean.getZh_Hans())) {
                            currentBean.setZh_Hans(valueBean.getZh_Hans());
                        } else if (!StringChecks.isEmpty(valueBean.getZh_Hant())) {
                            currentBean.setZh_Hant(valueBean.getZh_Hant());
                        } else if (!StringChecks.isEmpty(valueBean.getZh_tw())) {
                            currentBean.setZh_tw(valueBean.getZh_tw());
                        } else if (!StringChecks.isEmpty(valueBean.getZhHans())) {
                            currentBean.setZh_cn(valueBean.getZhHans());
                        } else if (!StringChecks.isEmpty(valueBean.getZhHant())) {
                            currentBean.setZh_tw(valueBean.getZhHant());
                        }
                    }
                    // A designation without a value list gets no entry; a repeated field id keeps
                    // the bean from the last designation with that id.
                    fieldDisplayValueBeanHashMap.put(data.getField_id(), currentBean);
                }
            }

            MEPAppConfig.setFieldDisplayValueBeanMap(fieldDisplayValueBeanHashMap);
        }
    }
}
