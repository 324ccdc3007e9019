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

import app.compat.util.AbstractRecordCodec;

import fs.k;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import ns.h_2;

import qr.b0_2;

import qs.u_2;

import wr.i_2;

/**
 * Coroutine body that builds the share chooser and hands it to ShareHandler's result handler along
 * with the value 2.
 */
public final class ShareChooserCoroutine extends i_2 implements Function2
{
   public final ShareHandler owner;
   public final Intent baseIntent;
   public final String chooserTitle;
   public final PendingIntent pendingIntent;
   public final String message;
   public final String url;


   public ShareChooserCoroutine (final ShareHandler owner, final Intent baseIntent, final String chooserTitle,
                                 final PendingIntent pendingIntent, final String message, final String url,
                                 final ur.c_2 completion)
   {
      super (2, completion);
      this.owner = owner;
      this.baseIntent = baseIntent;
      this.chooserTitle = chooserTitle;
      this.pendingIntent = pendingIntent;
      this.message = message;
      this.url = url;
   }


   @Override
   public final ur.c_2 create (final Object value, final ur.c_2 completion)
   {
      final String message = this.message;
      final String url = this.url;
      return new ShareChooserCoroutine (this.owner, this.baseIntent, this.chooserTitle, this.pendingIntent, message, url,
                                        completion);
   }


   @Override
   public final Object invoke (final Object p1, final Object p2)
   {
      final ShareChooserCoroutine i = (ShareChooserCoroutine) this.create ((u_2) p1, (ur.c_2) p2);
      final b0_2 unit = b0_2.a;
      // The body has no suspension point, so running it with the unit value finishes within this
      // call.
      final Object result = i.invokeSuspend (unit);
      return unit;
   }


   @Override
   public final Object invokeSuspend (final Object param)
   {
      final vr.a_2 coroutine_SUSPENDED = vr.a_2.COROUTINE_SUSPENDED;
      AbstractRecordCodec.throwIfFailure (param);
      final IntentSender sender = this.pendingIntent.getIntentSender ();
      // Passing the pending intent's sender lets the system report which target was chosen.
      final Intent chooserIntent = Intent.createChooser (this.baseIntent, this.chooserTitle, sender);
      k.e (chooserIntent, "createChooser(...)");
      final String msg = this.message;
      k.f (msg, "msg");
      final String u = this.url;
      k.f (u, "url");
      // This probe intent mirrors a plain-text share. It is used only to find apps to exclude and
      // is never launched.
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
         // A match on any of the five fragments excludes that exact activity, not every activity
         // of the package.
         if (h_2.O (packageName, "mms", false) || h_2.O (packageName, "email", false) ||
            h_2.O (packageName, "messaging", false) || h_2.O (packageName, "outlook", false) ||
            h_2.O (packageName, "gm", false))
         {
            componentsToExclude.add (new ComponentName (packageName, className));
         }
      }
      // When nothing matched, the extra is still set, as an empty array.
      final Object[] componentsToExclude_array = componentsToExclude.toArray (new ComponentName[0]);
      chooserIntent.putExtra ("android.intent.extra.EXCLUDE_COMPONENTS", (Parcelable[]) componentsToExclude_array);
      // The chooser is not started here. The result handler receives it together with the value 2.
      shareHandler.resultHandler.invoke (chooserIntent, new Integer (2));
      return b0_2.a;
   }
}
