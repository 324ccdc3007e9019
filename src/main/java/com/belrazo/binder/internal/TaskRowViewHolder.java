/*
 * Holds the views of one task row, looked up once from the row's root view, and attaches the
 * caller's listeners to the completion and star checkboxes. Callers then set text, icons and
 * checked states through the public fields instead of searching the view tree again.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.widget.BrandingCheckBox;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class TaskRowViewHolder {

    public final BrandingCheckBox checkBox;
    public final CheckBox starredCheckBox;
    public final TextView titleView;
    public final TextView subtitleView;
    public final BrandingStateImageView attachmentIcon;
    public final BrandingStateImageView commentIcon;
    public final MXAvatarImageView assignPlaceholder;

    public TaskRowViewHolder(View root, TodoCheckListener checkListener, TaskStarListener starredListener) {
        // Each lookup is cast to a specific widget type. A layout whose view at one of these ids
        // has a different type fails with a ClassCastException while the holder is being built.
        checkBox = (BrandingCheckBox) root.findViewById(R.IdResources.task_checkbox);
        starredCheckBox = (CheckBox) root.findViewById(R.IdResources.task_starred_checkbox);
        titleView = (TextView) root.findViewById(R.IdResources.task_title_textview);
        subtitleView = (TextView) root.findViewById(R.IdResources.task_subtitle_textview);
        attachmentIcon = (BrandingStateImageView)root.findViewById(R.IdResources.task_attachment_imageview);
        commentIcon= (BrandingStateImageView)root.findViewById(R.IdResources.task_comment_imageview);
        assignPlaceholder= (MXAvatarImageView)root.findViewById(R.IdResources.task_assign_placeholder);
        // These are click listeners, so they fire on user taps but not when code calls setChecked
        // on the boxes.
        checkBox.setOnClickListener(checkListener);
        starredCheckBox.setOnClickListener(starredListener);
        ImageView dragMoveView = (ImageView) root.findViewById(R.IdResources.drag_move_imageview);
        RelativeLayout mainLayout = (RelativeLayout) root.findViewById(R.IdResources.main_relative_layout);
    }
}
