/*
 * Adapter for the file chooser. items holds headers, folders and files in display order, and each
 * item's view type picks the layout inflated for it. Every holder is built with the adapter's
 * ItemSelectionManager and the owning fragment. Building an adapter also rebuilds the static
 * folder and file headers from string resources.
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
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;

public final class SelectFilesAdapter extends RecyclerView.Adapter<FileViewHolder> {

    public final SelectFilesFragment fragment;
    /**
     * Positions map directly onto this list, and getItemCount returns its size.
     */
    public final ArrayList<DecoratedFile> items;
    public final ArrayList<DecoratedFile> selectedItems;
    public final static DecoratedFileComparator3 sizeCalculator = new DecoratedFileComparator3();

    public SelectFilesAdapter(SelectFilesFragment fragment) {
        this.items = new ArrayList<DecoratedFile>();
        this.viewPool = new ItemSelectionManager();
        this.selectedItems = new ArrayList<DecoratedFile>();
        this.fragment = fragment;
        // These headers are static, so each new adapter replaces them for every instance.
        folderHeader = DecoratedFile.newFolderHeader(ApplicationDelegate.getString(R.string.Folders));
        fileHeader = DecoratedFile.newFileHeader(ApplicationDelegate.getString(R.string.Files));
    }

    @Override
    public int getItemViewType(int position) {
        DecoratedFile decoratedFile = items.get(position);
        // Headers are checked first, so a header is never typed as a folder. Both header kinds
        // share type 1 and the same layout.
        if (decoratedFile.isFolderHeader() || decoratedFile.isFileHeader()) {
            return 1;
        } else if (decoratedFile.isFolder()) {
            return 2;
        } else {
            // Anything that is neither a header nor a folder gets type 9, the selectable file row.
            return 9;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int iViewType) {
        View v;
        // Each view type maps to one layout. Types 3 to 7 also get a thumbnail-height row through
        // applyThumbnailSize.
        switch (iViewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_file_header, parent, false);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_folder_list_view, parent, false);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_media_file, parent, false);
                applyThumbnailSize(parent.getContext(), v);
                break;
            case 4:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_image_file, parent, false);
                applyThumbnailSize(parent.getContext(), v);
                break;
            case 5:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_web_file, parent, false);
                applyThumbnailSize(parent.getContext(), v);
                break;
            case 6:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_whiteboard_file, parent, false);
                applyThumbnailSize(parent.getContext(), v);
                break;
            case 7:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_multi_pages_file, parent, false);
                applyThumbnailSize(parent.getContext(), v);
                break;
            case 8:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_folder_tile_view, parent, false);
                break;
            case 9:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_select_file_list_view, parent, false);
                break;
            default:
                v = null;
                break;
        }
        // Every holder gets the same viewPool and fragment instances.
        FileViewHolder vh = new FileViewHolder(v, viewPool, true, this.fragment, true, 0);
        // Thumbnails are switched on for every holder regardless of its view type.
        vh.thumbnailEnabled = true;
        return vh;
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        holder.bind(items.get(position), position, true,2);
        // Selection is bound after the item on every bind, including when a holder is reused for
        // another position.
        holder.bindSelection();
    }

    /**
     * A single ItemSelectionManager is created in the constructor and shared by all holders.
     */
    public final ItemSelectionManager viewPool;

    public static DecoratedFile folderHeader;
    public static DecoratedFile fileHeader;

    public static void applyThumbnailSize(Context context, View root) {
        float density = UIDevice.getDensity(context);
        // The second array element is read, from the large table on tablets and the small one
        // otherwise.
        int size = AndroidUtils.isTablet(context) ? AppDefs.PAGE_THUMBNAIL_LARGE_SIZE[1] :
                AppDefs.PAGE_THUMBNAIL_SMALL_SIZE[1];
        // For example, an entry of 75 at density 1.5 gives 112.5, which truncates to 112 pixels.
        int thumbnailSize = (int) (size * density);
        // Replaces the layout params: the row fills the parent's width and is exactly the
        // thumbnail height tall.
        root.setLayoutParams(
                new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbnailSize));
    }
}
