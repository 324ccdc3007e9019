/*
 * Builds the rows that show a transaction's steps and turns binder feed entries into display text.
 * addTransStepView inflates one step row and styles it by three things: whether the step already
 * has an action log, a cursor the caller shares across calls, and whether the transaction has
 * expired. It then wires up to two action buttons to click listeners, appends the row to the
 * container, and recolors the previous row's connector. getOperationInfo and getTransFeedContent
 * map feed type codes to localized strings through ApplicationDelegate. When no text applies, they
 * return null and "" respectively. The helpers are static and keep no state of their own; the only
 * state carried across calls is the caller's AtomicInteger and the container's children.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.TransactionActionClickListener;
import com.belrazo.binder.internal.TransactionActionClickListener2;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.TransactionButton;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ActionListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringChecks;
import util.HashUtils;

public class BinderFlowUtil {

    /**
     * Renders one step as a row and is meant to be called once per step, in step order. Each call
     * should pass the same container and cursor, with stepIndex running from 0 to stepCount - 1. A
     * step with an action log shows who acted and the outcome. Otherwise the row shows the
     * assignee and, unless the transaction has expired, up to two buttons that only the assignee
     * can press, and only on the active step.
     */
    public static void addTransStepView(Context context, ViewGroup container, ActionListener<TransactionData> mActionListener,
                                        BinderTransaction binderTransaction, BinderTransaction.Step step,
                                        AtomicInteger statusCursor, int stepIndex, int stepCount, int timeColor, int nameColor, boolean shouldHideTime) {
        // Inflated without a parent, so the root layout params from XML are not applied here;
        // addView at the end gives the row the container's default params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_transaction_assignee_item, null, false);
        LinearLayout layout = itemView.findViewById(R.IdResources.progressBar);
        if (layout != null) {
            // The step indicator column only makes sense with several steps; a single-step
            // transaction hides it.
            layout.setVisibility(stepCount > 1 ? View.VISIBLE : View.GONE);
        }
        MXAvatarImageView iconView = itemView.findViewById(R.IdResources.iv_avatar);
        NameAndTimeTextView nameView = itemView.findViewById(R.IdResources.tv_actor_name);
        // The separate click-time view is looked up only when shouldHideTime is true. Otherwise it
        // stays null, every later update to it is skipped, and the time appears inside nameView
        // instead.
        AppCompatTextView tvClickTime = null;
        if (shouldHideTime) {
            tvClickTime = itemView.findViewById(R.IdResources.tv_click_ts);
        }
        View space = itemView.findViewById(R.IdResources.space);
        AppCompatImageView ivStatus = itemView.findViewById(R.IdResources.radio);
        if (ivStatus != null) {
            // The disabled state set is listed first because ColorStateList takes the color of the
            // first matching set. A disabled radio is tinted with the disabled step color, and an
            // enabled one with the org branding color.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_enabled}
            };
            int[] colors = new int[]{
                    ApplicationDelegate.getColor(R.color.transaction_step_disabled),
                    OrgBranding.getInstance().getBrandingColor()
            };
            ColorStateList list = new ColorStateList(states, colors);
            ivStatus.setSupportImageTintList(list);
        }
        View progress = itemView.findViewById(R.IdResources.progress);
        if (progress != null) {
            // The connector below a row shows on every step but the last. With stepCount 3, for
            // example, it is visible for stepIndex 0 and 1 and hidden for 2.
            progress.setVisibility(stepCount > 1 && stepIndex != stepCount - 1 ? View.VISIBLE : View.GONE);
        }
        // isMe stays false when the step has no assignee, so such a step can never be acted on
        // here, and the avatar keeps its default look.
        boolean isMe = false;
        BinderMember assignee = step.getAssignee();
        if (assignee != null) {
            isMe = assignee.isMyself();
            String url = assignee.getPicture();
            String initials = UserNameUtil.getInitials(assignee);
            iconView.loadAvatarPicture(R.drawable.user_default_avatar, url, initials);
            iconView.setEnabled(true);
        }

        // A zero color means no override, so the layout's colors remain. A nameColor set here is
        // still replaced by the disabled color further down when the user cannot act on the step.
        if (timeColor != 0) {
            if (tvClickTime != null) {
                tvClickTime.setTextColor(timeColor);
            }
            nameView.setTimeTextColor(timeColor);
        }
        if (nameColor != 0) {
            nameView.setNameTextColor(nameColor);
        }

        // A step counts as performed as soon as it has any action log. The log that
        // HashUtils.getElement returns for argument 1 supplies the click time and the clicked
        // button id used below.
        BinderTransaction.ActionLog activeStepActionLog = null;
        List<BinderTransaction.ActionLog> actionLogs = step.getActionLogs();
        if(actionLogs != null && actionLogs.size() > 0) {
            activeStepActionLog = (BinderTransaction.ActionLog) HashUtils.getElement(1, actionLogs);
        }

        JSONArray actions = step.getActions();

        TransactionButton btn1 = itemView.findViewById(R.IdResources.btn_action_1);
        TransactionButton btn2 = itemView.findViewById(R.IdResources.btn_action_2);
        TextView tvStatusMsg = itemView.findViewById(R.IdResources.tv_status);

        if (activeStepActionLog != null) { // already clicked some button
            // With shouldHideTime the time goes to tvClickTime, so nameView gets an empty time.
            // Otherwise the formatted click time is prefixed with a space so it does not run into
            // the name.
            if (shouldHideTime) {
                nameView.actorName = UserNameUtil.getActorFullName(assignee);
                nameView.time = "";
                nameView.updateContent();
                nameView.invalidate();
            } else {
                String nameText = UserNameUtil.getActorFullName(assignee);
                String timeText = DateFormatUtil.formatTime(activeStepActionLog.getClickBtnTime());
                timeText = " " + timeText;
                nameView.actorName = nameText;
                nameView.time = timeText;
                nameView.updateContent();
                nameView.invalidate();
            }
            if (tvClickTime != null) {
                tvClickTime.setVisibility(View.VISIBLE);
                String timeText = DateFormatUtil.formatTime(activeStepActionLog.getClickBtnTime());
                tvClickTime.setText(timeText);
            }
            // The clicked button is found by matching the log's button id against each action's
            // "id". If nothing matches, feedMsg and btnText stay null. A match without "feed_msg"
            // gives "" from optString. Both cases fall back to the default text below.
            String feedMsg = null, btnText = null;
            try {
                if (actions != null) {
                    for (int i = 0; i < actions.length(); i++) {
                        JSONObject action = actions.getJSONObject(i);
                        if (action != null && TextUtils.equals(activeStepActionLog.getClickBtnId(), action.optString("id"))) {
                            feedMsg = action.optString("feed_msg");
                            btnText = action.optString("text");
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (tvStatusMsg != null) {
                tvStatusMsg.setVisibility(View.VISIBLE);
                // The matched action's feed_msg wins. Otherwise the default text is built from the
                // assignee's first name and the clicked button's label, which is null when no
                // action matched.
                String strStatusText = TextUtils.isEmpty(feedMsg) ? ApplicationDelegate.getString(R.string.Default_Transaction_Button_Clicked,
                        UserNameUtil.getActorFirstName(assignee), btnText) : feedMsg;
                tvStatusMsg.setText(strStatusText);
            }
            // A performed step never shows action buttons.
            if (btn1 != null) {
                btn1.setVisibility(View.GONE);
            }
            if (btn2 != null) {
                btn2.setVisibility(View.GONE);
            }
            // setSelected(true) marks the radio as done, and the spacer is shown or hidden
            // together with the radio.
            if (ivStatus != null) {
                ivStatus.setVisibility(stepCount > 1 ? View.VISIBLE : View.GONE);
                ivStatus.setSelected(true);
                if (space != null) {
                    space.setVisibility(ivStatus.getVisibility());
                }
            }

            // The previous row is taken as child stepIndex - 1, which is that step's row only when
            // steps are added in order to a container holding nothing else. A performed step
            // paints the previous row's connector in the branding color, so finishing step 2
            // colors the line between steps 1 and 2.
            if (stepIndex > 0 && stepIndex < stepCount && container != null) {
                View lastItem = container.getChildAt(stepIndex - 1);
                if (lastItem != null) {
                    View lastProgress = lastItem.findViewById(R.IdResources.progress);
                    if (lastProgress != null) {
                        lastProgress.setBackgroundColor(OrgBranding.getInstance().getBrandingColor());
                    }
                }
            }
        } else { // haven't performed this step yet
            // Not yet performed: the row shows only the assignee's full name, with no time and no
            // status message.
            nameView.actorName = UserNameUtil.getActorFullName(assignee);
            nameView.time = "";
            nameView.updateContent();
            nameView.invalidate();
            if (tvClickTime != null) {
                tvClickTime.setVisibility(View.GONE);
            }
            // Only a cursor still at Integer.MIN_VALUE is set, so the first unperformed step in
            // call order claims it and later steps leave it alone. Each rendering pass therefore
            // needs a cursor starting at MIN_VALUE. Example: order numbers 1, 2, 3 where only step
            // 1 has a log; step 2 sets the cursor to 2, and step 3 then sees 2.
            if (statusCursor.get() == Integer.MIN_VALUE) {
                statusCursor.set(step.getOrderNumber());
            }
            if (tvStatusMsg != null) {
                tvStatusMsg.setVisibility(View.GONE);
            }

            // A step is active only when the transaction is active and the step's order number
            // equals the cursor; in the example, step 2 is active and step 3 is not. Acting also
            // requires the assignee to be the current user.
            boolean isActiveStep = binderTransaction.isActive() && statusCursor.get() == step.getOrderNumber();
            boolean canAct = isMe && isActiveStep;
            // Rows the user cannot act on get the disabled name color and a disabled avatar,
            // overriding any nameColor passed in.
            if (!canAct) {
                nameView.setNameTextColor(ApplicationDelegate.getColor(R.color.transaction_step_disabled));
                iconView.setEnabled(false);
            }

            if (ivStatus != null) {
                ivStatus.setVisibility(stepCount > 1 ? View.VISIBLE : View.GONE);
                // The enabled flag drives the tint list built above, so only the active step's
                // radio takes the branding color. setSelected(false) marks it as not done.
                ivStatus.setEnabled(isActiveStep);
                ivStatus.setSelected(false);
                if (space != null) {
                    space.setVisibility(ivStatus.getVisibility());
                }
            }

            // Here the previous connector takes the branding color only when this step is active,
            // and mxCommon5 otherwise, so the colored line runs up to the current step.
            if (stepIndex > 0 && stepIndex < stepCount && container != null) {
                View lastItem = container.getChildAt(stepIndex - 1);
                if (lastItem != null) {
                    View lastProgress = lastItem.findViewById(R.IdResources.progress);
                    if (lastProgress != null) {
                        lastProgress.setBackgroundColor(isActiveStep ?
                                OrgBranding.getInstance().getBrandingColor() : ApplicationDelegate.getColor(R.color.mxCommon5));
                    }
                }
            }

            //display expired info
            if (binderTransaction.isExpired()) {
                if (tvStatusMsg != null) {
                    tvStatusMsg.setVisibility(View.VISIBLE);
                    String status = ApplicationDelegate.getString(R.string.The_transaction_has_expired);
                    final SpannableString spannableBoldString = new SpannableString(status);
                    // The span runs from 0 to the full length, so the whole expiry notice is
                    // styled italic.
                    spannableBoldString.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvStatusMsg.setText(spannableBoldString);
                    tvStatusMsg.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon4));
                }
                // An expired transaction offers no buttons, whatever canAct is.
                if (btn1 != null) {
                    btn1.setVisibility(View.GONE);
                }
                if (btn2 != null) {
                    btn2.setVisibility(View.GONE);
                }
            } else {
                // btn1 takes the first action and btn2 the second. A button without an action,
                // such as btn2 when actions has one entry, is hidden and tagged null.
                if (btn1 != null) {
                    JSONObject data = null;
                    try {
                        if (actions != null && actions.length() > 0) {
                            data = actions.getJSONObject(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    btn1.setVisibility(data != null ? View.VISIBLE : View.GONE);
                    if (data != null) {
                        btn1.setUIStyle(data.optString("style"));
                        btn1.setText(data.optString("text"));
                    }
                    btn1.setTag(data);
                    // Enabled only when canAct is true, so other members see the buttons but
                    // cannot press them.
                    btn1.setEnabled(canAct);
                    // Values are read with optString and optBoolean, so missing keys give "" or
                    // false instead of throwing. With no action at all, the listener still gets a
                    // null id and a null payload.
                    String payLoad = data != null ? data.optString("payload") : null;
                    String clickBtnId = data != null ? data.optString("id") : null;
                    boolean isAdditionalTC = data != null ? data.optBoolean("additional_tc") : false;
                    // The listener receives the transaction, step, button id, payload and
                    // additional_tc flag; what a click does is decided there.
                    btn1.setOnClickListener(new TransactionActionClickListener(binderTransaction, context, mActionListener, step, clickBtnId, payLoad, isAdditionalTC));
                }
                if (btn2 != null) {
                    JSONObject data = null;
                    try {
                        if (actions != null && actions.length() > 1) {
                            data = actions.getJSONObject(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    btn2.setVisibility(data != null ? View.VISIBLE : View.GONE);
                    if (data != null) {
                        btn2.setUIStyle(data.optString("style"));
                        btn2.setText(data.optString("text"));
                    }
                    btn2.setTag(data);
                    btn2.setEnabled(canAct);
                    String payLoad = data != null ? data.optString("payload") : null;
                    String clickBtnId = data != null ? data.optString("id") : null;
                    boolean isAdditionalTC = data != null ? data.optBoolean("additional_tc") : false;
                    // btn2 uses TransactionActionClickListener2 with the same arguments that btn1
                    // passes to its own listener.
                    btn2.setOnClickListener(new TransactionActionClickListener2(binderTransaction, context, mActionListener, step, clickBtnId, payLoad, isAdditionalTC));
                }
            }
        }
        // With a null container the row is built but never attached, and the previous-row
        // recoloring above was skipped as well.
        if(container != null) {
            container.addView(itemView);
        }
    }

    // Maps a feed type code to its operation text
    public static String getOperationInfo(BinderFeed feed) {
        // The actor name is computed once and passed as a format argument to most strings. The
        // due-today, recording-ready, created-document and signature-completed texts take no
        // arguments.
        String actorName = UserNameUtil.getActorFullNameFromFeed(feed);
        int type = feed.getType();
        switch (type) {
            case 104:
            case 262:
            case 638:
                return ApplicationDelegate.getString(R.string.deleted_a_message_, actorName);
            case 230:
                return ApplicationDelegate.getString(R.string.added_an_annotation, actorName);
            case 240:
                return ApplicationDelegate.getString(R.string.updated_the_note, actorName);
            case 270:
                return ApplicationDelegate.getString(R.string.Msg_Flow_Rename_File, actorName);
            case 602:
                return ApplicationDelegate.getString(R.string.Feed_Todo_Updated, actorName);
            case 604: {
                UserObject assignee = feed.getEffectedUser();
                String assigneeName = UserNameUtil.getEffectedActorFullNameFromFeed(feed);
                // Naming the assignee needs both an effected user and a non-empty effected name;
                // missing either one gives the removed-assignee text.
                if (assignee != null && !StringChecks.isEmpty(assigneeName)) {
                    if (assignee.isMyself()) {
                        return ApplicationDelegate.getString(R.string.Msg_Assigned_To_You, actorName);
                    } else {
                        return ApplicationDelegate.getString(R.string.Msg_Assigned_To_Someone, actorName, assigneeName);
                    }
                } else {
                    return ApplicationDelegate.getString(R.string.x_removed_the_assignee, actorName);
                }
            }
            case 606:
                return ApplicationDelegate.getString(R.string.Msg_Delete_Attachment, actorName, BinderReferenceUtil.getFileName(feed.getTodoReference()));
            case 607:
            case 622: {
                long dueDate;
                if (type == 607) {
                    BinderTodo todo = feed.getActivityTodo();
                    if (todo != null) {
                        dueDate = todo.getDueDate();
                    } else {
                        dueDate = 0;
                    }
                } else {
                    dueDate = feed.getActivityFlow().getDueDate();
                }
                if (dueDate == 0) {
                    return ApplicationDelegate.getString(R.string.removed_the_due_date, actorName);
                } else {
                    return ApplicationDelegate.getString(R.string.set_a_due_date_x, actorName, AndroidUtils.formatDueDate(dueDate));
                }
            }
            case 608:
            case 625:
                return ApplicationDelegate.getString(R.string.Msg_Completed_Todo, actorName);
            case 609:
            case 626:
                return ApplicationDelegate.getString(R.string.Msg_Reopened_Todo, actorName);
            case 610:
            case 623:
                return ApplicationDelegate.getString(R.string.flow_activity_due_today);
            case 624: {
                // A null flow assignee gives the removed-assignee text. Otherwise the current user
                // gets the to-you wording, and anyone else is named by full name.
                BinderMember assignee = feed.getActivityFlow().getAssignee();
                if (assignee == null) {
                    return ApplicationDelegate.getString(R.string.x_removed_the_assignee, actorName);
                } else if (assignee.isMyself()) {
                    return ApplicationDelegate.getString(R.string.Msg_Assigned_To_You, actorName);
                } else {
                    return ApplicationDelegate.getString(R.string.Msg_Assigned_To_Someone, actorName, UserNameUtil.getActorFullName(assignee));
                }
            }
            case 627:
                return ApplicationDelegate.getString(R.string.Msg_Enable_Todo_Option, actorName);
            case 628:
                return ApplicationDelegate.getString(R.string.Msg_Disable_Todo_Option, actorName);
            case 640:
            case 641:
            case 642:
            case 645:
            case 646:
            case 647:
                return ApplicationDelegate.getString(R.string.Msg_Delete_Attachment, actorName, FlowReferenceUtil.getFileName(feed.getFlowReference()));
            case 650:
            case 651:
            case 652:
            case 656:
            case 657:
                return ApplicationDelegate.getString(R.string.added_a_checklist, actorName);
            case 660:
            case 661:
            case 662:
            case 666:
            case 667:
                return ApplicationDelegate.getString(R.string.updated_a_checklist, actorName);
            case 670:
            case 671:
            case 672:
            case 676:
            case 677:
                return ApplicationDelegate.getString(R.string.removed_the_checklist, actorName);
            case 720:
            case 721:
            case 722:
            case 724:
            case 726:
                return ApplicationDelegate.getString(R.string.recorded_a_clip, actorName);
            case 780:
                return ApplicationDelegate.getString(R.string.edited_todo_title, actorName);
            case 781:
                return ApplicationDelegate.getString(R.string.updated_todo_description, actorName);
            case 801:
                return ApplicationDelegate.getString(R.string.Msg_Reschedule_in_Flow, actorName);
            case 802:
                return ApplicationDelegate.getString(R.string.started_the_meet, actorName);
            case 803:
                return ApplicationDelegate.getString(R.string.ended_the_meet, actorName);
            case 804:
                return ApplicationDelegate.getString(R.string.Msg_Recording_Ready_in_Flow);
            case 805:
                return ApplicationDelegate.getString(R.string.canceled_the_meet, actorName);
            case 806:
                return ApplicationDelegate.getString(R.string.Msg_Rename_Meet, actorName);
            case 1200: {
                // signature status codes
                int status = feed.getSignatureFile().getSignStatus();
                // Status 0 returns text only when the signee is completed. Otherwise, and for any
                // status not listed, the inner break is followed by the outer break and the method
                // returns null.
                switch (status) {
                    case 0:
                        if (feed.getSignee().isCompleted()) {
                            return ApplicationDelegate.getString(R.string.signed_a_file, actorName);
                        }
                        break;
                    case 20:
                        return ApplicationDelegate.getString(R.string.Created_a_document_to_sign);
                    case 30:
                        if (feed.isSelfSigned()) {
                            return ApplicationDelegate.getString(R.string.signed_a_file, actorName);
                        }
                        // Status 30 names the actor only for a self-signed feed; otherwise it
                        // reports completion without a name.
                        return ApplicationDelegate.getString(R.string.Signature_of_this_document_completed);
                    case 40:
                        return ApplicationDelegate.getString(R.string.decline_to_sign, actorName);
                    default:
                        break;
                }
            }
            // Ends case 1200 so that control leaves the outer switch instead of reaching case
            // 1201.
            break;
            case 1201: {
                return ApplicationDelegate.getString(R.string.deleted,
                        actorName, SignUtils.getSignatureFileName(feed));
            }
            case 1202: {
                return ApplicationDelegate.getString(R.string.Msg_Flow_Rename_File, actorName);
            }
            default:
                break;
        }

        // Unlisted codes and the unmatched 1200 statuses end here with null, so callers must
        // handle a null result.
        return null;
    }

    /**
     * Returns "" rather than null when no text applies, unlike getOperationInfo, so callers can
     * show the result directly.
     */
    public static String getTransFeedContent(BinderFeed feed) {
        switch (feed.getType()) {
            case 1225:
                return BinderFeedUtil.getSubmittedFeedMsg(feed);
            case 1222:
                // For 1222, text is produced only when three things hold: the feed has a
                // transaction, that transaction is inactive or has no step list, and a display
                // status object exists. Its "text" value, or "" if absent, fills the
                // Transaction_Updated string. Every other path breaks out to the empty result.
                if (feed.getTransaction() != null) {
                    List<BinderTransaction.Step> steps = feed.getSteps();
                    if (!feed.isTransactionActive() || steps == null) {
                        JSONObject btn = feed.getTransactionDisplayStatus();
                        if (btn != null) {
                            return ApplicationDelegate.getString(R.string.Transaction_Updated, btn.optString("text"));
                        }
                    }
                }
                break;
            case 1227:
                return ApplicationDelegate.getString(R.string.Transaction_expired);
            default:
                break;
        }
        return "";
    }

}
