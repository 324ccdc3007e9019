/*
 * Adapts a flat list of trigger entries into two kinds of rows: date headers and swipeable trigger
 * rows. TriggerListFragment assigns the list directly to items, placing a synthetic header entry
 * before each day's triggers. Binding formats either the header date or the trigger time, then
 * fills in the names. It also wires the follow-up and mark-complete actions to listeners that call
 * back into this adapter for its context, fragment and swipe helper. Two PreferenceManager flags
 * decide whether those actions show, and the trigger icon is loaded through Picasso.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.DateFormatUtil;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransform;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;

public final class TriggerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_DATE = 0;

    /**
     * Null until the fragment assigns a list; getItemCount and getItemViewType treat null as
     * empty.
     */
    public ArrayList<TriggersListResponse.DataBean.TriggerDataBean> items;
    public final ActionCallback swipeHelper;
    public final TriggerListFragment fragment;
    public final Context context;

    public TriggerListAdapter(FragmentActivity activity, ActionCallback swipeHelper, TriggerListFragment fragment) {
        context = activity;
        this.fragment = fragment;
        this.swipeHelper = swipeHelper;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Entries flagged as date titles map to VIEW_TYPE_DATE and all others to 1, which
        // onCreateViewHolder turns into a TriggerSwipeViewHolder.
        if (null != items && items.get(position).isDateTitle()) {
            return VIEW_TYPE_DATE;
        } else {
            return 1;//ITEM
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE) {
            // Header rows reuse TriggerItemViewHolder; any view the time layout does not contain
            // is null and is skipped by the checks during binding.
            return new TriggerItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.layout.item_trigger_list_time, parent, false));
        } else if (viewType == 1) {//ITEM
            return new TriggerSwipeViewHolder(LayoutInflater.from(parent.getContext()).inflate(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.layout.item_trigger_list, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null == items || items.size() < position) {
            return;
        }
        TriggersListResponse.DataBean.TriggerDataBean triggerDataBean = items.get(position);
        // Both view types are TriggerItemViewHolder or its subclass, so this cast holds for every
        // row created above.
        TriggerItemViewHolder viewHolder = (TriggerItemViewHolder) holder;
        if (null != viewHolder.triggerTime) {
            String time;
            // Header entries carry their date as a dd/MM/yyyy string in created_date, set by
            // TriggerListFragment. If it fails to parse, the header shows an empty string.
            if (triggerDataBean.isDateTitle()) {
                Date date = DateFormatUtil.formatDate(triggerDataBean.getCreated_date(), "dd/MM/yyyy");
                String subfix;
                if (date != null) {
                    long t = date.getTime();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // English ordinal suffix for the day of the month
                    switch (calendar.get(Calendar.DAY_OF_MONTH)) {
                        // Day 22 gives nd and day 12 falls to the default th, since only 1, 21,
                        // 31, 2, 22, 3 and 23 take a suffix other than th.
                        case 1:
                        case 21:
                        case 31:
                            subfix = "st";
                            break;
                        case 2:
                        case 22:
                            subfix = "nd";
                            break;
                        case 3:
                        case 23:
                            subfix = "rd";
                            break;
                        default:
                            subfix = "th";
                            break;
                    }

                    String dateFormat;
                    // Quoted parts are literal text in the pattern. For the 22nd on today's date,
                    // "'Today' dd'nd' MMM" gives the localized Today label, then 22nd, then the
                    // short month, such as Today 22nd Mar. Dates other than yesterday, today and
                    // tomorrow get the year instead of a label.
                    if (DateUtils.isToday(date.getTime())) {
                        dateFormat = "'" + ApplicationDelegate.getString(R.string.Today) + "' dd'" + subfix + "' MMM";
                    } else if (DateFormatUtil.isTomorrow(date.getTime())) {
                        dateFormat = "'" + ApplicationDelegate.getString(R.string.Tomorrow) + "' dd'" + subfix + "' MMM";

                    } else if (DateFormatUtil.isYesterday(date.getTime())) {
                        dateFormat = "'" + ApplicationDelegate.getString(R.string.Yesterday) + "' dd'" + subfix + "' MMM";
                    } else {
                        dateFormat = "dd'" + subfix + "' MMM yyyy";
                    }

                    time = DateFormatUtil.formatDate(t, dateFormat);
                } else {
                    time = "";
                }
            } else {
                // Trigger rows show only the clock time of their creation timestamp, in 12-hour
                // form with an AM/PM marker, since the day is shown in the header above.
                time = DateFormatUtil.formatDate(triggerDataBean.getCreate_date_utc_millis(), "hh:mm aaa");
            }
            viewHolder.triggerTime.setText(time);
        }

        // Header entries stop after the time text; everything below applies only to trigger rows.
        if (!triggerDataBean.isDateTitle()) {
            if (null != viewHolder.triggerEvent) {
                viewHolder.triggerEvent.setText(triggerDataBean.getTrigger_name());
            }
            if (null != viewHolder.triggerName) {
                viewHolder.triggerName.setText(triggerDataBean.getCustomer_name());
            }
            boolean isPending = TextUtils.equals(triggerDataBean.getStatus(), "Pending");

            // The follow-up action is hidden when getACLFUN160 returns false. Otherwise it is
            // shown and given a listener, and only its color tells whether a tap will act.
            if (null != viewHolder.actionFollowUp) {
                if (!PreferenceManager.getACLFUN160(context)) {
                    viewHolder.actionFollowUp.setVisibility(View.GONE);
                } else {
                    boolean bindIdIsEmpty = TextUtils.isEmpty(triggerDataBean.getBinder_id());
                    // Enabled means a pending trigger with a binder id, the same two conditions
                    // TriggerFollowUpClickListener checks before opening the chat.
                    boolean isEnabled = (isPending && !bindIdIsEmpty);
                    int color = MEPAppConfig.getContext().getResources().getColor(isEnabled
                            ? telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.color.follow_up_in_pending_status
                            : telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.color.follow_up_in_completed_status);

                    viewHolder.actionFollowUp.setBackgroundColor(color);
                    ImageView iconView = viewHolder.actionFollowUp.findViewById(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.id.iv_icon);
                    iconView.setImageResource(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.drawable.follow_up_icon);
                    TextView textView = viewHolder.actionFollowUp.findViewById(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.id.tv_text);
                    textView.setText(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.string.follow_up);
                    // A new listener is created on every bind, so a recycled row acts on the
                    // trigger it currently shows.
                    viewHolder.actionFollowUp.setOnClickListener(new TriggerFollowUpClickListener(this, isPending, triggerDataBean));
                }
            }
            if (null != viewHolder.actionMarkComplete) {
                // Hidden when getACLFUN161 returns false. Otherwise the label reads mark complete
                // for pending triggers and reopen for any other status, matching the toggle in
                // TriggerCompleteClickListener.
                if (!PreferenceManager.getACLFUN161(context)) {
                    viewHolder.actionMarkComplete.setVisibility(View.GONE);
                } else {
                    int bga_color = MEPAppConfig.getContext().getResources().getColor(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.color.mark_complete_bg_color);

                    viewHolder.actionMarkComplete.setBackgroundColor(bga_color);
                    ImageView markCompleteIconView = viewHolder.actionMarkComplete.findViewById(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.id.iv_icon);
                    markCompleteIconView.setImageResource(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.drawable.completed_icon);
                    TextView textView = viewHolder.actionMarkComplete.findViewById(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.id.tv_text);
                    textView.setText(isPending
                            ? telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.string.mark_complete
                            : telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.string.Reopen);
                    viewHolder.actionMarkComplete.setOnClickListener(new TriggerCompleteClickListener(this, triggerDataBean));
                }
            }

            if (null != viewHolder.triggerContent) {
                // Setting any click listener makes the content view clickable, so taps on it are
                // consumed without action.
                viewHolder.triggerContent.setOnClickListener(new NoOpClickListener());
            }

            ImageView imageView = viewHolder.triggerIcon;
            if (null != imageView) {
                int resId = telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.drawable.trigger_success;

                String imageUrl = triggerDataBean.getTrigger_image_url();
                // A null or blank URL is passed as null, which Picasso treats as no request and
                // shows the placeholder; the placeholder is the same drawable used on error.
                RequestCreator request = Picasso.get().load(imageUrl == null || imageUrl.trim().isEmpty() ? null : imageUrl);
                request.transform(new CircleTransform());
                request.fit();
                request.error(resId);
                request.placeholder(resId);
                request.noFade();
                // fit defers loading until the view is measured and resizes the image to its
                // bounds, centerCrop fills those bounds, and CircleTransform shapes the result.
                request.centerCrop();
                request.into(imageView);
            }
        }
    }
}
