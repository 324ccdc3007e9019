/*
 * Feeds a grid that picks pages, showing a Folders header, folder tiles, a Files header and page
 * thumbnails from one flat items list. getItemViewType maps each DecoratedFile to one of six
 * layouts, onCreateViewHolder inflates and sizes the matching cell, and onBindViewHolder fills the
 * thumbnail, name and page number. Selection state lives in one ItemSelectionManager shared with
 * every holder, and stable ids let RecyclerView keep cells across list changes.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXImageLoader;

import java.util.ArrayList;

// View types: 1 media, 2 image, 3 web, 4 whiteboard, 5 header, 6 folder tile
public final class PageGridAdapter extends RecyclerView.Adapter {

    /**
     * Static and reassigned by each new adapter, so the header instances that bind compares
     * against are always the latest adapter's.
     */
    public static DecoratedFile folderHeader;
    public static DecoratedFile fileHeader;
    /**
     * Holds DecoratedFile entries in display order, headers included; page numbers are read from
     * positions in this list.
     */
    public final ArrayList items = new ArrayList();
    /**
     * One instance is passed to every holder created here, so all cells read and change the same
     * selection state.
     */
    public final ItemSelectionManager selection = new ItemSelectionManager();
    public final SelectPageFragment owner;
    public final SelectPageFragment callback;

    public PageGridAdapter(SelectPageFragment owner, SelectPageFragment callback) {
        this.owner = owner;
        this.callback = callback;
        selection.setSelectionMode(false);
        folderHeader = DecoratedFile.newFolderHeader(ApplicationDelegate.getString(R.string.Folders));
        fileHeader = DecoratedFile.newFileHeader(ApplicationDelegate.getString(R.string.Files));
        // Requires getItemId to return a fixed id per item: headers use 1 and 2, entities use
        // their sequence.
        setHasStableIds(true);
    }

    /**
     * Phone cells fill half the screen width less 40 pixels, with height kept at the tablet's
     * 233:196 ratio.
     */
    public static void setItemSize(Context context, View view) {
        int w, h;
        if (AndroidUtils.isTablet(context)) {
            w = 196;
            h = 233;
        } else {
            final WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            systemService.getDefaultDisplay().getMetrics(displayMetrics);
            final int maxWidth = displayMetrics.widthPixels;
            // Example: a 1080-pixel-wide screen gives w = (1080 - 40) / 2 = 520 and h = (int) (520
            // * 1.1887755) = 618.
            w = (maxWidth - 40) / 2;
            h = (int) (w * 1.1887755f);
        }

        GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(w, h);
        view.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        if (items == null) {
            return super.getItemId(position);
        }

        final DecoratedFile file = (DecoratedFile) items.get(position);
        // Headers carry no entity, so they get fixed ids 1 and 2 instead of a sequence.
        if (file.isFolderHeader()) {
            return 1L;
        }

        if (file.isFileHeader()) {
            return 2L;
        }

        // Folders, files and pages all key on their sequence; any other source falls back to the
        // default id.
        final EntityBase source = file.getSource();
        if (source instanceof BinderFolder) {
            return ((BinderFolder) source).getSequence();
        }

        if (source instanceof BinderFile) {
            return ((BinderFile) source).getSequence();
        }

        if (source instanceof BinderPage) {
            return ((BinderPage) source).getSequence();
        }

        return super.getItemId(position);
    }

    /**
     * Null entries and file headers are checked before the source is read; folders always use the
     * tile layout.
     */
    @Override public int getItemViewType(int p) {
        DecoratedFile file = (DecoratedFile) items.get(p);
        if(file == null) {
            return 2;
        }
        if(file.isFolderHeader() || file.isFileHeader()) {
            return 5;
        }
        if(file.isFolder()) {
            return 6;
        }

        EntityBase source = file.getSource();
        if(source instanceof BinderFile) {

            BinderPage firstPage = ((BinderFile)source).getFirstPage();

            if(firstPage == null) {
                return 2;
            }

            // Page type picks the layout: 0 is whiteboard, 20 and 60 are web, 30, 40 and 70 are
            // media, and anything else, or a file with no first page, falls back to image.
            switch (firstPage.getType()) {
                case 0:
                    return 4;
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

        }
        return 2;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        DecoratedFile file = (DecoratedFile) items.get(p);
        if (file != null) {
            // The holder keeps the file so later selection and click handling read the same item
            // that was bound.
            pageViewHolder.file = file;

            switch (pageViewHolder.getItemViewType()) {
                case 1:
                    if (pageViewHolder.file != null && pageViewHolder.thumbnailView != null) {
                        MXImageLoader.loadPageThumbnail(pageViewHolder.file.getPage(), pageViewHolder.thumbnailView);
                    }
                    if (pageViewHolder.playView != null) {
                        // The play button is tagged with the file it belongs to, and the media
                        // icon is hidden in this layout.
                        pageViewHolder.playView.setTag(pageViewHolder.file);
                        pageViewHolder.playView.setImageResource(R.drawable.mx_play_button);
                    }
                    if (pageViewHolder.mediaIconView != null) {
                        pageViewHolder.mediaIconView.setVisibility(View.GONE);
                    }
                    break;
                // Header and folder-tile layouts load no thumbnail; only their name is set below.
                case 2:
                case 3:
                case 4:
                    if (pageViewHolder.file != null && pageViewHolder.thumbnailView != null) {
                        MXImageLoader.loadPageThumbnail(pageViewHolder.file.getPage(), pageViewHolder.thumbnailView);
                    }
                    break;
            }

            if (pageViewHolder.nameView != null) {
                pageViewHolder.nameView.setText(pageViewHolder.file.getName());
            }
        }

        pageViewHolder.bindSelection();
        // Page numbers start at 1 right after the files header: with the header at position 3, the
        // item at position 5 shows 2. When items lacks fileHeader, no number is written.
        if (!file.isFolder()) {
            // page numbers count from the files header
            int headerIndex = items.indexOf(fileHeader);
            if (headerIndex != -1) {
                int pageNumber = p - headerIndex;
                if (pageViewHolder.pageInfoView != null) {
                    pageViewHolder.pageInfoView.setText(String.valueOf(pageNumber));
                }
            }
        }

    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        View view = null;

        switch (vt) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_grid_item_media, parent, false);
                // Only the four page layouts get the computed cell size; header and folder tile
                // keep their inflated layout params.
                setItemSize(parent.getContext(), view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_grid_item_image, parent, false);
                setItemSize(parent.getContext(), view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_grid_item_web, parent, false);
                setItemSize(parent.getContext(), view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_grid_item_whiteboard, parent, false);
                setItemSize(parent.getContext(), view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_header, parent, false);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_folder_tile_view, parent, false);
                break;
            default:
                view = null;
                break;
        }

        return new PageViewHolder(view, selection, owner, callback);
    }
}
