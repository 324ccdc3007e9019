/*
 * Selectable row holder for a file list that holds thumbnail, name and info views and turns a row
 * click into folder handling or a preview. The constructor looks up the row's views and hides the
 * selection checkbox, new-comment badge, play icon and info icon when the layout contains them.
 * The file field is set from outside after construction, and clicks do nothing while it is null.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.chooser.file.SelectPageAdapter$OnPreviewClickListener;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter$OnFileItemClickListener;

public final class PageViewHolder extends SelectableViewHolder implements View.OnClickListener {
    public DecoratedFile file;
    public final FilesAdapter$OnFileItemClickListener fileClickListener;
    public final ImageView mediaIconView;
    public final TextView nameView;
    public final TextView pageInfoView;
    public final ImageView playView;
    public final SelectPageAdapter$OnPreviewClickListener previewListener;
    public final ImageView thumbnailView;

    public PageViewHolder(View itemView, ItemSelectionManager adapter, SelectPageAdapter$OnPreviewClickListener previewListener, FilesAdapter$OnFileItemClickListener fileListener) {
        super(itemView, adapter);
        this.previewListener = previewListener;
        this.fileClickListener = fileListener;
        // The holder itself handles clicks on the whole row.
        itemView.setOnClickListener(this);
        // pageInfoView, thumbnailView, mediaIconView and nameView are null when the layout lacks
        // those ids, so code that uses the holder has to allow for that.
        this.pageInfoView = (TextView) itemView.findViewById(R.id.tv_page_info);
        // findViewById returns null when the layout lacks the id, so each optional view is checked
        // before hiding it.
        CheckBox pageSelected = (CheckBox) itemView.findViewById(R.id.iv_page_selected);
        if (pageSelected != null) {
            pageSelected.setVisibility(View.GONE);
        }
        TextView pageComments = (TextView) itemView.findViewById(R.id.tv_page_comments);
        TextView newComments = (TextView) itemView.findViewById(R.id.iv_new_indicator);
        if (newComments != null) {
            newComments.setVisibility(View.GONE);
        }
        this.thumbnailView = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        ImageView webIndicator = (ImageView) itemView.findViewById(R.id.web_indicator);
        this.playView = (ImageView) itemView.findViewById(R.id.iv_media_play);
        ImageView imageView = this.playView;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        this.mediaIconView = (ImageView) itemView.findViewById(R.id.media_icon);
        this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
        ImageView info = (ImageView) itemView.findViewById(R.id.iv_info);
        if (info != null) {
            info.setVisibility(View.GONE);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        DecoratedFile decoratedFile = this.file;
        if (decoratedFile != null) {
            // A folder goes to fileClickListener when one is set. Otherwise, including a folder
            // with no such listener, the row is previewed only if its source is a BinderFile and
            // previewListener is set.
            if (decoratedFile.isFolder() && this.fileClickListener != null) {
                this.fileClickListener.onFileCellClick(itemView, getPosition(), getItemId());
            } else if (this.previewListener != null && (this.file.getSource() instanceof BinderFile)) {
                this.previewListener.onPreviewClick(this.file);
            }
        }
    }
}
