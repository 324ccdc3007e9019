/*
 * Answers one logging call from the web page by forwarding a tag and message to the app logger at
 * a level chosen from the JSON arguments. Any other call name is reported as missing through
 * onActionNotExist. On initialize it registers an audio event consumer on the global event bus. It
 * resolves Koin dependencies through the shared context from KoinContext.
 */
package com.sc.next.android.jshandler

import app.session.ServiceProvider
import app.log.Logger2
import com.sc.next.android.audio.AudioEventConsumer
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import app.events.GlobalEventBus
import org.json.JSONArray
import org.json.JSONException
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import ui.KoinContext
import app.secure.StringLookup

class LogBridgeHandler(val bridge: BridgeInterface) : BridgeHandler, KoinComponent {
   /**
    * Built on first access under a lock, so concurrent first reads create only one instance.
    */
   val loggerDelegate: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 3))

   override fun getKoin(): Koin {
      return KoinContext.get()
   }

   @Throws(JSONException::class)
   override fun handler(name: String, data: String, callback: CallBackFunction) {
      // The data is parsed before the name check, so malformed JSON throws JSONException to the
      // caller for any name, not only the logging one.
      val args = JSONArray(data)
      if (name == StringLookup.lookup(338)) {
         try {
            val entry = args.getJSONObject(0)
            val tag = entry.optString(StringLookup.lookup(339))
            val message = entry.optString(StringLookup.lookup(340))
            val level = entry.optString(StringLookup.lookup(341))
            if (level != null) {
               // A level that matches none of the looked-up names falls back to verbose, the same
               // as the branch for a null level.
               when (level) {
                  StringLookup.lookup(346) -> Logger2.info(tag, emptyArray<Any>(), message, 8)
                  StringLookup.lookup(345) -> Logger2.debug(tag, emptyArray<Any>(), message, 8)
                  StringLookup.lookup(344) -> Logger2.error(null, tag, emptyArray<Any>(), message, 17)
                  StringLookup.lookup(343) -> Logger2.verbose(tag, message, emptyArray<Any>())
                  StringLookup.lookup(342) -> Logger2.warn(tag, emptyArray<Any>(), message, 8)
                  else -> Logger2.verbose(tag, message, emptyArray<Any>())
               }
            } else {
               Logger2.verbose(tag, message, emptyArray<Any>())
            }
            callback.success()
            return
         } catch (e: Exception) {
            // Failures while reading the entry or logging are reported with the exception message
            // rather than thrown.
            callback.failed(e.message)
            return
         }
      }
      this.onActionNotExist(callback, name)
   }

   override fun initialize() {
      super.initialize()
      // The consumer is built with this handler and mode 1, and is registered after the base
      // initialization has run.
      val listener = AudioEventConsumer(this, 1)
      GlobalEventBus.instance.register(StringLookup.lookup(347), listener)
   }
}
