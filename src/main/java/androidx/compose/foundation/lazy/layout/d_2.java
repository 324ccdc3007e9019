/*
 * Bundles many unrelated one-argument callbacks behind a single Function1 whose kind, fixed at
 * construction, selects the body to run. Each branch casts the two captured values and the
 * argument to the types it expects, so a kind paired with the wrong values fails with
 * ClassCastException only when invoked. Kinds 1, 11, 13, 14 and 15 return a w0_2 built from the
 * same captured pair, as a handle for undoing what the branch did. The other branches tear down
 * jobs, record a shutdown cause, relay web-modal and push-dialog events, request permissions,
 * build a WebView, or place layout children; most return Unit.INSTANCE.
 */
package androidx.compose.foundation.lazy.layout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.StateAccessRecord;
import androidx.compose.runtime.RecomposerSharedState;
import androidx.compose.runtime.RecomposerStatus;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.dispatch.SwitchThunk;
import app.log.Logger2;
import app.webview.core.DebugLog;
import app.webview.core.FileSystemConfig;
import app.webview.core.FileSystemManager;
import app.tnc.ui.BottomReachedWebViewClient;
import app.tnc.ui.CallbackLambda;
import app.tnc.ui.TncScrollListener;
import app.bitset.ResultCallback2;
import es.Action;
import kotlin.jvm.internal.Ref;
import fs.Intrinsics;
import animation.DerivedStateCache;
import animation.ListCollector;
import animation.ListDisposable;
import h4.IntSizeValue;
import app.ui.sheet.ScrollFlow;
import jj.ShareTracker;
import k1.ButtonHandler;
import k1.DragDelta;
import k1.DragState;
import k1.LayoutListener;
import k1.ScrollController;
import k1.ScrollDelta;
import k1.ScrollNode;
import k1.ScrollParams;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.layout.Placeable;
import k3.PlacementScope;
import app.lambdas.LambdaDispatcher;
import app.social.ShareHandler;
import app.locator.LocatorHolder;
import app.locator.ServiceLocator;
import app.layout.LazyModifier;
import app.layout.PaddingModifier;
import app.layout.SizeModifier;
import qr.Unit;
import qs.Job;
import t2.Offset;
import kotlinx.coroutines.flow.MutableStateFlow;
import u2.LayoutParams;
import u2.PageRequest;
import androidx.compose.foundation.pager.PagerState;
import u3.Disposer;
import u5.ShareSession;
import v9.ExceptionUtils;
import w2.DrawUtils;
import app.di.KoinComponentImpl;

import com.alnonia.mss.sdk.FeedbackActivity;
import com.alnonia.mss.sdk.TopicSelector;
import com.sc.next.android.jshandler.ModalBridgeHandler;
import com.sc.next.android.jshandler.UrlConfigParams;
import com.sc.next.android.jshandler.WebViewModalConfigs;
import com.sc.next.android.pushNotification.PushLifecycleObserver;
import com.sc.securewebview.SecureWebViewFragment;
import com.sc.securewebview.jsbridge.CallBackFunction;

import org.json.JSONArray;

import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// Several one-argument lambdas share this class; a picks the body, b and c hold its captured values.
public final class d_2 implements Function1 {
   /**
    * Values 0 through 28 each have their own case; any other value runs the default branch, which
    * toggles a submit button.
    */
   public final int a;
   /**
    * The types of b and c depend on a; both fields are final, so one instance always acts on the
    * same pair.
    */
   public final Object b;
   public final Object c;

   /**
    * Only stores its arguments and checks nothing, so type errors surface later in invoke.
    */
   public d_2(int kind, Object first, Object second) {
      this.a = kind;
      this.b = first;
      this.c = second;
   }

   @Override
   public final Object invoke(Object o) {
      switch(this.a) {
         case 0: {
            // Teardown: dispose scope.o, then cancel job state.b with Unit as the cause. Clearing
            // each field afterwards makes a second invocation a no-op.
            DisposerScope scope = (DisposerScope)this.b;
            JobHolder state = (JobHolder)this.c;
            Unit unit = Unit.INSTANCE;
            Disposer disposer = scope.o;
            if (disposer != null) {
               disposer.dispose();
            }

            scope.o = null;
            Job job = state.b;
            if (job != null) {
               job.cancel(unit);
            }

            state.b = null;
            return unit;
         }
         case 1: {
            // Removes the key from holder.c and returns a w0_2 of kind 0 that carries the same
            // holder and key.
            x0_2 holder = (x0_2)this.b;
            Object key = this.c;
            holder.c.remove(key);
            return new w0_2(0, holder, key);
         }
         case 2: {
            SaveableStateRegistry paramsMap = (SaveableStateRegistry)this.b;
            SaveableStateHolder paramsHandler = (SaveableStateHolder)this.c;
            // The argument is the restored value map; a new x0_2 is built from it each time this
            // runs.
            return new x0_2(paramsMap, (Map)o, paramsHandler);
         }
         case 3: {
            StateAccessRecord composition = (StateAccessRecord)this.b;
            ResultCallback2 callback = (ResultCallback2)this.c;
            // The value is handed to composition.A before the optional callback, so the callback
            // runs after it has been recorded.
            composition.A(o);
            if (callback != null) {
               callback.onResult(o);
            }

            return Unit.INSTANCE;
         }
         case 4: {
            RecomposerSharedState recomposer = (RecomposerSharedState)this.b;
            Throwable runnerCause = (Throwable)this.c;
            Throwable cause = (Throwable)o;
            // Works out the recomposer's final shutdown cause under the lock recomposer.c. A
            // CancellationException argument is dropped. For example, a runner
            // IllegalStateException with a CancellationException argument stores just the
            // IllegalStateException, while any other argument is first passed with it to
            // ExceptionUtils.record.
            synchronized(recomposer.c) {
               if (runnerCause != null) {
                  if (cause != null) {
                     if (cause instanceof CancellationException) {
                        cause = null;
                     }

                     if (cause != null) {
                        ExceptionUtils.record(runnerCause, cause);
                     }
                  }
               } else {
                  // When the runner had no cause, the stored cause is null whatever the argument
                  // was.
                  runnerCause = null;
               }

               recomposer.e = runnerCause;
               MutableStateFlow stateFlow = recomposer.u;
               RecomposerStatus shutDown = RecomposerStatus.ShutDown;
               // getClass throws NullPointerException here if the flow is null, before ShutDown is
               // published.
               stateFlow.getClass();
               stateFlow.setValue(shutDown);
            }

            return Unit.INSTANCE;
         }
         case 5: {
            ModalBridgeHandler handler = (ModalBridgeHandler)this.b;
            WebViewModalConfigs configs = (WebViewModalConfigs)this.c;
            String url = (String)o;
            Intrinsics.checkNotNullParameter(url, "currentUrl");
            Logger2.debug("WebViewModalHandler==>onShareClick: ".concat(url), new Object[0], null, 12);
            // Share click from the web modal: the handler's ShareHandler is configured and then
            // told which share path to take.
            ShareHandler shareHandler = handler.permissionLauncher;
            String shareAction = configs.getShareAction();
            configs.getShareTitle();
            configs.getDescription();
            configs.getThumbUrl();
            shareHandler.getClass();
            // Success and failure callbacks are installed before any share call, so every outcome
            // below reports through them.
            shareHandler.successCallback = new LambdaDispatcher(2);
            shareHandler.failureCallback = new LambdaDispatcher(3);
            String action;
            // A missing action falls back to shareWithOptions; for example, a null action shares
            // only the current URL, with the other fields empty and an empty JSONArray.
            if (shareAction == null) {
               action = "shareWithOptions";
            } else {
               action = shareAction;
            }

            if (action.equals("shareWithOptions")) {
               shareHandler.share("", "", new JSONArray(), url, "");
            } else if (action.equals("shareToWeChat")) {
               LocatorHolder.defaultLocator.getClass();
               if (ServiceLocator.module.getValue() != null) {
                  throw new ClassCastException();
               }

               // When the service lookup returns null, nothing is shared and the failure callback
               // gets a fixed not-supported message.
               Function1 onError = shareHandler.failureCallback;
               if (onError != null) {
                  onError.invoke("WeChat sharing is not supported on this build");
               }
            } else {
               // Any other action string is reported with its raw value, e.g. "copyLink" gives
               // "Unsupported share action: copyLink".
               Function1 onError = shareHandler.failureCallback;
               if (onError != null) {
                  onError.invoke("Unsupported share action: " + shareAction);
               }
            }

            return Unit.INSTANCE;
         }
         case 6: {
            ModalBridgeHandler handler = (ModalBridgeHandler)this.b;
            CallBackFunction callBack = (CallBackFunction)this.c;
            String value = (String)o;
            Intrinsics.checkNotNullParameter(value, "it");
            Logger2.debug("WebViewModalHandler==>onCtaClick: ".concat(value), new Object[0], null, 12);
            // The value goes back to the JavaScript callback before the dialog closes; clearing
            // handler.dialog makes a later call skip the dismiss.
            callBack.success(value);
            DialogFragment dialog = handler.dialog;
            if (dialog != null) {
               dialog.dismiss();
            }

            handler.dialog = null;
            return Unit.INSTANCE;
         }
         case 7: {
            PushLifecycleObserver observer = (PushLifecycleObserver)this.b;
            AppCompatActivity activity = (AppCompatActivity)this.c;
            String index = (String)o;
            Intrinsics.checkNotNullParameter(index, "it");
            Logger2.debug("NotificationLifeCycleObserver==>show setting dialog closed, index:".concat(index), new Object[0], null, 12);
            // Push settings dialog closed: it is always dismissed and forgotten, and only
            // "SETTINGS" goes on to open the system notification settings for this app's package.
            DialogFragment dialog = observer.sessionState;
            if (dialog != null) {
               dialog.dismiss();
            }

            observer.sessionState = null;
            if (index.equals("SETTINGS")) {
               ((KoinComponentImpl)((Lazy)observer.pushLazy).getValue()).getClass();
               Intent intent = new Intent();
               intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
               intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
               activity.startActivity(intent);
            } else {
               index.equals("SKIP");
            }

            return Unit.INSTANCE;
         }
         case 8: {
            FileSystemManager fileSystemManager = (FileSystemManager)this.b;
            Fragment fragment = (SecureWebViewFragment)this.c;
            FileSystemConfig fileSystemConfig = (FileSystemConfig)o;
            // A null config is ignored, and the branch returns Unit without asking for anything.
            if (fileSystemConfig != null) {
               boolean debug = DebugLog.DEBUG;
               DebugLog.logDebug("FileSystemManagerImpl", "config observed, fileSystemConfig: " + fileSystemConfig);
               // Ordinal 0 asks for CAMERA and then runs y0_2 kind 6 with the fragment. Ordinals 1
               // and 2 use the same storage rule but differ in the action run once access is
               // granted. Any other ordinal throws NoWhenBranchMatchedException.
               int ordinal = fileSystemConfig.fileOperation.ordinal();
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                     }

                     String[] legacyPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                     // Because this list is empty, the grant action runs immediately on API 33 and
                     // above.
                     String[] mediaPermissions = new String[0];
                     Context context = fragment.requireContext();
                     Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                     Action onGranted = new y0_2(7, fileSystemManager, fileSystemConfig);
                     fileSystemManager.getClass();
                     // Android 13+ has no storage permission to ask for when the media list is empty.
                     if (Build.VERSION.SDK_INT >= 33) {
                        if (mediaPermissions.length == 0) {
                           onGranted.invoke();
                        } else {
                           fileSystemManager.requestPermissions(mediaPermissions, context, onGranted);
                        }
                     } else {
                        fileSystemManager.requestPermissions(legacyPermissions, context, onGranted);
                     }
                  } else {
                     String[] legacyPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                     String[] mediaPermissions = new String[0];
                     Context context = fragment.requireContext();
                     Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                     Action onGranted = new SwitchThunk(fileSystemManager, 5);
                     fileSystemManager.getClass();
                     if (Build.VERSION.SDK_INT >= 33) {
                        if (mediaPermissions.length == 0) {
                           onGranted.invoke();
                        } else {
                           fileSystemManager.requestPermissions(mediaPermissions, context, onGranted);
                        }
                     } else {
                        fileSystemManager.requestPermissions(legacyPermissions, context, onGranted);
                     }
                  }
               } else {
                  String[] cameraPermissions = new String[]{"android.permission.CAMERA"};
                  Context context = fragment.requireContext();
                  Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                  // Unlike the storage branches, the camera request ignores the API level.
                  y0_2 onGranted = new y0_2(6, fileSystemManager, fragment);
                  fileSystemManager.getClass();
                  fileSystemManager.requestPermissions(cameraPermissions, context, onGranted);
               }
            }

            return Unit.INSTANCE;
         }
         case 9: {
            Action onSelected = (Action)this.b;
            Action onQuit = (Action)this.c;
            String selectedValue = (String)o;
            Intrinsics.checkNotNullParameter(selectedValue, "selectedValue");
            // onSelected always runs first; onQuit runs only when the selection is exactly "quit".
            onSelected.invoke();
            if (selectedValue.equals("quit")) {
               onQuit.invoke();
            }

            return Unit.INSTANCE;
         }
         case 10: {
            UrlConfigParams params = (UrlConfigParams)this.b;
            Action onScrolledToEnd = (Action)this.c;
            Context webContext = (Context)o;
            Intrinsics.checkNotNullParameter(webContext, "webContext");
            // Builds a WebView in the given context; -1 in both layout dimensions is MATCH_PARENT,
            // so it fills its parent.
            WebView webView = new WebView(webContext);
            String url = params.getUrl();
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(onScrolledToEnd, "onScrolledToEnd");
            webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            webView.getSettings().setJavaScriptEnabled(true);
            // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so the page is fetched from the network
            // every time it loads.
            webView.getSettings().setCacheMode(2);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportMultipleWindows(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVerticalScrollBarEnabled(false);
            webView.setWebChromeClient(new WebChromeClient());
            // The WebViewClient and the scroll listener get the same onScrolledToEnd action, so
            // either one can report the end of the page.
            webView.setWebViewClient(new BottomReachedWebViewClient(onScrolledToEnd));
            webView.setOnScrollChangeListener(new TncScrollListener(onScrolledToEnd, 1));
            webView.loadUrl(url);
            return webView;
         }
         case 11: {
            InfiniteTransition modifierState = (InfiniteTransition)this.b;
            InfiniteTransition.TransitionAnimationState itemRef = (InfiniteTransition.TransitionAnimationState)this.c;
            // The item is registered and the refresh state flips to true in one call. The returned
            // w0_2 gets the same pair.
            modifierState.addAnimation$animation_core_release(itemRef);
            // This is the kind-1 handle built from the same pair.
            return new w0_2(1, modifierState, itemRef);
         }
         case 12: {
            CoroutineScope scope = (CoroutineScope)this.b;
            Transition listState = (Transition)this.c;
            // UNDISPATCHED runs ListCollector on the caller's thread until its first suspension,
            // before the ListDisposable is returned.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, (Function2) new ListCollector(listState, null));
            return new ListDisposable();
         }
         case 13: {
            Transition listState = (Transition)this.b;
            Transition.TransitionAnimationState listener = (Transition.TransitionAnimationState)this.c;
            // Mirrors case 11 for a Transition: the animation is added now, and the kind-4 w0_2
            // holds the same pair.
            listState.addAnimation$animation_core_release(listener);
            return new w0_2(4, listState, listener);
         }
         case 14: {
            Transition listState = (Transition)this.b;
            Transition child = (Transition)this.c;
            // Adds a child transition; the kind-2 w0_2 holds the parent and child.
            listState.addTransition$animation_core_release(child);
            return new w0_2(2, listState, child);
         }
         case 15: {
            Transition listState = (Transition)this.b;
            DerivedStateCache cache = (DerivedStateCache)this.c;
            // Registers nothing here and only returns the kind-3 w0_2 over the transition and
            // cache.
            return new w0_2(3, listState, cache);
         }
         case 16: {
            MutableInteractionSource interactionSource = (MutableInteractionSource)this.b;
            Interaction interaction = (Interaction)this.c;
            // tryEmit never suspends, and its boolean result is ignored.
            interactionSource.tryEmit(interaction);
            return Unit.INSTANCE;
         }
         case 17: {
            PagerState pagerState = (PagerState)this.b;
            LayoutParams layoutParams = (LayoutParams)this.c;
            ContentDrawScope drawScope = (ContentDrawScope)o;
            // The content is drawn first, so whatever DrawUtils.draw$default paints lies on top of
            // it.
            drawScope.drawContent();
            DrawUtils.draw$default(drawScope, pagerState, layoutParams, 0.0F, null, 60);
            return Unit.INSTANCE;
         }
         case 18: {
            PageRequest pageRequest = (PageRequest)this.b;
            LayoutParams layoutParams = (LayoutParams)this.c;
            ContentDrawScope drawScope = (ContentDrawScope)o;
            drawScope.drawContent();
            // Same drawing as case 17, but the pager state comes from the request.
            DrawUtils.draw$default(drawScope, pageRequest.pagerState, layoutParams, 0.0F, null, 60);
            return Unit.INSTANCE;
         }
         case 19: {
            MutableInteractionSource interactionSource = (MutableInteractionSource)this.b;
            Interaction interaction = (Interaction)this.c;
            // Identical to case 16.
            interactionSource.tryEmit(interaction);
            return Unit.INSTANCE;
         }
         case 20: {
            ShareTracker tracker = (ShareTracker)this.b;
            String value = (String)this.c;
            ShareSession session = (ShareSession)o;
            tracker.getClass();
            // The value is stored under ShareTracker.SESSION_KEY before track runs, so the tracked
            // session already carries it. This branch returns null rather than Unit.
            session.put(ShareTracker.SESSION_KEY, value);
            tracker.track(session, value);
            return null;
         }
         case 21: {
            CoroutineScope scope = (CoroutineScope)this.b;
            ButtonHandler buttonHandler = (ButtonHandler)this.c;
            Action buttonClick = (Action)o;
            Intrinsics.checkNotNullParameter(buttonClick, "buttonClick");
            // The button action runs from invokeOnCompletion, so it runs once the ScrollFlow job
            // ends, whether it completes, fails or is cancelled.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ScrollFlow(buttonHandler, null, 2)).invokeOnCompletion(new CallbackLambda(1, buttonClick));
            return Unit.INSTANCE;
         }
         case 22: {
            ScrollNode scrollNode = (ScrollNode)this.b;
            ScrollDelta scrollDelta = (ScrollDelta)this.c;
            long delta = ((DragDelta)o).delta;
            long scaled;
            // A reversed node negates the drag. For example, a vertical drag of (0, 12) becomes
            // (0, -12), which gives scrollBy(-12), and its result is passed to
            // ScrollDelta.dispatch.
            if (scrollNode.isReversed()) {
               scaled = Offset.times(delta, -1.0F);
            } else {
               scaled = Offset.times(delta, 1.0F);
            }

            // The packed offset keeps x in the high 32 bits and y in the low 32 bits.
            float axisDelta = Float.intBitsToFloat((int)(scrollNode.orientation == Orientation.Vertical ? scaled & 0xffffffffL : scaled >> 32));
            ScrollDelta.dispatch(scrollDelta, scrollNode.scrollController.scrollBy(axisDelta));
            return Unit.INSTANCE;
         }
         case 23: {
            LayoutListenerOwner owner = (LayoutListenerOwner)this.b;
            LayoutListener listener = (LayoutListener)this.c;
            owner.a.remove(listener);
            return Unit.INSTANCE;
         }
         case 24: {
            ScrollController scrollController = (ScrollController)this.b;
            ScrollParams scrollParams = (ScrollParams)this.c;
            DragDelta dragDelta = (DragDelta)o;
            // scroll is always called with 1. The offset keeps only the component that matches the
            // orientation and is negated when the drag is reversed.
            float scaleFactor = dragDelta.reversed ? -1.0F : 1.0F;
            long offset = dragDelta.delta;
            scrollController.scroll(1, Offset.times(scrollParams.orientation == Orientation.Horizontal ? Offset.axis(1, offset) : Offset.axis(2, offset), scaleFactor));
            return Unit.INSTANCE;
         }
         case 25: {
            DragState dragState = (DragState)this.b;
            Function1 onDelta = (Function1)this.c;
            ((Long)o).longValue();
            // The running sum is read and zeroed before onDelta runs, so each amount is delivered
            // once; for example, 3.5 plus 2.0 gives onDelta(5.5) with the field left at 0.
            float accumulated = dragState.accumulatedDelta;
            dragState.accumulatedDelta = 0.0F;
            onDelta.invoke(accumulated);
            return Unit.INSTANCE;
         }
         case 26: {
            LazyModifier modifier = (LazyModifier)this.b;
            Placeable placeable = (Placeable)this.c;
            PlacementScope scope = (PlacementScope)o;
            // start and end are converted to pixels by the scope; reverse chooses placeRelative
            // over place.
            if (modifier.reverse) {
               PlacementScope.placeRelative(scope, placeable, scope.toPx(modifier.start), scope.toPx(modifier.end));
            } else {
               PlacementScope.place(scope, placeable, scope.toPx(modifier.start), scope.toPx(modifier.end));
            }

            return Unit.INSTANCE;
         }
         case 27: {
            SizeModifier modifier = (SizeModifier)this.b;
            Placeable placeable = (Placeable)this.c;
            PlacementScope scope = (PlacementScope)o;
            // The packed size keeps x in the high 32 bits and y in the low 32 bits;
            // 0x0000000A00000014 places at (10, 20).
            long offset = ((IntSizeValue)modifier.sizeFn.invoke(scope)).packed;
            if (modifier.expand) {
               PlacementScope.placeAt(scope, placeable, (int)(offset >> 32), (int)(offset & 0xffffffffL));
            } else {
               PlacementScope.placeWithDefaults(scope, placeable, (int)(offset >> 32), (int)(offset & 0xffffffffL), null, 12);
            }

            return Unit.INSTANCE;
         }
         case 28: {
            // Same placement rule as case 26, read from a PaddingModifier.
            PaddingModifier modifier = (PaddingModifier)this.b;
            Placeable placeable = (Placeable)this.c;
            PlacementScope scope = (PlacementScope)o;
            if (modifier.reverse) {
               PlacementScope.placeRelative(scope, placeable, scope.toPx(modifier.start), scope.toPx(modifier.end));
            } else {
               PlacementScope.place(scope, placeable, scope.toPx(modifier.start), scope.toPx(modifier.end));
            }

            return Unit.INSTANCE;
         }
         default: {
            TextView submitButton = (TextView)this.b;
            Ref.ObjectRef answerHolder = (Ref.ObjectRef)this.c;
            ((Integer)o).intValue();
            int flags = FeedbackActivity.DEFAULT_VALUE;
            // The submit button is enabled only while at least one topic is selected; it is
            // re-evaluated each time an Integer arrives.
            submitButton.setEnabled(((TopicSelector)answerHolder.element).getSelectedTopics().length() > 0);
            return Unit.INSTANCE;
         }
      }
   }
}
