package ad;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import app.qrscanner.QrScannerViewModel;

import com.google.common.util.concurrent.ListenableFuture;

import rtsp.ScannerCallback;

/**
 * Runs once the camera provider is ready (kind 11, the QR scanner's preview view, DispatchLambda
 * kind 16): binds the back camera to the lifecycle owner with a preview shown in the preview view
 * and an image analysis whose frames go to the scanner's analyzer (ScannerCallback kind 8) on the
 * view model's scan executor; the bound camera is the view model's (its torch).
 */
public final class a_2 implements Runnable {
    public final ListenableFuture future;
    public final QrScannerViewModel viewModel;
    public final PreviewView previewView;
    public final LifecycleOwner lifecycleOwner;
    public final int kind;

    public a_2(ListenableFuture future, QrScannerViewModel viewModel, PreviewView previewView, LifecycleOwner lifecycleOwner, int kind) {
        this.future = future;
        this.viewModel = viewModel;
        this.previewView = previewView;
        this.lifecycleOwner = lifecycleOwner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProcessCameraProvider provider;
        try {
            provider = (ProcessCameraProvider) this.future.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
        ImageAnalysis analysis = new ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
        analysis.setAnalyzer(this.viewModel.scanExecutor, new ScannerCallback(this.viewModel, 8));
        provider.unbindAll();
        Camera camera = provider.bindToLifecycle(this.lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
        this.viewModel.cameraProvider = camera;
    }
}
