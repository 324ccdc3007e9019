/*
 * Spinner adapter over a list of strings. Each call to getView or getDropDownView builds a new
 * black, single-line TextView instead of reusing convertView. The closed spinner shows the item
 * right-aligned, capped at 280 pixels wide, and cut with an ellipsis. Drop-down rows centre the
 * item with no width cap.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class SpinnerItemAdapter extends BaseAdapter implements SpinnerAdapter {
    public final ArrayList items;

    public SpinnerItemAdapter(ArrayList items) {
        new ArrayList<>();
        // Keeps the caller's list itself, so later changes to it appear once the spinner redraws.
        this.items = items;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final int getCount() {
        // Count, item and id all come straight from the list. The id is the position, so ids are
        // not stable.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Items must be CharSequence values, or the cast fails. Padding and max width are in
        // pixels, so they look smaller on dense screens.
        TextView tv = new TextView(MEPAppConfig.getContext());
        tv.setPadding(10, 5, 10, 5);
        tv.setText((CharSequence) items.get(position));
        tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv.setTextSize(15f);
        tv.setMaxWidth(280);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Same as getView, but the text is centred and has no width cap, so drop-down rows can be
        // wider than the closed spinner.
        TextView tv = new TextView(MEPAppConfig.getContext());
        tv.setPadding(10, 5, 10, 5);
        tv.setText((CharSequence) items.get(position));
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.setTextSize(15f);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(Color.BLACK);
        return tv;
    }
}
