/*
 * Supplies one fixed-width day cell for each entry in a list of CalendarDayModel objects, for a
 * horizontally scrolling calendar strip. The constructor reads the display width once and splits
 * it into equal column widths. getView inflates a cell or reuses one, then styles it by whether
 * its date lies before or after the current instant, and draws the current day of the month in the
 * branding colour. Each styled cell calls fadeBackground, which reads the cell's on-screen
 * position, so the fade reflects where the cell sits at the moment getView runs.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar.CalendarDayModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar.CalendarStyle;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.FixedWidthLayoutParams;

public final class CalendarAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Raw list of CalendarDayModel entries; getView casts each element, so any other type throws
     * ClassCastException.
     */
    public final List days;
    /**
     * Full display width in pixels, read once in the constructor; fadeBackground measures each
     * cell's distance from half of it.
     */
    public final int screenWidth;

    public final int cellWidth;
    public final CalendarStyle config;
    /**
     * Branding colour from ConfigUtils, or the primary colour resource when that returns
     * INVALID_COLOR; used for the dot, the centred marker and today's text.
     */
    public final int brandColor;

    // Fades the cell background depending on how far its center is from the screen center
    public final void fadeBackground(ConstraintLayout layoutBackground, ImageView DrawingImageView) {

        DrawingImageView.setBackgroundColor(brandColor);

        int[] location = new int[2];
        layoutBackground.getLocationOnScreen(location);
        int left = location[0];
        // Horizontal centre of the cell in screen coordinates: its left edge plus half its
        // measured width.
        int centerOfButton = layoutBackground.getMeasuredWidth() / 2 + left;
        double effect = 0;
        // effect is the square root of the pixel distance from the screen centre, so the fade
        // grows quickly near the centre and slowly further out; only a cell centred exactly keeps
        // the marker in the branding colour.
        if (centerOfButton > screenWidth/2) {
            DrawingImageView.setBackgroundColor(Color.parseColor("#00000000"));
            effect = Math.sqrt(centerOfButton - (screenWidth / 2));

        } else if (centerOfButton < screenWidth/2) {
            DrawingImageView.setBackgroundColor(Color.parseColor("#00000000"));
            effect = Math.sqrt((screenWidth / 2) - centerOfButton);
        } else {
            DrawingImageView.setBackgroundColor(brandColor);
            effect = Math.sqrt((screenWidth / 2) - centerOfButton);
        }

        // Scales effect against the square root of half the screen width, and both are truncated
        // to whole numbers before dividing. Example: a width of 1080 gives a divisor of 23 (sqrt
        // 540 ≈ 23.2); a centre 100 px off gives effect 10, so alpha is 2550 / 23 = 110.
        int alpha = Math.round((255 * (long)effect) / ((long)Math.sqrt(screenWidth / 2)));

        // A larger distance gives a more transparent background: in the example the background
        // alpha becomes 255 - 110 = 145, and a cell centred exactly stays fully opaque.
        layoutBackground.getBackground().setAlpha(255 - alpha);
        }

    public CalendarAdapter(CalendarStyle config, Context context, ArrayList days, int columns) {
        this.context = context;
        this.days = days;
        // The context must be an Activity, because its WindowManager supplies the display size;
        // any other Context throws ClassCastException.
        WindowManager wm = ((Activity) context).getWindowManager();
        // calculate width individual cell

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // Integer division: 1080 px over 7 columns gives 154 px per cell, and the 2 px remainder
        // goes unused; columns must be non-zero.
        cellWidth = screenWidth / columns;
        this.config = config;
        int brandingColor = ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR ? ConfigUtils.getBrandingColor() : context.getResources().getColor(R.color.mep_colorPrimary);
        brandColor = brandingColor;
    }

    @Override
    public final int getCount() {
        return days.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the day model; getView reads the model from days
        // instead.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        final CalendarDayModel model = (CalendarDayModel) days.get(position);
        ItemViewHolder holder;
        // Views are recycled: a new cell is inflated and its child views are cached in an
        // ItemViewHolder tag, while a reused cell takes its holder from the tag. Properties set
        // for one day therefore stay on the view until a later bind sets them again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
            // fix width
            view.setLayoutParams(new FixedWidthLayoutParams(cellWidth, view.getLayoutParams().height));

            holder = new ItemViewHolder();
            holder.titleView = view.findViewById(R.id.dayNumber);
            holder.subtitleView = view.findViewById(R.id.dayName);
            holder.detailView = view.findViewById(R.id.monthName);
            holder.avatarView = view.findViewById(R.id.DrawingImageView);
            holder.container = view.findViewById(R.id.layoutBackground);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_calendar_dot);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }

        // The dot view is optional. When present, it shows only for active days, and its
        // background is tinted with the branding colour; that background must be a
        // GradientDrawable for the cast.
        if (holder.iconView != null) {
            if (model.active) {
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
            ((GradientDrawable) holder.iconView.getBackground()).setColor(brandColor);
        }

        if (model.date != null) {

            Date date = model.date;
            // Dates are compared against the current instant, not midnight. A date earlier than
            // now is styled grey and a later one dark grey, while a date exactly equal to now
            // matches neither branch and keeps the styling the recycled view already had.
            Date dateCurrent = new Date(System.currentTimeMillis());
            if (model.active && holder.iconView != null) {
                holder.iconView.setVisibility(View.VISIBLE);
            }
            if (date.before(dateCurrent)) {

                holder.container.setBackgroundColor(Color.rgb(255,255,255));

                fadeBackground(holder.container, holder.avatarView);

                holder.titleView.setTypeface(Typeface.SANS_SERIF);
                holder.subtitleView.setTypeface(Typeface.SANS_SERIF);
                holder.detailView.setTypeface(Typeface.SANS_SERIF);
                holder.subtitleView.setTextSize(config.getDaySize() - 4);
                holder.titleView.setTextSize(config.getDayNumberSize() - 1);
                holder.detailView.setTextSize(config.getMonthNumberSize() - 4);
                holder.subtitleView.setTextColor(Color.GRAY);
                holder.titleView.setTextColor(Color.GRAY);
                holder.detailView.setTextColor(Color.GRAY);

                // Today's date with the time set to midnight. The check below compares only the
                // day of the month and the month, so the same day and month in any year counts as
                // today.
                Calendar today = Calendar.getInstance(Locale.getDefault());
                Date dateOnly = today.getTime();
                dateOnly.setHours(0);
                dateOnly.setMinutes(0);
                dateOnly.setSeconds(0);
                // A past date that is still today, meaning earlier in the current day, keeps the
                // grey sizes but switches its text to the branding colour.
                if( date.getDate() == dateOnly.getDate() && date.getMonth() == dateOnly.getMonth() ) {
                    holder.container.setBackgroundColor(Color.rgb(255,255,255));

                    fadeBackground(holder.container, holder.avatarView);

                    holder.titleView.setTypeface(Typeface.SANS_SERIF);
                    holder.subtitleView.setTypeface(Typeface.SANS_SERIF);
                    holder.detailView.setTypeface(Typeface.SANS_SERIF);
                    holder.subtitleView.setTextSize(config.getDaySize() - 4);
                    holder.titleView.setTextSize(config.getDayNumberSize() - 1);
                    holder.detailView.setTextSize(config.getMonthNumberSize() - 4);
                    holder.subtitleView.setTextColor(brandColor);
                    holder.titleView.setTextColor(brandColor);
                    holder.detailView.setTextColor(brandColor);
                }
            } else if (date.after(dateCurrent)) {

                holder.container.setBackgroundColor(Color.rgb(255,255,255));

                fadeBackground(holder.container, holder.avatarView);


                holder.titleView.setTypeface(Typeface.SANS_SERIF);
                holder.subtitleView.setTypeface(Typeface.SANS_SERIF);
                holder.detailView.setTypeface(Typeface.SANS_SERIF);
                holder.subtitleView.setTextSize(config.getDaySize() - 4);
                holder.titleView.setTextSize(config.getDayNumberSize() - 1);
                holder.detailView.setTextSize(config.getMonthNumberSize() - 4);
                holder.subtitleView.setTextColor(Color.DKGRAY);
                holder.titleView.setTextColor(Color.DKGRAY);
                holder.detailView.setTextColor(Color.DKGRAY);

                Calendar today = Calendar.getInstance(Locale.getDefault());
                Date dateOnly = today.getTime();
                dateOnly.setHours(0);
                dateOnly.setMinutes(0);
                dateOnly.setSeconds(0);
                // Today in the future branch uses sizes reduced by 3 rather than 4 and does not
                // call fadeBackground a second time.
                if( date.getDate() == dateOnly.getDate() && date.getMonth() == dateOnly.getMonth() ) {
                    holder.container.setBackgroundColor(Color.rgb(255,255,255));

                    holder.titleView.setTypeface(Typeface.SANS_SERIF);
                    holder.subtitleView.setTypeface(Typeface.SANS_SERIF);
                    holder.detailView.setTypeface(Typeface.SANS_SERIF);
                    holder.subtitleView.setTextSize(config.getDaySize() - 3);
                    holder.titleView.setTextSize(config.getDayNumberSize() - 1);
                    holder.detailView.setTextSize(config.getMonthNumberSize() - 3);
                    holder.subtitleView.setTextColor(brandColor);
                    holder.titleView.setTextColor(brandColor);
                    holder.detailView.setTextColor(brandColor);
                }
            }

            // All three labels are formatted from the same date, using the patterns from
            // CalendarStyle.
            holder.titleView.setText(DateFormat.format(config.getFormatDayNumber(), date).toString());
            holder.subtitleView.setText(DateFormat.format(config.getFormatDay(), date).toString());
            holder.detailView.setText(DateFormat.format(config.getFormatMonth(), date).toString());
        } else {
            // Entries without a date become blank, transparent cells; the dot visibility set above
            // still applies to them.
            holder.container.setBackgroundColor(Color.TRANSPARENT);
            holder.titleView.setText("");
            holder.subtitleView.setText("");
            holder.detailView.setText("");
        }

        return view;
    }
}
