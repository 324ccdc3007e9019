package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import org.apache.commons.lang3.StringUtils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.StatusCache;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

/**
 * Adapter for the relationship list.
 */
public final class RelationshipAdapter extends BaseAdapter {

    public static final int DEFAULT_INDEX = 0;
    public final HashMap expandedStates = new HashMap<>();
    public final Context context;
    public List relationships;
    public final FragmentHolder host;
    public long itemIdCache;
    public int lastPosition;
    public View lastView;
    public final RoleDisplayNameUtil roleDisplayNameUtil;
    public Hashtable statusDisplayNames;

    public RelationshipAdapter(Context context, ArrayList relationships, FragmentHolder host) {
        this.context = context;
        this.relationships = relationships;
        this.host = host;
        this.roleDisplayNameUtil = new RoleDisplayNameUtil();
        StatusCache cache = new StatusCache();
        this.statusDisplayNames = cache.getStatusDisplayNames();
    }

    public static void setDetailsExpanded(final ViewHolder holder, boolean show) {
        if (holder.text1 != null) {
            holder.text1.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (holder.text2 != null) {
            holder.text2.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        ImageView imageView = holder.dropdown;
        imageView.setPivotX(imageView.getWidth() / 2);
        ImageView imageView2 = holder.dropdown;
        imageView2.setPivotY(imageView2.getHeight() / 2);
        holder.dropdown.setRotation(show ? 180.0f : 0.0f);
    }

    @Override
    public final int getCount() {
        List list = this.relationships;
        if (list != null) {
            return list.size();
        }
        return DEFAULT_INDEX;
    }

    @Override
    public final Object getItem(int position) {
        List list = this.relationships;
        if (list == null || position >= list.size()) {
            return null;
        }
        return this.relationships.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return DEFAULT_INDEX;
    }

    @Override
    public final View getView(final int positionCal, View view, ViewGroup parent) {
        Users.Relationship relationship;
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_relationship_layout, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.roleName = (TextView) view.findViewById(R.id.tv_role_name);
            holder.audioCallButton = view.findViewById(R.id.ib_audio_call);
            holder.videoCallButton = view.findViewById(R.id.ib_video_call);
            holder.chatButton = view.findViewById(R.id.ib_chat);
            holder.statusIcon = view.findViewById(R.id.iv_status_icon);
            holder.status = (TextView) view.findViewById(R.id.tv_status);
            holder.unreadBadge = view.findViewById(R.id.tv_unread_badge);
            holder.text1 = (TextView) view.findViewById(R.id.tv_text_1);
            holder.text2 = (TextView) view.findViewById(R.id.tv_text_2);
            holder.dropdown = view.findViewById(R.id.iv_dropdown);
            holder.statusInfoHolder = view.findViewById(R.id.status_info_holder);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        relationship = (Users.Relationship) this.relationships.get(positionCal);
        if (holder != null && relationship != null) {
            String profileUrl = relationship.getProfile_url();
            if (profileUrl != null) {
                RequestCreator fromUrl = Picasso.get().load(profileUrl);
                fromUrl.transform(new CircleTransformRound(context.getResources().getColor(R.color.mep_colorPrimary)));
                fromUrl.fit();
                fromUrl.noPlaceholder();
                fromUrl.error(R.drawable.user_avatar);
                fromUrl.noFade();
                fromUrl.into(holder.avatar);
            }
            if (holder.avatar != null) {
                holder.avatar.setOnClickListener(new LogTapListener(this));
            }
        }
        if (holder != null && relationship != null) {
            holder.name.setText(relationship.getUser_name());
            boolean isAbsent = TextUtils.equals(relationship.getAvail_status_name().toLowerCase(), "out-of-office");
            holder.dropdown.setVisibility(isAbsent ? View.VISIBLE : View.INVISIBLE);
            String statusRemark = relationship.getStatus_remarks();
            if (!isAbsent) {
                statusRemark = "";
            }
            holder.text2.setText(statusRemark);
            String availStatusText = "";
            if (isAbsent) {
                availStatusText = relationship.getAvail_status_display_name();
                if (TextUtils.equals(relationship.getAvail_status_name().toLowerCase(), "out-of-office")) {
                    availStatusText = DateAndTime.getFormatDate(context, relationship.getOoo_from_date()) + "-" + DateAndTime.getFormatDate(context, relationship.getOoo_to_date());
                }
            }
            holder.text1.setText(availStatusText);
            if (relationship.isServiceRequestBinder()) {
                holder.roleName.setVisibility(View.GONE);
                String statusColorCode = relationship.status_color_code;
                String statusDisplayName = relationship.avail_status_display_name;
                ConfigResponse.DataBean.ServiceRequestDetailsDTO.PoolStatusDTO poolStatusDTO = null;
                if (!(MEPAppConfig.getConfigDataBean() == null || MEPAppConfig.getConfigDataBean().getServiceRequestDetails() == null)) {
                    Iterator it = MEPAppConfig.getConfigDataBean().getServiceRequestDetails().getPoolStatus().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ConfigResponse.DataBean.ServiceRequestDetailsDTO.PoolStatusDTO next = (ConfigResponse.DataBean.ServiceRequestDetailsDTO.PoolStatusDTO) it.next();
                        if (StringUtils.equals(next.getStatusName(), relationship.avail_status_name)) {
                            poolStatusDTO = next;
                            break;
                        }
                    }
                }
                if (poolStatusDTO != null) {
                    statusColorCode = poolStatusDTO.getStatusColorCode();
                    statusDisplayName = poolStatusDTO.getStatusDisplayName();
                }
                try {
                    int color = Color.parseColor(statusColorCode);
                    holder.status.setText(statusDisplayName);
                    holder.status.setTextColor(color);
                    holder.statusIcon.setColorFilter(new LightingColorFilter(-16777216, color));
                } catch (IllegalArgumentException unused) {
                    // Invalid color code: the status is left unstyled.
                }
            } else {
                String roleDisplayName = this.roleDisplayNameUtil.getRoleName(relationship.getRole_id());
                TextView textView = holder.roleName;
                if (TextUtils.isEmpty(roleDisplayName)) {
                    roleDisplayName = relationship.getRole_display_name();
                }
                textView.setText(roleDisplayName);
                holder.roleName.setVisibility(View.VISIBLE);
                final ToggleListener listener = new ToggleListener(this, relationship, holder);
                try {
                    int color = Color.parseColor(relationship.getStatus_color_code());
                    // Translate the status name through the cached display names.
                    String statusName = relationship.getAvail_status_name();
                    if (StringUtils.isEmpty(statusName)) {
                        statusName = null;
                    } else {
                        Hashtable names = this.statusDisplayNames;
                        if (names != null && names.containsKey(statusName)) {
                            statusName = (String) this.statusDisplayNames.get(statusName);
                        }
                    }
                    String statusText;
                    if (statusName == null) {
                        statusText = "";
                    } else {
                        statusText = relationship.getAvail_status_name();
                        if (StringUtils.isEmpty(statusText)) {
                            statusText = null;
                        } else {
                            Hashtable names = this.statusDisplayNames;
                            if (names != null && names.containsKey(statusText)) {
                                statusText = (String) this.statusDisplayNames.get(statusText);
                            }
                        }
                    }
                    holder.status.setText(statusText);
                    holder.status.setTextColor(color);
                    holder.statusInfoHolder.setOnClickListener(isAbsent ? listener : null);
                    holder.statusIcon.setColorFilter(new LightingColorFilter(-16777216, color));
                } catch (IllegalArgumentException unused) {
                    // Invalid color code: the status is left unstyled.
                }
            }
        }
        if (!(holder == null || relationship == null)) {
            boolean isAvailable = StringUtils.equalsIgnoreCase("Available", relationship.getAvail_status_name()) || StringUtils.equalsIgnoreCase("assigned", relationship.getAvail_status_name());
            boolean showCallsDrawer = PreferenceManager.getACLCUS2(context);
            if (showCallsDrawer && relationship.isServiceRequestBinder() && !StringUtils.equalsIgnoreCase(relationship.getAvail_status_name(), "assigned")) {
                showCallsDrawer = false;
            }
            boolean isEnable = PreferenceManager.getACLCUS1(context);
            int colorOn = ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR ? ConfigUtils.getBrandingColor() : context.getResources().getColor(R.color.landing_view_button_enable);
            int colorOff = context.getResources().getColor(R.color.landing_view_button_disable);
            LightingColorFilter filterOn = new LightingColorFilter(-16777216, colorOn);
            LightingColorFilter filterOff = new LightingColorFilter(-16777216, colorOff);
            holder.chatButton.setOnClickListener(isEnable ? new OpenBinderListener(this, relationship) : null);
            holder.chatButton.setColorFilter(isEnable ? filterOn : filterOff);
            holder.audioCallButton.setOnClickListener(isAvailable ? new InstantMeetClickListener(this, relationship) : null);
            holder.audioCallButton.setColorFilter(isAvailable ? filterOn : filterOff);
            holder.audioCallButton.setVisibility(showCallsDrawer ? View.VISIBLE : View.GONE);
            holder.videoCallButton.setVisibility(View.GONE);
            int unreadCount = 0;
            FragmentHolder fragmentHolder = host;
            String binderId = relationship.getBinder_id();
            ChatRepo chatRepo;
            if (!TextUtils.isEmpty(binderId) && (chatRepo = fragmentHolder.fragment.chatRepo) != null) {
                Chat chat = chatRepo.getChatById(binderId);
                if (chat != null) {
                    unreadCount = chat.getUnreadFeedCount();
                    if (chat.getLastFeedMember().isMyself() && unreadCount > 0) {
                        unreadCount--;
                    }
                }
            }
            if (unreadCount > 0) {
                holder.unreadBadge.setVisibility(View.VISIBLE);
                holder.unreadBadge.setText(unreadCount + "");
            } else {
                holder.unreadBadge.setVisibility(View.GONE);
            }
        }
        if (this.expandedStates.containsKey(relationship.getUser_id()) && ((Boolean) this.expandedStates.get(relationship.getUser_id())).booleanValue()) {
            if (TextUtils.equals(relationship.getAvail_status_name().toLowerCase(), "out-of-office")) {
                setDetailsExpanded(holder, true);
            } else {
                this.expandedStates.remove(relationship.getUser_id());
            }
        } else {
            setDetailsExpanded(holder, false);
        }
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        this.statusDisplayNames = new StatusCache().getStatusDisplayNames();
        super.notifyDataSetChanged();
    }
}
