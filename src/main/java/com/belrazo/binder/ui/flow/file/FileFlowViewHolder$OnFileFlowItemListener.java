/*
 * Callback contract for a file flow item that reports a switch toggle with its new state and a
 * thumbnail tap with its flow and file.
 */
package com.belrazo.binder.ui.flow.file;

import android.view.View;
import android.widget.CompoundButton;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;

public interface FileFlowViewHolder$OnFileFlowItemListener {

    void onSwitchCheckedChange(CompoundButton switchCompat, boolean b);

    void onThumbnailClick(View view, BinderFlow flow, BinderFile file);
}
