/*
 * Holds the views of a task label row, each looked up once from the row view: the section
 * container, the label text and the check box indicator.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrazo.binder.R;

public final class TaskLabelViewHolder {
    public final CheckBox indicator;
    public final TextView label;
    public final View section;

    public TaskLabelViewHolder(View view) {
        this.section = view.findViewById(R.id.task_label_section);
        this.label = (TextView) view.findViewById(R.id.task_label);
        this.indicator = (CheckBox) view.findViewById(R.id.task_label_indicator);
    }
}
