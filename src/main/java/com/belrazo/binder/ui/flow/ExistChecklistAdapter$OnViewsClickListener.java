/*
 * Reports which ChecklistTemplate was tapped in an existing-checklist list.
 */
package com.belrazo.binder.ui.flow;

import com.belrazo.binder.model.entity.ChecklistTemplate;

public interface ExistChecklistAdapter$OnViewsClickListener {
    void onItemClick(ChecklistTemplate checklistTemplate);
}
