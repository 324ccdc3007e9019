/*
 * Builds an Android share chooser inside a coroutine body and hands it back to the owning
 * ShareHandler. The chooser wraps the caller's base intent and reports the picked target through
 * the pending intent's IntentSender. It excludes every activity that accepts a plain-text SEND
 * intent and whose package name contains certain substrings. The body has no suspension point, so
 * one invokeSuspend call runs it to the end.
 */
package app.social;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import fs.k;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;


public final class ShareChooserCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
   /**
    * All six fields are captured at construction, and create copies them into each new instance.
    */
   public final ShareHandler owner;
   public final Intent baseIntent;
   public final String chooserTitle;
   public final PendingIntent pendingIntent;
   public final String message;
   public final String url;


   public ShareChooserCoroutine (final ShareHandler owner, final Intent baseIntent, final String chooserTitle,
                                 final PendingIntent pendingIntent, final String message, final String url,
                                 final Continuation completion)
   {
      // Arity 2 matches Function2, whose arguments are the coroutine scope and the continuation.
      super (2, completion);
      this.owner = owner;
      this.baseIntent = baseIntent;
      this.chooserTitle = chooserTitle;
      this.pendingIntent = pendingIntent;
      this.message = message;
      this.url = url;
   }


   @Override
   public final Continuation create (final Object value, final Continuation completion)
   {
      final String message = this.message;
      final String url = this.url;
      return new ShareChooserCoroutine (this.owner, this.baseIntent, this.chooserTitle, this.pendingIntent, message, url,
                                        completion);
   }


   @Override
   public final Object invoke (final Object p1, final Object p2)
   {
      // The result of invokeSuspend is discarded, and Unit is always returned.
      final ShareChooserCoroutine i = (ShareChooserCoroutine) this.create ((CoroutineScope) p1, (Continuation) p2);
      final Unit unit = Unit.INSTANCE;
      final Object result = i.invokeSuspend (unit);
      return unit;
   }


   @Override
   public final Object invokeSuspend (final Object param)
   {
      final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows the failure if the coroutine was resumed with one.
      ResultKt.throwOnFailure (param);
      final IntentSender sender = this.pendingIntent.getIntentSender ();
      // Passing the IntentSender makes the system send the pending intent once the user picks a
      // target.
      final Intent chooserIntent = Intent.createChooser (this.baseIntent, this.chooserTitle, sender);
      k.e (chooserIntent, "createChooser(...)");
      final String msg = this.message;
      k.f (msg, "msg");
      final String u = this.url;
      k.f (u, "url");
      // This intent is only used to query matching activities and is never started. Message and
      // URL are joined by a newline, so "Hi" and "u" become "Hi\nu".
      final Intent preferredIntent = new Intent ();
      preferredIntent.setAction ("android.intent.action.SEND");
      preferredIntent.putExtra ("android.intent.extra.TEXT", msg + "\n" + u);
      preferredIntent.setType ("text/plain");
      final List componentsToExclude = new ArrayList ();
      final ShareHandler shareHandler = this.owner;
      final Context context = shareHandler.context;
      final PackageManager packageManager = context.getPackageManager ();
      final Iterable resolveInfoIterator = packageManager.queryIntentActivities (preferredIntent, 0);
      k.e (resolveInfoIterator, "queryIntentActivities(...)");
      final Iterator iterator = resolveInfoIterator.iterator ();
      // Keep mail and messaging apps out of the chooser.
      while (iterator.hasNext ())
      {
         final ResolveInfo ri = (ResolveInfo) iterator.next ();
         final ActivityInfo activityInfo = ri.activityInfo;
         final String packageName = activityInfo.packageName;
         final String className = activityInfo.name;
         k.c (packageName);
         // The test is a case-sensitive substring match, so any package whose name contains "gm"
         // anywhere is excluded.
         if (StringsKt.contains (packageName, "mms", false) || StringsKt.contains (packageName, "email", false) ||
            StringsKt.contains (packageName, "messaging", false) || StringsKt.contains (packageName, "outlook", false) ||
            StringsKt.contains (packageName, "gm", false))
         {
            componentsToExclude.add (new ComponentName (packageName, className));
         }
      }
      // The typed ComponentName array lets the Parcelable[] extra be set. An empty list yields an
      // empty array, which excludes nothing.
      final Object[] componentsToExclude_array = componentsToExclude.toArray (new ComponentName[0]);
      chooserIntent.putExtra ("android.intent.extra.EXCLUDE_COMPONENTS", (Parcelable[]) componentsToExclude_array);
      // Request code 2 travels with the intent and comes back through the plugin's
      // onActivityResult.
      shareHandler.resultHandler.invoke (chooserIntent, new Integer (2));
      return Unit.INSTANCE;
   }
}
