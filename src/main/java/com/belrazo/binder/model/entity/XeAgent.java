package com.belrazo.binder.model.entity;

import com.belrazo.core.internal.RequestIdHelper;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * A desktop agent of the user: a computer whose folders can be browsed and shared.
 */
public class XeAgent extends EntityBase {

    public final ArrayList<Entry> entries = new ArrayList<Entry>();

    public String getAgentId() {
        return super.getProperty("agent_id");
    }

    public String getName() {
        return super.getProperty("name");
    }

    public int getOsType() {
        return super.getPropertyIntValue("os_type");
    }

    public boolean isOnline() {
        return super.getPropertyBoolValue("is_online");
    }

    public boolean isPasswordProtected() {
        return super.getPropertyBoolValue("is_password_protected");
    }

    /** The agent's root entries, filled as the list arrives (the same list instance each call). */
    public List<Entry> getEntries() {
        synchronized (entries) {
            entries.clear();
        }
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        RequestIdHelper.assignRequestId(request);
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("property", "entries");
        mBinderSdk.sendRequest(request, (response, reqId) -> {
            if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS || response.getDatas() == null) {
                return;
            }
            List<JsonResponseData> datas = response.getDatas().datasWithKey("entries");
            if (datas == null) {
                return;
            }
            List<Entry> loaded = new ArrayList<Entry>();
            for (JsonResponseData data : datas) {
                Entry entry = new Entry();
                entry.setId(data.stringValueWithKey("id"));
                entry.setObjectId(mObjectId);
                loaded.add(entry);
            }
            synchronized (entries) {
                entries.clear();
                entries.addAll(loaded);
            }
        });
        return entries;
    }
}
