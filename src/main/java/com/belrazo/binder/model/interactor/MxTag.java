package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.EntityBase;

/**
 * A key/value tag kept on the user (or another object), e.g. the registered soft-phone device.
 */
public class MxTag extends EntityBase {

    public String getKey() {
        return super.getProperty("name");
    }

    public String getValue() {
        return super.getProperty("string_value");
    }
}
