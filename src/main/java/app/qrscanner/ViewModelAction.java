/*
 * Scanner actions bound to a QrScannerViewModel as no-argument callbacks. Kind 0 toggles the torch
 * on the bound camera and records the new flag in the UI state flow. Any other kind resets fields
 * of the UI state, reattaches the frame analyzer and restarts scanning. Both update the state flow
 * in a compare-and-set loop, so a concurrent writer's changes are not overwritten.
 */
package app.qrscanner;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.view.CameraController;

import qr.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import rtsp.ScannerCallback;

public final class ViewModelAction implements es.a_2 {
    public final int kind;
    public final QrScannerViewModel viewModel;

    public ViewModelAction(QrScannerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    QrScannerViewModel model = viewModel;
                    MutableStateFlow uiStateSource = model.uiStateSource;
                    // The new torch value is read once before the loop, and retries keep it; e.g.
                    // isTorchOn false yields true even if another writer changes other fields
                    // meanwhile.
                    boolean newTorch = !((QrScannerUiState) uiStateSource.getValue()).isTorchOn;
                    Camera cameraProvider = model.cameraProvider;
                    // With no bound camera the hardware torch is left alone, while the state flag
                    // still flips.
                    if (cameraProvider != null) {
                        CameraControl torchControl = cameraProvider.getCameraControl();
                        if (torchControl != null) {
                            torchControl.enableTorch(newTorch);
                        }
                    }
                    // Retry until the state update wins the compare-and-set.
                    Object value;
                    while (!uiStateSource.compareAndSet(value = uiStateSource.getValue(), QrScannerUiState.copy((QrScannerUiState) value, false, null, newTorch, null, 11))) {}
                    return Unit.INSTANCE;
                }
            default:
                {
                    QrScannerViewModel model = viewModel;
                    MutableStateFlow uiStateSource = model.uiStateSource;
                    Object value;
                    // The state is reset before the analyzer is reattached and scanning restarts.
                    while (!uiStateSource.compareAndSet(value = uiStateSource.getValue(), QrScannerUiState.copy((QrScannerUiState) value, false, null, false, null, 12))) {}
                    CameraController cameraController = model.cameraController;
                    if (cameraController != null) {
                        // The analyzer runs on the model's scan executor; without a controller,
                        // only the state reset and startScanning happen.
                        cameraController.setImageAnalysisAnalyzer(model.scanExecutor, new ScannerCallback(model, 8));
                    }
                    model.startScanning();
                    return Unit.INSTANCE;
                }
        }
    }
}
