/*
 * Binds a file item in a to-do flow list. The constructor wires the file info area, thumbnail,
 * play button and to-do switch. onItemClick fills the title, type label and creator line, and the
 * click methods route thumbnail and play actions. The to-do option row follows one rule in both
 * the constructor and setEditable: it is shown only when infoVisible, the inherited enabled flag
 * and the Flaggr enable_todo_option flag are all true.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder$OnItemClickListener;
import com.belrazo.binder.ui.flow.file.FileFlowViewHolder$OnFileFlowItemListener;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.isdk.util.TextUtils;

public final class FileFlowItemViewHolder extends TodoFlowViewHolder {
    /**
     * True at declaration, so the constructor's visibility check sees true. Clearing it makes the
     * next onItemClick hide the info area instead of filling it.
     */
    public boolean infoVisible = true;
    public final ViewGroup fileInfoLayout;
    public final ImageView thumbnail;
    public final TextView fileTitleView;
    public final ImageView playButton;
    public final RelativeLayout picContainer;
    public final TextView fileInfoView;
    public final BrandingSwitch todoSwitch;
    public final RelativeLayout todoOptionLayout;
    public final View lineLayout;
    public final TextView todoTitleView;
    /**
     * Not set by the constructor. While it is null, thumbnail clicks and long clicks do nothing.
     */
    public FileFlowViewHolder$OnFileFlowItemListener flowListener;

    public FileFlowItemViewHolder(Context context, View view, BaseFlowDetailsViewHolder$OnItemClickListener onFileFlowItemListener) {
        super(context, view, onFileFlowItemListener, true, 0);
        this.fileInfoLayout = (ViewGroup) view.findViewById(R.id.layout_file_info);
        this.picContainer = (RelativeLayout) view.findViewById(R.id.l_pic_container);
        this.thumbnail = (ImageView) view.findViewById(R.id.iv_pic_src);
        // The holder handles thumbnail clicks itself. The thumbnail starts hidden until
        // onItemClick binds a file.
        this.thumbnail.setOnClickListener(this);
        this.thumbnail.setVisibility(View.GONE);
        this.playButton = (ImageView) view.findViewById(R.id.iv_play_btn);
        this.playButton.setOnClickListener(this);
        this.fileTitleView = (TextView) view.findViewById(R.id.tv_title);
        this.fileInfoView = (TextView) view.findViewById(R.id.tv_file_info);
        this.todoSwitch = (BrandingSwitch) view.findViewById(R.id.btn_todo_switch);
        this.todoOptionLayout = (RelativeLayout) view.findViewById(R.id.layout_todo_option);
        if (this.todoOptionLayout != null) {
            this.todoOptionLayout.setVisibility(this.infoVisible && this.enabled ? Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE : View.GONE);
        }
        this.todoTitleView = (TextView) view.findViewById(R.id.switch_todo_title);
        if (this.todoSwitch != null) {
            TextView textView = this.todoTitleView;
            if (textView != null) {
                // The title color reflects the switch's checked state as it is at construction
                // time.
                textView.setTextColor(ApplicationDelegate.getColor(this.todoSwitch.isChecked() ? R.color.flow_todo_title_enable : R.color.flow_todo_title_disable));
            }
            this.todoSwitch.setOnTouchListener(new TouchFlagResetListener2(this));
            this.todoSwitch.setOnCheckedChangeListener(new TodoCheckedListener(this));
        }
        this.lineLayout = view.findViewById(R.id.line_layout);
    }

    @Override // com.belrazo.binder.internal.TodoFlowViewHolder
    public final void onItemClick(int i) {
        // When the title has focus, a call with index 0 is ignored entirely, including the
        // superclass handling. Any other index, or an unfocused title, goes ahead.
        if (!this.titleFocused || i != 0) {
            super.onItemClick(i);
            if (this.infoVisible) {
                ViewGroup viewGroup = this.fileInfoLayout;
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.VISIBLE);
                }
                BinderFile binderFile = (BinderFile) this.entity;
                if (binderFile != null) {
                    binderFile.getFirstPage();
                    // Shows the file-type icon instead of a preview. It hides the play button,
                    // overwrites the tag stored under glide_image_view_tag and clears the
                    // container background.
                    ImageView imageView = this.thumbnail;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView2 = this.playButton;
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.GONE);
                    }
                    this.thumbnail.setImageResource(CoreFileUtil.getFileTypeIcon(binderFile, false));
                    this.thumbnail.setTag(R.id.glide_image_view_tag, "");
                    RelativeLayout relativeLayout = this.picContainer;
                    if (relativeLayout != null) {
                        relativeLayout.setBackgroundDrawable(null);
                    }
                }
                BinderFile binderFile2 = (BinderFile) this.entity;
                // A null entity returns here, leaving the info layout visible with whatever texts
                // it held before.
                if (binderFile2 == null) {
                    return;
                }
                String pageName = BinderPageUtil.getPageName(binderFile2);
                long createdTime = binderFile2.getCreatedTime();
                BinderPage firstPage = binderFile2.getFirstPage();
                UserObject creator = firstPage != null ? firstPage.getCreator() : null;
                // Fall back to the creator of the original resource
                if (creator == null) {
                    BinderResource originalResource = binderFile2.getOriginalResource();
                    creator = originalResource != null ? originalResource.getCreator() : null;
                }
                this.fileTitleView.setText(pageName);
                // Example: a type of "pdf" becomes "PDF" inside the x_file string. An empty or
                // null type shows the Unknown string instead. The info view is made visible in
                // both branches.
                String fileType = BinderFileUtil.getFileType((BinderFile) this.entity);
                if (!TextUtils.isEmpty(fileType)) {
                    this.fileInfoView.setVisibility(View.VISIBLE);
                    this.fileInfoView.setText(this.context.getString(R.string.x_file, fileType.toUpperCase()));
                } else {
                    this.fileInfoView.setVisibility(View.VISIBLE);
                    this.fileInfoView.setText(this.context.getString(R.string.Unknown));
                }
                // creator may still be null when neither the first page nor the original resource
                // has one.
                bindActorTime(creator, createdTime);
            } else {
                ViewGroup viewGroup2 = this.fileInfoLayout;
                if (viewGroup2 != null) {
                    viewGroup2.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final boolean isEditable() {
        AbsTodo absTodo;
        // Editable only when the holder is enabled, a flow is set and that flow is not completed.
        // A null flow gives false.
        return this.enabled && (absTodo = this.flow) != null && !absTodo.isCompleted();
    }

    @Override // com.belrazo.binder.internal.TodoFlowViewHolder
    public final void setEditable(boolean editable) {
        // Calls the superclass first, then recomputes the to-do option row with the same rule as
        // the constructor.
        super.setEditable(editable);
        RelativeLayout relativeLayout = this.todoOptionLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(this.infoVisible && this.enabled && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_play_btn) {
            // The page and target image come from view tags set elsewhere. Only a GIF page is
            // expanded into that image, after which the play button hides itself.
            BinderPage binderPage = (BinderPage) view.getTag(R.id.tag_key_1);
            ImageView imageView = (ImageView) view.getTag(R.id.tag_key_2);
            if (binderPage != null && binderPage.isGif()) {
                BinderPageUtil.showOriginalResource(binderPage, imageView);
                view.setVisibility(View.GONE);
            }
        } else if (id != R.id.iv_pic_src) {
            super.onClick(view);
        } else if (this.flowListener != null) {
            BinderFile binderFile = (BinderFile) this.entity;
            flowListener.onThumbnailClick(view, this.flow, binderFile);
        }
    }

    @Override
    public final void onItemLongClick(View view, int i) {
        // Any long click, whatever its position argument, is passed to flowListener as a thumbnail
        // click with the clicked view.
        if (this.flowListener != null) {
            BinderFile binderFile = (BinderFile) this.entity;
            flowListener.onThumbnailClick(view, this.flow, binderFile);
        }
    }
}
