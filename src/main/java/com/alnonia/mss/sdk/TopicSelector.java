/*
 * Builds a two-column grid of topic cells from a list of strings and reports which ones are
 * selected. The constructor empties the GridLayout and the item list, then makes one TopicItem per
 * string, tags its label with its index, attaches a click listener and places it in the grid.
 * getSelectedTopics later reads each label's selected state.
 */
package com.alnonia.mss.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.foundation.lazy.layout.d_2;
import androidx.compose.runtime.w_2;
import androidx.gridlayout.widget.GridLayout;

import app.lambdas.LambdaDispatcher;

import feedback.DialogOptionClickListener;

import fs.k;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class TopicSelector {

    public final ArrayList items = new ArrayList();

    public d_2 selectionListener;

    public TopicSelector(final FeedbackActivity activity, final List list, final GridLayout gridLayout) {
        super();
        k.f(list, "list");
        // dp20 becomes each cell's bottom margin; dp15 is the gap between the two columns, split
        // in half between them.
        final int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.dp20);
        final int dimensionPixelSize2 = activity.getResources().getDimensionPixelSize(R.dimen.dp15);
        // Clearing both first means the grid and items hold exactly the cells built in this loop.
        gridLayout.removeAllViews();
        this.items.clear();
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            final TopicItem topicItem = new TopicItem(activity);
            final Integer value = i;
            final TextView label = topicItem.label;
            // Tag and index both hold the position i.
            label.setTag((Object)value);
            topicItem.index = i;
            final String text = (String) list.get(i);
            k.f(text, "text");
            label.setText((CharSequence)text);
            final w_2 clickAction = new w_2(this, 18);
            final Lazy rootView = topicItem.rootView;
            final Object value2 = rootView.getValue();
            k.e(value2, "getValue(...)");
            final int n = 1;
            ((View)value2).setOnClickListener((View.OnClickListener)new DialogOptionClickListener(n, clickAction, topicItem));
            this.items.add(topicItem);
            final Object value3 = rootView.getValue();
            k.e(value3, "getValue(...)");
            final View view = (View)value3;
            // Two topics per row: row i / 2, column i % 2
            final GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(i / 2, n, GridLayout.FILL, 1.0f), GridLayout.spec(i % 2, n, GridLayout.FILL, 1.0f));
            // Width 0 with column weight 1.0 makes the two columns share the row width equally.
            layoutParams.width = 0;
            layoutParams.bottomMargin = dimensionPixelSize;
            // Example: i = 3 sits at row 1, column 1, with start margin dp15 / 2 and end margin 0;
            // i = 2 gets start 0 and end dp15 / 2.
            layoutParams.setMarginStart(((i % 2 == 0) ? 0 : (dimensionPixelSize2 / 2)));
            layoutParams.setMarginEnd(((i % 2 == 0) ? (dimensionPixelSize2 / 2) : 0));
             gridLayout.addView(view, (ViewGroup.LayoutParams)layoutParams);
        }
    }

    /**
     * Keeps the items whose label is selected, in list order, and joins them with commas, with no
     * prefix or suffix; the limit of -1 means no truncation. No selection yields an empty string.
     */
    public final String getSelectedTopics() {
        final Iterable iterable = this.items;
        final Collection collection = new ArrayList();
        for (final Object next : iterable) {
            final boolean b = ((TopicItem) next).label.isSelected();
            if (b) {
                collection.add(next);
            }
        }
        final Iterable iterable2 = (Iterable) collection;
        final String s = ",";
        return CollectionsKt.joinToString(iterable2, s, "", "", -1, "...", (Function1) new LambdaDispatcher(19));
    }
}
