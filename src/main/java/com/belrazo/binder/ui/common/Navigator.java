/*
 * Routes the app's screen changes. Most static methods build an Intent or a fragment-arguments
 * Bundle for a target screen, copy entity data into VO objects wrapped with Parcels, and start it.
 * Several target classes come from a static registry keyed by int codes, which callers can change
 * through putActivity; other methods name their classes directly. Page, file, signature and some
 * flow views go through startWithTwoFactorCheck, which hands the intent to a per-binder 2FA
 * listener when one is registered and otherwise starts it at once. Flow navigation picks a detail
 * fragment from the flow's base object type and hosts it in the stack activity or the half-flow
 * activity.
 */
package com.belrazo.binder.ui.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.BaseWebActivity;
import com.belrazo.binder.internal.Check2FACallback2;
import com.belrazo.binder.internal.CallActivityBase;
import com.belrazo.binder.internal.PositionCommentFragment;
import com.belrazo.binder.internal.FileDetailsFragment;
import com.belrazo.binder.internal.TodoDetailsFragmentImpl;
import com.belrazo.binder.internal.MeetDetailsFragment;
import com.belrazo.binder.internal.PageFileDetailsFragment;
import com.belrazo.binder.internal.PureTodoDetailsFragment;
import com.belrazo.binder.internal.SignatureFileDetailsFragment;
import com.belrazo.binder.internal.SignMode;
import com.belrazo.binder.internal.TextMessageDetailsFragment;
import com.belrazo.binder.internal.ViewMode;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.DefaultWebBrowserActivity;
import com.belrazo.binder.ui.calendar.CalendarActivity;
import com.belrazo.binder.ui.call.uc.IncomingCallActivity;
import com.belrazo.binder.ui.call.uc.dialpad.DialpadFragment;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.ui.flow.transaction.TransactionDetailsFragment;
import com.belrazo.binder.ui.home.MainActivity;
import com.belrazo.binder.ui.imagepicker.MultiImagePickerActivity;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.ring.MeetRingActivity;
import com.belrazo.binder.ui.pageview.PagerActivity;
import com.belrazo.binder.ui.search.binder.BinderSearchActivity;
import com.belrazo.binder.ui.search.global.GlobalSearchActivity;
import com.belrazo.binder.ui.todo.TodoDetailActivity;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.webclip.WebClipActivity;
import com.belrazo.binder.ui.webnote.WebNoteActivity;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import org.parceler.Parcels;

/**
 * All members are static, and the only shared state is the two registries below.
 */
public class Navigator {
    public static final String logTag = "Navigator";
    /**
     * Integer codes used as keys into the activities registry. The values are not contiguous (13
     * is followed by 17, 18 and 20 to 23), which SparseArray handles. Codes such as LOGIN_ACTIVITY
     * or CONTACTS_ACTIVITY get no class in the static block below.
     */
    public static final int BINDER_ACTIVITY = 0;
    public static final int BINDER_SEARCH_ACTIVITY = 1;
    public static final int FILE_BROWSER_ACTIVITY = 2;
    public static final int INVITE_ACTIVITY = 3;
    public static final int LIVE_MEET_ACTIVITY = 4;
    public static final int MEET_RING_ACTIVITY = 5;
    public static final int MULTI_IMAGE_PICKER_ACTIVITY = 6;
    public static final int PAGER_ACTIVITY = 7;
    public static final int STACK_ACTIVITY = 8;
    public static final int WEB_CLIP_ACTIVITY = 9;
    public static final int WEB_NOTE_ACTIVITY = 10;
    public static final int SPLASH_ACTIVITY = 11;
    public static final int SIP_CALL_ACTIVITY = 12;
    public static final int SIP_INCOMING_CALL_ACTIVITY = 13;
    public static final int LOGIN_ACTIVITY = 20;
    public static final int INCOMING_CALL_ACTIVITY = 17;
    public static final int TODO_DETAIL_ACTIVITY = 18;
    public static final int CALENDAR_ACTIVITY = 22;
    public static final int CONTACTS_ACTIVITY = 23;
    public static final int WEB_BROWSER_ACTIVITY = 21;

    /**
     * Keys into the fragments registry; neither has a class until putFragment adds one.
     */
    public static final int CALL_FRAGMENT = 0;
    public static final int MEET_FRAGMENT = 1;

    /**
     * Public and mutable. putActivity can replace an entry at runtime, and every method that
     * resolves a class through getActivity then starts whichever class is current.
     */
    public static final SparseArray<Class> activities = new SparseArray<>();
    /**
     * Empty until putFragment is called; read by getFragment and getNavigatorFragment.
     */
    public static final SparseArray<Class> fragments = new SparseArray<>();

    static {
        // Registers the default activity class for each routed code; LIVE_MEET_ACTIVITY maps to
        // CallActivityBase.
        activities.put(BINDER_ACTIVITY, BinderActivity.class);
        activities.put(BINDER_SEARCH_ACTIVITY, BinderSearchActivity.class);
        activities.put(FILE_BROWSER_ACTIVITY, MXFileBrowserActivity.class);
        activities.put(LIVE_MEET_ACTIVITY, CallActivityBase.class);
        activities.put(MEET_RING_ACTIVITY, MeetRingActivity.class);
        activities.put(MULTI_IMAGE_PICKER_ACTIVITY, MultiImagePickerActivity.class);
        activities.put(PAGER_ACTIVITY, PagerActivity.class);
        activities.put(STACK_ACTIVITY, MXStackActivity.class);
        activities.put(WEB_CLIP_ACTIVITY, WebClipActivity.class);
        activities.put(WEB_NOTE_ACTIVITY, WebNoteActivity.class);
        activities.put(INCOMING_CALL_ACTIVITY, IncomingCallActivity.class);
        activities.put(TODO_DETAIL_ACTIVITY, TodoDetailActivity.class);
        activities.put(CALENDAR_ACTIVITY, CalendarActivity.class);
        activities.put(WEB_BROWSER_ACTIVITY, DefaultWebBrowserActivity.class);
    }


    /**
     * Sends MainActivity the OPEN_SEARCHED_BINDER action. The board id and tab index travel as
     * plain extras, and each non-null entity is copied into its VO and wrapped with Parcels.
     * setFlags leaves FLAG_ACTIVITY_CLEAR_TOP as the only flag, so activities above an existing
     * MainActivity in the task are cleared.
     */
    public static void navigateToSearchResult(Context context, UserBinder userBinder, String boardId, int tabPos, BinderFeed binderFeed, BinderTodo binderTodo) {
        Log.i(logTag, "navigateToSearchResult, context = {}, binder = {}, boardId = {}, tab = {}, feed = {}",
                context, userBinder, boardId, tabPos, binderTodo);
        if (context != null) {
            int requestCode = MainActivity.REQUEST_CODE_DEFAULT;
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction("com.belrazo.action.OPEN_SEARCHED_BINDER");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("searched_binder_id", boardId);
            intent.putExtra("searched_binder_tab", tabPos);

            Bundle bundle = new Bundle();
            if (userBinder != null) {
                UserBinderVO userBinderVO = new UserBinderVO();
                userBinderVO.copyFrom(userBinder);
                bundle.putParcelable("searched_binder_vo", Parcels.wrap(userBinderVO));
            }
            if (binderFeed != null) {
                BinderFeedVO binderFeedVO = new BinderFeedVO();
                binderFeedVO.copyFrom(binderFeed);
                bundle.putParcelable("searched_feed_vo", Parcels.wrap(binderFeedVO));
            }
            if (binderTodo != null) {
                BinderTodoVO binderTodoVO = new BinderTodoVO();
                binderTodoVO.copyFrom(binderTodo);
                bundle.putParcelable("searched_todo_vo", Parcels.wrap(binderTodoVO));
            }

            // putExtras merges the bundle into the extras set above; no key is shared, so nothing
            // set earlier is replaced.
            intent.putExtras(bundle);

            context.startActivity(intent);
        }
    }

    /**
     * Opens a binder through MainActivity's OPEN_BINDER action rather than BinderActivity, after
     * copying userBinder into a UserBinderVO.
     */
    public static void navigateToBinder(Context context, UserBinder userBinder) {
        Log.i(logTag, "navigateToBinder, context = {}", context);
        if (context != null) {
            int requestCode = MainActivity.REQUEST_CODE_DEFAULT;
            Intent intent = new Intent(context, MainActivity.class);
            UserBinderVO userBinderVO = new UserBinderVO();
            userBinderVO.copyFrom(userBinder);
            intent.setAction("com.belrazo.action.OPEN_BINDER");
            intent.putExtra("UserBinderVO", Parcels.wrap(userBinderVO));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the two-argument overload, plus the related flow copied into a BinderFlowVO under
     * its own extra key.
     */
    public static void navigateToBinder(Context context, UserBinder userBinder, BinderFlow relatedFlow) {
        Log.i(logTag, "navigateToBinder, context = {}, userBinder = {}, flow = {}", context, userBinder, relatedFlow);
        if (context != null) {
            int requestCode = MainActivity.REQUEST_CODE_DEFAULT;
            Intent intent = new Intent(context, MainActivity.class);
            UserBinderVO userBinderVO = new UserBinderVO();
            userBinderVO.copyFrom(userBinder);

            BinderFlowVO flowVO = new BinderFlowVO();
            flowVO.copyFrom(relatedFlow);

            intent.setAction("com.belrazo.action.OPEN_BINDER");
            intent.putExtra("UserBinderVO", Parcels.wrap(userBinderVO));
            intent.putExtra("BinderFlowVO", Parcels.wrap(flowVO));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Sends OPEN_BINDER with no UserBinderVO extra, which is all that separates it from
     * navigateToBinder.
     */
    public static void navigateToCreateBinder(Context context) {
        Log.i(logTag, "navigateToCreateBinder, context = {}", context);
        if (context != null) {
            int requestCode = MainActivity.REQUEST_CODE_DEFAULT;
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction("com.belrazo.action.OPEN_BINDER");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Delegates with a null extras Bundle.
     */
    public static void navigateToChat(Context context, UserBinderVO userBinderVO) {
        Log.i(logTag, "navigateToBinder, context = {}, value = {}", context, userBinderVO);
        navigateToChat(context, userBinderVO, null);
    }

    /**
     * Starts the registered BINDER_ACTIVITY directly and wraps the caller's VO as it is, without
     * copying from an entity.
     */
    public static void navigateToChat(Context context, UserBinderVO userBinderVO, Bundle extras) {
        Log.i(logTag, "navigateToBinder, context = {}, value = {}", context, userBinderVO);
        if (context != null) {
            int requestCode = BinderActivity.DEFAULT_CODE;

            Intent intent = new Intent(context, getActivity(BINDER_ACTIVITY));
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from an
            // Application context, because there is no calling task to join.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("UserBinderVO", Parcels.wrap(userBinderVO));
            // extras are merged after UserBinderVO, so an entry in extras with the same key
            // replaces it.
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Adds the tab index under arg_jump_to_tab. Because extras are merged afterwards, an
     * arg_jump_to_tab inside extras wins over currentTab.
     */
    public static void navigateToChat(Context context, UserBinderVO userBinderVO, int currentTab, Bundle extras) {
        Log.i(logTag, "navigateToBinder, context = {}, value = {}", context, userBinderVO);
        if (context != null) {
            int requestCode = BinderActivity.DEFAULT_CODE;

            Intent intent = new Intent(context, getActivity(BINDER_ACTIVITY));
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("UserBinderVO", Parcels.wrap(userBinderVO));
            intent.putExtra("arg_jump_to_tab", currentTab);
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Puts only the binder object's id and object id into a BinderObjectVO under "entity";
     * binderObject must be non-null.
     */
    public static void navigateToBinderSearch(Context context, BinderObject binderObject) {
        Log.i(logTag, "navigateToBinderSearch()");
        if (context != null) {
            int requestCode = BinderSearchActivity.DEFAULT_VALUE;
            Intent intent = new Intent(context, getActivity(BINDER_SEARCH_ACTIVITY));
            EntityVO vo = new BinderObjectVO();
            vo.setItemId(binderObject.getId());
            vo.setObjectId(binderObject.getObjectId());
            intent.putExtra("entity", Parcels.wrap(vo));
            context.startActivity(intent);
        }
    }

    /**
     * Names GlobalSearchActivity directly, so putActivity cannot redirect it, and it adds no
     * NEW_TASK flag for an Application context.
     */
    public static void navigateToGlobalSearch(Context context) {
        Log.i(logTag, "navigateToGlobalSearch, context = {}", context);
        if (context != null) {
            int requestCode = GlobalSearchActivity.DEFAULT_VALUE;
            Intent intent = new Intent(context, GlobalSearchActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * feed must be non-null, because its flow and type are read before any check.
     */
    public static void navigateToFlow(Context context, BinderFeed feed, boolean showInputMethod) {
        Bundle args = new Bundle();
        BinderFlow baseFlow = feed.getFlow();
        int feedType = feed.getType();
        // Only a feed of type 102 adds its own VO under "BinderFeedVO"; for any other type only
        // the feed's flow and the keyboard flag are passed on.
        if (feedType == 102) {
            BinderFeedVO vo = new BinderFeedVO();
            vo.copyFrom(feed);
            args.putParcelable("BinderFeedVO", Parcels.wrap(vo));
        }
        args.putBoolean("arg_flow_detail_show_keyboard", showInputMethod);
        // Always takes the 2FA-diverting overload, so flow types 20, 50 and 70 open their page or
        // signature views instead of a detail fragment.
        navigateToFlow(context, baseFlow, args, true);
    }

    /**
     * Same keyboard-flag path as the feed overload, with the 2FA diversion on.
     */
    public static void navigateToFlow(Context context, BinderFlow flow, boolean showInputMethod) {
        Bundle args = new Bundle();
        args.putBoolean("arg_flow_detail_show_keyboard", showInputMethod);
        navigateToFlow(context, flow, args, true);
    }

    public static void navigateToAttachmentsPageView(Context context, BinderObject parent, BinderFlow flow, EntityBase openedAttachment) {
        Log.i(logTag, "navigateToAttachmentsPageView()");
        // The type check runs before the context check, so an unsupported attachment is rejected
        // and logged even when context is null. A null attachment fails both instanceof tests and
        // is rejected too.
        if (!(openedAttachment instanceof BinderPage) && !(openedAttachment instanceof BinderFile)) {
            Log.w(logTag, "navigateToAttachmentsPageView: the openedAttachment is invalid!");
            return;
        }
        if (context != null) {
            Intent intent = PagerActivity.getStartIntent(context, parent, flow, openedAttachment);
            // The 2FA listener is looked up by parent.getObjectId(), so parent must be non-null
            // and carry the binder's object id.
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }
    public static void navigateToAttachmentsPageView(Context context, BinderObject parent, BinderTodo todo, EntityBase openedAttachment) {
        Log.i(logTag, "navigateToAttachmentsPageView()");
        if (!(openedAttachment instanceof BinderPage) && !(openedAttachment instanceof BinderFile)) {
            Log.w(logTag, "navigateToAttachmentsPageView: the openedAttachment is invalid!");
            return;
        }
        if (context != null) {
            Intent intent = PagerActivity.getStartIntent(context, parent, todo, openedAttachment);
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }
    public static void navigateToAttachmentsPageView(Context context, BinderObject parent, BinderTransaction todo, EntityBase openedAttachment) {
        Log.i(logTag, "navigateToAttachmentsPageView()");
        if (!(openedAttachment instanceof BinderPage) && !(openedAttachment instanceof BinderFile)) {
            Log.w(logTag, "navigateToAttachmentsPageView: the openedAttachment is invalid!");
            return;
        }
        if (context != null) {
            Intent intent = PagerActivity.getStartIntent(context, parent, todo, openedAttachment);
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }

    /**
     * Opens the pager on a page or file of parent, using the same type guard and the same 2FA
     * start keyed by parent's object id.
     */
    public static void navigateToPageView(Context context, BinderObject parent, EntityBase openedPage) {
        Log.i(logTag, "navigateToPageView()");
        if (!(openedPage instanceof BinderPage) && !(openedPage instanceof BinderFile)) {
            Log.w(logTag, "openedPage need instanceof BinderPage or BinderFile");
            return;
        }
        if (context != null) {
            Intent intent = PagerActivity.getStartIntent(context, parent, openedPage);
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }

    public static void navigateToPageView(Context context, BinderObject parent, EntityBase openedPage, boolean isRefreshFiles) {
        Log.i(logTag, "navigateToPageView()");
        if (!(openedPage instanceof BinderPage) && !(openedPage instanceof BinderFile)) {
            Log.w(logTag, "openedPage need instanceof BinderPage or BinderFile");
            return;
        }
        if (context != null) {
            Intent intent = PagerActivity.getStartIntent(context, parent, openedPage);
            // The refresh extra is added only when the flag is true; when it is false the intent
            // matches the three-argument overload's.
            if (isRefreshFiles) {
                intent.putExtra("@pageview_refresh@", true);
            }
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }

    /**
     * The auto-recording, annotation and edit entry points each build their intent from their own
     * PagerActivity factory. They share the type guard and 2FA start with the plain page view.
     */
    public static void navigateToAutoRecordingAtPageView(Context context, BinderObject parent, EntityBase openedPage) {
        Log.i(logTag, "navigateToAutoRecordingAtPageView()");
        if (!(openedPage instanceof BinderPage) && !(openedPage instanceof BinderFile)) {
            Log.w(logTag, "entity need instanceof BinderPage or BinderFile");
            return;
        }
        if (context != null) {
            Intent intent = PagerActivity.getAutoRecordingAtPageStartIntent(context, parent, openedPage);
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }

    /**
     * isRefreshFiles is handed to the factory here, not put as an extra by this class.
     */
    public static void navigateToAnnotationAtPageView(Context context, BinderObject parent, EntityBase openedPage, boolean isRefreshFiles) {
        Log.i(logTag, "navigateToAnnotationAtPageView()");
        if (!(openedPage instanceof BinderPage) && !(openedPage instanceof BinderFile)) {
            Log.w(logTag, "entity need instanceof BinderPage or BinderFile");
            return;
        }
        if (context != null) {
            Intent intent = PagerActivity.getAnnotationAtPageStartIntent(context, parent, openedPage, isRefreshFiles);
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }

    public static void navigateToEditAtPageView(Context context, BinderObject parent, EntityBase openedPage, boolean isRefreshFiles) {
        Log.i(logTag, "navigateToEditAtPageView()");
        if (!(openedPage instanceof BinderPage) && !(openedPage instanceof BinderFile)) {
            Log.w(logTag, "entity need instanceof BinderPage or BinderFile");
            return;
        }
        if (context != null) {
            Intent intent = PagerActivity.getEditAtPageStartIntent(context, parent, openedPage, isRefreshFiles);
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }

    /**
     * Delegates with a null flowItem Bundle.
     */
    public static void navigateToCommentAtPageView(Context context, BinderObject parent, BinderFolder parentFolder, EntityBase openedPage) {
        navigateToCommentAtPageView(context, parent, parentFolder, openedPage, null);
    }

    /**
     * parentFolder and flowItem go to getCommentAtPageStartIntent; navigateToFlow passes its own
     * args here as flowItem.
     */
    public static void navigateToCommentAtPageView(Context context, BinderObject parent, BinderFolder parentFolder, EntityBase openedPage, Bundle flowItem) {
        Log.i(logTag, "navigateToCommentAtPageView()");
        if (!(openedPage instanceof BinderPage) && !(openedPage instanceof BinderFile)) {
            Log.w(logTag, "entity need instanceof BinderPage or BinderFile");
            return;
        }
        if (context != null) {
            Intent intent = PagerActivity.getCommentAtPageStartIntent(context, parent, parentFolder, openedPage, flowItem);
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }

    /**
     * Builds the call intent with mode value 1 and attaches the Call only when it is non-null.
     * navigateToAudioCall uses 0 and navigateToMeet uses 2, and each back method passes the same
     * value to createPanelIntent.
     */
    public static void navigateToPBXCall(Context context, Call call, Bundle args) {
        if (context != null) {
            Intent intent = CallActivityBase.createCallIntent(context, 1, args);
            if (call != null) {
                intent.putExtra("call_item", call);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Same pattern as the PBX call, with mode value 0 and a Meet as the call item.
     */
    public static void navigateToAudioCall(Context context, Meet call, Bundle args) {
        if (context != null) {
            Intent intent = CallActivityBase.createCallIntent(context, 0, args);
            if (call != null) {
                intent.putExtra("call_item", call);
            }
            context.startActivity(intent);
        }
    }


    /**
     * Reopens the call panel with the given status and action; the last argument matches the mode
     * value that navigateToPBXCall uses.
     */
    public static void backToPBXCall(Context context, int callStatus, int callAction) {
        if (context != null) {
            Intent intent = CallActivityBase.createPanelIntent(context, callStatus, callAction, 1);
            context.startActivity(intent);
        }
    }

    public static void backToAudioCall(Context context, int callStatus, int callAction) {
        if (context != null) {
            Intent intent = CallActivityBase.createPanelIntent(context, callStatus, callAction, 0);
            context.startActivity(intent);
        }
    }

    /**
     * Uses mode value 2, the same value navigateToMeet passes to createCallIntent.
     */
    public static void backToMeet(Context context, int callStatus, int callAction) {
        if (context != null) {
            Intent intent = CallActivityBase.createPanelIntent(context, callStatus, callAction, 2);
            context.startActivity(intent);
        }
    }

    /**
     * Shows the ring screen for ub, passing meetType as ring_type.
     */
    public static void navigateToRing(Context context, UserBinder ub, ViewMode meetType) {
        // Both LiveMeetManager checks must be false; an existing meet or ring takes the else
        // branch instead.
        if (!LiveMeetManager.isMeetInProgress() && !LiveMeetManager.isAlreadyRinging()) {
            Log.i(logTag, "navigateToRing");

            if (context != null) {
                int requestCode = MeetRingActivity.NONE;
                Intent intent = new Intent(context, getActivity(Navigator.MEET_RING_ACTIVITY));
                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // setFlags replaces the flags added above, so the ring intent ends with exactly
                // FLAG_ACTIVITY_NEW_TASK whatever kind of context is passed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UserBinderVO userBinderVO = new UserBinderVO();
                userBinderVO.copyFrom(ub);
                intent.putExtra("UserBinderVO", Parcels.wrap(userBinderVO));
                intent.putExtra("ring_type", meetType);
                context.startActivity(intent);
            }
         } else {
            // No ring screen is started here. ub's session key is handed to checkReceivedCall, so
            // ub must be non-null on this path as well.
            Log.w(logTag, "navigateToRing: meet existing");
            LiveMeetManager.checkReceivedCall(ub.getSessionKey());
        }
    }

    public static void navigateToLogin(Context context, Intent srcIntent) {
        Log.i(logTag, "navigateToLogin, context = {}, srcIntent = {}", context, srcIntent);
    }

    public static void navigateToLoginAfterSignedOut(Context context, Intent srcIntent) {
        Log.i(logTag, "navigateToLoginAfterSignedOut, context = {}", context);
    }

    /**
     * Returns to MainActivity and clears activities above it, keeping the caller's intent data
     * when one is given.
     */
    public static void navigateToTimeline(Context context, Intent srcIntent) {
        Log.i(logTag, "navigateToTimeline, context = {}, srcIntent = {}", context, srcIntent);
        if (context != null) {
            int requestCode = MainActivity.REQUEST_CODE_DEFAULT;
            Intent intent = null;
            // Without a source intent a plain MainActivity intent is built. Otherwise the copy
            // keeps the source's action, data, flags and extras and is retargeted to MainActivity.
            if (srcIntent == null) {
                intent = new Intent(context, MainActivity.class);
            } else {
                intent = new Intent(srcIntent);
                intent.setClass(context, MainActivity.class);
            }
            // addFlags keeps any flags copied from srcIntent and adds CLEAR_TOP to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Starts MainActivity with show_invite_contacts_for_first_user true and no flags, so, unlike
     * the other MainActivity routes, it does not clear activities above an existing instance.
     */
    public static void navigateToFirstUserExperience(Context context) {
        Log.i(logTag, "navigateToFirstUserExperience, context = {}", context);
        if (context != null) {
            int requestCode = MainActivity.REQUEST_CODE_DEFAULT;
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("show_invite_contacts_for_first_user", true);

            context.startActivity(intent);
        }
    }

    /**
     * Passes category sequence 0 and fromBill false to MainActivity.createPrivateChatIntent.
     */
    public static void navigateToNewPrivateChat(Context context, InviteesVO inviteesVO) {
        Log.i(logTag, "navigateToNewPrivateChat, context = {}, inviteesVO = {}", context, inviteesVO);
        if (context != null) {
            context.startActivity(MainActivity.createPrivateChatIntent(context, inviteesVO, Long.valueOf(0), false));
        }
    }

    /**
     * Same as navigateToNewPrivateChat, but with the caller's category sequence boxed as a Long.
     */
    public static void navigateToNewPrivateChatWithCategory(
            Context context, InviteesVO inviteesVO, long seq) {
        Log.i(logTag, "navigateToNewPrivateChatWithCategory, context = {}, inviteesVO = {}, categorySequence = {}", context, inviteesVO, seq);
        if (context != null) {
            context.startActivity(MainActivity.createPrivateChatIntent(context, inviteesVO, Long.valueOf(seq), false));
        }
    }

    /**
     * Uses category sequence 0 and forwards fromBill unchanged.
     */
    public static void navigateToNewPrivateChatWithBot(Context context, InviteesVO inviteesVO, boolean fromBill) {
        Log.i(logTag, "navigateToNewPrivateChat, context = {}, inviteesVO = {}", context, inviteesVO);
        if (context != null){
            context.startActivity(MainActivity.createPrivateChatIntent(context, inviteesVO, Long.valueOf(0), fromBill));
        }
    }

    /**
     * Builds the call intent with mode value 2 and attaches no call object.
     */
    public static void navigateToMeet(Context context, Bundle args) {
        if (context != null) {
            context.startActivity(CallActivityBase.createCallIntent(context, 2, args));
        }
    }

    /**
     * Hosts the flow's detail fragment in HalfFlowDetailActivity. There is no 2FA branch, so types
     * 20 and 70 always get their detail fragments here.
     */
    public static void navigateToHalfFlow(Context context, BinderFlow binderFlow, Bundle args) {
        Log.i(logTag, "navigateToHalfFlow");
        if (binderFlow == null) {
            Log.w(logTag, "navigateToHalfFlow: no binder flow object!");
            return;
        }
        // Type values map to the same fragments and tags as in navigateToFlow's switch, except
        // that 0 and 80 have no case.
        int flowType = binderFlow.getBaseObjectType();

        String fragmentClassName = null;
        String fragmentTag = "x0";
        // For type 0, 80 or any unlisted value, fragmentClassName stays null unless the "x"
        // override applies, and nothing is shown. For example, type 80 with no "x" key sets no
        // class, so showAdaptiveUI is skipped.
        switch (flowType) {
            case 10:
                fragmentClassName = TextMessageDetailsFragment.class.getName();
                fragmentTag = "kv0";
                break;
            case 20:
                fragmentClassName = PageFileDetailsFragment.class.getName();
                fragmentTag = PageFileDetailsFragment.TAG;
                break;
            case 30:
                fragmentClassName = PositionCommentFragment.class.getName();
                fragmentTag = "zm0";
                break;
            case 40:
                fragmentClassName = TodoDetailsFragmentImpl.class.getName();
                fragmentTag = "wy0";
                break;
            case 50:
                fragmentClassName = SignatureFileDetailsFragment.class.getName();
                fragmentTag = "xs0";
                break;
            case 60:
                fragmentClassName = MeetDetailsFragment.class.getName();
                fragmentTag = "u70";
                break;
            case 70:
                fragmentClassName = FileDetailsFragment.class.getName();
                fragmentTag = "tp";
                break;
        }
        // A flow without an id whose arguments carry "x" is shown in the comment detail view
        if (TextUtils.isEmpty(binderFlow.getId()) && args != null && args.containsKey("x")) {
            fragmentClassName = PositionCommentFragment.class.getName();
            fragmentTag = "zm0";
        }

        BinderFlowVO flowVO = new BinderFlowVO();
        flowVO.copyFrom(binderFlow);
        Bundle arg = null;
        // The caller's Bundle is reused and filled in place, so the keys put below become visible
        // in the caller's args after the call.
        if (args != null) {
            arg = args;
        } else {
            arg = new Bundle();
        }
        arg.putParcelable("BinderFlowVO", Parcels.wrap(flowVO));
        // The half-flow arguments differ from navigateToFlow's: base info is turned off and the
        // is-half flag is turned on.
        arg.putBoolean("arg_flow_show_base_info", false);
        arg.putBoolean("extra_need_clear_focus_for_edittext", true);
        arg.putBoolean("arg_flow_show_is_half", true);
        if (fragmentClassName != null) {
            UIDevice.showAdaptiveUI(context, HalfFlowDetailActivity.class, fragmentClassName,arg,fragmentTag);
        }

    }

    /**
     * Sets the keyboard flag, keeps the binder name hidden, and lets the caller decide on the 2FA
     * diversion.
     */
    public static void navigateToFlow(Context context, BinderFlow flow, boolean showInputMethod, boolean needCheckFor2FA) {
        navigateToFlow(context, flow, showInputMethod, needCheckFor2FA, false);
    }

    /**
     * Both flags go into a fresh Bundle, so no caller state is changed.
     */
    public static void navigateToFlow(Context context, BinderFlow flow, boolean showInputMethod, boolean needCheckFor2FA,
                                      boolean showBinderName) {
        Bundle args = new Bundle();
        args.putBoolean("arg_flow_detail_show_keyboard", showInputMethod);
        args.putBoolean("arg_flow_detail_show_binder_name", showBinderName);
        navigateToFlow(context, flow, args, needCheckFor2FA);
    }

    /**
     * Passes the caller's Bundle on with the 2FA diversion on; that Bundle is then filled in
     * place.
     */
    public static void navigateToFlow(Context context, BinderFlow flow, Bundle args) {
        navigateToFlow(context, flow, args, true);
    }

    /**
     * A null flow logs and returns. Otherwise the flow type decides three things in order: whether
     * a 2FA-checked page or signature view replaces the detail screen, which fragment class and
     * tag the stack activity hosts, and whether the start goes through the 2FA check.
     */
    public static void navigateToFlow(Context context, BinderFlow flow, Bundle args, boolean needCheckFor2FA) {
        Log.i(logTag, "navigateToFlow");
        if (flow == null) {
            Log.w(logTag, "navigateToFlow: no binder flow object!");
            return;
        }

        int flowType = flow.getBaseObjectType();

        // When needCheckFor2FA is false, types 20, 50 and 70 skip this block and fall through to
        // the fragment switch below.
        if (needCheckFor2FA) {
            // With the 2FA check, these flow types open their page view instead of the flow detail
            switch (flowType) {
                case 20:
                case 70: {
                    // The new parent carries only the flow's binder id, which
                    // navigateToCommentAtPageView then uses as the 2FA lookup key.
                    BinderObject parent = new BinderObject();
                    parent.setObjectId(flow.getBinderId());

                    BinderFolder parentFolder = null;
                    EntityBase openedPage = flow.getBaseObject();
                    BinderFile file = null;
                    // A page gives its file through getFile() and a file is used as it is; for any
                    // other base object, file stays null and no folder is passed.
                    if (openedPage instanceof BinderPage) {
                        BinderPage page = (BinderPage) openedPage;
                        file = page.getFile();
                    } else if (openedPage instanceof BinderFile) {
                        file = (BinderFile) openedPage;
                    }

                    // The folder's object id is overwritten with the flow's binder id, as is the
                    // opened page's below, so every object passed on shares that id.
                    if (file != null) {
                        parentFolder = file.getParent();
                        if (parentFolder != null) {
                            parentFolder.setObjectId(flow.getBinderId());
                        }
                    }
                    openedPage.setObjectId(flow.getBinderId());
                    // args is passed on as the comment view's flowItem Bundle.
                    navigateToCommentAtPageView(context, parent, parentFolder, openedPage, args);

                    return;
                }
                case 50: {
                    BinderObject parent = new BinderObject();
                    parent.setObjectId(flow.getBinderId());
                    EntityBase object = flow.getBaseObject();

                    object.setObjectId(flow.getBinderId());

                    // Only a SignatureFile opens the view-sign screen, with comments auto-enabled
                    // and args as the notification Bundle. Any other base object starts nothing,
                    // since the return below runs in both cases.
                    if (object instanceof SignatureFile) {
                        SignatureFile signatureFile = (SignatureFile) object;

                        navigateToViewSignAtFile(context, parent, signatureFile, false, true, args);
                    }
                    return;
                }
            }
        }
        // Type 0 sets only the class name, so it keeps the default tag "x0".
        String fragmentClassName = null;
        String fragmentTag = "x0";
        switch (flowType) {
            case 0:
                fragmentClassName = PureTodoDetailsFragment.class.getName();
                break;
            case 10:
                fragmentClassName = TextMessageDetailsFragment.class.getName();
                fragmentTag = "kv0";
                break;
            case 20:
                fragmentClassName = PageFileDetailsFragment.class.getName();
                fragmentTag = PageFileDetailsFragment.TAG;
                break;
            case 30:
                fragmentClassName = PositionCommentFragment.class.getName();
                fragmentTag = "zm0";
                break;
            case 40:
                fragmentClassName = TodoDetailsFragmentImpl.class.getName();
                fragmentTag = "wy0";
                break;
            case 50:
                fragmentClassName = SignatureFileDetailsFragment.class.getName();
                fragmentTag = "xs0";
                break;
            case 60:
                fragmentClassName = MeetDetailsFragment.class.getName();
                fragmentTag = "u70";
                break;
            case 70:
                fragmentClassName = FileDetailsFragment.class.getName();
                fragmentTag = "tp";
                break;
            case 80:
                fragmentClassName = TransactionDetailsFragment.class.getName();
                fragmentTag = "b";
                break;
        }
        // A flow without an id whose arguments carry "x" is shown in the comment detail view
        if (TextUtils.isEmpty(flow.getId()) && args != null && args.containsKey("x")) {
            fragmentClassName = PositionCommentFragment.class.getName();
            fragmentTag = "zm0";
        }

        BinderFlowVO flowVO = new BinderFlowVO();
        flowVO.copyFrom(flow);
        Bundle arg = null;
        // As in navigateToHalfFlow, a non-null args is filled in place and the caller sees the
        // added keys.
        if (args != null) {
            arg = args;
        } else {
            arg = new Bundle();
        }
        arg.putParcelable("BinderFlowVO", Parcels.wrap(flowVO));
        arg.putBoolean("extra_need_clear_focus_for_edittext", true);
        if (fragmentClassName != null) {
            // Type 60 is shown through UIDevice.showAdaptiveUIForResult with request code 133,
            // which needs context to be an Activity; the cast throws ClassCastException for any
            // other Context.
            if (flowType == 60) {
                UIDevice.showAdaptiveUIForResult((Activity) context, 133, getActivity(Navigator.STACK_ACTIVITY), fragmentClassName, arg, fragmentTag);
            } else {
                // Other types go to the registered stack activity, carrying the fragment class
                // name and arguments as extras.
                Intent intent = new Intent(context, getActivity(Navigator.STACK_ACTIVITY));
                if (!TextUtils.isEmpty(fragmentClassName)) {
                    intent.putExtra("primary_fragment_clazz", fragmentClassName);
                }
                intent.putExtra("primary_fragment_args", arg);

                if (context instanceof Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // Types 20, 70 and 30 start through the 2FA check keyed by the flow's binder id.
                // With needCheckFor2FA true, 20 and 70 have already returned above, so they reach
                // this point only when the flag is false; type 30 reaches it either way.
                if (flowType == 20 || flowType == 70
                        || flowType == 30) {
                    startWithTwoFactorCheck(context, flow.getBinderId(), intent);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    public static void navigateToBilling(Context context) {
        Log.i(logTag, "navigateToBilling()");
    }

    /**
     * Delegates to ExitActivity.exitAndClearFromRecentTasks with the given context.
     */
    public static void finishAndClearTask(Context context) {
        ExitActivity.exitAndClearFromRecentTasks(context);
    }

    /**
     * Adds or replaces the class for an activity code. Methods that read the registry pick up the
     * change, but those naming a class directly are not affected: GlobalSearchActivity,
     * MainActivity, MXStackActivity in navigateToDialpad, and CallActivityBase in
     * clearTopActivitiesInMeet.
     */
    public static void putActivity(int activity, Class clz) {
        activities.put(activity, clz);
    }

    /**
     * The static block leaves this registry empty, so getNavigatorFragment finds a class only
     * after this has been called for its code.
     */
    public static void putFragment(int fragment, Class clz) {
        fragments.put(fragment, clz);
    }

    /**
     * Returns null for a code with no registered class, for example CONTACTS_ACTIVITY until
     * putActivity adds one.
     */
    public static Class getActivity(int activity) {
        return activities.get(activity);
    }

    public static Class getFragment(int fragment) {
        return fragments.get(fragment);
    }

    /**
     * Unlike navigateToFlow, this sets force_fullscreen, adds no NEW_TASK flag for an Application
     * context and does no 2FA check. primaryFragment must be non-null, because its name is read
     * before any check.
     */
    public static void navigateToStack(Context context, Class<? extends Fragment> primaryFragment, Bundle args) {
        Intent intent = new Intent(context, Navigator.getActivity(Navigator.STACK_ACTIVITY));
        intent.putExtra("force_fullscreen", true);
        final String clzName = primaryFragment.getName();
        if (!TextUtils.isEmpty(clzName)) {
            intent.putExtra("primary_fragment_clazz", clzName);
        }
        if (args != null) {
            intent.putExtra("primary_fragment_args", args);
        }
        context.startActivity(intent);
    }

    /**
     * Creates the registered fragment by reflection, which needs an accessible no-argument
     * constructor. An unregistered code returns null, and an IllegalAccessException or
     * InstantiationException is printed and also yields null, so callers must handle null.
     */
    public static Fragment getNavigatorFragment(int fragment_type) {
        final Class fragment_claz = Navigator.getFragment(fragment_type);
        if (fragment_claz == null) {
            return null;
        }

        try {
            return (Fragment) fragment_claz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void selectCallee(Context context, Fragment fragment) {
    }

    public static void selectBelrazoCallee(Context context, Fragment fragment) {
    }

    /**
     * Gates an already-built intent behind the binder's 2FA listener when one exists.
     */
    public static void startWithTwoFactorCheck(Context context, String binderId, Intent intent) {
        Log.i(logTag, "check2FA() called with: context = {}, binderId = {}, intent = {}", context, binderId, intent);
        // The controller is found per binder: ActionListenerManager is asked for the object stored
        // under binderId and "ChatController", and the result is cast to ChatControllerImpl.
        ChatControllerImpl impl = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binderId, "ChatController");
        if (impl != null && impl.get2FAActionListener() != null) {
            View v = null;
            // The root content view is passed only when context is an Activity; otherwise the
            // listener receives a null view.
            if (context != null && context instanceof Activity) {
                v = ((Activity)context).findViewById(android.R.id.content);
            }
            // In this branch Check2FACallback2 is given the context and intent, and this method
            // does not call startActivity itself.
            impl.get2FAActionListener().onAction(v, new Check2FACallback2(context, intent));
        } else {
            Log.i(logTag, "check2FA: No 2FA required");
            // With no controller or no listener the intent starts at once; this dereferences
            // context, so context must be non-null here.
            context.startActivity(intent);
        }
    }

    /**
     * The three sign entry points differ in SignMode (PREPARING here, then SIGN and VIEW). They
     * pass autoEnableComment false and no notification Bundle, except the six-argument view
     * overload.
     */
    public static void navigateToContinuePrepareSignAtFile(Context context, BinderObject parent, SignatureFile signatureFile, boolean callFromAnnotationSDK) {
        Log.i(logTag, "navigateToContinuePrepareSignAtFile() called with: context = {}, binderObject = {}, signatureFile = {}, callFromAnnotationSDK = {}",
                context, parent, signatureFile, callFromAnnotationSDK);
        if (context != null) {
            Intent intent = PagerActivity.getSignAtPageStartIntent(context, parent, signatureFile, SignMode.PREPARING, callFromAnnotationSDK, false, null);
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }


    /**
     * Same as the preparing entry point, but with SignMode.SIGN.
     */
    public static void navigateToSignAtFile(Context context, BinderObject parent, SignatureFile signatureFile, boolean callFromAnnotationSDK) {
        Log.i(logTag, "navigateToSignAtFile() called with: context = {}, binderObject = {}, signatureFile = {}, callFromAnnotationSDK = {}",
                context, parent, signatureFile, callFromAnnotationSDK);
        if (context != null) {
            Intent intent = PagerActivity.getSignAtPageStartIntent(context, parent, signatureFile, SignMode.SIGN, callFromAnnotationSDK, false, null);
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }

    /**
     * Delegates with autoEnableComment false and a null notification Bundle.
     */
    public static void navigateToViewSignAtFile(Context context, BinderObject parent, SignatureFile signatureFile, boolean callFromAnnotationSDK) {
        navigateToViewSignAtFile(context, parent, signatureFile, callFromAnnotationSDK, false, null);
    }

    /**
     * The only sign entry point that forwards autoEnableComment and a notification Bundle;
     * navigateToFlow uses it for type 50.
     */
    public static void navigateToViewSignAtFile(Context context, BinderObject parent, SignatureFile signatureFile, boolean callFromAnnotationSDK, boolean autoEnableComment, Bundle notification) {
        Log.i(logTag, "navigateToSignAtFile() called with: context = {}, binderObject = {}, signatureFile = {}, callFromAnnotationSDK = {}, autoEnableComment = {}",
                context, parent, signatureFile, callFromAnnotationSDK, autoEnableComment);
        if (context != null) {
            Intent intent = PagerActivity.getSignAtPageStartIntent(context, parent, signatureFile, SignMode.VIEW, callFromAnnotationSDK, autoEnableComment, notification);
            startWithTwoFactorCheck(context, parent.getObjectId(), intent);
        }
    }

    /**
     * Delegates with a null notification Bundle.
     */
    public static void navigateToForceReadPageView(Context context, BinderObject parent, BinderTransaction flow, EntityBase openedAttachment, String transactionId, boolean start2FA) {
        navigateToForceReadPageView(context, parent, flow, openedAttachment, transactionId, start2FA, null);
    }

    /**
     * Builds the pager intent with the transaction id and a true flag. It then runs the 2FA check
     * keyed by parent's object id, or starts directly when start2FA is false.
     */
    public static void navigateToForceReadPageView(Context context, BinderObject parent, BinderTransaction flow, EntityBase openedAttachment, String transactionId, boolean start2FA, Bundle notification) {
        Log.i(logTag, "navigateToForceReadPageView()");
        if (!(openedAttachment instanceof BinderPage) && !(openedAttachment instanceof BinderFile)) {
            Log.w(logTag, "navigateToForceReadPageView: the openedAttachment is invalid!");
            return;
        }
        if (context != null) {
            Intent intent = PagerActivity.getStartIntent(context, parent, flow, openedAttachment, transactionId, true, notification);
            if (start2FA) {
                startWithTwoFactorCheck(context, parent.getObjectId(), intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Like navigateToRing, this shows the incoming-call screen only when no meet is in progress
     * and nothing is ringing. params are merged after getStartIntent, so a key in params replaces
     * a same-named extra from that intent.
     */
    public static void navigateToIncomingCall(Context context, Call call, Bundle params) {
        if (!LiveMeetManager.isMeetInProgress() && !LiveMeetManager.isAlreadyRinging()) {
            Log.i(logTag, "navigateToIncomingCall");
            if (context != null) {
                Intent intent = IncomingCallActivity.getStartIntent(context, call);
                if (params != null) {
                    intent.putExtras(params);
                }
                context.startActivity(intent);
            }
        } else {
            Log.w(logTag, "navigateToIncomingCall: meet existing");
        }
    }

    /**
     * Uses the application context, which is why FLAG_ACTIVITY_NEW_TASK is set. With
     * FLAG_ACTIVITY_CLEAR_TOP, activities above an existing CallActivityBase in its task are
     * finished. The class is named directly, not read from LIVE_MEET_ACTIVITY.
     */
    public static void clearTopActivitiesInMeet(){
        Intent i = new Intent(ApplicationDelegate.getContext(), CallActivityBase.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ApplicationDelegate.getContext().startActivity(i);
    }

    /**
     * Does no null check on context, so context must be non-null.
     */
    public static void navigateToWebBrowser(Context context, String url) {
        Log.i(logTag, "navigateToWebBrowser");

        int requestCode = BaseWebActivity.DEFAULT_VALUE;
        Intent intent = new Intent(context, getActivity(WEB_BROWSER_ACTIVITY));
        // A null or empty url leaves the "url" extra unset.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }

        // The fragment arguments carry extra_update_locale false under primary_fragment_args.
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_update_locale", false);
        intent.putExtra("primary_fragment_args", bundle);

        // Same NEW_TASK rule as navigateToChat for an Application context.
        if(context instanceof Application){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns early with a warning when the registry holds no class for CALENDAR_ACTIVITY.
     */
    public static void navigateToCalendar(Context context, boolean showBack) {
        Log.i(logTag, "navigateToCalendar()");

        Class clazz = Navigator.getActivity(Navigator.CALENDAR_ACTIVITY);
        if (clazz == null) {
            Log.w(logTag, "navigateToCalendar(), cannot find CALENDAR_ACTIVITY!");
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra("showBack", showBack);
        // Unlike the other routes, NEW_TASK is added whatever kind of context is given.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        
    }

    /**
     * CONTACTS_ACTIVITY has no class in the static block, so this logs a warning and returns until
     * putActivity registers one. Once it is registered, args are merged into the extras and
     * NEW_TASK is always added.
     */
    public static void navigateToContacts(Context context, Bundle args) {
        Log.i(logTag, "navigateToContacts()");

        Class clazz = Navigator.getActivity(Navigator.CONTACTS_ACTIVITY);
        if (clazz == null) {
            Log.w(logTag, "navigateToContacts(), cannot find CONTACTS_ACTIVITY!");
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtras(args);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hosts DialpadFragment in MXStackActivity through UIDevice.showAdaptiveUI, naming that class
     * directly rather than reading STACK_ACTIVITY from the registry.
     */
    public static void navigateToDialpad(Context context, Bundle args) {
        UIDevice.showAdaptiveUI(context, MXStackActivity.class, DialpadFragment.class,args);
    }

    /**
     * Starts the binder-clip pager intent directly, with no 2FA check, unlike the other
     * PagerActivity entry points.
     */
    public static void navigateToBinderClipAtPageView(Context context, UserBinder userBinder, BinderFolder binderClipFolder) {
        Log.i(logTag, "navigateToBinderClipAtPageView()");
        if (context != null) {
            Intent intent = PagerActivity.getBinderClipStartIntent(context, userBinder, binderClipFolder);
            context.startActivity(intent);
        }
    }
}
