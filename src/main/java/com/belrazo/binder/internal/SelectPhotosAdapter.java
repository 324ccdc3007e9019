/*
 * Shows photo thumbnails from a media cursor whose "_data" column holds file paths, and marks the
 * positions found in selectedPositions with a dimmed thumbnail and a badge. newView builds each
 * cell with a holder of two image views, bindView fills that cell for the current cursor row, and
 * the scroll listener turns path reading off while the list moves and back on, with a rebind, once
 * it is idle.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXImageLoader;

import java.util.HashMap;

public final class SelectPhotosAdapter extends CursorAdapter implements AbsListView.OnScrollListener {

    public static LayoutInflater inflater;
    public final int thumbSize;
    public final int dataColumn;
    /**
     * Keys are cursor positions as boxed Integers; only key presence is checked here, so the
     * values are not read.
     */
    public final HashMap selectedPositions;
    /**
     * Set only by onScrollStateChanged; false while the user drags or flings.
     */
    public boolean loadImages = true;

    public SelectPhotosAdapter(Activity activity, Cursor cursor) {
        super(activity, cursor);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getColumnIndex returns -1 when the cursor has no "_data" column.
        this.dataColumn = cursor.getColumnIndex("_data");
        this.selectedPositions = new HashMap();
        activity.getResources().getDisplayMetrics();
        // This is 110 dp in pixels. At density 2.0 the thumbnail is 220 px
        // square.
        this.thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110.0F, activity.getResources().getDisplayMetrics());
    }

    public void bindView(View view, Context context, Cursor cursor) {
        AvatarImageViews holder = (AvatarImageViews) view.getTag();
        // While scrolling, the path column is not read, so rows bound during a drag or fling get
        // no path from the cursor until the idle rebind.
        String pictureUri = this.loadImages ? cursor.getString(this.dataColumn) : "";
        // Tagging the thumbnail with its path and the badge with its position ties each recycled
        // cell to the row it now shows.
        holder.thumbView.setTag(pictureUri);
        holder.badgeView.setTag(cursor.getPosition());
        MXImageLoader.load(UriScheme.FILE.withPrefix(pictureUri), 0, R.drawable.placeholder, this.thumbSize, this.thumbSize, holder.thumbView);
        if (this.selectedPositions.containsKey(cursor.getPosition())) {
            holder.thumbView.setAlpha(0.5F);
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.thumbView.setAlpha(1.0F);
            holder.badgeView.setVisibility(View.GONE);
        }
    }

    public Object getItem(int position) {
        Cursor cursor = this.getCursor();
        // This moves the adapter's shared cursor; the path returned is the one at the given
        // position.
        cursor.moveToPosition(position);
        return cursor.getString(this.dataColumn);
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent; the list attaches the view itself.
        View view = inflater.inflate(R.layout.adapter_select_photos, (ViewGroup) null);
        AvatarImageViews holder = new AvatarImageViews();
        holder.thumbView = (ImageView) view.findViewById(R.IdResources.imageViewThumb);
        holder.badgeView = (ImageView) view.findViewById(R.IdResources.imageViewTick);
        holder.badgeView.setImageDrawable(OrgBranding.getInstance().getSelectedDrawable());
        view.setTag(holder);
        // Registers the new cell with ImageRecycler under this adapter.
        ImageRecycler.addAdapterView(this, view);
        return view;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
            case SCROLL_STATE_TOUCH_SCROLL:
                this.loadImages = false;
                break;
            case SCROLL_STATE_IDLE:
                this.loadImages = true;
                // Rebinding the visible cells now reads the real paths skipped during the scroll.
                this.notifyDataSetChanged();
                break;
            default:
        }
    }
}
