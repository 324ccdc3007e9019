/*
 * Hosts a SecureWebView in a fragment: it creates or reuses the view, wires the view's JavaScript
 * bridge handlers, and sends back navigation either through the WebView history or through the
 * navigation graph. The constructor registers a permission launcher. onCreateView inflates the
 * layout and creates the WebView once, keeping it in a field so later views reuse it.
 * onViewCreated builds config from the arguments, binds the web bar, cookies, back callbacks and
 * file-chooser launchers. On the first view it then runs setupWebView; on later views it only
 * restores handler state. Handlers are reached through webView.bridgeState, which
 * onSaveInstanceState and onViewCreated use to save and restore each handler's Bundle under its
 * handler key. config must be set before getUrl, isWebBarVisible or setupWebView run.
 */
package com.sc.securewebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.lazy.layout.d_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.AppActivityResultContract;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterfaceImpl;
import com.sc.securewebview.jsbridge.DefaultBridgeHandlersKt;
import com.sc.securewebview.jsbridge.LegacySupportApi;

import app.webview.core.FileSystemManager;
import app.webview.core.AdditionalDynamicHandler;
import app.webview.core.ActivityResultHandler;
import app.webview.core.ObserverAdapter;

import app.view.ViewRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.lambdas.LambdaDispatcher;

import app.webbridge.LayoutSizeSyncListener;
import webview.BrowserConfig;
import events.ExitUrlEvent;
import app.webbridge.FragmentPageClient;
import app.webbridge.FullscreenChromeClient;
import app.webbridge.ActivityLifecycleTracker;
import app.webbridge.JsBridgeManager;

import java.util.Collections;

import kotlin.Unit;

import app.secure.StringLookup;

/**
 * The WebView and its bridge live in fields rather than in the view, so they outlive
 * onDestroyView. A new view only re-attaches the WebView and rebinds it to this fragment instance.
 */
@SuppressLint("all")
public class SecureWebViewFragment extends Fragment {
    /**
     * Assigned in onViewCreated. Every getter that reads it throws
     * UninitializedPropertyAccessException before then.
     */
    public BrowserConfig config;

    /**
     * Created once in onCreateView and reused by every later view of this fragment. onDestroy
     * destroys it unless isWebViewRetained returns true.
     */
    public SecureWebView webView;

    public LottieAnimationView loadingView;

    public TextView titleText;

    public View webBar;

    public String currentUrl;
    /**
     * Read only by the permission launcher's result callback, which answers it with currentUrl as
     * the origin.
     */
    public GeolocationPermissions.Callback geolocationCallback;

    public FrameLayout webViewContainer;

    public boolean bridgeInitialized;/*true: setupWebView 완료. onViewCreated에서 다시 설정하지 않고 핸들러 상태만 복원한다.*/
    public final ArrayList extraScripts = new ArrayList();/* setupWebView에서 WebView의 대기 스크립트에 추가되는 스크립트 */
    /**
     * Built with this fragment. Its gallery, permission, camera and file launchers are registered
     * in onViewCreated.
     */
    public final FileSystemManager fileChooser;
    public final ActivityResultLauncher activityResultLauncher;

    /**
     * Constant true, exposed through isHandlesBackPress.
     */
    public final boolean handlesBackPress = true;
    /**
     * Returned by getBridgeFactory. setupWebView invokes it with the bridge interface and expects
     * a List of AdditionalDynamicHandler, or null.
     */
    public final LambdaDispatcher bridgeFactory = new LambdaDispatcher(5);

    /**
     * registerForActivityResult has to be called before the fragment reaches CREATED, so the
     * launcher is registered here in the constructor. A null result from the registration makes
     * the check below throw.
     */
    public SecureWebViewFragment() {
        this.fileChooser = new FileSystemManager(this);
        ActivityResultLauncher launcher = registerForActivityResult(new AppActivityResultContract(3), granted -> {
            // The location permission asked for a page's geolocation prompt: the page's origin is
            // answered with the result, not retained.
            GeolocationPermissions.Callback callback = this.geolocationCallback;
            if (callback != null) {
                callback.invoke(this.currentUrl, Boolean.TRUE.equals(granted), false);
            }
        });
        Intrinsics.checkNotNullExpressionValue(launcher, StringLookup.get(679));
        this.activityResultLauncher = launcher;
    }

    /**
     * Overridable hook. A subclass can return its own function to add dynamic bridge handlers and
     * their scripts.
     */
    public Function1 getBridgeFactory() {
        return this.bridgeFactory;
    }

    /**
     * Throws UninitializedPropertyAccessException while webView is still null; the return after it
     * is never reached. Callers such as onStart or onViewCreated therefore depend on onCreateView
     * having run first.
     */
    public final SecureWebView getWebView() {
        SecureWebView secureWebView = this.webView;
        if (secureWebView != null) {
            return secureWebView;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(681));
        return null;
    }

    public final LottieAnimationView getLoadingView() {
        LottieAnimationView lottieAnimationView = this.loadingView;
        if (lottieAnimationView != null) {
            return lottieAnimationView;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(680));
        return null;
    }

    /**
     * Returns config.title, not a URL, and falls back to a looked-up string when the title is
     * null. onViewCreated puts this text in the web bar title.
     */
    public String getUrl() {
        BrowserConfig browserConfig = this.config;
        if (browserConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(683));
            return null;
        } else {
            String title = browserConfig.title;
            if (title == null) {

                return StringLookup.get(682);
            }
            return title;
        }
    }

    /**
     * Same guarded-field pattern as getWebView. The container is set in onCreateView and replaced
     * by each new view.
     */
    public final FrameLayout getWebViewContainer() {
        FrameLayout frameLayout = this.webViewContainer;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(684));
        return null;
    }

    public boolean isHandlesBackPress() {
        return this.handlesBackPress;
    }

    /**
     * Always false here. When a subclass returns true, onCreateView registers an
     * ActivityLifecycleTracker, onDestroy skips destroy(), and onStop posts a runnable when the
     * fragment is leaving.
     */
    public boolean isWebViewRetained() {
        return false;
    }

    /**
     * Reverses showErrorState. It shows the WebView only if it is attached to the current
     * container, hides the loading view, and sets the web bar from config.
     */
    public final void updateViews() {
        if (Intrinsics.areEqual(getWebView().getParent(), getWebViewContainer())) {

            // The WebView is shown only while it is attached to this fragment's container.
            if (getWebView().getVisibility() != View.VISIBLE) {
                getWebView().setVisibility(View.VISIBLE);
            }
        }
        // cancelAnimation runs only when the loading view was not already GONE, so repeated calls
        // do no extra work.
        if (getLoadingView().getVisibility() != View.GONE) {
            getLoadingView().setVisibility(View.GONE);
            getLoadingView().cancelAnimation();
        }

        View view = this.webBar;
        if (view != null) {
            // Throws if webBar is still unset, that is, if this is called before onViewCreated.
            view.setVisibility(isWebBarVisible() ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(685));
            throw null;
        }
    }

    /**
     * Whether the screen stays on while this fragment's view is shown.
     */
    public boolean getKeepScreenOn() {
        return false;
    }

    /**
     * Reads config.showWebBar and throws if config is not yet assigned.
     */
    public boolean isWebBarVisible() {
        BrowserConfig browserConfig = this.config;
        if (browserConfig != null) {
            return browserConfig.showWebBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(686));
        return false;
    }

    /**
     * Order matters here. A history step in the WebView is taken first and ends the call. Only
     * otherwise does the fragment leave. Example: goBackInWebView TRUE with history present calls
     * goBack and returns, and deepLink is ignored. A null goBackInWebView counts as false.
     */
    public void handleBack(ExitUrlEvent back) {
        Intrinsics.checkNotNullParameter(back, StringLookup.get(687));
        String stateUrl = back.deepLink;
        boolean canBack = Intrinsics.areEqual(back.goBackInWebView, Boolean.TRUE);
        /* WebView의 기록을 뒤로 이동 */
        if (canBack) {
            if (getWebView().canGoBack()) {
                getWebView().goBack();
                return;
            }
        }
        // Skipped while the fragment is already being removed, so a second back event does not pop
        // or finish twice.
        if (!isRemoving()) {
            Activity activity = getActivity();
            if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // The entry below this screen's own, graphs passed over. If none is left, the activity
            // is finished instead of popping.
            NavController navController = NavHostFragment.Companion.findNavController(this);
            if (navController.getPreviousBackStackEntry() == null) {
                Activity activity2 = getActivity();
                if (activity2 != null) {
                    activity2.finish();
                }
            } else {
                navController.popBackStack();
            }

            // The deep link is navigated after the pop, so it lands on the reduced stack.
            // Uri.parse or navigate failures, such as a link matching no destination, are only
            // printed.
            if (stateUrl != null) {
                try {
                    Uri parsedUri = Uri.parse(stateUrl);
                    Intrinsics.checkNotNullExpressionValue(parsedUri, StringLookup.get(688));
                    navController.navigate(parsedUri);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * Empty hook, called with each page start. Subclasses override it to react.
     */
    public void onPageStarted(WebView view, String url) {
    }

    /**
     * Switches to the error state: the bar and the WebView are hidden and the loading animation is
     * shown.
     */
    public void onLoadError(WebView webView) {
        showErrorState();
    }
    /**
     * Empty hook, called once after the first setupWebView and the handler-state restore.
     */
    public void onWebViewReady() {
    }

    /**
     * Order of steps: set the bridge interface, register the default handlers, then the factory's
     * dynamic handlers, then queue scripts, initialize every handler, and publish the manager on
     * the WebView. Only after that are the clients set and the start URL loaded, so pages never
     * run before the bridge is in place.
     */
    public void setupWebView() {
        this.bridgeInitialized = true;
        final SecureWebView secureWebView = getWebView();
        final Function1 bridgeFactory = this.getBridgeFactory();
        final ArrayList pendingScripts = secureWebView.pendingScripts;
        Intrinsics.checkNotNullParameter(bridgeFactory, StringLookup.get(689));
        // Set first because both the default handlers and the bridge factory read
        // getBridgeInterface.
        secureWebView.setBridgeInterface(new BridgeInterfaceImpl(this, secureWebView, null, 4, null));
        final JsBridgeManager manager = new JsBridgeManager(secureWebView);
        manager.registerHandlers(DefaultBridgeHandlersKt.getDefaultBridgeHandlers(secureWebView.getBridgeInterface()));
        final Map dynamicHandlers;
        final Iterable items = (List)bridgeFactory.invoke(secureWebView.getBridgeInterface());
        if (items != null) {
            // LinkedHashMap keeps the factory's order. If two items share a handlerKey, the later
            // handler replaces the earlier one, but both jsContent scripts are still queued.
            LinkedHashMap handlersByKey = new LinkedHashMap();
            ArrayList scripts = new ArrayList();
            final Iterator iterator = items.iterator();
            while(iterator.hasNext()) {
                final Object element = iterator.next();
                final AdditionalDynamicHandler handlerItem = (AdditionalDynamicHandler)element;
                handlersByKey.put(handlerItem.handlerKey, handlerItem.bridgeHandler);
                final String jsContent = handlerItem.jsContent;
                scripts.add(jsContent);
            }

            // Factory scripts are queued ahead of the legacy-API scripts and extraScripts.
            pendingScripts.addAll(scripts);
            dynamicHandlers = handlersByKey;
        }
        else {
            // A null list from the bridge factory registers no dynamic handlers and queues no scripts.
            dynamicHandlers = Collections.emptyMap();
        }

        manager.registerHandlers(dynamicHandlers);
        if (secureWebView.enableLegacyInvocationApi) {
            // Covers every registered handler, default and dynamic. Each one that implements
            // LegacySupportApi adds one script.
            final Iterable items2 = (Iterable)manager.handlers.values();

            Iterator iterator2 = items2.iterator();
            while(iterator2.hasNext()) {
                final Object element2 = iterator2.next();
                final BridgeHandler handler = (BridgeHandler)element2;
                final LegacySupportApi jsInvocationApiHandler = handler instanceof LegacySupportApi ?(LegacySupportApi)handler :null;
                if(jsInvocationApiHandler != null) {
                    final String jsToInject = jsInvocationApiHandler.javascriptForLegacyApi();
                    pendingScripts.add(jsToInject);
                }
            }
        }
        /**
         * Initialize each registered BridgeHandler.
         */
        final Iterator iterator3 = ((Iterable)manager.handlers.values()).iterator();
        // Handlers are initialized only after all of them are registered, so none starts while the
        // set is still incomplete.
        while(iterator3.hasNext()) {
            final Object element3 = iterator3.next();
            final BridgeHandler currentHandler = (BridgeHandler)element3;
            currentHandler.initialize();
        }

        // Storing the manager on the WebView lets onSaveInstanceState and a later onViewCreated
        // reach the same handlers after the view is recreated.
        secureWebView.bridgeState = manager;/* 추가 WebView 스크립트 삽입 */
        final ArrayList scripts2 = extraScripts;
        if (scripts2 != null) {
            pendingScripts.addAll(scripts2);
        }

        // clearCache(true) also clears disk-cached files, so the first load does not come from an
        // earlier session's cache.
        secureWebView.clearCache(true);
        getWebView().setWebViewClient(new FragmentPageClient(this));
        getWebView().setWebChromeClient(new FullscreenChromeClient(this));
        BrowserConfig browserConfig = this.config;
        if (browserConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(690));
            throw null;
        } else if (browserConfig.url.length() > 0) {
            BrowserConfig browserConfig2 = this.config;
            if (browserConfig2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(690));
                throw null;
            }
            String startUrl = browserConfig2.url;

            getWebView().loadUrl(startUrl);
        }

        getWebView().setEnableNativeHttp(true);
    }

    /**
     * Uses the loading view as the error indicator. It hides the web bar and the WebView and shows
     * the Lottie animation; updateViews undoes this.
     */
    public final void showErrorState() {
        View webBar = this.webBar;
        if (webBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(691));
            throw null;
        }

        webBar.setVisibility(View.GONE);
        getWebView().setVisibility(View.GONE);
        // playAnimation() runs only when the loading view was hidden, so repeated errors do not start it
        // again.
        if (getLoadingView().getVisibility() != View.VISIBLE) {
            getLoadingView().setVisibility(View.VISIBLE);
            getLoadingView().playAnimation();
        }
    }

    /**
     * Asks the root view for a new layout pass, which runs the global layout listener added in
     * onCreateView.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, StringLookup.get(692));
        super.onConfigurationChanged(newConfig);
        View view = getView();
        if (view != null) {
            view.requestLayout();
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view. An existing
     * WebView is only re-attached to the new container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, StringLookup.get(693));
        final View view = inflater.inflate(R.layout.fragment_secure_webview, container, false);
        Intrinsics.checkNotNull(view);
        view.setKeepScreenOn(getKeepScreenOn());
        final View containerView = view.findViewById(R.id.webview_container);
        Intrinsics.checkNotNullExpressionValue(containerView, StringLookup.get(694));
        webViewContainer = (FrameLayout) containerView;
        if (webView != null) {/*WebView 인스턴스가 이미 존재하는 경우 재사용 */
            SecureWebView webViewInstance = getWebView();
            FrameLayout container2 = getWebViewContainer();
            // post runs the attach after the current message, once the new container is in place.
            // onStart and onResume post the same runnable again.
            container2.post(new ViewRunnable(27, webViewInstance, container2));
        } else {
            final Object client = SecureWebView.getDefaultOkHttpClient();
            Context context = requireContext();
            String s = StringLookup.get(695);
            Intrinsics.checkNotNullExpressionValue(context, s);

            // Created from the fragment's context. The WebView is kept in the field, so this
            // branch runs only for the fragment's first view.
            webView = new SecureWebView(context, null);
            View webViewInstance2 = getWebView();
            // A transparent colour and background alpha 0 keep any drawable from showing under the
            // page.
            webViewInstance2.setBackgroundColor(Color.TRANSPARENT);
            Drawable drawable = webViewInstance2.getBackground();
            if (drawable != null) {
                drawable.setAlpha(0);
            }

            SecureWebView webViewInstance3 = getWebView();
            FrameLayout container3 = getWebViewContainer();
            container3.post(new ViewRunnable(27, webViewInstance3, container3));

            // Only when retained, and only if the application context is an Application, is a
            // lifecycle tracker registered. Otherwise nothing is registered.
            if (isWebViewRetained()) {
                Context applicationContext = requireContext().getApplicationContext();
                Application application = null;

                if (applicationContext instanceof Application) {
                    application = (Application)applicationContext;
                }


                if (application != null) {
                    SecureWebView webViewInstance4 = getWebView();
                    Context context2 = requireContext();
                    Intrinsics.checkNotNullExpressionValue(context2, s);
                    application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(webViewInstance4, context2));
                }
            }
        }

        FrameLayout container4 = getWebViewContainer();
        ViewTreeObserver observer = container4.getViewTreeObserver();
        // A listener is added to each new container's tree observer, so each view gets its own.
        observer.addOnGlobalLayoutListener(new LayoutSizeSyncListener(this));
        return view;
    }

    /**
     * The null check guards fragments that never created a view, where getWebView would throw.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.webView != null) {
            if (!isWebViewRetained()) {
                getWebView().destroy();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        SecureWebView webViewInstance = getWebView();
        FrameLayout container = getWebViewContainer();
        container.post(new ViewRunnable(27, webViewInstance, container));
    }

    /**
     * Each handler's Bundle is stored directly in outState under its handler key. Handlers that
     * return null save nothing.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, StringLookup.get(696));
        super.onSaveInstanceState(outState);


        if (this.webView != null) {
            JsBridgeManager manager = getWebView().bridgeState;
            if (manager != null) {

                final Set entries = manager.handlers.entrySet();
                Iterator iterator = entries.iterator();
                while(iterator.hasNext()) {
                    java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                    final String handlerKey = (String)entry.getKey();
                    final BridgeHandler handler = (BridgeHandler)entry.getValue();
                    final Bundle savedState = handler.onSaveInstanceState();
                    if (savedState != null) {
                        outState.putBundle(handlerKey, savedState);
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        SecureWebView webViewInstance = getWebView();
        FrameLayout container = getWebViewContainer();
        container.post(new ViewRunnable(27, webViewInstance, container));
    }

    /**
     * Only a retained WebView is handled here, and only when the fragment is being removed or the
     * activity is finishing. A non-retained WebView is left to onDestroy.
     */
    @Override
    public final void onStop() {
        super.onStop();

        if (isWebViewRetained()) {
            boolean destroying = isRemoving() || requireActivity().isFinishing();
            if (destroying) {
                SecureWebView webViewInstance = getWebView();
                Activity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, StringLookup.get(697));

                activity.runOnUiThread(new ViewRunnable(28, webViewInstance, activity));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringLookup.get(698));
        super.onViewCreated(view, savedInstanceState);


        // Missing boolean arguments read as false. Without any arguments, fixed strings and the
        // flags false, true, false are used.
        final BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            String url = arguments.getString(StringLookup.get(699));
            if (url == null) {
                url = StringLookup.get(700);
            }
            String startUrl = arguments.getString(StringLookup.get(701));
            if (startUrl == null) {
                startUrl = StringLookup.get(702);
            }
            final boolean hideable = arguments.getBoolean(StringLookup.get(703));
            final boolean hideBar = arguments.getBoolean(StringLookup.get(704));
            final boolean skipDialog = arguments.getBoolean(StringLookup.get(705));
            this.config = new BrowserConfig(url, hideable, hideBar, startUrl, skipDialog);
        }
        else {
            final String url = StringLookup.get(706);
            final String startUrl2 = StringLookup.get(707);
            this.config = new BrowserConfig(url, false, true, startUrl2, false);
        }

        final View webBarView = view.findViewById(R.id.webbar);
        // One looked-up message serves as the null-check text for all four view lookups below.
        String s = StringLookup.get(708);
        Intrinsics.checkNotNullExpressionValue(webBarView, s);
        this.webBar = webBarView;

        final View titleView = view.findViewById(R.id.webbar_title);
        Intrinsics.checkNotNullExpressionValue(titleView, s);
        this.titleText = (TextView)titleView;

        View backView = view.findViewById(R.id.webbar_back);
        Intrinsics.checkNotNullExpressionValue(backView, s);
        final ImageView backBtnView = (ImageView) backView;
        // The web bar's back button takes the same back step as the system back.
        backBtnView.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());

        final View loadingViewInput = view.findViewById(R.id.loadingView);
        Intrinsics.checkNotNullExpressionValue(loadingViewInput, s);
        this.loadingView = (LottieAnimationView)loadingViewInput;

        TextView titleText = this.titleText;
        if (titleText != null) {
            String url = this.getUrl();
            titleText.setText(url);
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(709));
            throw null;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.acceptCookie();
        // Third-party cookies are enabled for this WebView only. The WebView must already exist,
        // which onCreateView guarantees.
        cookieManager.setAcceptThirdPartyCookies(getWebView(), true);
        // Back events raised by the WebView itself go through handleBack, like the web bar and
        // system back.
        getWebView().setOnBackCallback(event -> {
            handleBack(event);
            return Unit.INSTANCE;
        });

        WebViewBackCallback backpressCallback = new WebViewBackCallback(this);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher backPressCallback = activity.getOnBackPressedDispatcher();
            if (backPressCallback != null) {
                // Tied to this fragment's view lifecycle, so the callback is active only while the
                // view is started and is dropped when the view is destroyed.
                backPressCallback.addCallback(getViewLifecycleOwner(), backpressCallback);
            }
        }

        FileSystemManager manager = this.fileChooser;
        // The gallery launcher is registered only once per FileSystemManager. The permission,
        // camera and file launchers are re-registered on each view creation.
        if (manager.galleryCallback == null) {
            manager.galleryCallback = registerForActivityResult(new AppActivityResultContract(2), new ActivityResultHandler(manager, 0));
        }

        manager.permissionCallback = registerForActivityResult(new AppActivityResultContract(2), new FilePermissionsCallback(manager));
        manager.cameraCallback = registerForActivityResult(new AppActivityResultContract(4), new ActivityResultHandler(manager, 1));
        manager.fileCallback = registerForActivityResult(new AppActivityResultContract(4), new ActivityResultHandler(manager, 2));

        getViewLifecycleOwner().getLifecycle().addObserver(new FileLaunchersObserver(manager));

        final LiveData result = manager.resultState;

        LifecycleOwner owner = getViewLifecycleOwner();
        d_2 action = new d_2(8, manager, this);

        // Observed with the view lifecycle owner, so results reach only the current view and the
        // observer is dropped with it.
        result.observe(owner, new ObserverAdapter(action, 0));
        if (this.bridgeInitialized) {
            // Bridge already set up: only restore handler state and rebind the host fragment.
            final JsBridgeManager bridgeManager = getWebView().bridgeState;
            if (bridgeManager != null) {
                
                final Set entries = bridgeManager.handlers.entrySet();
                final Iterator iterator2 = entries.iterator();
                while(iterator2.hasNext()) {
                    final java.util.Map.Entry entry = (java.util.Map.Entry)iterator2.next();
                    final String handlerKey = (String)entry.getKey();
                    final BridgeHandler handler = (BridgeHandler)entry.getValue();
                    // With no saved state nothing is restored, but the host fragment is still
                    // rebound below.
                    if (savedInstanceState != null) {
                        final Bundle handlerState = savedInstanceState.getBundle(handlerKey);
                        if (handlerState != null) {
                            handler.restoreInstanceState(handlerState);
                        }
                    }
                }
            }

            SecureWebView webViewInstance2 = getWebView();
            // Rebinds the retained WebView to this fragment instance.
            webViewInstance2.setHostFragment(this);
        }
        else {
            // First view for this fragment: full bridge setup runs, saved handler state is
            // restored, then onWebViewReady.
            this.setupWebView();
            final JsBridgeManager setupManager = getWebView().bridgeState;
            if (setupManager != null && savedInstanceState != null) {
                // State is restored after setupWebView, so each handler is already initialized
                // when it receives its Bundle.
                for (Object item : setupManager.handlers.entrySet()) {
                    final java.util.Map.Entry entry = (java.util.Map.Entry)item;
                    final Bundle handlerState = savedInstanceState.getBundle((String)entry.getKey());
                    if (handlerState != null) {
                        ((BridgeHandler)entry.getValue()).restoreInstanceState(handlerState);
                    }
                }
            }
            // Called last, after the bridge is set up and any state is restored.
            this.onWebViewReady();
        }
    }
}
