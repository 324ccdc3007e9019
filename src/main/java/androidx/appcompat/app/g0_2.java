/*
 * Routes a broadcast to one of several components, chosen by the kind number given at construction
 * and the target object stored with it. onReceive reads the kind, casts the target to the type
 * that kind expects, and then calls it directly, posts a task to its handler or executor, or sends
 * it a message. Media button and notification actions drive a media controller or player. Battery
 * and connectivity changes become messages or type codes for monitors. Other kinds forward parsed
 * intent data or trigger a poll. The target is also handed out through get() to the tasks the
 * receiver creates.
 */
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.media3.session.LegacySessionHolder;
import androidx.media3.ui.MediaNotification;

import battery.BatteryMonitor;
import connectivity.BuildVersion;
import connectivity.NetworkPermissionHelper;
import connectivity.NetworkTypeUpdater;
import handlers.MonitorHandler;
import intents.IntentParser;
import app.support3.ExecutorHolder;
import app.support3.MediaNotificationActions;
import network.NetworkLogger;
import network.NetworkMonitorCore;
import playback.PlaybackCommandMerger;
import player.MediaPlayerControl;
import polling.PollingTask;
import results.ResultCallback2;
import results.ResultFactory;
import runnables.DelayedRunnable;
import tasks.BatteryStateTask;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class g0_2 extends BroadcastReceiver implements java.util.function.Supplier<Object> {
   /**
    * Selects the branch in onReceive. Values 0 to 8 have their own cases, and any other value
    * falls to the default callback branch. It must match the real type of b, or the casts there
    * throw ClassCastException.
    */
   public final int a;
   public final Object b;

   public g0_2(Object target, int kind) {
      this.a = kind;
      this.b = target;
   }

   /**
    * Fixes the kind at 4, the network monitor branch.
    */
   public g0_2(NetworkMonitorCore target) {
      this.a = 4;
      this.b = target;
   }

   /** The target (b), for the tasks this receiver hands work to. */
   @Override
   public Object get() {
      return this.b;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      int kind = this.a;
      // Starting code, kept when a mobile network reports subtype 1 or 2, since those cases set
      // nothing.
      int networkType = 3;
      boolean unplugged = false;
      Object target = this.b;
      // The kind picks which registered component handles the broadcast.
      switch(kind) {
      case 0:
         ((h0)target).k1();
         break;
      case 1:
         // Only media button intents that carry a key event are passed on, and the event reaches
         // the platform controller unchanged.
         if (Objects.equals(intent.getAction(), "android.intent.action.MEDIA_BUTTON")) {
            KeyEvent keyEvent = (KeyEvent)intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
            if (keyEvent != null) {
               ((androidx.media3.session.legacy.PlatformMediaController)((androidx.media3.session.legacy.LegacyController)((androidx.media3.session.legacy.x_2)((LegacySessionHolder)target).j).secondary).a).a
                     .dispatchMediaButtonEvent(keyEvent);
            }
         }
         break;
      case 2:
         MediaNotification notificationManager = (MediaNotification)target;
         int instanceId = notificationManager.n;
         MediaPlayerControl player = notificationManager.q;
         // Actions are dropped when no player is attached or when r is false.
         if (player != null && notificationManager.r) {
            // Defaulting the extra to this notification's own id lets intents without INSTANCE_ID
            // through. Intents carrying another instance's id are ignored.
            if (intent.getIntExtra("INSTANCE_ID", instanceId) != instanceId) {
               break;
            }

            String action = intent.getAction();
            if ("androidx.media3.ui.notification.play".equals(action)) {
               MediaNotificationActions.play(player);
               break;
            }

            if ("androidx.media3.ui.notification.pause".equals(action)) {
               MediaNotificationActions.pause(player);
               break;
            }

            if ("androidx.media3.ui.notification.prev".equals(action)) {
               // Each seek runs only if the player reports the matching command as available.
               // Otherwise control reaches the outer break with nothing done.
               if (player.isCommandAvailable(7)) {
                  player.seekToPrevious();
                  break;
               }
            } else {
               if ("androidx.media3.ui.notification.rewind".equals(action)) {
                  if (player.isCommandAvailable(11)) {
                     player.seekBack();
                     break;
                  }

                  break;
               }

               if ("androidx.media3.ui.notification.ffwd".equals(action)) {
                  if (player.isCommandAvailable(12)) {
                     player.seekForward();
                     break;
                  }

                  break;
               }

               if ("androidx.media3.ui.notification.next".equals(action)) {
                  if (player.isCommandAvailable(9)) {
                     player.seekToNext();
                     break;
                  }

                  break;
               }

               if ("androidx.media3.ui.notification.stop".equals(action)) {
                  // Stop and clearing items are checked separately, so either one can run without
                  // the other.
                  if (player.isCommandAvailable(3)) {
                     player.stop();
                  }

                  if (player.isCommandAvailable(20)) {
                     player.clearMediaItems();
                     break;
                  }

                  break;
               }

               if ("androidx.media3.ui.notification.dismiss".equals(action)) {
                  notificationManager.d(true);
               }
            }
         }
         break;
      case 3:
         if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            // A missing plugged extra reads as -1, so it counts as unplugged just like 0.
            if (intent.getIntExtra("plugged", -1) <= 0) {
               unplugged = true;
            }

            Handler callbacksHandler = (Handler)((BatteryMonitor)target).handler;
            // The new state is reported on the monitor's handler rather than on the thread that
            // received the broadcast.
            callbacksHandler.post(new BatteryStateTask(this, unplugged, 2));
         }
         break;
      case 4:
         NetworkMonitorCore monitor = (NetworkMonitorCore) target;
         if (intent != null) {
            String action = intent.getAction();
            Handler handler;
            if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
               // Without the state extra nothing is sent. Otherwise message 10 carries 1 for on or
               // 0 for off in arg1.
               if (intent.hasExtra("state")) {
                  int airplaneMode = intent.getBooleanExtra("state", false) ? 1 : 0;
                  handler = (MonitorHandler)monitor.handler;
                  handler.sendMessage(handler.obtainMessage(10, airplaneMode, 0));
               }
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
               // Reading the field makes sure the logger class is initialized.
               StringBuilder logBuilder = NetworkLogger.builder;
               // Message 9 carries the active NetworkInfo as its object, which can be null when no
               // network is active.
               NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
               handler = (MonitorHandler)monitor.handler;
               handler.sendMessage(handler.obtainMessage(9, networkInfo));
            }
         }

         // Returning here has the same effect as a break, since nothing follows the switch.
         return;
      case 5:
         // The sticky broadcast replayed at registration is skipped, so only later changes reach
         // the merger.
         if (!this.isInitialStickyBroadcast()) {
            PlaybackCommandMerger.onChanged((PlaybackCommandMerger)target, IntentParser.parse(context, intent));
         }
         break;
      case 7:
         NetworkTypeUpdater updater = (NetworkTypeUpdater) target;
         ConnectivityManager conn = (ConnectivityManager)context.getSystemService("connectivity");
         // Maps the active network's type and subtype to a network type code.
         if (conn == null) {
            networkType = 0;
         } else {
            try {
               NetworkInfo info = conn.getActiveNetworkInfo();
               if (info == null || !info.isConnected()) {
                  networkType = 1;
               } else {
                  switch(info.getType()) {
                  case 0:
                  case 4:
                  case 5:
                     switch(info.getSubtype()) {
                     case 1:
                     case 2:
                        break;
                     case 3:
                     case 4:
                     case 5:
                     case 6:
                     case 7:
                     case 8:
                     case 9:
                     case 10:
                     case 11:
                     case 12:
                     case 14:
                     case 15:
                     case 17:
                        networkType = 4;
                        break;
                     case 13:
                        networkType = 5;
                        break;
                     case 18:
                        networkType = 2;
                        break;
                     case 20:
                        // Subtype 20 gives 9 only on SDK 29 or later, and 0 before that.
                        if (BuildVersion.sdkInt >= 29) {
                           networkType = 9;
                        } else {
                           networkType = 0;
                        }
                        break;
                     case 0:
                     case 16:
                     default:
                        networkType = 6;
                        break;
                     }
                     break;
                  case 1:
                     networkType = 2;
                     break;
                  case 6:
                     networkType = 5;
                     break;
                  case 9:
                     networkType = 7;
                     break;
                  default:
                     networkType = 8;
                  }
               }
            } catch (SecurityException e) {
               networkType = 0;
            }
         }

         // On SDK 31 or later, a code of 5 is not passed to update. The context and updater go to
         // NetworkPermissionHelper.register instead.
         if (BuildVersion.sdkInt >= 31 && networkType == 5) {
            NetworkPermissionHelper.register(context, updater);
         } else {
            NetworkTypeUpdater.update(updater, networkType);
         }
         break;
      case 8:
         ((Executor)((ExecutorHolder)target).executor).execute(new DelayedRunnable(8, this, context));
         break;
      default:
         // Skips the initial sticky broadcast, then builds a result from the context and intent
         // with the callback's config and settings and passes it back.
         if (!this.isInitialStickyBroadcast()) {
            ResultCallback2 callback = (ResultCallback2)target;
            callback.onResult(ResultFactory.create(context, intent, callback.config, callback.settings));
         }
         break;
      // This case sits after default, so it needs no break. Polling likewise ignores the initial
      // sticky broadcast.
      case 6:
         if (!this.isInitialStickyBroadcast()) {
            ((PollingTask)target).poll();
         }
      }

   }
}
