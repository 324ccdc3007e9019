/*
 * Shows a customer's home screen: a branded header and logo, a terms disclosure line, three option
 * tiles (calendar, instructions, services) that preference flags switch on or off, and a list of
 * the user's relationships. onCreate builds the chat and meet repositories only when ChatClient is
 * linked, and it also registers a local broadcast receiver and a back-press callback.
 * onViewCreated binds the views and fills them through refreshContent, which runs again on every
 * onResume. It also starts the meet fetch and a user-details request, and it can show a one-time
 * compliance dialog or open a chat named in the arguments. Meet changes feed onMeetsUpdated, which
 * keeps two maps keyed by meet ID and redraws the calendar badge and caption from their sizes.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;


import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPLoginInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.ServiceRequestDetailsUpdateService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public class CustomerHomeFragment extends Fragment {
    /**
     * Serves both as the "no specific tab" index passed to openChat and as the zero counts passed
     * to updateMeetBadge while meets are loading.
     */
    public static final int NO_TAB = 0;
    public LocalBroadcastManager broadcastManager = null;
    public ChatRepo chatRepo;
    public EmployeeRepository chatLoader;
    public RelationshipAdapter adapter;
    public RelationshipOrderComparator comparator;
    public ProgressBar comingMeetLoadingView;
    public TextView comingMeetBadgeView;
    public MeetRepo meetRepo;
    /**
     * Meets that pass isTodayMeet, keyed by meet ID, so a repeated ID replaces its entry rather
     * than adding a second one; its size drives the meeting caption.
     */
    public final HashMap todayMeets = new HashMap();
    /**
     * Meets that pass isUpcomingMeet, keyed by meet ID; when it is non-empty the badge is shown,
     * and its size is the badge number.
     */
    public final HashMap upcomingMeets = new HashMap();
    public Toolbar toolbar;
    public AppCompatTextView headerMessageText;
    public ImageView logoView;
    public TextView dateText;
    public ImageView iconView;
    public TextView instructionsTitleText;
    public TextView servicesTitleText;
    public TextView calendarTitleText;
    public TextView meetingText;
    public ListView listView;
    public BackPressCallback backPressedCallback;

    /**
     * Created with the fragment, registered for two local actions in onCreate and unregistered in
     * onDestroy.
     */
    public final UpdateReceiver updateReceiver = new UpdateReceiver(this);
    public FlexibleRichTextView termsLinksText;

    /**
     * Returns false for null or for a meet whose scheduled start is not today, and true if the
     * meet can still be accepted. Otherwise it returns true only when the meet can be started or
     * joined within START_AHEAD_TIME and getEndTime() is 0. Example: a meet scheduled today that
     * can't be accepted but can be joined now, with end time 0, returns true; the same meet with a
     * non-zero end time returns false.
     */
    public static boolean isTodayMeet(Meet meet) {
        if (meet == null) {
            return false;
        } else {
            long startTime = meet.getScheduleStartTime();
            meet.getEndTime();
            if (!DateUtils.isToday(startTime)) {
                return false;
            } else if (MEPMeetUtil.canAcceptMeet(meet)) {
                return true;
            } else {
                return !MEPMeetUtil.canStartMeetInTimeLimit(meet, MEPMeetUtil.START_AHEAD_TIME) && !MEPMeetUtil.canJoinMeetInTimeLimit(meet, MEPMeetUtil.START_AHEAD_TIME) ? false : meet.getEndTime() == 0L;
            }
        }
    }

    /**
     * Re-reads the config on every call, so config changes show up on the next resume. logoView is
     * used without a null check, so this must run only after onViewCreated has bound it, as both
     * callers do.
     */
    public final void refreshContent() {
        ConfigResponse.DataBean configData = MEPAppConfig.getConfigDataBean();

        // Top header message block
        if (null != headerMessageText) {
            // The header text is shown only when the config exists and carries a non-empty landing
            // message; otherwise the view is removed from the layout.
            if (null != configData && !TextUtils.isEmpty(configData.getLanding_header_message())) {
                headerMessageText.setText(configData.getLanding_header_message());
                headerMessageText.setVisibility(View.VISIBLE);
            } else {
                headerMessageText.setVisibility(View.GONE);
            }
        }

        // Option titles block
        if (null != servicesTitleText) {
            servicesTitleText.setText(R.string.services);
        }
        if (null != instructionsTitleText) {
            instructionsTitleText.setText(R.string.instructions);
        }
        if (null != calendarTitleText) {
            calendarTitleText.setText(R.string.Calendar_int);
        }

        // Logo view block
        if (null != configData && !TextUtils.isEmpty(configData.getLogo_url())) {
            // Picasso scales the image to the view bounds and shows the empty-logo drawable both
            // while loading and if the load fails.
            RequestCreator req = Picasso.get().load(configData.getLogo_url());
            req.fit();
            req.error(R.drawable.ic_empty_logo);
            req.placeholder(R.drawable.ic_empty_logo);
            req.into(logoView);
        } else {
            logoView.setVisibility(View.GONE);
        }

        ConfigResponse.DataBean configBean = MEPAppConfig.getConfigDataBean();
        if (configBean != null && termsLinksText != null) {
            /**
             * Show Disclosure based on this configData
             * The [u]-marked part of the text should be hyperlinked to the terms and conditions
             * */
            String disclosureText = configBean.getRm_tc_hyper_link_text();
            // With an empty disclosure text the terms view keeps whatever text it already had.
            if (!StringUtils.isEmpty(disclosureText)) {
                String termsLinkWithTextColor = null;
                if(configBean.getBrandings() != null) {
                    // A text colour of 0 is treated as "not set", so the view's own colour stays.
                    if( configBean.getBrandings().getClient_portal_tc_text_color() != 0) termsLinksText.setTextColor(configBean.getBrandings().getClient_portal_tc_text_color());
                    //takes the TC link color, else the original TC text color when the link color is empty or transparent
                    final String link_color = configBean.getBrandings().getClient_portal_tc_link_color();
                    // Wraps each [u]...[/u] span in colour and url tags. Example: "Read
                    // [u]terms[/u]" with link colour "#FF0000" and terms URL U becomes "Read
                    // [color=#FF0000][u][url=U]terms[/url][/u][/color]". An empty or fully
                    // transparent "#00000000" link colour falls back to the original text colour.
                    termsLinkWithTextColor = disclosureText
                            .replace("[u]", "[color="+
                                    (TextUtils.isEmpty(link_color)||TextUtils.equals("#00000000", link_color)? configBean.getBrandings().getOriginalClient_portal_tc_text_color() : link_color)+
                                    "][u][url="+configBean.getTerms_and_conditions_url()+"]")
                            .replace("[/u]", "[/url][/u][/color]");
                }
                // When brandings are absent no link markup was built, so the raw disclosure text
                // is shown.
                if (TextUtils.isEmpty(termsLinkWithTextColor)) {
                    termsLinkWithTextColor = disclosureText;
                }
                // The text is given to the rich text view in bbcode form, so the center, color and
                // url tags are parsed rather than shown literally.
                termsLinksText.setText("[center]" +
                        termsLinkWithTextColor + "[/center]");
                termsLinksText.setOnViewClickListener(new TermsLinkClickListener(this, configBean));
            }
        }

        if (MEPAppConfig.getCurrentUser() != null && MEPAppConfig.getCurrentUser().getRelationship() != null) {
            List<Users.Relationship> relationshipList = MEPAppConfig.getCurrentUser().getRelationship();
            if (relationshipList != null) {
                // Sorts the returned list in place, and the adapter then holds that same list
                // object, so both see the same order.
                Collections.sort(relationshipList, comparator);
                adapter.relationships = relationshipList;
                adapter.notifyDataSetChanged();
            }
            if (null != relationshipList){
                // Starts the update service at most once per refresh, for the first
                // service-request relationship found; because refresh also runs on every resume,
                // the service is started again on each resume.
                for (Users.Relationship relationship: relationshipList){
                    if (relationship.isServiceRequestBinder()){
                        Intent intent = new Intent(getActivity(),
                                ServiceRequestDetailsUpdateService.class);
                        intent.putExtra("service_request_details_update_action", true);
                        getActivity().startService(intent);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not linked, every later setup step is skipped: the repositories, the broadcast
        // manager and the back callback stay null. Later lifecycle methods check each of them for
        // null before use.
        if (!ChatClient.isLinked()) {
            return;
        }
        // Both repositories come from the client delegate; without a delegate they stay null, and
        // every later use checks for that.
        if (ChatClient.getClientDelegate() != null) {
            this.chatRepo = ChatClient.getClientDelegate().createChatRepo();
            this.meetRepo = ChatClient.getClientDelegate().createMeetRepo();
        }
        chatLoader = new EmployeeRepository();
        comparator = new RelationshipOrderComparator();

        if (chatRepo != null) {
            chatRepo.setOnChangedListener(new ChatUpdateListener(this));
        }

        // Local broadcasts stay inside the app; the receiver hears only these two actions.
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("mep-update-download");
        filter.addAction("service_request_update_result_action");
        broadcastManager.registerReceiver(updateReceiver, filter);

        MEPLoginInteractorImpl loginInteractor = new MEPLoginInteractorImpl(getContext());
        loginInteractor.setAlarmForStatus(true);

        backPressedCallback = new BackPressCallback(this);

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Added on each view creation and removed in onDestroyView, so a recreated view adds it
        // exactly once again.
        if (backPressedCallback != null) {
            // Registers the back press callback with the activity's dispatcher
            requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_customer_home, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each repository is cleaned up and then nulled, so a second onDestroy or a later callback
        // can't reach a cleaned-up repository through these fields.
        if (chatRepo != null) {
            chatRepo.cleanup();
            chatRepo = null;
        }

        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }

        // Runs even when onCreate returned early. It sends the same service the update flag set to
        // false, the opposite of the true sent from refreshContent. getActivity() must still be
        // attached here.
        Intent intent = new Intent(getActivity(),
                ServiceRequestDetailsUpdateService.class);
        intent.putExtra("service_request_details_update_action", false);
        getActivity().startService(intent);

        // broadcastManager is null only when onCreate returned early, and in that case the
        // receiver was never registered.
        if (broadcastManager != null){
            updateReceiver.clearAbortBroadcast();
            broadcastManager.unregisterReceiver(updateReceiver);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with addCallback in onCreateView so the callback does not outlive this view.
        if (backPressedCallback != null) backPressedCallback.remove();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshContent();
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        termsLinksText = view.findViewById(R.id.tv_terms_links);
        // INVISIBLE keeps the terms view's layout space when the flag is off, unlike the tiles
        // below, which use GONE.
        termsLinksText.setVisibility(PreferenceManager.getACLCUS6(getContext())? View.VISIBLE : View.INVISIBLE);

        // This is the calendar option block view
        ViewGroup callGroupView = view.findViewById(R.id.item01);
        // All three tiles reuse the same child IDs (fab_icon, tv_title), so each lookup must be
        // scoped to its own group view rather than to the root.
        FancyButton callActionButton = callGroupView.findViewById(R.id.fab_icon);
        calendarTitleText = callGroupView.findViewById(R.id.tv_title);
        comingMeetBadgeView = callGroupView.findViewById(R.id.tv_coming_meet_badge);
        iconView = callGroupView.findViewById(R.id.iv_icon);
        if (null != comingMeetBadgeView) {
            comingMeetBadgeView.setVisibility(View.VISIBLE);
        }
        dateText = callGroupView.findViewById(R.id.date_tv);
        if (null != dateText) {
            // Shows today's abbreviated month and day without the year, in the device locale.
            String today = DateUtils.formatDateTime(getContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
            dateText.setText(today);
        }
        meetingText = callGroupView.findViewById(R.id.meeting_tv);
        comingMeetLoadingView = callGroupView.findViewById(R.id.coming_meet_badge_loading);
        if (iconView != null){
            iconView.setBackgroundResource(R.drawable.ic_fab_calendar);
        }
        TextView assignedToText = callGroupView.findViewById(R.id.today_tv);
        callActionButton.setOnClickListener(new OpenFragmentClickListener(this));
        // GONE removes the whole calendar tile from the layout when its preference flag is off.
        callGroupView.setVisibility(PreferenceManager.getACLCUS3(getContext()) ? View.VISIBLE : View.GONE);
        // INVALID_COLOR means no branding colour is configured, so the button keeps its default
        // background.
        if (ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR) {
            callActionButton.setBackgroundColor(ConfigUtils.getBrandingColor());
        }
        if (ConfigUtils.getHeaderFgColor(getContext()) != ConfigUtils.INVALID_COLOR) {
            ((BitmapDrawable)iconView.getBackground()).setColorFilter(ConfigUtils.getBrandingForegroundColorFilter(getContext()));
            meetingText.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
            dateText.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
            assignedToText.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
        }

        // This is the instructions option block view
        ViewGroup instructionGroup = view.findViewById(R.id.item02);
        FancyButton instructionsActionButton = instructionGroup.findViewById(R.id.fab_icon);
        instructionsTitleText = instructionGroup.findViewById(R.id.tv_title);

        instructionsActionButton.setIconResource(R.drawable.ic_fab_instruction);
        instructionsActionButton.setOnClickListener(new InstructionsClickListener(this));
        instructionGroup.setVisibility(PreferenceManager.getACLCUS4(getContext()) ? View.VISIBLE : View.GONE);
        if (ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR) {
            instructionsActionButton.setBackgroundColor(ConfigUtils.getBrandingColor());
        }
        if (ConfigUtils.getHeaderFgColor(getContext()) != ConfigUtils.INVALID_COLOR) {
            instructionsActionButton.getIconImageObject().setColorFilter(ConfigUtils.getBrandingForegroundColorFilter(getContext()));
        }

        // This is the Service option block view
        ViewGroup serviceGroup = view.findViewById(R.id.item03);
        FancyButton serviceActionButton = serviceGroup.findViewById(R.id.fab_icon);
        servicesTitleText = serviceGroup.findViewById(R.id.tv_title);
        serviceActionButton.setIconResource(R.drawable.ic_fab_service);
        serviceActionButton.setOnClickListener(new ServicesClickListener(this));
        serviceGroup.setVisibility(PreferenceManager.getACLCUS5(getContext()) ? View.VISIBLE : View.GONE);
        if (ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR) {
            serviceActionButton.setBackgroundColor(ConfigUtils.getBrandingColor());
        }
        if (ConfigUtils.getHeaderFgColor(getContext()) != ConfigUtils.INVALID_COLOR) {
            serviceActionButton.getIconImageObject().setColorFilter(ConfigUtils.getBrandingForegroundColorFilter(getContext()));
        }

        // This is the relationship list view
        listView = view.findViewById(android.R.id.list);
        // Starts with an empty list that refreshContent fills. FragmentHolder wraps this fragment
        // so row listeners can reach openChat through the adapter.
        adapter = new RelationshipAdapter(getContext(), new ArrayList<>(), new FragmentHolder(this));
        listView.setAdapter(adapter);

        /*
         * This is the toolbar and its item view binding
         * */
        toolbar = view.findViewById(R.id.toolbar);
        // The left toolbar button becomes a visible close button, and the toolbar title view
        // doubles as the header message text.
        AppCompatImageButton btnBack = toolbar.findViewById(R.id.btn_left);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setImageResource(R.drawable.ic_close);
        btnBack.setOnClickListener(new MyProfileHideClickListener(this));
        headerMessageText = toolbar.findViewById(R.id.tv_title);
        logoView = view.findViewById(R.id.iv_logo);
        // Called only after every view it touches, logoView included, has been bound.
        refreshContent();

        // The change listener is set before fetchMeets, so changes that arrive after the fetch
        // starts are not missed.
        if (meetRepo != null) {
            meetRepo.setOnChangedListener(new RepoCreateUpdateListener(this));
            meetRepo.fetchMeets(new BinderApiCallback(this));
        }

        // Asynchronous request keyed by the stored SAML security-group value; UserDetailsCallback
        // handles the response.
        ApiClientFactory.getService(getActivity()).getUserDetails(PreferenceManager.getSamlAdSecurityGroupValue(getActivity()))
                .enqueue(new UserDetailsCallback(this));

        //Show the compliance acknowledgement only once
        if (!PreferenceManager.getAcknowledgeShown(getContext())
                && MEPAppConfig.getConfigDataBean() != null
                && !TextUtils.isEmpty(MEPAppConfig.getConfigDataBean().getCustomerComplianceMessage())) {
            // Reached only when the acknowledgement flag is unset and a non-empty compliance
            // message exists. The flag is saved right after show(), so the dialog appears once
            // even if the button is never tapped.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View dialogView = this.getLayoutInflater().inflate(R.layout.layout_acknowledge_alert, null);
            //Builder Declaration
            builder.setView(dialogView).setCancelable(false);
            //Alert Declaration
            final AlertDialog alert = builder.create();
            TextView alertTitle = (TextView) dialogView.findViewById(R.id.tv_title);
            //Setting Texts
            TextView txtMessage = (TextView) dialogView.findViewById(R.id.tv_message);
            if (null != txtMessage) {
                txtMessage.setText(MEPAppConfig.getConfigDataBean().getCustomerComplianceMessage());
            }

            Button ackBtn = (Button) dialogView.findViewById(R.id.ackBtn);
            // Because the dialog is not cancelable, back presses and outside taps don't close it;
            // only this button's listener is given the dialog.
            if (null != ackBtn) {
                ackBtn.setOnClickListener(new DialogDismissListener(alert));
            }
            alert.show();
            PreferenceManager.setAcknowledgeShown(getContext(), true);
        }

        // A non-empty "chat_id" argument opens that chat straight away, and the whole arguments
        // bundle goes along as extra data.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String chatID = bundle.getString("chat_id");
            if (StringUtils.isNotEmpty(chatID)){
                openBinderById(chatID, NO_TAB, bundle);
            }
        }
    }

    /**
     * Searches the current user's relationships in order and opens only the first whose binder ID
     * matches. An empty ID, no user, a null list or no match does nothing.
     */
    public final void openBinderById(String binderId, int tab, Bundle bundle){
        if (!TextUtils.isEmpty(binderId) && MEPAppConfig.getCurrentUser() != null){
            List<Users.Relationship> relationships = MEPAppConfig.getCurrentUser().getRelationship();
            if (null != relationships){
                for (Users.Relationship relationship: relationships){
                    if (TextUtils.equals(relationship.getBinder_id(), binderId)){
                        openChat(relationship, tab, bundle);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each tab flag needs both the relationship's own flag and the matching ACL preference. The
     * caller's bundle is merged last, so its keys override the defaults. For example, a bundle
     * with jump_to_tab=2 replaces the tab argument. An empty binder ID opens nothing.
     */
    public final void openChat(Users.Relationship rel, int tab, Bundle chatBundle) {
        if (!TextUtils.isEmpty(rel.getBinder_id())) {
            boolean isInstructionApplicable = rel.isIs_instructions_appl() && PreferenceManager.getACLFUN79(getContext());
            boolean isServiceApplicable = rel.isIs_services_appl() && PreferenceManager.getACLFUN94(getContext());
            String rm_unique_id = rel.getUnique_id();

            Bundle extras = new Bundle();
            extras.putBoolean("has_instruction_tab", isInstructionApplicable);
            extras.putBoolean("has_service_tab", isServiceApplicable);
            extras.putInt("jump_to_tab", tab);
            extras.putBoolean("show_chat_header", true);
            extras.putBoolean("open_from_customer_side", true);
            if (!TextUtils.isEmpty(rm_unique_id)) {
                extras.putString("rm_unique_id", rm_unique_id);
            }
            extras.putSerializable("relationship_data", rel);
            if (chatBundle != null) {
                extras.putAll(chatBundle);
            }
            MEPChatActivity.startWithBinderIdAndExtras(getContext(), extras, rel.getBinder_id());
        }
    }

    /**
     * First shows the loading spinner with zero counts, then applies the change. Type 0 adds
     * meets, type 1 re-checks each meet and adds or removes it, type 2 removes, and type 3
     * rebuilds the today map. Any other type only redraws with the current map sizes.
     */
    public final void onMeetsUpdated(List meets, int changeType) {
        updateMeetBadge(NO_TAB, NO_TAB, false, true);
        if (changeType == 0) {
            if (meets != null) {
                for (Meet meet : (List<Meet>) meets) {
                    boolean isToday = isTodayMeet(meet);
                    boolean isUpcoming = isUpcomingMeet(meet);

                    if (isToday) {
                        todayMeets.put(meet.getID(), meet);
                    }

                    if (isUpcoming) {
                        upcomingMeets.put(meet.getID(), meet);
                    }
                }
            }
        } else if (changeType == 1) {
            if (meets != null) {
                for (Meet meet : (List<Meet>) meets) {
                    boolean isToday = isTodayMeet(meet);
                    boolean isUpcoming = isUpcomingMeet(meet);

                    if (isToday) {
                        todayMeets.put(meet.getID(), meet);
                    } else {
                        todayMeets.remove(meet.getID());
                    }

                    if (isUpcoming) {
                        upcomingMeets.put(meet.getID(), meet);
                    } else {
                        upcomingMeets.remove(meet.getID());
                    }
                }
            }
        } else if (changeType == 2) {
            if (meets != null) {
                for (Meet meet : (List<Meet>) meets) {
                    todayMeets.remove(meet.getID());
                    upcomingMeets.remove(meet.getID());
                }
            }
        } else if (changeType == 3) {
            // Only the today map is cleared; upcoming entries from earlier calls stay unless they
            // are replaced. An empty or null list leaves both maps as they were.
            if (meets != null && !meets.isEmpty()) {
                todayMeets.clear();
                for (Meet meet : (List<Meet>) meets) {
                    boolean isToday = isTodayMeet(meet);
                    boolean isUpcoming = isUpcomingMeet(meet);

                    if (isToday) {
                        todayMeets.put(meet.getID(), meet);
                    }

                    if (isUpcoming) {
                        upcomingMeets.put(meet.getID(), meet);
                    }
                }
            }
        }

        // The final call hides the spinner. Example: 2 upcoming and 1 today shows badge "2" and
        // the single-meeting caption.
        boolean showMeetBadge = !upcomingMeets.isEmpty();
        updateMeetBadge(upcomingMeets.size(), todayMeets.size(), showMeetBadge, false);
    }

    /**
     * True when the scheduled start is before this moment plus 30 days and the meet can still be
     * accepted. There is no lower bound, so an acceptable meet whose start has already passed also
     * counts.
     */
    public static boolean isUpcomingMeet(Meet meet) {
        if (meet == null) {
            return false;
        } else {
            long startTime = meet.getScheduleStartTime();
            Calendar next30Days = Calendar.getInstance();
            next30Days.add(Calendar.DAY_OF_YEAR, 30);
            return startTime < next30Days.getTimeInMillis() && MEPMeetUtil.canAcceptMeet(meet);
        }
    }

    /**
     * The badge text is set even when the badge is hidden. INVISIBLE keeps its space, so the tile
     * layout does not shift while the badge toggles.
     */
    public final void updateMeetBadge(int upcomingCount, int todayCount, boolean showBadge, boolean showLoading) {
        if (null != comingMeetBadgeView) {
            comingMeetBadgeView.setVisibility(showBadge ? View.VISIBLE : View.INVISIBLE);
            comingMeetBadgeView.setText(String.valueOf(upcomingCount));
        }

        if (null != comingMeetLoadingView) {
            comingMeetLoadingView.setVisibility(showLoading ? View.VISIBLE : View.INVISIBLE);
        }

        if (meetingText != null) {
            String caption;
            // Picks the caption by count: 0 gives no_meetings, 1 gives one_meeting, and 3 gives
            // number_mettings formatted with 3.
            if (todayCount == 0) {
                caption = getString(R.string.no_meetings);
            } else if (todayCount == 1) {
                caption = getString(R.string.one_meeting);
            } else {
                caption = getString(R.string.number_mettings, todayCount);
            }
            meetingText.setText(caption);
        }
    }

}
