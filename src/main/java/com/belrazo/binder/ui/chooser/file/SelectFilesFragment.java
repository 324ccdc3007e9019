/*
 * Lets the user pick files from a binder's folder tree in a selectable RecyclerView list and hands
 * the chosen files to SelectFilesPresenter. onCreate reads the binder id and optional page-type
 * white list from the arguments, then initializes the presenter. onViewCreated builds the list and
 * adapter, applies the single_select and uploading_select flags, and only then calls the
 * presenter's onViewCreate; setListItems is the view method that fills the list. Opening a folder
 * or going back sets currentFolder and asks the presenter to open it, while selection changes keep
 * the adapter's selectedItems and the right bar counter in step.
 */
package com.belrazo.binder.ui.chooser.file;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.ListDividerDecoration;
import com.belrazo.binder.internal.ItemSelectionManager;
import com.belrazo.binder.internal.SelectFilesAdapter;
import com.belrazo.binder.internal.SelectFilesBarConfiguration;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter$OnFileItemClickListener;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.DividerItemDecoration$OnDividerListener;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;



public class SelectFilesFragment extends MvpFragment<SelectFilesPresenter> implements SimpleBarConfigurationFactory, View.OnClickListener, FilesAdapter$OnFileItemClickListener, DividerItemDecoration$OnDividerListener, MXActivity.IBackPressedListener, SelectFilesView {

    /**
     * onCreate reads the white list under this same string, written as a literal.
     */
    public static final String ARG_PAGE_TYPE_WHITE_LIST = "page_type_white_list";

    /**
     * Null means the root level; onBack, the Back button and folder clicks move it, and
     * updateLeftBtn shows Back or Cancel from whether it is null.
     */
    public BinderFolder currentFolder = null;

    /**
     * Integer page types taken from the arguments; null when absent, in which case setListItems
     * keeps every file.
     */
    public ArrayList pageTypeWhiteList;
    /**
     * Created only when the arguments hold a binder_id; while it is null, folder clicks and back
     * navigation leave currentFolder unchanged.
     */
    protected BinderObject mBinderObject;

    /**
     * Built in onViewCreated, so methods that may run earlier return early while it is null.
     */
    public SelectFilesAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * updateLeftBtn changes nothing until this is true.
     */
    public boolean barInitialized;

    public ActionBarView actionBar;
    /**
     * updateRightBtn needs both actionBar and this counter view to be non-null.
     */
    public  TextView selectedCountView;
    public View bottomView;



    @Override
    public void closeView() {
        UIDevice.destroyAdaptiveUI(this.getActivity());
    }

    @Override
    public void signFile(int index) {

    }

    @Override
    public void declineSignFile(int index) {

    }

    /**
     * A new configuration bound to this fragment is built on each call.
     */
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isHomeScreen) {
        return new SelectFilesBarConfiguration(this, isHomeScreen);
    }

    /**
     * The button tags "back" and "cancel" set here are what onClick reads back through
     * view.getTag() to pick its action.
     */
    public void updateLeftBtn(boolean isRoot) {
        if (this.barInitialized) {
            ActionBarView actionBarView = this.actionBar;
            if (actionBarView != null) {
                if (!isRoot) {
                    actionBarView.setLeftChevronButton(R.string.Back, "back");
                } else {
                    actionBarView.setLeftButtonText(R.string.Cancel, "cancel");
                }
            }
        }
    }

    /**
     * The count of 0 means a true selected flag shows the flipper but hides the counter.
     */
    public void updateRightBtn(boolean selected) {
        this.updateRightBtn(selected, 0);
    }

    /**
     * Example: selected true with count 3 shows the flipper and a visible counter reading "3";
     * count 0 keeps the flipper but makes the counter invisible while its text becomes "0".
     */
    public void updateRightBtn(boolean selected, int count) {
        ActionBarView actionBarView = this.actionBar;
        if (actionBarView != null && this.selectedCountView != null) {
            if (selected) {
                int v = View.VISIBLE;
                actionBarView.setRightFlipperVisible(true);
                TextView textView = this.selectedCountView;
                if(count<=0)
                    v = View.INVISIBLE;
                textView.setVisibility(v);
                this.selectedCountView.setText(String.valueOf(count));
            } else {
                actionBarView.setRightFlipperVisible(false);
            }
        }
    }

    /**
     * Only plain file rows get a divider; headers, folders and out-of-range positions such as -1
     * return false.
     */
    @Override
    public boolean isDividerEnabled(final RecyclerView recyclerView2, final int i, final long n) {
        if (this.adapter == null) {
            return false;
        }
        final ArrayList items = this.adapter.items;
        final DecoratedFile item;
        if (items != null && i >= 0 && i < items.size()) {
            item = this.adapter.items.get(i);
        } else {
            item = null;
        }
        return item != null && !item.isFolderHeader() && !item.isFileHeader() && !item.isFolder();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.getArguments() == null) {
            return;
        }
        this.getArguments().getString("REQUEST_FROM");
    }

    /**
     * Returns false at the root so the back press is left to other handling; otherwise it returns
     * true, and with a binder object it also moves up to the parent and reopens it.
     */
    public boolean onBack() {
        if (this.currentFolder == null) {
            return false;
        }
        final BinderFolder parent = this.currentFolder.getParent();
        if (this.mBinderObject != null) {
            this.currentFolder = parent;
            this.updateLeftBtn(parent == null);
            this.mPresenter.openFolder(parent);
            return true;
        }
        return true;
    }

    /**
     * The left button's action comes from its tag; at the root, "back" pops the fragment instead
     * of changing folders.
     */
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.btn_left_text) {
            final String s = (String) view.getTag();
            if ("back".equals(s)) {
                if (this.currentFolder == null) {
                    UIDevice.popFragment(this.getActivity());
                    return;
                }
                final BinderFolder parent = this.currentFolder.getParent();
                if (this.mBinderObject != null) {
                    this.currentFolder = parent;
                    this.updateLeftBtn(parent == null);
                    this.mPresenter.openFolder(parent);
                }
            } else if ("cancel".equals(s)) {
                // Cancel closes the adaptive UI with result code 0 and no data.
                UIDevice.destroyAdaptiveUIForResult(this.getActivity(), 0, null);
            }
        } else if (id == R.id.btn_right_text || id == R.id.action_add_btn) {
            if (this.adapter == null) {
                return;
            }
            // The presenter receives the selection and the original arguments before the UI is
            // destroyed.
            this.mPresenter.onFilesSelected(this.getSelectedFiles(), this.getArguments());
            UIDevice.destroyAdaptiveUI(this.getActivity());
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        final String string = this.getArguments().getString("binder_id", (String)null);
        this.pageTypeWhiteList = this.getArguments().getIntegerArrayList("page_type_white_list");  
        if (string != null) {
            (this.mBinderObject = new BinderObject()).setObjectId(string);
        }
        // Must follow the binder object setup, since initPresenter passes mBinderObject, possibly
        // null, to the presenter.
        this.initPresenter();
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return this.mRootView = layoutInflater.inflate(R.layout.fragment_select_files, viewGroup, false);
    }

    /**
     * Only folder rows respond here; file rows change selection through onFileCellSelected.
     */
    @Override
    public void onFileCellClick(final View view, final int n, final long n2) {
        if (this.adapter == null) {
            return;
        }
        final ArrayList items = this.adapter.items;
        final DecoratedFile item;
        if (items != null && n >= 0 && n < items.size()) {
            item = this.adapter.items.get(n);
        } else {
            item = null;
        }
        if (item == null) {
            return;
        }
        if (item.isFolder()) {
            final BinderFolder currentFolder = (BinderFolder)item.getSource();
            if (this.mBinderObject != null) {
                this.currentFolder = currentFolder;
                // A non-null folder makes the left button Back.
                this.updateLeftBtn(currentFolder == null);
                this.mPresenter.openFolder(currentFolder);
            }
        }
    }

    /**
     * b true adds the row unless it is a folder, has no source or is already selected; b false
     * removes the first selected entry that matches it. The right button then reflects the new
     * count, e.g. deselecting one of two files leaves the flipper visible with "1".
     */
    @Override
    public void onFileCellSelected(final View view, final int i, final long n, final boolean b) {
        int updateRightBtn;
        int n3;
        if (this.adapter != null) {
            final DecoratedFile item = this.adapter.items.get(i);
            final SelectFilesAdapter adapter = this.adapter;
            if (b) {
                if (item != null && item.getSource() != null) {
                    if (!item.isFolder()) {
                        // skip files that are already selected
                        boolean alreadySelected = false;
                        final ArrayList selectedItems = adapter.selectedItems;
                        if (selectedItems != null) {
                            final Iterator iterator = selectedItems.iterator();
                            while (iterator.hasNext()) {
                                final DecoratedFile decoratedFile = (DecoratedFile) iterator.next();
                                // A match is the same wrapper object or one whose isSame accepts
                                // this row's source.
                                if (decoratedFile == item || decoratedFile.isSame(item.getSource())) {
                                    alreadySelected = true;
                                    break;
                                }
                            }
                        }
                        if (!alreadySelected) {
                            // Clearing first keeps at most one file selected in single-selection
                            // mode.
                            if (adapter.viewPool.singleSelection) {
                                adapter.selectedItems.clear();
                            }
                            adapter.selectedItems.add(item);
                        }
                    }
                }
            }
            else {
                final ArrayList selectedItems2 = adapter.selectedItems;
                if (selectedItems2 != null) {
                    final Iterator iterator2 = selectedItems2.iterator();
                    while (iterator2.hasNext()) {
                        final DecoratedFile decoratedFile2 = (DecoratedFile) iterator2.next();
                        // Entries that match neither by identity nor by isSame are skipped.
                        if (decoratedFile2 != item && !decoratedFile2.isSame(item.getSource())) {
                            continue;
                        }
                        // A second scan removes the first match, and both loops break right after
                        // it, so no iterator moves on over the changed list.
                        final ArrayList selectedItems3 = this.adapter.selectedItems;
                        if (selectedItems3 != null) {
                            final Iterator iterator3 = selectedItems3.iterator();
                            while (iterator3.hasNext()) {
                                final DecoratedFile decoratedFile3 = (DecoratedFile) iterator3.next();
                                if (decoratedFile3 == item || decoratedFile3.isSame(item.getSource())) {
                                    this.adapter.selectedItems.remove(decoratedFile3);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // The int flag turns into the boolean passed to updateRightBtn below; an empty
            // selection hides the flipper.
            if (!this.adapter.selectedItems.isEmpty()) {
                updateRightBtn = 1;
            }
            else {
                updateRightBtn = 0;
            }
            n3 = this.adapter.selectedItems.size();
        }
        else {
            updateRightBtn = 0;
            n3 = 0;
        }
        this.updateRightBtn((updateRightBtn != 0), n3);
    }

    @Override
    public void onFileInfoClick(final View view, final int n, final long n2) {
    }

    @Override
    public void onFileUploadCanceled(final View view, final int n, final long n2) {
    }

    /**
     * Builds the list and adapter, then notifies the presenter last so the adapter exists before
     * setListItems can run.
     */
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final RequestBuilder<Drawable> load = Glide.with(ApplicationDelegate.getContext()).as(Drawable.class)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).centerCrop().error(R.drawable.file_unknownfile));
        final DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build());
        load.transition(transitionOptions);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        final Context context = ApplicationDelegate.getContext();
        final ListDividerDecoration listDividerDecoration = new ListDividerDecoration(context);
        // With this fragment as listener, isDividerEnabled decides the divider row by row.
        listDividerDecoration.dividerListener = this;
        this.recyclerView.addItemDecoration(listDividerDecoration);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new SelectFilesAdapter(this);
        final ItemSelectionManager viewPool = this.adapter.viewPool;
        // Selection mode is switched on and the list refreshed only when it is not already
        // selectable.
        if (viewPool != null && !viewPool.selectable) {
            viewPool.setSelectionMode(true);
            this.adapter.notifyDataSetChanged();
        }
        final SelectFilesAdapter adapter = this.adapter;
        final boolean boolean1 = this.getArguments().getBoolean("single_select", false);
        adapter.viewPool.singleSelection = boolean1;
        final SelectFilesAdapter adapter2 = this.adapter;
        final boolean boolean2 = this.getArguments().getBoolean("uploading_select", false);
        // uploading_select sets the adapter's selectAll flag; both flags default to false.
        adapter2.viewPool.selectAll = boolean2;
        this.recyclerView.setAdapter(this.adapter);
        // The bottom container is always hidden here.
        view.findViewById(R.id.bottom_container).setVisibility(View.GONE);
        this.mPresenter.onViewCreate(this);
    }

    @Override
    public void onViewModeClick(final View view, final int pos, final long itemId) {
    }

    /**
     * Rebuilds the list: adapter items, selection and selection state are reset, then folders and
     * white-listed files are appended and sorted.
     */
    @Override
    public void setListItems(final List<BinderFolder> folders, final List<BinderFile> files) {
        if (this.adapter == null) {
            return;
        }
        final SelectFilesAdapter adapter = this.adapter;
        // reset items, selection and selection state
        final ArrayList items = adapter.items;
        if (items != null) {
            items.clear();
        }
        final ArrayList selectedItems = adapter.selectedItems;
        if (selectedItems != null) {
            selectedItems.clear();
        }
        final ItemSelectionManager viewPool = adapter.viewPool;
        if (viewPool != null) {
            // Selection mode is turned off and back on; the refresh below runs only when
            // selectable then reads false.
            viewPool.setSelectionMode(false);
            viewPool.selectedStates.clear();
        }
        final ItemSelectionManager viewPool2 = adapter.viewPool;
        if (viewPool2 != null && !viewPool2.selectable) {
            viewPool2.setSelectionMode(true);
            adapter.notifyDataSetChanged();
        }
        // single_select is applied again from the arguments after the reset.
        adapter.viewPool.singleSelection = this.getArguments().getBoolean("single_select", false);
        if (folders != null) {
            for (BinderFolder item : folders) {
                // The folder header goes in once, just before the first folder, so an empty folder
                // list adds none.
                if (!adapter.items.contains(SelectFilesAdapter.folderHeader)) {
                    adapter.items.add(SelectFilesAdapter.folderHeader);
                }
                adapter.items.add(DecoratedFile.wrap(item));
            }
        }
        if (files != null) {
             for (BinderFile page : files) {
                if (page == null) {
                    continue;
                }
                // only files whose first page type is white-listed
                if (this.pageTypeWhiteList != null) {
                    final BinderPage firstPage = page.getFirstPage();
                    // With a white list present, a file with no first page is dropped.
                    if (firstPage == null) {
                        continue;
                    }
                    boolean allowed = false;
                    final Iterator iterator2 = this.pageTypeWhiteList.iterator();
                    while (iterator2.hasNext()) {
                        if (((Integer) iterator2.next()).intValue() == firstPage.getType()) {
                            allowed = true;
                            break;
                        }
                    }
                    if (!allowed) {
                        continue;
                    }
                }
                // The file header is added only when at least one file passes the filter. Example:
                // files A of type 1 and B of type 2 with white list [2] give fileHeader then B.
                if (!adapter.items.contains(SelectFilesAdapter.fileHeader)) {
                    adapter.items.add(SelectFilesAdapter.fileHeader);
                }
                adapter.items.add(DecoratedFile.wrap(page));
            }
        }
        // Items are appended folders first, then files; sizeCalculator decides the final order.
        Collections.sort(adapter.items, SelectFilesAdapter.sizeCalculator);
        adapter.notifyDataSetChanged();
        // The selection was just cleared, so the right flipper is hidden.
        this.updateRightBtn(false);
    }

    /**
     * Returns the adapter's own selectedItems list rather than a copy, so changes to it change the
     * selection; before the adapter exists it returns a new empty list.
     */
    public List<DecoratedFile> getSelectedFiles(){
        ArrayList<DecoratedFile> flist = new ArrayList<>();
        if(this.adapter != null)
            return this.adapter.selectedItems;
        return flist;
    }

    /**
     * The presenter is created fresh on every call and initialized with the current binder object.
     */
    public void initPresenter() {
        this.mPresenter = new SelectFilesPresenterImpl();
        this.mPresenter.initialize(this.mBinderObject);
    }


}
