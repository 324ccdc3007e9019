/*
 * Backs a two-type grid of meeting participants: an optional invite cell plus one cell per roster
 * entry. The constructor adds the shared invite item only when the feature config allows inviting
 * for the user's current role. newView inflates the layout for the position's type, caches its
 * child views in a holder set as the view tag, and sizes the cell as a square derived from the
 * screen. bindView reads that holder back and fills it by type, showing name, roles, invite state,
 * avatar and presenter indicator. getItemViewType tells the invite cell apart purely by identity
 * with the static invite item.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.meetsdk.VoipProvider;


public final class RosterAdapter extends BaseRosterAdapter {
    public static final SessionRosterComparator emptyItem;
    /**
     * Sentinel entry for the invite cell; its identity, not its content, is what makes a position
     * type 0.
     */
    public static final UnknownSessionRoster inviteItem;


    public RosterAdapter(Context c) {
        super(c);

        LiveMeetManager localManager = LiveMeetManager.getInst();
        boolean isHost = localManager.isHost();
        // Hosts get the invite cell only with invite-participant on; everyone else only with
        // invite-for-attendee on. Example: a non-host with only invite-participant enabled gets no
        // invite cell.
        if ((MXUIFeatureConfig.hasInviteParticipant() && isHost) || (MXUIFeatureConfig.hasInviteForAttendee() && !isHost)) {
            // Added only once, at construction; a later change of host role does not add or remove
            // it here.
            add(inviteItem);
        }
    }

    @Override
    public final void bindView(View view, Context context, int position) {
        // For the invite cell this is the sentinel, which the type-0 branch never reads.
        final SessionRoster roster = (SessionRoster) getItem(position);
        // The holder comes from the tag set in newView; for invite cells only iconView and
        // subtitleView are set, so the other fields are null there.
        ViewHolder2 holder = (ViewHolder2) view.getTag();

        int type = getItemViewType(position);

        // Invite cell: its icon and subtitle both take the organisation's meet colour.
        if (type == 0) {
            holder.iconView.setColorFilter(OrgBranding.getInstance().getMeetColorFilter());
            MXImageLoader.loadResource(holder.iconView, R.drawable.liveshare_invite_attendee);
            holder.subtitleView.setTextColor(OrgBranding.getInstance().getMeetColor());
            holder.subtitleView.setText(R.string.Invite_Attendees);
        } else {
            // Participant rows are recycled, so background, colour filter, divider and title
            // colour are set on every bind rather than carried over.
            view.setBackgroundResource(R.drawable.bg_attendee_panel);
            holder.iconView.setColorFilter((ColorFilter) null);
            holder.divider.setBackgroundColor(ApplicationDelegate.getColor(R.color.translucent_black));
            holder.titleView.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon8));
            String name = roster.getName();
            // TextUtils.isEmpty treats null and empty names alike, and both show Unknown.
            if (TextUtils.isEmpty(name)) {
                holder.titleView.setText(R.string.Unknown);
            } else if ((roster.isPresenter() || roster.isHost()) && roster.isMyself()) {
                StringBuilder ssb = new StringBuilder(name).append("(");
                ssb.append(ApplicationDelegate.getString(R.string.Me));
                ssb.append(")");
                holder.titleView.setText(ssb.toString()); // Set the name text
                if (roster.isHost() && roster.isPresenter()) { // Set the sub title
                    String subTitle = ApplicationDelegate.getString(R.string.Host) + ", " + ApplicationDelegate.getString(R.string.Presenter);
                    holder.subtitleView.setText(subTitle);
                } else {
                    holder.subtitleView.setText(roster.isHost() ? "" + ApplicationDelegate.getString(R.string.Host) : "" + ApplicationDelegate.getString(R.string.Presenter));
                }
                holder.subtitleView.setVisibility(View.VISIBLE);
            } else if (roster.isHost()) {
                holder.titleView.setText(name);
                if (roster.isPresenter()) {
                    holder.subtitleView.setText(ApplicationDelegate.getString(R.string.Host) + ", " + ApplicationDelegate.getString(R.string.Presenter));
                } else {
                    holder.subtitleView.setText("" + ApplicationDelegate.getString(R.string.Host));
                }
                holder.subtitleView.setVisibility(View.VISIBLE);
            } else if (roster.isPresenter()) {
                holder.titleView.setText(name);
                holder.subtitleView.setText("" + ApplicationDelegate.getString(R.string.Presenter));
                holder.subtitleView.setVisibility(View.VISIBLE);
            } else if (roster.isMyself()) {
                holder.titleView.setText(new StringBuilder(name).append("(" + ApplicationDelegate.getString(R.string.Me) + ")").toString());
                holder.subtitleView.setVisibility(View.INVISIBLE);
            } else {
                // Any other participant is shown as Joined.
                holder.titleView.setText(name);
                holder.subtitleView.setText(ApplicationDelegate.getString(R.string.Joined));
                holder.subtitleView.setVisibility(View.VISIBLE);
            }
            // Team rows show a fixed team avatar and hide the subtitle, both icons, badge, network
            // container and avatar background.
            if (roster.isTeamRoster()) {
                holder.iconView.setPadding(0, 0, 0, 0);
                holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                MXImageLoader.loadResource(holder.iconView, R.drawable.meet_team_avatar);
                holder.subtitleView.setVisibility(View.GONE);
                holder.actionIcon.setVisibility(View.INVISIBLE);
                holder.secondaryIcon.setVisibility(View.INVISIBLE);
                holder.badgeView.setVisibility(View.GONE);
                holder.container.setVisibility(View.GONE);
                holder.spacer.setVisibility(View.GONE);
            } else {
                boolean callActiveFlag = false;
                holder.actionIcon.setVisibility(View.VISIBLE);
                SessionRoster.InviteState state = roster.getInvitedState();
                // With no avatar URL the icon is centred with bottom padding; with one it is
                // cropped to fill. Each case passes its own fallback drawable to the loader.
                if (TextUtils.isEmpty(roster.getAvatar4x())) {
                    holder.iconView.setPadding(0, 0, 0, ApplicationDelegate.getDimen(R.dimen.margin_padding_35));
                    holder.iconView.setScaleType(ImageView.ScaleType.CENTER);
                    MXImageLoader.loadRosterAvatar(holder.iconView, R.drawable.livemeet_participant_absented, roster.getAvatar4x());
                } else {
                    holder.iconView.setPadding(0, 0, 0, 0);
                    holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    MXImageLoader.loadRosterAvatar(holder.iconView, R.drawable.livemeet_default_avatar, roster.getAvatar4x());
                }
                // Pending invite: the action icon is hidden and Calling replaces the subtitle text
                // set by the name branches above.
                if (state == SessionRoster.InviteState.WAIT_FOR_RESPONSE) {
                    holder.spacer.setVisibility(View.VISIBLE);
                    holder.actionIcon.setVisibility(View.INVISIBLE);
                    holder.subtitleView.setText(R.string.Calling_);
                } else if (state == SessionRoster.InviteState.NO_RESPONSE || state == SessionRoster.InviteState.LEFT) {
                    // No response or left: a close icon is shown and the subtitle names which of
                    // the two states applies.
                    holder.spacer.setVisibility(View.VISIBLE);
                    holder.actionIcon.setImageResource(R.drawable.livemeet_close);
                    TextView subtitleView = holder.subtitleView;
                    int subtitleRes = state == SessionRoster.InviteState.NO_RESPONSE ? R.string.No_Response : R.string.Left;
                    subtitleView.setText(subtitleRes);
                } else {
                    // Active participant: the icon from getStateIconRes is shown, or the view is
                    // hidden when it returns -1, and callActiveFlag is set when the user is in a
                    // telephony or VoIP channel.
                    holder.spacer.setVisibility(View.GONE);
                    int iconRes = BaseRosterAdapter.getStateIconRes(roster);
                    ImageView imageView = holder.actionIcon;
                    if (iconRes != -1) {
                        imageView.setVisibility(View.VISIBLE);
                        holder.actionIcon.setImageResource(BaseRosterAdapter.getStateIconRes(roster));
                    } else {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                    boolean inTelChannel = roster.isInTelephonyChannel();
                    boolean inVoipChannel = roster.isInVoipChannel();
                    callActiveFlag = inTelChannel || inVoipChannel;
                    holder.badgeView.setVisibility(View.GONE);
                }
                // The presenter indicator shows only for presenters. The cast needs its drawable
                // to be a GradientDrawable or null, and only a non-null one is tinted.
                boolean presenter = roster.isPresenter();
                ImageView secondaryIcon = holder.secondaryIcon;
                secondaryIcon.setVisibility(presenter ? View.VISIBLE : View.INVISIBLE);
                GradientDrawable background = (GradientDrawable) holder.secondaryIcon.getDrawable();
                if (background != null) {
                    background.setColor(OrgBranding.getInstance().getMeetColor());
                }
                LiveMeetManager.getInst().getQualityByParticipantId(roster.getParticipantId());
                if (callActiveFlag) {
                    VoipProvider.VoipQuality quality = VoipProvider.VoipQuality.Good;
                }
                // The network quality indicator is always hidden
                holder.container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The comparison is by reference, so only the static invite item is type 0 and every
        // roster entry is type 1.
        return super.getItem(position) == inviteItem ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        // One type for the invite layout and one for the participant grid layout.
        return 2;
    }

    @Override
    public final View newView(Context context, int i, ViewGroup viewGroup, int i2) {
        ViewHolder2 holder = new ViewHolder2();
        View view = null;
        // The position i picks the layout; after inflation i is reused to hold the cell's side
        // length in pixels.
        if (getItemViewType(i) == 0) {
            // Inflating with a null parent drops the layout root's own params, which is why params
            // are set explicitly below.
            view = LayoutInflater.from(context).inflate(R.layout.row_participant_invite, null);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_avatar);
            holder.subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.row_participant_grid, null);
            holder.divider = view.findViewById(R.id.bottom_bar);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_avatar);
            holder.actionIcon = (ImageView) view.findViewById(R.id.iv_audio_state);
            holder.titleView = (TextView) view.findViewById(R.id.tv_username);
            holder.subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
            holder.secondaryIcon = (ImageView) view.findViewById(R.id.iv_indicator);
            holder.container = view.findViewById(R.id.iv_network_indicator);
            holder.badgeView = (TextView) view.findViewById(R.id.tv_response_state);
            holder.spacer = view.findViewById(R.id.iv_avatar_bg);
        }
        view.setTag(holder);
        ImageRecycler.addAdapterView(this, view);
        // Cells are square: a third of the short screen side on tablets, half of it on phones
        if (AndroidUtils.isTablet(context)) {
            // On tablets the short side is height in landscape and width in portrait. Example: a
            // landscape tablet 1600 px high, with dip2px giving 30, gets 1600 / 3 - 30 = 503 px.
            if (ApplicationDelegate.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                i = ApplicationDelegate.getContext().getResources().getDisplayMetrics().heightPixels / 3 - UIDevice.dip2px(ApplicationDelegate.getContext(), 10.0f);
            } else {
                i = ApplicationDelegate.getContext().getResources().getDisplayMetrics().widthPixels / 3 - UIDevice.dip2px(ApplicationDelegate.getContext(), 10.0f);
            }
        } else if (ApplicationDelegate.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example: a portrait phone 1080 px wide, with dip2px(10) giving 30, gets 1080 / 2 -
            // 30 = 510 px per side under integer division.
            i = ApplicationDelegate.getContext().getResources().getDisplayMetrics().heightPixels / 2 - UIDevice.dip2px(ApplicationDelegate.getContext(), 10.0f);
        } else {
            i = ApplicationDelegate.getContext().getResources().getDisplayMetrics().widthPixels / 2 - UIDevice.dip2px(ApplicationDelegate.getContext(), 10.0f);
        }
        // Width and height use the same value, so the cell is square; the params are AbsListView
        // ones, matching the list-type parent the cell is placed in.
        view.setLayoutParams(new AbsListView.LayoutParams(i, i));
        return view;
    }

    static {
        // Built once when the class loads, so every adapter instance shares the same invite
        // sentinel.
        emptyItem = new SessionRosterComparator();
        inviteItem = new UnknownSessionRoster();
    }
}
