/*
 * Row holder for one page thumbnail that either toggles the page's selection or opens a preview
 * when tapped. The constructor registers the holder as the row's click listener and hides the play
 * icon and upload progress bar when the layout has them. onClick consults the shared
 * ItemSelectionManager. In selectable mode it flips the stored state for this position, syncs the
 * checkbox and reports the result; otherwise it asks the listener for a preview.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.files.MultiPagesAdapter$OnPreviewClickListener;

public final class PageViewHolder2 extends SelectableViewHolder implements View.OnClickListener {
    public final MultiPagesAdapter$OnPreviewClickListener listener;
    public final TextView pageInfoView;
    public final CheckBox selectedCheckBox;
    public final ImageView thumbnailView;
    public final ImageView playIcon;
    public final ImageView mediaIcon;
    /**
     * Not assigned in this class; the listener receives whatever it holds at click time.
     */
    public BinderPage page;

    public PageViewHolder2(View rootView, ItemSelectionManager manager, MultiPagesAdapter$OnPreviewClickListener listener) {
        super(rootView, manager);
        this.listener = listener;

        rootView.setOnClickListener(this);

        pageInfoView = rootView.findViewById(R.id.tv_page_info);
        selectedCheckBox = rootView.findViewById(R.id.iv_page_selected);
        thumbnailView = rootView.findViewById(R.id.iv_thumbnail);
        mediaIcon = rootView.findViewById(R.id.media_icon);
        playIcon = rootView.findViewById(R.id.iv_media_play);
        // These views are null-checked because a layout used with this holder may lack them.
        if (playIcon != null) {
            playIcon.setVisibility(View.GONE);
        }
        ProgressBar uploadingProgressBar = rootView.findViewById(R.id.pb_uploading);
        if (uploadingProgressBar != null) {
            uploadingProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        ItemSelectionManager itemSelectionManager = selection;
        long itemId = getItemId();
        if(itemSelectionManager.selectable) {
            // The new state inverts the stored one for this adapter position; the checkbox and
            // listener then read isActivated() rather than newSelected, so they show whatever
            // state the view has after setSelected.
            boolean newSelected = !itemSelectionManager.selectedStates.get(getPosition());
            itemSelectionManager.setSelected(getPosition(), newSelected);
            if (selectedCheckBox != null) {
                selectedCheckBox.setChecked(isActivated());
            }
            if (listener != null) {
                listener.onPreviewSelected(page, isActivated());
            }
        } else if (listener != null) {
            listener.onPreviewClick(page);
        }
    }
}
