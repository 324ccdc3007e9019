/*
 * Represents an organisational unit whose name, order and parent id are read from SDK properties.
 * Child units are requested through a list request, and OrgUnitsResponseListener receives this
 * unit.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.core.internal.OrgUnitsResponseListener;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.List;

public class BizGroupUnit extends EntityBase {

    public ArrayList<BizGroupUnit> subUnits;

    public String getName(){
        return super.getProperty("name");
    }

    public float getOrderNumber(){
        return super.getPropertyFloatValue("order_number", Float.MAX_VALUE);
    }

    /**
     * Always returns a new handle in the same object, even when the parent property is empty, so a
     * null result cannot be used to detect a top unit.
     */
    public BizGroupUnit getParent(){
        String sUnitId = super.getProperty("parent");
        BizGroupUnit unit = new BizGroupUnit();
        unit.setObjectId(getObjectId());
        unit.setId(sUnitId);
        return unit;
    }

    /**
     * The list is created once and reused; each call sends a fresh request and returns that same
     * list instance.
     */
    public List<BizGroupUnit> getSubUnits(){
        if(subUnits == null){
            subUnits = new ArrayList<>();
        }

        JsonRequest request = com.google.android.gms.internal.places.a_2.u("RETRIEVE_LIST");
        request.setObjectId(super.getObjectId());
        request.setItemId(super.getId());
        request.addDataItem("property", "org_units");
        mBinderSdk.sendRequest(request, new OrgUnitsResponseListener(this));
        return subUnits;
    }

    public String getUnitId() {
        return super.getProperty("id");
    }
}
