package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.util.Log;

/**
 * A view holder for a page flow item that shows a file.
 */
public final class PageFlowFileViewHolder extends TodoFlowViewHolder {

    public final ViewGroup fileInfoLayout;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final ImageView playButton;
    public final RelativeLayout picContainer;
    public final TextView fileInfoView;

    public final RelativeLayout todoOptionLayout;
    public final BrandingSwitch todoSwitch;
    public final TextView todoSwitchTitle;
    public final View lineLayout;
    /**
     * Can be null; thumbnail clicks and long clicks are then ignored.
     */
    public PageFileDetailsFragment itemListener;
    /**
     * When false, binding hides the whole file info block and sets none of its views.
     */
    public boolean showFileInfo = true;
    public boolean touchFlag;

    public PageFlowFileViewHolder(Context context, View itemView,
                                   PageFileDetailsFragment owner) {
        super(context, itemView, owner, true, 0);

        fileInfoLayout = itemView.findViewById(R.id.layout_file_info);
        ImageView mImageView = itemView.findViewById(R.id.iv_pic_src);
        this.thumbnailView = mImageView;
        // Stays hidden until onItemClick binds file info and makes it visible.
        mImageView.setVisibility(View.GONE);
        // onClick tells the thumbnail and play button apart by view id.
        mImageView.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.tv_title);
        playButton = itemView.findViewById(R.id.iv_play_btn);
        playButton.setOnClickListener(this);
        picContainer = itemView.findViewById(R.id.l_pic_container);
        fileInfoView = itemView.findViewById(R.id.tv_file_info);

        todoSwitch = itemView.findViewById(R.id.btn_todo_switch);
        todoOptionLayout = itemView.findViewById(R.id.layout_todo_option);
        if (null != todoOptionLayout) {
            // showFileInfo is still true here, so only enabled and the flag decide the visibility.
            todoOptionLayout.setVisibility(showFileInfo && enabled && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE);
        }
        todoSwitchTitle = itemView.findViewById(R.id.switch_todo_title);
        if (null != todoSwitch) {
            if (todoSwitchTitle != null) {
                // The title color follows the switch's checked state at construction time.
                todoSwitchTitle.setTextColor(
                        todoSwitch.isChecked() ? ApplicationDelegate.getColor(R.color.flow_todo_title_enable)
                                : ApplicationDelegate.getColor(R.color.flow_todo_title_disable));
            }
            todoSwitch.setOnTouchListener(new ClearFlagTouchListener(this));
            todoSwitch.setOnCheckedChangeListener(new TodoSwitchCheckedListener(this));
        }
        lineLayout = itemView.findViewById(R.id.line_layout);
    }

    @Override
    public void onItemClick(int type) {
        // type 0 is ignored while the title has focus
        if (titleFocused && type == 0)
            return;
        super.onItemClick(type);
        // Hides the info block after the superclass has run, then stops before any page data is
        // read.
        if (!showFileInfo) {
            if (null != fileInfoLayout)
                fileInfoLayout.setVisibility(View.GONE);
            return;
        }

        // set data to view
        if (null != fileInfoLayout)
            fileInfoLayout.setVisibility(View.VISIBLE);
        // The entity is expected to be a BinderPage.
        BinderPage page = (BinderPage) entity;
        thumbnailView.setVisibility(View.VISIBLE);
        if (null != playButton)
            playButton.setVisibility(View.GONE);

        BinderFile file = page.getFile();
        if (null != file) {
            // A file gives a type-specific icon, and a page without a file gets the default icon.
            thumbnailView.setImageResource(CoreFileUtil.getFileTypeIcon(file, false));
        } else {
            thumbnailView.setImageResource(R.drawable.file_type_default);
        }
        thumbnailView.setTag(R.id.glide_image_view_tag, "");
        if (null != picContainer) {
            picContainer.setBackgroundDrawable(null);
        }

        // For the title, the page name is used when it is not empty, and otherwise the file type.
        // With no file, the file type is the page's default file name. For example, a page with an
        // empty name whose file type is "pdf" gets the title "pdf".
        BinderPage binderPage = (BinderPage) entity;
        if (null != binderPage) {
            String fileType;
            String fileName;
            BinderFile binderFile = binderPage.getFile();
            if (null != binderFile) {
                fileType = BinderFileUtil.getFileType(binderFile);
            } else {
                fileType = BinderPageUtil.getDefaultFileName(binderPage);
            }
            fileName = BinderPageUtil.getPageName(binderPage);
            if (TextUtils.isEmpty(fileName)) {
                fileName = fileType;
            }
            titleView.setText(fileName);

            long timestamp = binderPage.getCreatedTime();
            bindActorTime(binderPage.getCreator(), timestamp);

            if (!TextUtils.isEmpty(fileType)) {
                // The type is upper-cased into the x_file string, so "pdf" is shown as "PDF". An
                // empty type shows the Unknown string.
                fileInfoView.setText(context.getString(R.string.x_file, fileType.toUpperCase()));
            } else {
                fileInfoView.setText(context.getString(R.string.Unknown));
            }

        } else {
            Log.w("ah0", "onBindViewHolder: no base object!");
        }
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        // Recomputed after the superclass updates the edit state, using the current enabled value
        // and showFileInfo.
        if (null != todoOptionLayout) {
            todoOptionLayout.setVisibility(showFileInfo && enabled && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_play_btn) {
            // The page and target image are read from tags on the button, not from the bound
            // entity. With no page the click does nothing.
            BinderPage page = (BinderPage) view.getTag(R.id.tag_key_1);
            ImageView imageView = (ImageView) view.getTag(R.id.tag_key_2);
            if (null == page) {
                return;
            }
            // Only GIF pages react: the original image is loaded into the tagged view, and the
            // button is hidden.
            if (page.isGif()) {
                BinderPageUtil.showOriginalResource(page, imageView);
                view.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.iv_pic_src) {
            if (null != itemListener) {
                itemListener.onThumbnailClick(
                        view, flow, (BinderPage) entity);
            }
        } else {
            // Clicks from any other view are handled by the superclass.
            super.onClick(view);
        }
    }

    @Override
    public void onItemLongClick(View view, int type) {
        // The type is ignored, so a long click acts like a thumbnail click.
        if (null != itemListener) {
            itemListener.onThumbnailClick(
                    view, flow, (BinderPage) entity);
        }
    }

    @Override
    public boolean isEditable() {
        // Editable only when enabled and a flow exists that is not completed. A null flow makes
        // the row read-only.
        if (enabled) {
            if (null != flow && !flow.isCompleted()) {
                return true;
            }
        }
        return false;
    }
}
