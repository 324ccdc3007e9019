/*
 * Backs a recycler list of decorated files and folders for the files fragment. getItemViewType
 * maps each entry to a view type code, and onCreateViewHolder inflates the layout for that code.
 * onBindViewHolder hands the entry, the pick flag and the view mode to a FileViewHolder. One
 * ItemSelectionManager, keyed by adapter position, holds the selection for every holder, and
 * getSelectedFiles turns it back into binder files. compareFiles orders entries by a fixed
 * precedence of folder header, placeholder, folders and files, with sortOrder deciding within and
 * between some groups.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared sign-folder and file-header entries, built once from localized labels when the class
     * loads.
     */
    public static final DecoratedFile SIGN_FOLDER;
    public static final DecoratedFile FILE_HEADER;
    public final FilesFragment fragment;
    public final ArrayList<DecoratedFile> items = new ArrayList<>();
    /**
     * With value 2, every plain file gets type 9, or 13 for sign files; any other value picks a
     * cell type from the page type, and those cells get a fixed grid height.
     */
    public int viewMode = 2;
    public final FileSortComparator comparator = new FileSortComparator(this);
    /**
     * One selection map shared by every holder this adapter creates, so a tap in any row updates
     * the same state.
     */
    public final ItemSelectionManager selectionManager = new ItemSelectionManager();
    /**
     * Passed to each holder's bind as its infoShown flag.
     */
    public boolean pickFile;
    /**
     * ASC by default; in compareFiles this flips the sign of every result that depends on order.
     */
    public SortOrder sortOrder = SortOrder.ASC;
    public SortField sortField;

    static {
        SIGN_FOLDER = DecoratedFile.newSignFolder(ApplicationDelegate.getString(R.string.Signature_Files));
        FILE_HEADER = DecoratedFile.newFileHeader(ApplicationDelegate.getString(R.string.Files));
    }

    /**
     * setHasStableIds may only be called before an observer is registered, so it runs here in the
     * constructor.
     */
    public FileListAdapter(FilesFragment fragment, FilesFragment file, boolean pickFile) {
        this.fragment = fragment;
        this.pickFile = pickFile;
        setHasStableIds(false);
    }

    /**
     * Does nothing when the requested mode is already set. Leaving selection mode clears every
     * selected position, so the next selection starts empty. notifyDataSetChanged rebinds all rows
     * so checkboxes and borders follow the new mode.
     */
    public final void setSelectionMode(boolean mode) {
        if (this.selectionManager != null && this.selectionManager.selectable != mode) {
            if (!mode) {
                this.selectionManager.setSelectionMode(false);
                this.selectionManager.selectedStates.clear();
            }
            this.selectionManager.setSelectionMode(mode);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Header, section, placeholder and folder checks come first, so those types hold in any view
     * mode. Example: a file whose first page has type 30 gets 3, the media cell, when viewMode is
     * 1, but 9 when viewMode is 2.
     */
    @Override
    public final int getItemViewType(int position) {
        DecoratedFile file = this.items.get(position);
        if (file.isFolderHeader()) {
            return 11;
        }
        if (file.isFileHeader()) {
            return 1;
        }
        if (file.isFileSection()) {
            return 12;
        }
        if (file.isPlaceholder()) {
            return 10;
        }
        if (file.isFolder()) {
            return 2;
        }
        if (this.viewMode == 2) {
            return file.isSignFile() ? 13 : 9;
        } else {
            BinderPage page;
            // A file entry is typed by its first page and a page entry by itself. Any other
            // source, or a missing page, falls back to 4, the image cell.
            EntityBase entity = file.getSource();
            if (entity instanceof BinderFile) {
                page = ((BinderFile) entity).getFirstPage();
            } else {
                page = entity instanceof BinderPage ? (BinderPage) entity : null;
            }
            if (page == null) {
                return 4;
            }
            // Page type 0 maps to the whiteboard cell, 20 and 60 to the web cell, and 30, 40 and
            // 70 to the media cell; any other type uses the image cell.
            switch (page.getType()) {
                case 0:
                    return 6;
                case 20:
                    return 5;
                case 30:
                case 40:
                    return 3;
                case 60:
                    return 5;
                case 70:
                    return 3;
                default:
                    return 4;
            }
        }
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast holds. bindSelection is called after
     * bind for each non-null entry.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder holder = (FileViewHolder) viewHolder;
        if (this.items != null) {
            DecoratedFile item = this.items.get(position);
            if (item != null) {
                holder.bind(item, position, this.pickFile, this.viewMode);
                holder.bindSelection();
            }
        }
    }

    /**
     * Types 3 to 7 are grid cells and get a fixed height from applyGridItemHeight; the other
     * layouts keep their inflated size.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_header, parent, false);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_folder_list_view, parent, false);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_media_file, parent, false);
                applyGridItemHeight(parent.getContext(), v);
                break;
            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_image_file, parent, false);
                applyGridItemHeight(parent.getContext(), v);
                break;
            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_web_file, parent, false);
                applyGridItemHeight(parent.getContext(), v);
                break;
            case 6:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_whiteboard_file, parent, false);
                applyGridItemHeight(parent.getContext(), v);
                break;
            case 7:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_multi_pages_file, parent, false);
                applyGridItemHeight(parent.getContext(), v);
                break;
            case 9:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_list_view, parent, false);
                break;
            case 10:
                // The new-folder placeholder is a bare TextView whose label and branding colour
                // are set once here, not in bind.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_new_folder_view, parent, false);
                ((TextView) v).setText("+ " + ApplicationDelegate.getString(R.string.New_Folder));
                ((TextView) v).setTextColor(OrgBranding.getInstance().getBrandingColor());
                break;
            case 11:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_folder_header, parent, false);
                break;
            case 12:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_section, parent, false);
                break;
            case 13:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_sign_file_list_view, parent, false);
                break;
            default:
                v = null;
                break;
        }
        // All types share one holder class, with selection enabled and status icons on; its view
        // mode stays 0 until bind sets it.
        return new FileViewHolder(v, this.selectionManager, true, this.fragment, true, 0);
    }

    /**
     * Collects the positions marked true in the selection map, then keeps only entries that are
     * not folders, file headers or sections, and casts their sources to BinderFile. The positions
     * index straight into items, so a position past the end throws. Example: {0: true, 3: false,
     * 5: true}, where 0 is a folder, yields only the file at 5.
     */
    public final ArrayList<BinderFile> getSelectedFiles() {
        ArrayList<BinderFile> files = new ArrayList();
        if (this.selectionManager != null) {
            Collection selections = new ArrayList();
            for (int i = 0; i < this.selectionManager.selectedStates.size(); i++) {
                if (this.selectionManager.selectedStates.valueAt(i)) {
                    selections.add(Integer.valueOf(this.selectionManager.selectedStates.keyAt(i)));
                }
            }
            Iterator it = selections.iterator();
            while (it.hasNext()) {
                DecoratedFile f = this.items.get(((Integer) it.next()).intValue());
                if (!(f.isFolder() || f.isFileHeader() || f.isFileSection())) {
                    files.add((BinderFile) f.getSource());
                }
            }
        }
        return files;
    }

    /**
     * Returns null instead of throwing for an out-of-range position.
     */
    public final DecoratedFile getFile(int position) {
        if (this.items == null || position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    /**
     * The cell is 240 dp tall on tablets and 200 dp otherwise, scaled by screen density and
     * truncated; at density 2.0 a phone cell is 400 px. The width always matches the parent.
     */
    public static void applyGridItemHeight(Context context, View itemView) {
        int height;
        if (AndroidUtils.isTablet(context)) {
            height = (int) (240.0f * UIDevice.getDensity(context));
        } else {
            height = (int) (200.0f * UIDevice.getDensity(context));
        }
        itemView.setLayoutParams(new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * The folder header and then the placeholder sort first in either order. Among folders the
     * email folder leads, then the sign folder, then other folders by update time. Folders against
     * files go through sortOrder, so under DESC files come before folders. Among non-folders the
     * file header leads under ASC and trails under DESC, and files compare by update time.
     */
    public final int compareFiles(DecoratedFile lhs, DecoratedFile rhs) {
        if (lhs.isFolderHeader()) {
            return -1;
        }
        if (rhs.isFolderHeader()) {
            return 1;
        }
        if (lhs.isPlaceholder()) {
            return -1;
        }
        if (rhs.isPlaceholder()) {
            return 1;
        }
        // The sign folder goes after the email folder and ahead of any other folder; against a
        // non-folder, sortOrder decides.
        if (lhs.isSignFolder()) {
            if (rhs.isEmailFolder()) {
                return 1;
            }
            if (rhs.isFolder()) {
                return -1;
            }
            if (this.sortOrder == SortOrder.ASC) {
                return -1;
            }
            return 1;
        } else if (lhs.isEmailFolder()) {
            if (!rhs.isSignFolder() && !rhs.isFolder()) {
                if (this.sortOrder == SortOrder.ASC) {
                    return -1;
                }
                return 1;
            }
            return -1;
        } else if (lhs.isFolder()) {
            if (!rhs.isEmailFolder() && !rhs.isSignFolder()) {
                // Two plain folders compare by update time: older first under ASC, newer first
                // under DESC, and equal times give 0.
                if (rhs.isFolder()) {
                    long updateTime1 = lhs.getUpdatedTime();
                    long updateTime2 = rhs.getUpdatedTime();
                    if (updateTime1 < updateTime2) {
                        if (this.sortOrder == SortOrder.ASC) {
                            return -1;
                        }
                        return 1;
                    } else if (updateTime1 <= updateTime2) {
                        return 0;
                    } else {
                        if (this.sortOrder == SortOrder.ASC) {
                            return 1;
                        }
                        return -1;
                    }
                } else if (this.sortOrder == SortOrder.ASC) {
                    return -1;
                } else {
                    return 1;
                }
            }
            return 1;
        } else if (rhs.isFolder()) {
            if (this.sortOrder == SortOrder.ASC) {
                return 1;
            }
            return -1;
        } else if (lhs.isFileHeader()) {
            if (this.sortOrder == SortOrder.ASC) {
                return -1;
            }
            return 1;
        } else if (rhs.isFileHeader()) {
            if (this.sortOrder == SortOrder.ASC) {
                return 1;
            }
            return -1;
        } else {
            // Example: times 100 and 200 give -1 under ASC and 1 under DESC, so the older file
            // comes first in ascending order.
            long updateTime1 = lhs.getUpdatedTime();
            long updateTime2 = rhs.getUpdatedTime();
            if (updateTime1 < updateTime2) {
                if (this.sortOrder == SortOrder.ASC) {
                    return -1;
                }
                return 1;
            } else if (updateTime1 <= updateTime2) {
                return 0;
            } else {
                if (this.sortOrder == SortOrder.ASC) {
                    return 1;
                }
                return -1;
            }
        }
    }
}
