/*
 * Shows a grid of binder pages with thumbnails and optional selection checkboxes. getItemViewType
 * maps each page's type to one of four layouts, onCreateViewHolder inflates that layout at a fixed
 * height, and onBindViewHolder loads the thumbnail and fills in the checkbox and page number. One
 * ItemSelectionManager is handed to every holder, so selection state is shared across the grid.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.files.MultiPagesAdapter$OnPreviewClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.List;

public final class PageListAdapter extends RecyclerView.Adapter {
    public final ItemSelectionManager selection = new ItemSelectionManager();
    /**
     * Must be assigned before the list asks for the item count, since getItemCount reads its size.
     */
    public List<BinderPage> pages = null;
    public MultiPagesAdapter$OnPreviewClickListener previewClickListener;

    public PageListAdapter() {
    }

    public final int getItemCount() {
        return this.pages.size();
    }

    /**
     * Null pages, types 10 and 50 and any unlisted type use layout 2; type 0 uses 4, types 20 and
     * 60 use 3, and types 30, 40 and 70 use 1.
     */
    public final int getItemViewType(int position) {
        BinderPage page = this.pages.get(position);
        if (page == null) {
            return 2;
        }
        int type = page.getType();
        switch (type) {
            case 0:
                return 4;
            case 10:
            case 50:
                break;
            case 20:
            case 60:
                return 3;
            case 30:
            case 40:
            case 70:
                return 1;
            default:
                return 2;
        }
        return 2;
    }


    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageViewHolder2 pageHolder = (PageViewHolder2) holder;
        pageHolder.page = this.pages.get(position);
        switch (pageHolder.getItemViewType()) {
            // Only the media layout has a play icon; it is tagged with the page, and the media
            // icon is hidden.
            case 1: {
                if (null != pageHolder.page && null != pageHolder.thumbnailView) {
                    MXImageLoader.loadPageThumbnail(pageHolder.page, pageHolder.thumbnailView);
                }
                if (null != pageHolder.playIcon) {
                    pageHolder.playIcon.setTag(pageHolder.page);
                    pageHolder.playIcon.setImageResource(R.drawable.mx_play_button);
                }
                if (null != pageHolder.mediaIcon) {
                    pageHolder.mediaIcon.setVisibility(View.GONE);
                }
                break;
            }
            case 2:
            case 3:
            case 4:
                if (null != pageHolder.page && null != pageHolder.thumbnailView) {
                    MXImageLoader.loadPageThumbnail(pageHolder.page, pageHolder.thumbnailView);
                    break;
                }
        }

        if (null != pageHolder.selectedCheckBox) {
            pageHolder.selectedCheckBox.setVisibility(pageHolder.selection.selectable ? View.VISIBLE : View.GONE);
            // Checked state is looked up by the holder's position; the page number shown is that
            // position plus one, so position 0 reads 1.
            pageHolder.selectedCheckBox.setChecked(pageHolder.selection.selectedStates.get(pageHolder.getPosition()));
        }
        if (null != pageHolder.pageInfoView) {
            pageHolder.pageInfoView.setText(String.valueOf(pageHolder.getPosition() + 1));
        }

        pageHolder.bindSelection();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_group_media, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_group_image, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_group_web, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_group_whiteboard, parent, false);
                break;
        }
        // Items fill the column width at a fixed height of 240 density units on tablets and 200
        // elsewhere, e.g. 400 pixels on a phone with density 2.
        view.setLayoutParams(new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (AndroidUtils.isTablet(parent.getContext()) ? UIDevice.getDensity(parent.getContext()) * 240 : UIDevice.getDensity(parent.getContext()) * 200)));
        return new PageViewHolder2(view, this.selection, this.previewClickListener);
    }
}
