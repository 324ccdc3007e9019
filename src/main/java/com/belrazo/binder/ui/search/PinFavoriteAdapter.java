package com.belrazo.binder.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.FavoriteTimestampComparator;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.BinderFeedUtil;

/**
 * Rows of pinned or favorite feeds, newest favorite first: the provider's title, the feed's
 * content, and an indicator whose tap goes to the listener (to unpin or unfavorite the feed).
 */
public class PinFavoriteAdapter extends EnhancedArrayAdapter<DecoratedFeed> implements View.OnClickListener {
    public final PinFavoriteAdapter$OnPinFavoriteListener listener;
    public final PinFavoriteAdapter$OnPinFavoriteProvider provider;
    public final FavoriteTimestampComparator comparator = new FavoriteTimestampComparator();

    public PinFavoriteAdapter(Context context, PinFavoriteAdapter$OnPinFavoriteListener listener,
            PinFavoriteAdapter$OnPinFavoriteProvider provider) {
        super(context, new java.util.ArrayList<DecoratedFeed>());
        this.listener = listener;
        this.provider = provider;
    }

    /**
     * Sorts the rows, newest favorite first, and redraws them.
     */
    public void refresh() {
        setNotifyOnChange(false);
        sort(comparator);
        notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.row_pin_favorite, parent, false);
    }

    @Override
    public void bindView(View view, Context context, int position) {
        DecoratedFeed item = getItem(position);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        ImageView indicator = (ImageView) view.findViewById(R.id.iv_indicator);
        title.setText(provider != null ? provider.getTitle(context, item) : null);
        content.setText(BinderFeedUtil.getFullFeedContent(item.feed));
        indicator.setTag(item);
        indicator.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null && v.getTag() instanceof DecoratedFeed) {
            listener.onIndicatorClick((DecoratedFeed) v.getTag());
        }
    }
}
