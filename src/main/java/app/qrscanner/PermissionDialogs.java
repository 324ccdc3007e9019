/*
 * Composes the QR scanner's camera permission flow as bottom dialogs. PermissionContent keeps a
 * remembered denied flag and registers two result launchers, one for the permission request and
 * one for the settings screen. It hands CameraPermissionCheck to v_2.d with Unit as key. It then
 * shows DeniedDialog while the denied flag is true, otherwise IntroDialog when QrScannerConfig
 * enables it, otherwise nothing. Each composable follows the Compose restart-group pattern: dirty
 * bits decide whether the body runs or is skipped, remembered callbacks are rebuilt only when
 * their inputs change, and a restart block built from the arguments is registered at the end.
 */
package app.qrscanner;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.res.Configuration;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.sc.next.android.R;

import fs.Intrinsics;

import animation.EffectHandler;

import app.mediaplayer.MediaPlayerLambda;

import java.util.Locale;
import java.util.Map;

import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogKt2;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.settings2.AppInitCoroutine;
import app.settings2.I18nHolder;
import app.settings2.I18nManager;

import app.download3.DispatchLambda;

import qr.Unit;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import app.config3.LocaleUpdater;

public abstract class PermissionDialogs {
    /**
     * Entry composable for the permission flow; changed carries the caller's dirty bits for state.
     */
    public static final void PermissionContent(PermissionsState state, Composer composer, int changed) {
        es.a_2 onClose = state.onClose;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1434380846);
        // Value 4 marks state as changed and 2 as unchanged. With dirty equal to 2 and no force
        // bit, (dirty & 3) equals 2 and the body may be skipped.
        int dirty = (composerImpl.changed(state) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                // Created once per composition holding false. The permission launcher's callback
                // receives this state, and a true value switches the screen to the deny dialog.
                rememberedValue = androidx.compose.runtime.v_2.x(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            State deniedState = (MutableState) rememberedValue;
            QrScannerConfig config = state.qrScannerConfig;
            boolean enabledPermissionIntroDialog = config.enabledPermissionIntroDialog;
            boolean enabledPermissionGoToSetting = config.enabledPermissionGoToSetting;
            // The contract built with 3 backs the permission launcher and the one built with 4
            // backs the settings launcher. Their result callbacks are remembered so each launcher
            // keeps a stable callback across recompositions.
            androidx.fragment.app.AppActivityResultContract contract = new androidx.fragment.app.AppActivityResultContract(3);
            int dirtyMask = dirty & 0xe;
            // keyChanged is 1 only when state changed (bits 1 to 3 equal 4), forcing new callbacks
            // that capture the new state.
            int keyChanged = dirtyMask == 4 ? 1 : 0;
            Object launcherCallback = composerImpl.rememberedValue();
            if (keyChanged != 0 || launcherCallback == empty) {
                launcherCallback = new DispatchLambda(13, state, deniedState);
                composerImpl.updateRememberedValue(launcherCallback);
            }
            ManagedActivityResultLauncher permissionLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) launcherCallback, composerImpl, 0);
            androidx.fragment.app.AppActivityResultContract contract2 = new androidx.fragment.app.AppActivityResultContract(4);
            // The settings callback is rebuilt when either the context instance or state changes.
            boolean contextChanged = composerImpl.changedInstance(context) | dirtyMask == 4;
            Object settingsCallback = composerImpl.rememberedValue();
            if (contextChanged || settingsCallback == empty) {
                settingsCallback = new DispatchLambda(14, context, state);
                composerImpl.updateRememberedValue(settingsCallback);
            }
            ManagedActivityResultLauncher settingsLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract2, (Function1) settingsCallback, composerImpl, 0);
            // The permission check is rebuilt when state, context, the intro flag or the
            // permission launcher changes. Otherwise the remembered instance is reused and
            // showIntro is read straight from config.
            boolean changedDeps = dirtyMask == 4 | composerImpl.changedInstance(context) | composerImpl.changed(enabledPermissionIntroDialog) | composerImpl.changedInstance(permissionLauncher);
            Object rememberedContent = composerImpl.rememberedValue();
            Object content;
            boolean showIntro;
            if (!changedDeps && rememberedContent != empty) {
                content = rememberedContent;
                showIntro = enabledPermissionIntroDialog;
            } else {
                // The intro flag fills the check's showRationale slot, so with the intro dialog
                // enabled the check never launches the request itself.
                content = new CameraPermissionCheck(context, state, showIntro = enabledPermissionIntroDialog, permissionLauncher, null);
                composerImpl.updateRememberedValue(content);
            }
            Function2 function = (Function2) content;
            androidx.compose.runtime.v_2.d(composerImpl, Unit.INSTANCE, function);
            // The denied dialog takes precedence over the intro dialog; replace groups with
            // distinct keys keep each branch's remembered slots apart.
            if ((Boolean) deniedState.getValue()) {
                composerImpl.startReplaceGroup(-244468099);
                boolean settingsChanged = composerImpl.changedInstance(settingsLauncher);
                Object onOpenSettings = composerImpl.rememberedValue();
                if (settingsChanged || onOpenSettings == empty) {
                    // Kind 0 of ActionLambda launches the Intent it receives through the settings
                    // launcher.
                    onOpenSettings = new ActionLambda(settingsLauncher, 0);
                    composerImpl.updateRememberedValue(onOpenSettings);
                }
                DeniedDialog(enabledPermissionGoToSetting, onClose, (Function1) onOpenSettings, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else if (showIntro) {
                composerImpl.startReplaceGroup(-244460498);
                boolean launcherChanged = composerImpl.changedInstance(permissionLauncher);
                Object requestPermission = composerImpl.rememberedValue();
                if (launcherChanged || requestPermission == empty) {
                    // Used as the intro dialog's onConfirm; kind 0 launches the CAMERA permission
                    // request through the permission launcher.
                    requestPermission = new PermissionRequest2(permissionLauncher, 0);
                    composerImpl.updateRememberedValue(requestPermission);
                }
                IntroDialog(onClose, (es.a_2) requestPermission, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                // An empty group keeps the group structure consistent when neither dialog is
                // shown.
                composerImpl.startReplaceGroup(-244454958);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Registers a restart block built from changed and state, so Compose can re-run this
            // composable on its own.
            scope.updateScope(new androidx.compose.runtime.w_2(changed, 20, state));
        }
    }

    /**
     * Deny dialog: showGoToSettings picks the variant, and onClose and onOpenSettings go to the
     * dialog's button handler.
     */
    public static final void DeniedDialog(boolean showGoToSettings, es.a_2 onClose, Function1 onOpenSettings, Composer composer, int changed) {
        DeniedDialogContent content;
        Intrinsics.f(onOpenSettings, "onOpenSettings");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1973298737);
        // Each parameter gets three bits: showGoToSettings at bits 1 to 3 (4 changed, 2 same),
        // onClose at bits 4 to 6 (32 or 16) and onOpenSettings at bits 7 to 9 (256 or 128). The
        // skip test masks 0x93 and compares with 146, the value where all three read same and the
        // force bit is clear.
        int dirty = (composerImpl.changed(showGoToSettings) ? 4 : 2) | changed | (composerImpl.changedInstance(onClose) ? 32 : 16) | (composerImpl.changedInstance(onOpenSettings) ? 256 : 128);
        boolean alwaysTrue = true;
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            if (showGoToSettings) {
                // The settings variant offers two buttons, enable later then go to settings, in
                // the linked map's insertion order; the plain variant offers only the OK entry.
                content = new DeniedDialogContent("qr.scanner.permission.denyDialog.goToSetting.title",
                        "qr.scanner.permission.denyDialog.goToSetting.message",
                        MapsKt.linkedMapOf(new Pair("qr.scanner.permission.denyDialog.enableLater", "ENABLE_LATER"),
                        new Pair("qr.scanner.permission.denyDialog.goToSettings", "GO_TO_SETTING")));
            } else {
                content = new DeniedDialogContent("qr.scanner.permission.denyDialog.title", "qr.scanner.permission.denyDialog.message",
                        MapsKt.linkedMapOf(new Pair("qr.scanner.permission.denyDialog.ok", "DENIED_OK")));
            }
            I18nManager i18n = I18nHolder.manager;
            // Only the title and message keys are translated here; the option map's label keys are
            // passed to the dialog as they are.
            String title = i18n.translate(content.titleKey);
            String message = i18n.translate(content.messageKey);
            Integer icon = R.drawable.ic_illustration_notification;
            // For example, a new onClose sets bits 4 to 6 to 32 and a new onOpenSettings sets bits
            // 7 to 9 to 256; either change, or a different context, rebuilds the handler.
            boolean changedCallback = (dirty & 0x70) == 32 | ((dirty & 0x380) != 256 ? false : alwaysTrue) | composerImpl.changedInstance(context);
            Object rememberedHandler = composerImpl.rememberedValue();
            if (changedCallback || rememberedHandler == Composer.Companion.getEmpty()) {
                rememberedHandler = new EffectHandler(onClose, onOpenSettings, context, 8);
                composerImpl.updateRememberedValue(rememberedHandler);
            }
            Function1 handler = (Function1) rememberedHandler;
            BottomDialogKt2.BottomDialog(new BottomDialogConfig(title, message, icon, content.options, handler, null, null, 420), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block captures the original changed value and the three arguments.
            scope.updateScope(new MediaPlayerLambda(showGoToSettings, onClose, onOpenSettings, changed));
        }
    }

    /**
     * Intro dialog shown before the permission request; onDismiss and onConfirm feed the dialog's
     * button handler.
     */
    public static final void IntroDialog(es.a_2 onDismiss, es.a_2 onConfirm, Composer composer, int changed) {
        Intrinsics.f(onConfirm, "onConfirm");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1988420183);
        int dirty = (composerImpl.changedInstance(onDismiss) ? 4 : 2) | changed | (composerImpl.changedInstance(onConfirm) ? 32 : 16);
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The locale is loaded through CoroutineLauncher.runBlocking only while
            // LocaleUpdater.locale is null, and cached there for later compositions.
            if (LocaleUpdater.locale == null) {
                AppInitCoroutine init = new AppInitCoroutine(2, null, 6);
                LocaleUpdater.locale = (String) coroutines.CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, init);
            }
            String localeTag = LocaleUpdater.locale;
            if (localeTag == null) {
                // If loading still left it null, Intrinsics.m is called with the name, and if that
                // returns, throw null raises NullPointerException.
                Intrinsics.m("locale");
                throw null;
            }
            I18nManager i18n = I18nHolder.manager;
            String subtitle = i18n.translate("qr.scanner.permission.introDialog.subtitle");
            Intrinsics.f(context, "context");
            int app_resource_app_name = com.sc.mobile.android.market.R.string.app_resource_app_name;
            // The stored tag is trimmed and underscores become hyphens before parsing, e.g. "
            // en_GB " becomes "en-GB" with language "en".
            Locale locale = Locale.forLanguageTag(StringsKt.trim((CharSequence) localeTag).toString().replace('_', '-'));
            String language = locale.getLanguage();
            Intrinsics.e(language, "getLanguage(...)");
            String appName;
            // Resolve the app name in the configured locale when a language is set.
            if (ns.h_2.X(language)) {
                appName = context.getString(app_resource_app_name);
                Intrinsics.e(appName, "getString(...)");
            } else {
                // A copy of the current configuration with the locale set yields a context whose
                // resources give the app name in that language, leaving the original context's
                // configuration unchanged.
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(locale);
                appName = context.createConfigurationContext(configuration).getString(app_resource_app_name);
                Intrinsics.e(appName, "getString(...)");
            }
            // Every {appName} placeholder in the translated subtitle is replaced with the resolved
            // name.
            String subtitleWithName = subtitle.replace("{appName}", appName);
            String title = i18n.translate("qr.scanner.permission.introDialog.title");
            int ic_illustration_notification = R.drawable.ic_illustration_notification;
            // Button label keys are mapped to action codes, and mapOf keeps the
            // cancel-then-confirm order.
            Map buttons = MapsKt.mapOf(new Pair("qr.scanner.permission.introDialog.cancel", "CANCEL"),
                    new Pair("qr.scanner.permission.introDialog.confirm", "CONFIRM"));
            Integer icon = ic_illustration_notification;
            // onDismiss sits at bits 1 to 3 and onConfirm at bits 4 to 6; a changed value (4 or
            // 32) in either rebuilds the handler.
            int changedAny = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
            Object rememberedValue = composerImpl.rememberedValue();
            if (changedAny != 0 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DispatchLambda(15, onConfirm, onDismiss);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function1 handler = (Function1) rememberedValue;
            BottomDialogKt2.BottomDialog(new BottomDialogConfig(title, subtitleWithName, icon, buttons, handler, null, null, 416), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> {
                // changed | 1 sets the force bit, so the re-run body executes instead of skipping.
                IntroDialog(onDismiss, onConfirm, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
