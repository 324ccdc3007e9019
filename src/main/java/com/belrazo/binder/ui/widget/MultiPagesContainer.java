package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.internal.PageListAdapter;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.files.MultiPagesAdapter$OnPreviewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The page previews of one file, three to a row (PageListAdapter's cells); a tap on a preview goes
 * to the listener set with setOnPreviewClickListener.
 */
public class MultiPagesContainer extends RecyclerView {
    private static final int COLUMNS = 3;

    public final PageListAdapter pagesAdapter = new PageListAdapter();

    public MultiPagesContainer(Context context) {
        this(context, null);
    }

    public MultiPagesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagesAdapter.pages = new ArrayList<>();
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(pagesAdapter);
    }

    public void setOnPreviewClickListener(MultiPagesAdapter$OnPreviewClickListener listener) {
        pagesAdapter.previewClickListener = listener;
    }

    /** A null list shows no previews. */
    public void setListItems(List<BinderPage> pages) {
        pagesAdapter.pages = pages != null ? new ArrayList<>(pages) : new ArrayList<>();
        pagesAdapter.notifyDataSetChanged();
    }
}
