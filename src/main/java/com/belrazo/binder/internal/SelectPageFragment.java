/*
 * Lets the user browse a binder's folders and pick a page thumbnail, showing folders and files in
 * a grid. onCreate builds the adapter and presenter from the "binder_id" argument. onViewCreated
 * wires the grid and hands the view to the presenter, which fills the grid through setListItems.
 * currentFolder tracks where the user is, with null meaning the top level, and back presses and
 * folder clicks move it and ask the presenter to open the new folder. Choosing a preview ends the
 * screen with a result intent carrying the thumbnail path.
 */
package com.belrazo.binder.internal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.chooser.file.SelectPageAdapter$OnPreviewClickListener;
import com.belrazo.binder.ui.chooser.file.SelectPagePresenter;
import com.belrazo.binder.ui.chooser.file.SelectPageView;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter$OnFileItemClickListener;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

import java.util.Collections;
import java.util.List;

public class SelectPageFragment extends MvpFragment<SelectPagePresenter> implements SelectPageView, SimpleBarConfigurationFactory,
        View.OnClickListener, SelectPageAdapter$OnPreviewClickListener, FilesAdapter$OnFileItemClickListener {
    /**
     * Null means the top level. A back press there pops the fragment instead of moving up.
     */
    public BinderFolder currentFolder = null;
    public PageGridAdapter adapter;
    /**
     * Null when no "binder_id" argument was given, and folder navigation is then skipped.
     */
    public BinderObject binderObject;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here. Without "binder_id", the presenter is initialized
        // with a null binder object.
        String binderId = getArguments().getString("binder_id", null);
        if (binderId != null) {
            this.binderObject = new BinderObject();
            this.binderObject.setObjectId(binderId);
        }
        this.adapter = new PageGridAdapter(this, this);
        this.mPresenter = new SelectPagePresenterImpl();
        this.mPresenter.initialize(this.binderObject);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in mRootView as well as returned.
        this.mRootView = inflater.inflate(R.layout.fragment_select_page, container, false);
        return this.mRootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.pages_thumb_grid_columns));
        // FileSpanSizeLookup decides how many columns each item spans.
        layoutManager.setSpanSizeLookup(new FileSpanSizeLookup(this, layoutManager));
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // The presenter gets the view only after the grid has its layout manager and adapter, so
        // any items it delivers have a list to appear in.
        this.mPresenter.onViewCreate((SelectPageView) this);
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isTopBar) {
        return new SelectPageBarConfiguration(this, isTopBar);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left_text) {
            // A back press at the top level leaves the screen.
            if (this.currentFolder == null) {
                UIDevice.popFragment(getActivity());
                return;
            }
            // Moving up sets currentFolder to the parent, so back from B inside A opens A. If
            // getParent returns null, the next back press pops the fragment. Without a binder
            // object, nothing moves.
            BinderFolder parent = this.currentFolder.getParent();
            if (this.binderObject != null) {
                this.currentFolder = parent;
                this.mPresenter.openFolder(parent);
            }
        } else if (id == R.id.btn_right_text) {
            // The right button closes the adaptive UI without passing an intent.
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public final void onPreviewClick(DecoratedFile file) {
        Log.d("pr0", "onPreviewClick()");
        // The intent is sent even when the file is null or has no thumbnail path, just without
        // data or the extra. The result code -1 is Activity.RESULT_OK.
        Intent intent = new Intent();
        if (file != null) {
            String filePath = file.getThumbnailPath();
            if (!TextUtils.isEmpty(filePath)) {
                intent.setData(Uri.parse(filePath));
                intent.putExtra("binder_cover_image", file.getName());
            }
        }
        UIDevice.destroyAdaptiveUI(getActivity(), -1, intent);
    }

    @Override
    public final void onFileCellClick(View view, int position, long resId) {
        Log.d("pr0", "onFileCellClick() begin");
        if (this.adapter != null) {
            DecoratedFile file = null;
            // An out-of-range position or a null item list leaves file null, so the click is
            // ignored.
            if (this.adapter.items != null && position >= 0 && position < this.adapter.items.size()) {
                file = (DecoratedFile) this.adapter.items.get(position);
            }
            // Only folders react, and only when a binder object exists: the folder becomes
            // currentFolder and is opened. Plain files do nothing.
            if (file != null && file.isFolder()) {
                BinderFolder folder = (BinderFolder) file.getSource();
                if (this.binderObject != null) {
                    this.currentFolder = folder;
                    this.mPresenter.openFolder(folder);
                }
            }
            Log.d("pr0", "onFileCellClick() end");
        }
    }

    /**
     * Selection, info, upload-cancel and view-mode clicks, like the signing calls below, are
     * accepted and do nothing on this screen.
     */
    @Override
    public final void onFileCellSelected(View view, int position, long resId, boolean isSelect) {
    }

    @Override
    public final void onFileInfoClick(View view, int position, long resId) {
    }

    @Override
    public final void onFileUploadCanceled(View view, int position, long resId) {
    }

    @Override
    public final void onViewModeClick(View view, int position, long resId) {
    }

    public final void closeView() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public final void setListItems(List<BinderFolder> folders, List<BinderFile> files) {
        if (this.adapter != null) {
            // The items are rebuilt from scratch on each call.
            if (this.adapter.items != null) {
                this.adapter.items.clear();
            }
            if (folders != null) {
                for (BinderFolder folder : folders) {
                    PageGridAdapter pageAdapter = this.adapter;
                    // Each header goes in once, just before the first item of its kind, and only
                    // when that list is non-empty. For example, two folders and three files give
                    // seven items: the folder header, two folders, the file header and three
                    // files.
                    if (!pageAdapter.items.contains(PageGridAdapter.folderHeader)) {
                        pageAdapter.items.add(PageGridAdapter.folderHeader);
                    }
                    pageAdapter.items.add(DecoratedFile.wrap(folder));
                }
            }
            if (files != null) {
                for (BinderFile file : files) {
                    PageGridAdapter pageAdapter = this.adapter;
                    if (!pageAdapter.items.contains(PageGridAdapter.fileHeader)) {
                        pageAdapter.items.add(PageGridAdapter.fileHeader);
                    }
                    pageAdapter.items.add(DecoratedFile.wrap(file));
                }
            }
            // The final order, headers included, is set by DecoratedFileComparator rather than by
            // insertion order.
            Collections.sort(this.adapter.items, new DecoratedFileComparator());
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void signFile(int position) {
    }

    @Override
    public final void declineSignFile(int position) {
    }
}
