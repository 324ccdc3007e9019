package com.belrazo.binder.model.entity;

/**
 * A name/value tag kept on a binder.
 */
public class BinderTag extends EntityBase {

    public String getName() {
        return super.getProperty("name");
    }

    public String getValue() {
        return super.getProperty("value");
    }
}
