/*
 * RecyclerView adapter listing DecoratedFile entries for folder selection. getItemViewType maps
 * each entry to a header, folder or file type; onCreateViewHolder inflates the layout for that
 * type and wraps it in a FileViewHolder. onBindViewHolder binds the entry and then its selection
 * state. The holders share one selectionState instance. The items list is filled from outside; the
 * adapter never changes it.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;

public final class DecoratedFileAdapter extends RecyclerView.Adapter {
    public final static DecoratedFileComparator sharedHelper = new DecoratedFileComparator();
    private final static int ITEM_TYPE_FOLDER_HEADER = 1;
    private final static int ITEM_TYPE_FOLDER_LIST_VIEW = 2;
    private final static int ITEM_TYPE_FOLDER_TILE_VIEW = 8;
    private final static int ITEM_TYPE_IMAGE_PDF_FILE = 3;
    private final static int ITEM_TYPE_IMAGE_GIF_FILE = 4;

    private final static int ITEM_TYPE_WEB_FILE = 5;
    private final static int ITEM_TYPE_WHITEBOARD_FILE = 6;
    private final static int ITEM_TYPE_MULTI_PAGES_FILE = 7;
    private final static int ITEM_TYPE_FILE_LIST_VIEW = 9;
    /**
     * Static, yet reassigned by every constructor call, so all code reading them sees the headers
     * of the most recently created adapter.
     */
    public static DecoratedFile folderHeader;
    public static DecoratedFile fileHeader;
    /**
     * Every element must be a DecoratedFile; getItemViewType and onBindViewHolder cast without
     * checking.
     */
    public final ArrayList items = new ArrayList();
    /**
     * The same selection manager is handed to each holder created, so the selection is shared
     * across all rows of this adapter.
     */
    public final ItemSelectionManager selectionState = new ItemSelectionManager();
    /**
     * Passed on to each created holder.
     */
    public final SelectFolderFragment listener;

    public DecoratedFileAdapter(SelectFolderFragment listener) {
        this.listener = listener;
        // Header titles come from string resources at construction time.
        folderHeader = DecoratedFile.newFolderHeader(ApplicationDelegate.getString(R.string.Folders));
        fileHeader = DecoratedFile.newFileHeader(ApplicationDelegate.getString(R.string.Files));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Header, folder-list and file-list layouts keep their inflated layout params; the
        // thumbnail layouts get a fixed height from applyThumbnailSize.
        switch (viewType) {
            case ITEM_TYPE_FOLDER_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_header, parent, false);
                break;
            case ITEM_TYPE_FOLDER_LIST_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_folder_list_view, parent, false);
                break;
                case ITEM_TYPE_FOLDER_TILE_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_folder_tile_view, parent, false);
                break;
            case ITEM_TYPE_FILE_LIST_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_list_view, parent, false);
                break;
            case ITEM_TYPE_IMAGE_PDF_FILE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_media_file, parent, false);
                applyThumbnailSize(parent.getContext(), view);
                break;
            case ITEM_TYPE_IMAGE_GIF_FILE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_image_file, parent, false);
                applyThumbnailSize(parent.getContext(), view);
                break;
            case ITEM_TYPE_WEB_FILE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_web_file, parent, false);
                applyThumbnailSize(parent.getContext(), view);
                break;
            case ITEM_TYPE_WHITEBOARD_FILE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_whiteboard_file, parent, false);
                applyThumbnailSize(parent.getContext(), view);
                break;
            case ITEM_TYPE_MULTI_PAGES_FILE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_multi_pages_file, parent, false);
                applyThumbnailSize(parent.getContext(), view);
                break;
            default:
                break;
        }

        return new FileViewHolder(view, selectionState,false, listener,false, 0);
    }

    /**
     * Sets only the height. Width MATCH_PARENT makes the tile fill its grid cell. Tablets use
     * the large size table. Height is sizes[1] in dp, scaled by density and truncated: 90 at
     * density 2.625 gives 236 px.
     */
    public static void applyThumbnailSize(Context ctx, View view) {
        float density = UIDevice.getDensity(ctx);
        // Only sizes[1] is read below.
        int[] sizes = AndroidUtils.isTablet(ctx) ? AppDefs.PAGE_THUMBNAIL_LARGE_SIZE : AppDefs.PAGE_THUMBNAIL_SMALL_SIZE;

        int imageHeight = (int) (density * sizes[1]);
        // Replaces any layout params the inflated view had, so the height set in the layout file
        // is overridden.
        GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        view.setLayoutParams(params);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        DecoratedFile item = (DecoratedFile) items.get(position);
        viewHolder.bind(item, position, true, 2);
        // Called on every bind, after bind, so a recycled holder updates its selection display for
        // the entry just bound.
        viewHolder.bindSelection();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any entry that is neither a header nor a folder gets the plain file list layout.
        int type = ITEM_TYPE_FILE_LIST_VIEW;

        DecoratedFile item = (DecoratedFile) items.get(position);
        // The header check comes first, so a header entry that also reports isFolder still gets
        // the header layout. Example: the Folders header maps to 1, a folder to 2, an image file
        // to 9.
        if(item.isFolderHeader() || item.isFileHeader()){
            type = ITEM_TYPE_FOLDER_HEADER;
        }else if (item.isFolder()) {
                type = ITEM_TYPE_FOLDER_LIST_VIEW;
        }
        return type;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

}
