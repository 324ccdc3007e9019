/*
 * Keeps process-wide UI customization flags and host-app callbacks in one lazily created object,
 * so a value set from any caller is what every later reader gets. Most static setters just assign
 * one field and most getters just return it, so unset callbacks come back as null and callers must
 * check before use; the fields are public and can also be written directly. Flags start false
 * except externalInviteEnabled, which starts true, and the text size starts at SYSTEM.
 * setForceTablet needs an OpenChatEventListener registered first, and
 * setSilentMessageForceInvisible stores nothing here but toggles a Flaggr flag.
 */
package com.belrazo.binder.sdk;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.util.Log;

/*
 * Singleton instance to handle MXUIKit Customization
 */
public class MXUICustomizer {

    /**
     * Fixed string names for meet styling colors; this class declares them but does not look them
     * up in colorSettings or anywhere else.
     */
    public static  final String MEET_STYLE_HIGHLIGHT_COLOR = "meet_style_high_light_color";
    public static  final String MEET_STYLE_BOTTOM_TOOLBAR_BACKGROUND_COLOR = "meet_style_bottom_toolbar_background_color";
    public static  final String MEET_STYLE_TOP_TOOLBAR_BACKGROUND_COLOR = "meet_style_top_toolbar_background_color";
    public static  final String MEET_STYLE_VIEW_BACKGROUND_COLOR = "meet_style_view_background_color";
    public static  final String MEET_STYLE_LEAVE_END_TEXT_COLOR = "meet_style_leave_end_text_color";

    /**
     * Created by the first getInstance call and then reused; being public and non-final, it can
     * also be replaced from outside, after which the accessors that call getInstance read the new
     * object.
     */
    public static MXUICustomizer instance;

    public boolean yourPlanForceInvisible;  // If true, force make 'your plan' invisible
    public boolean faqForceInvisible;  // If true, force make FAQ invisible
    public boolean clipForceInvisible;  // If true, force make Clip invisible
    public boolean appVersionForceInvisible;    // If true, force make App Version invisible
    public boolean appReviewForceInvisible;    // If true, force make App Review invisible
    public boolean copyrightForceInvisible;   // If true, force make copyright invisible
    public boolean video360pEnabled;  // If true, allow video mode can be 360p
    /**
     * The only flag that starts true, so external invites are on until setExternalInvite(false) is
     * called.
     */
    public boolean externalInviteEnabled = true;
    /**
     * Normally set through setForceTablet, which refuses the change unless an
     * OpenChatEventListener is registered; the public field itself has no such check.
     */
    public boolean forceTablet;
    public Enum_TextSize customizeTextSize = Enum_TextSize.SYSTEM; // Small, Normal, Large, Extral Large, Follow System. default is to follow system

    /**
     * Each callback and listener field below stays null until its setter runs, and the matching
     * getter hands back that null unchanged; none of them is invoked from this class.
     */
    public InviteToChatCallback inviteToChatCallback;
    public InviteToMeetCallback inviteToMeetCallback;
    /**
     * Same interface type as inviteToMeetCallback but a separate slot, so setting one leaves the
     * other untouched.
     */
    public InviteToMeetCallback reInviteToMeetCallback;
    /**
     * Distinct from onSendMessageCallback further down; each has its own setter and they do not
     * share a value.
     */
    public OnMessageSendListener onMessageSendListener;
    public OnEnterMeetFloatViewListener onEnterMeetFloatViewListener;
    public OnLeaveMeetFloatViewListener onLeaveMeetFloatViewListener;
    public MeetTabSelectedCallback meetTabSelectedCallback;
    public OnStartMeetListener onStartMeetListener;
    public OnEndMeetListener onEndMeetListener;
    public OnRequestMeetRecordingUrlCallback onRequestMeetRecordingUrlCallback;
    /**
     * Holds the Fragment object passed to setCustomizeMeetFragment and returns that same object
     * from the getter.
     */
    public Fragment customizeMeetFragment;
    public OnBinderSettingsClickedCallback onBinderSettingsClickedCallback;
    public OnHeaderBarHeightChangedCallback onHeaderBarHeightChangedCallback;

    public OnVideoStatusChangeListener onVideoStatusChangeListener;
    public OnVoipStatusChangeListener onVoipStatusChangeListener;
    public UserProfileCallback userProfileCallback;
    /**
     * Null until getCustomizeUIConfig first runs, which then fills it from
     * MXUIFeatureCustomizeConfigure.getInstance().
     */
    public MXUIFeatureCustomizeConfigure customizeUIConfig;
    public OnMessageReceivedCallback onMessageReceivedCallback;
    public OnLocationClickCallback onLocationClickedCallback = null;
    public OnSendMessageCallback onSendMessageCallback;
    public ShareResourceCallback shareResourceCallback;
    public UserActionExceededCallback userActionExceededCallback;
    public UserAvatarLongClickCallback userAvatarLongClickCallback;
    /**
     * setColorSettings stores the caller's Bundle reference as is and getColorSettings returns it,
     * so later edits the caller makes to that Bundle show through here.
     */
    public Bundle colorSettings;

    /**
     * Replaced by a fresh ResourceUploader on each setResourceUploader call; no method here clears
     * it back to null.
     */
    public ResourceUploader resourceUploader;

    public View.OnClickListener addFileBtnClickedListener = null;
    public View.OnClickListener moreButtonClickListener;
    public View.OnClickListener onChatExpandButtonListener;

    /**
     * Immutable pair of a binder object and a folder; the constructor accepts either as null
     * without checks, so readers of getBinderObject or getBinderFolder may get null.
     */
    public static class ResourceUploader {
        public final BinderObject binderObject;
        public final BinderFolder binderFolder;

        public ResourceUploader(BinderObject binderObject, BinderFolder binderFolder) {
            this.binderObject = binderObject;
            this.binderFolder = binderFolder;
        }

        public BinderFolder getBinderFolder() {
            return binderFolder;
        }

        public BinderObject getBinderObject() {
            return binderObject;
        }
    }

    /**
     * Chosen text size; SYSTEM is the default held in customizeTextSize, and this class only
     * stores the choice without applying it.
     */
    public static enum Enum_TextSize
    {
        SMALL,
        NORMAL,
        LARGE,
        EXTRALARGE,
        SYSTEM
    }

    /**
     * Lazily creates the shared object on first use; the static accessors below reach the object
     * through this, so the first getter or setter call brings it into being.
     */
    public static MXUICustomizer getInstance() {
        if(instance==null){
            instance = new MXUICustomizer();
        }
        return instance;
    }

    /**
     * Returns SYSTEM unless customizeTextSize was changed through the public field, since this
     * class has no setter for it.
     */
    public static Enum_TextSize getCustomizeTextSize(){
        return getInstance().customizeTextSize;
    }

    public static Bundle getColorSettings() {
        return getInstance().colorSettings;
    }

    /**
     * Reads the flag written by setVideoMode, so setVideoMode(true) makes this return true; the
     * names differ but the field is the same.
     */
    public static boolean is360pEnabled() {
        return getInstance().video360pEnabled;
    }

    public static InviteToChatCallback getInviteToChatCallback() {
        return getInstance().inviteToChatCallback;
    }

    /**
     * Paired with setMeetInviteCallback; returns inviteToMeetCallback, not the re-invite slot.
     */
    public static InviteToMeetCallback getMeetInviteCallback() {
        return getInstance().inviteToMeetCallback;
    }

    public static InviteToMeetCallback getReInviteToMeetCallback() {
        return getInstance().reInviteToMeetCallback;
    }

    public static OnMessageSendListener getOnMessageSendListener() {
        return getInstance().onMessageSendListener;
    }

    public static OnEnterMeetFloatViewListener getOnEnterMeetFloatViewListener() {
        return getInstance().onEnterMeetFloatViewListener;
    }

    public static OnLeaveMeetFloatViewListener getOnLeaveMeetFloatViewListener() {
        return getInstance().onLeaveMeetFloatViewListener;
    }

    public static OnStartMeetListener getOnStartMeetListener() {
        return getInstance().onStartMeetListener;
    }

    public static MeetTabSelectedCallback getMeetTabSelectedCallback() {
        return getInstance().meetTabSelectedCallback;
    }

    public static OnEndMeetListener getOnEndMeetListener() {
        return getInstance().onEndMeetListener;
    }

    public static OnRequestMeetRecordingUrlCallback getOnRequestMeetRecordingUrlCallback() {
        return getInstance().onRequestMeetRecordingUrlCallback;
    }

    public static Fragment getCustomizeMeetFragment() {
        return getInstance().customizeMeetFragment;
    }

    public static boolean isYourPlanForceInvisible() {
        return getInstance().yourPlanForceInvisible;
    }

    /**
     * Only stores the flag; hiding the 'your plan' item is up to whatever reads
     * isYourPlanForceInvisible.
     */
    public static void setYourPlanForceInvisible(boolean yourPlanForceInvisible) {
        getInstance().yourPlanForceInvisible = yourPlanForceInvisible;
    }

    public static boolean isFaqForceInvisible() {
        return getInstance().faqForceInvisible;
    }

    public static void setFaqForceInvisible(boolean faqForceInvisible) {
        getInstance().faqForceInvisible = faqForceInvisible;
    }

    public static boolean isClipForceInvisible() {
        return getInstance().clipForceInvisible;
    }

    public static void setClipForceInvisible(boolean clipForceInvisible) {
        getInstance().clipForceInvisible = clipForceInvisible;
    }

    public static void setUserProfileCallback(UserProfileCallback callback){
        getInstance().userProfileCallback = callback;
    }

    public static UserProfileCallback getUserProfileCallback(){
        return getInstance().userProfileCallback;
    }

    public static void setOnVideoStatusChangeListener(OnVideoStatusChangeListener onVideoStatusChangeListener){
        getInstance().onVideoStatusChangeListener = onVideoStatusChangeListener;
    }

    public static OnVideoStatusChangeListener getOnVideoStatusChangeListener(){
        return getInstance().onVideoStatusChangeListener;
    }

    public static void setOnVoipStatusChangeListener(OnVoipStatusChangeListener onVoipStatusChangeListener){
        getInstance().onVoipStatusChangeListener = onVoipStatusChangeListener;
    }
    public static OnVoipStatusChangeListener getOnVoipStatusChangeListener(){
        return getInstance().onVoipStatusChangeListener;
    }

    public static void setColorSettings(Bundle colorSettings) {
        getInstance().colorSettings = colorSettings;
    }

    /**
     * Logs the call under the MXUICustomizer tag before storing; passing null clears a previously
     * set listener.
     */
    public static void setAddFileBtnClickedListener(View.OnClickListener addFileBtnClickedListener) {
        Log.d("MXUICustomizer", "setAddFileBtnClickedListener()");
        getInstance().addFileBtnClickedListener = addFileBtnClickedListener;
    }

    public static View.OnClickListener getAddFileBtnClickedListener() {
        return getInstance().addFileBtnClickedListener;
    }

    /**
     * Logs, then stores the callback that getInviteToChatCallback later returns; null clears it.
     */
    public static void setChatInviteCallback(InviteToChatCallback inviteToChatCallback) {
        Log.d("MXUICustomizer", "setChatInviteCallback()");
        getInstance().inviteToChatCallback = inviteToChatCallback;
    }

    public static void setMeetInviteCallback(InviteToMeetCallback meetInviteCallback) {
        Log.d("MXUICustomizer", "setMeetInviteCallback()");
        getInstance().inviteToMeetCallback = meetInviteCallback;
    }

    public static void setReInviteToMeetCallback(InviteToMeetCallback reInviteToMeetCallback) {
        getInstance().reInviteToMeetCallback = reInviteToMeetCallback;
    }

    public static void setOnEnterMeetFloatViewListener(OnEnterMeetFloatViewListener listener) {
        getInstance().onEnterMeetFloatViewListener = listener;
    }

    public static void setOnLeaveMeetFloatViewListener(OnLeaveMeetFloatViewListener listener) {
        getInstance().onLeaveMeetFloatViewListener = listener;
    }

    public static void setMeetTabSelectedCallback(MeetTabSelectedCallback listener) {
        getInstance().meetTabSelectedCallback = listener;
    }

    /**
     * Writes onEndMeetListener, which getOnEndMeetListener returns; the setter and getter names
     * order the words differently.
     */
    public static void setOnMeetEndListener(OnEndMeetListener onEndMeetListener) {
        getInstance().onEndMeetListener = onEndMeetListener;
    }

    public static void setOnStartMeetListener(OnStartMeetListener onStartMeetListener) {
        getInstance().onStartMeetListener = onStartMeetListener;
    }

    public static void setOnRequestMeetRecordingUrlCallback(OnRequestMeetRecordingUrlCallback onRequestMeetRecordingUrlCallback) {
        getInstance().onRequestMeetRecordingUrlCallback = onRequestMeetRecordingUrlCallback;
    }

    public static void setCustomizeMeetFragment(Fragment customizeMeetFragment) {
        getInstance().customizeMeetFragment = customizeMeetFragment;
    }

    public static void setMoreButtonClickListener(View.OnClickListener listener){
        Log.d("MXUICustomizer", "setMoreButtonClickListener()");
        getInstance().moreButtonClickListener = listener;
    }

    public static View.OnClickListener getMoreButtonClickListener() {
        return getInstance().moreButtonClickListener;
    }

    public static void setOnChatExpandButtonListener(View.OnClickListener listener){
        getInstance().onChatExpandButtonListener = listener;
    }

    public static View.OnClickListener getOnChatExpandButtonListener() {
        return getInstance().onChatExpandButtonListener;
    }

    /**
     * Pairs with isExternalInviteEnabled; since the default is true, this is the only method here
     * that turns external invites off.
     */
    public static void setExternalInvite(boolean enabled) {
        getInstance().externalInviteEnabled = enabled;
    }

    /**
     * Requires setOpenChatEventListener with a non-null listener beforehand: if
     * getOpenChatEventListener() returns null this throws OpenChatEventListenerMissed and
     * forceTablet keeps its old value, so setForceTablet(true) before registering the listener
     * leaves isForceTablet() false.
     */
    public static void setForceTablet(boolean forceTablet) throws MXException.OpenChatEventListenerMissed{
        if (getOpenChatEventListener() == null)
            throw new MXException.OpenChatEventListenerMissed();
        else
            getInstance().forceTablet = forceTablet;
    }

    public static boolean isForceTablet() {
        return getInstance().forceTablet;
    }

    /**
     * Sets video360pEnabled, the value is360pEnabled reports.
     */
    public static void setVideoMode(boolean enable360p) {
        getInstance().video360pEnabled = enable360p;
    }

    public static boolean isExternalInviteEnabled() {
        return getInstance().externalInviteEnabled;
    }

    public static boolean isAppVersionForceInvisible() {
        return getInstance().appVersionForceInvisible;
    }

    public static void setAppVersionForceInvisible(boolean appVersionForceInvisible) {
        getInstance().appVersionForceInvisible = appVersionForceInvisible;
    }

    public static void setOnLocationClickedCallback(OnLocationClickCallback listener) {
        getInstance().onLocationClickedCallback = listener;
    }

    /**
     * Writes onSendMessageCallback, separate from onMessageSendListener set by
     * setOnMessageSendListener.
     */
    public static void setOnSendMessageCallback(OnSendMessageCallback listener) {
        getInstance().onSendMessageCallback = listener;
    }

    public static void setOnMessageReceivedCallback(OnMessageReceivedCallback listener) {
        getInstance().onMessageReceivedCallback = listener;
    }

    public static OnLocationClickCallback getOnLocationClickedCallback() {
        return getInstance().onLocationClickedCallback;
    }

    public static OnMessageReceivedCallback getOnMessageReceivedCallback() {
        return getInstance().onMessageReceivedCallback;
    }

    public static OnSendMessageCallback getOnSendMessageCallback() {
        return getInstance().onSendMessageCallback;
    }

    /**
     * Fills customizeUIConfig from MXUIFeatureCustomizeConfigure.getInstance() on the first call
     * if it is still null; a config written to the public field earlier is kept and returned
     * instead.
     */
    public static MXUIFeatureCustomizeConfigure getCustomizeUIConfig(){
        if(getInstance().customizeUIConfig == null){
            getInstance().customizeUIConfig = MXUIFeatureCustomizeConfigure.getInstance();
        }
        return getInstance().customizeUIConfig;
    }

    public static void setCopyrightForceInvisible(boolean copyrightForceInvisible) {
        getInstance().copyrightForceInvisible = copyrightForceInvisible;
    }

    public static boolean isCopyrightForceInvisible(){
        return getInstance().copyrightForceInvisible;
    }

    public static void setAppReviewForceInvisible(boolean appReviewForceInvisible) {
        getInstance().appReviewForceInvisible = appReviewForceInvisible;
    }

    public static boolean isAppReviewForceInvisible() {
        return getInstance().appReviewForceInvisible;
    }

    /**
     * Logs, then stores the listener returned by getShareResourceCallback.
     */
    public static void setShareResourceCallbackListener(ShareResourceCallback listener){
        Log.d("MXUICustomizer", "setShareResourceCallbackListener()");
        getInstance().shareResourceCallback = listener;
    }

    public static void setOnBinderSettingsClickedCallback(OnBinderSettingsClickedCallback onBinderSettingsClickedCallback) {
        getInstance().onBinderSettingsClickedCallback = onBinderSettingsClickedCallback;
    }

    public static OnBinderSettingsClickedCallback getOnBinderSettingsClickedCallback() {
        return getInstance().onBinderSettingsClickedCallback;
    }

    public static void setOnHeaderBarHeightChangedCallback(OnHeaderBarHeightChangedCallback onHeaderBarHeightChangedCallback) {
        getInstance().onHeaderBarHeightChangedCallback = onHeaderBarHeightChangedCallback;
    }

    public static OnHeaderBarHeightChangedCallback getOnHeaderBarHeightChangedCallback() {
        return getInstance().onHeaderBarHeightChangedCallback;
    }

    public static ShareResourceCallback getShareResourceCallback(){
        return getInstance().shareResourceCallback;
    }

    public static void setUserActionExceededCallback(UserActionExceededCallback listener){
        getInstance().userActionExceededCallback = listener;
    }

    public static UserActionExceededCallback getUserActionExceededCallback(){
        return getInstance().userActionExceededCallback;
    }

    public static void setUserAvatarLongClickCallback(UserAvatarLongClickCallback listener) {
        getInstance().userAvatarLongClickCallback = listener;
    }

    public static UserAvatarLongClickCallback getUserAvatarLongClickCallback(){
        return getInstance().userAvatarLongClickCallback;
    }

    /**
     * Wraps both arguments in a new ResourceUploader each time, replacing the old one;
     * getResourceUploader then returns that wrapper.
     */
    public static void setResourceUploader(final BinderObject binderObject, final BinderFolder binderFolder) {
        getInstance().resourceUploader = new ResourceUploader(binderObject, binderFolder);
    }

    public static ResourceUploader getResourceUploader(){
        return getInstance().resourceUploader;
    }

    /**
     * Stores nothing on this object: true disables and false enables the enable_silent_message
     * flag in Flaggr, so true here means the feature flag is off; there is no matching getter
     * here.
     */
    public static void setSilentMessageForceInvisible(boolean forceInvisible) {
        if (forceInvisible) {
            Flaggr.getInstance().disable(R.bool.enable_silent_message);
        } else {
            Flaggr.getInstance().enable(R.bool.enable_silent_message);
        }
    }

    public static void setOnMessageSendListener(OnMessageSendListener listener){
        getInstance().onMessageSendListener = listener;
    }

    /**
     * Declared after the methods but holds the listener that setForceTablet checks for; null until
     * setOpenChatEventListener is called.
     */
    public OpenChatEventListener openChatEventListener;

    public static OpenChatEventListener getOpenChatEventListener(){
        return getInstance().openChatEventListener;
    }


    /**
     * Register this before setForceTablet; clearing it later with null does not reset forceTablet,
     * which keeps whatever was set.
     */
    public static void setOpenChatEventListener(OpenChatEventListener listener){
        getInstance().openChatEventListener = listener;
    }
}
