/*
 * Maps a kind number, fixed at construction, to one of many small single-argument behaviours
 * behind Function1. invoke casts its argument to the type the chosen branch expects, so the caller
 * must pair each kind with the right argument type. Branches read Initializer data, log share
 * outcomes, dismiss dialogs, reset static flags in AppKoinComponent and FeedbackManager, test
 * single characters, or read fields from LayoutItem and TopicItem.
 */
package app.lambdas;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import feedback.FeedbackManager;
import app.layout.LayoutItem;
import app.log.Logger2;
import app.registry.AppKoinComponent;

import com.alnonia.mss.sdk.TopicItem;
import com.alnonia.mss.sdk.db.entity.Journey;
import com.sc.core_starter.initializer.Initializer;
import com.sc.securewebview.jsbridge.BridgeInterface;

import fs.k;

import kotlin.jvm.functions.Function1;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ScheduleMeetFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.MeetActionListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.NewGroupChatFragment;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile.OutOfOfficeStatusCallback;

import qr.b0_2;

import kotlin.collections.CollectionsKt;

// One function object for several small lambdas; the kind picks the behaviour.
public final class LambdaDispatcher implements Function1
{
   /**
    * Picks the branch in invoke and is never checked, so any value outside 0 to 28 falls through
    * to the default branch.
    */
   public final int kind;


   public LambdaDispatcher (final int kind)
   {
      this.kind = kind;
   }


   @Override
   public final Object invoke (final Object param)
   {
      // A mismatched argument type throws ClassCastException at the cast, before the branch does
      // any work.
      return switch (this.kind)
      {
         case 0 ->
         {
            final Initializer initializer = (Initializer) param;
            k.f (initializer, "it");
            int priority = initializer.priority();
            // The priority is boxed so that it fits the Object return type of invoke.
            yield Integer.valueOf (priority);
         }
         case 1 ->
         {
            final Initializer initializer2 = (Initializer) param;
            k.f (initializer2, "it");
            yield initializer2.getClass ().getName ();
         }
         case 2 ->
         {
            Logger2.debug ("SocialShareManager==>share success: " + param, new Object[0], null, 12);
            yield b0_2.a;
         }
         case 3 ->
         {
            Logger2.debug ("SocialShareManager==>share failed: " + param, new Object[0], null, 12);
            yield b0_2.a;
         }
         case 4 ->
         {
            final String s = (String) param;
            k.f (s, "it");
            // The dialog is dismissed only if one is stored. Beyond the check above, the string
            // argument is not used, and the initialized flag is cleared even when there was no
            // dialog.
            final DialogFragment dialog = AppKoinComponent.service;
            if (dialog != null)
            {
               dialog.dismiss ();
            }
            AppKoinComponent.initialized = false;
            yield b0_2.a;
         }
         case 5 ->
         {
            final BridgeInterface bridgeInterface = (BridgeInterface) param;
            k.f (bridgeInterface, "it");
            // The bridge argument is ignored, and an empty list is always returned.
            yield CollectionsKt.emptyList ();
         }
         // Yields a Boolean: true only when the argument is null.
         case 6 -> (param == null);
         case 7 -> ((LayoutItem) param).title;
         case 8 -> ((LayoutItem) param).subtitle;
         case 9 -> ((LayoutItem) param).icon;
         // Kinds 10 and 11 run the same hyphen test, and kinds 13 and 14 run the same colon test.
         case 10 -> ((Character) param).charValue() == '-';
         case 11 -> ((Character) param).charValue() == '-';
         case 12 ->
         {
            final char c = ((Character) param).charValue();
            // Accepts the letter T in either case, so 'T' and 't' both give true.
            yield c == 'T' || c == 't';
         }
         case 13 -> ((Character) param).charValue() == ':';
         case 14 -> ((Character) param).charValue() == ':';
         case 15 ->
         {
            final char c2 = ((Character) param).charValue();
            // In ASCII, ':' comes right after '9', so this accepts only '0' through '9'. For
            // example, '5' gives true and ':' gives false.
            yield '0' <= c2 && c2 < ':';
         }
         case 16 -> OutOfOfficeStatusCallback.dismissErrorDialog ((MaterialDialog) param);
         case 17 -> OutOfOfficeStatusCallback.dismissFailureDialog ((MaterialDialog) param);
         case 18 ->
         {
            final Context context = (Context) param;
            k.f (context, "context");
            // An answer of "-1" is submitted only when a last journey is recorded. With no
            // journey, only the flag below changes.
            final Journey lastJourney = FeedbackManager.lastJourney;
            if (lastJourney != null)
            {
               FeedbackManager.submitAnswer (FeedbackManager.INSTANCE, context, "-1", lastJourney.getJourneyId (), 0,
                                             FeedbackManager.ratingType.getValue (), 40);
            }
            // The flag is cleared whether or not an answer was submitted.
            FeedbackManager.journeyHandled = false;
            yield b0_2.a;
         }
         case 19 ->
         {
            final TopicItem topicListItem = (TopicItem) param;
            k.f (topicListItem, "it");
            // Returns the label's text rather than the TopicItem itself.
            final CharSequence text2 = topicListItem.label.getText ();
            k.e (text2, "getText(...)");
            yield text2;
         }
         case 20 ->
         {
            // The builder comes back unchanged; this kind adds no key settings.
            k.f ((KeyGenParameterSpec.Builder) param, "<this>");
            yield b0_2.a;
         }
         case 21 -> MeetActionListener.dismissDialog ((MaterialDialog) param);
         case 22 -> MeetActionListener.dismissDialog ((MaterialDialog) param);
         case 23 -> ScheduleMeetFragment2.dismissAlert ((MaterialDialog) param);
         case 24 -> ScheduleMeetFragment2.dismissSelectContactAlert ((MaterialDialog) param);
         case 25 -> ScheduleMeetFragment2.dismissSelectCustomerAlert ((MaterialDialog) param);
         case 26 -> MeetActionListener.dismissDialog ((MaterialDialog) param);
         case 27 -> NewGroupChatFragment.dismissWarningDialog ((MaterialDialog) param);
         case 28 -> NewGroupChatFragment.dismissErrorDialog ((MaterialDialog) param);
         // The default branch does the same as kinds 21, 22 and 26.
         default -> MeetActionListener.dismissDialog ((MaterialDialog) param);
      };
   }
}
