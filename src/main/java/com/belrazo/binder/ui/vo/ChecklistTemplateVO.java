package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.ChecklistTemplate;

import org.parceler.Parcel;

/**
 * Carries a ChecklistTemplate across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class ChecklistTemplateVO extends EntityVO {
    public static final String KEY = "ChecklistTemplateVO";

    public ChecklistTemplateVO() {
    }

    public void copyFrom(ChecklistTemplate checklistTemplate) {
        setObjectId(checklistTemplate.getObjectId());
        setItemId(checklistTemplate.getId());
    }

    public ChecklistTemplate toChecklistTemplate() {
        ChecklistTemplate checklistTemplate = new ChecklistTemplate();
        checklistTemplate.setObjectId(getObjectId());
        checklistTemplate.setId(getItemId());
        return checklistTemplate;
    }
}
