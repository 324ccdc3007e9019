/*
 * Full-screen, non-cancelable dialog that hosts the QR scanner UI in Compose and shares state with
 * a QrScannerViewModel scoped to the fragment. The caller sets pendingArgs before the fragment is
 * created, and onCreate uses them once: it resets the view model's UI state, starts scanning and
 * publishes a PermissionsState. onCreateView styles the window and sets ScannerDialogContent as
 * the Compose root, which draws from the view model. onPause turns the torch off if it is on.
 */
package app.qrscanner;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.foundation.lazy.layout.y0_2;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ui.theme.BlackColor;
import app.ui.theme.ResourceColor;

import com.sc.next.android.ui.compose.utils.FragmentInsetsComposeView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class QrScannerDialogFragment extends DialogFragment {
    /**
     * Holds onGranted, onClose and the config, in this order. It is read once in onCreate
     * and then cleared.
     */
    public Triple pendingArgs;
    public final ViewModelLazy viewModelDelegate;

    public QrScannerDialogFragment() {
        // The view model belongs to this fragment: its store, its default factory and extras.
        Function0<ViewModelStoreOwner> ownerProducer = () -> this;
        // The owner lazy uses mode NONE, with no locking, and this one instance feeds the store,
        // factory and extras producers.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ownerProducer.invoke());
        Function0<ViewModelProvider.Factory> factoryProducer = () -> {
            Object owner = lazy.getValue();
            // The owner is this fragment, and a Fragment implements
            // HasDefaultViewModelProviderFactory, so its own default factory is used; the else
            // branch only matters for an owner that does not.
            return owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory() : getDefaultViewModelProviderFactory();
        };
        // ViewModelLazy creates or fetches the view model on the first getValue and caches it, so
        // getViewModel returns the same instance each time.
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(QrScannerViewModel.class), new ViewModelProviderLambda(lazy, 0), factoryProducer, new ViewModelProviderLambda(lazy, 1));
    }

    public final QrScannerViewModel getViewModel() {
        return (QrScannerViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        es.a_2 onGranted;
        super.onCreate(bundle);
        setCancelable(false);
        Triple pendingargs = this.pendingArgs;
        // A fragment recreated by the system through its no-argument constructor starts with
        // pendingArgs null, so it returns here and keeps whatever state its view model holds.
        if (pendingargs == null) {
            return;
        }
        onGranted = (es.a_2) pendingargs.getFirst();
        es.a_2 onClose = (es.a_2) pendingargs.getSecond();
        QrScannerConfig qrScannerConfig = (QrScannerConfig) pendingargs.getThird();
        // Clearing the field drops the references to the callbacks and config; a later onCreate on
        // this instance would return early.
        this.pendingArgs = null;

        // clear any existing scan state
        QrScannerViewModel qrScannerViewModel = getViewModel();
        MutableStateFlow mutableStateFlow = qrScannerViewModel.uiStateSource;
        QrScannerUiState qrScannerUiState = new QrScannerUiState();
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(qrScannerUiState);
        // The UI state and the isScanning flag are reset before startScanning runs, so it sees a
        // fresh state.
        qrScannerViewModel.isScanning.set(false);

        // ready to start scanning
        qrScannerViewModel.startScanning();
        qrScannerViewModel = getViewModel();
        // The scan flow starts at the permission step; the close callback is wrapped in a y0_2
        // together with this fragment.
        PermissionsState permissionsState = new PermissionsState(onGranted, new y0_2(28, onClose, this), qrScannerConfig);
        MutableStateFlow mutableStateFlow2 = qrScannerViewModel.scanConfigState;
        mutableStateFlow2.getClass();
        mutableStateFlow2.setValue(permissionsState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Context context;
        fs.k.f(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        // When there is no dialog or no window, the styling is skipped and the view is still
        // built.
        if (window != null) {
            ResourceColor resourceColor = BlackColor.instance;
            context = window.getContext();
            fs.k.e(context, "getContext(...)");
            int color = context.getColor(resourceColor.colorRes);
            // The black window background is shown, the decor view is made transparent, the window
            // is centred, and MATCH_PARENT for width and height makes the dialog fill the screen.
            window.setBackgroundDrawable(new ColorDrawable(color));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        context = requireContext();
        fs.k.e(context, "requireContext(...)");
        FragmentInsetsComposeView fragmentInsetsComposeView = new FragmentInsetsComposeView(context, null, 6, 0);
        ScannerDialogContent contentLambda = new ScannerDialogContent(this, 0);
        // The root content is variant 0 of ScannerDialogContent, which applies the theme and then
        // draws the current scan state.
        fragmentInsetsComposeView.setContent(new androidx.compose.runtime.internal.ComposableLambdaImpl(-242382112, true, contentLambda));
        return fragmentInsetsComposeView;
    }

    @Override
    public final void onPause() {
        QrScannerViewModel qrScannerViewModel = getViewModel();
        MutableStateFlow mutableStateFlow = qrScannerViewModel.uiStateSource;
        // This runs only when the stored state says the torch is on; a null camera or camera
        // control still clears the flag in the state.
        if (((QrScannerUiState) mutableStateFlow.getValue()).isTorchOn) {
            // switch the torch off and store that in the ui state
            Camera camera = qrScannerViewModel.cameraProvider;
            if (camera != null) {
                CameraControl cameraControl = camera.getCameraControl();
                if (cameraControl != null) {
                    cameraControl.enableTorch(false);
                }
            }
            // This compare-and-set loop handles a change by another writer between the read and
            // the write by rebuilding the copy from the new value, so no concurrent update is
            // lost.
            while (true) {
                Object value = mutableStateFlow.getValue();
                QrScannerUiState qrScannerUiState = (QrScannerUiState) value;
                Object updated = QrScannerUiState.copy(qrScannerUiState, false, null, false, null, 11);
                if (mutableStateFlow.compareAndSet(value, updated)) {
                    break;
                }
            }
        }
        super.onPause();
    }
}
