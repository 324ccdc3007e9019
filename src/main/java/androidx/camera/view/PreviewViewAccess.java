package androidx.camera.view;

import android.view.View;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Observable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * PreviewView's package-private surface-provider state, for the app's compiled copy of its surface
 * provider (app.bridge2.DelegatingHandler's PreviewView kind and its two callbacks, ad.b_2 kinds 20
 * and 21), which run outside this package: the camera info, metering-point factory, implementation
 * (texture or surface view, over the view's transform), stream-state observer and screen-flash view.
 */
public final class PreviewViewAccess {
    private PreviewViewAccess() {
    }

    public static void setCameraInfo(PreviewView view, CameraInfoInternal info) {
        view.mCameraInfoInternal = info;
    }

    public static MeteringPointFactory meteringPointFactory(PreviewView view) {
        return view.mPreviewViewMeteringPointFactory;
    }

    public static Object implementation(PreviewView view) {
        return view.mImplementation;
    }

    public static void setImplementation(PreviewView view, Object implementation) {
        view.mImplementation = (PreviewViewImplementation) implementation;
    }

    public static boolean isSurfaceViewImplementation(Object implementation) {
        return implementation instanceof SurfaceViewImplementation;
    }

    public static boolean shouldUseTextureView(SurfaceRequest request, PreviewView.ImplementationMode mode) {
        return PreviewView.shouldUseTextureView(request, mode);
    }

    public static Object newTextureViewImplementation(PreviewView view) {
        return new TextureViewImplementation(view, view.mPreviewTransform);
    }

    public static Object newSurfaceViewImplementation(PreviewView view) {
        return new SurfaceViewImplementation(view, view.mPreviewTransform);
    }

    /** A stream-state observer of the camera over the view's stream-state data and implementation. */
    public static Observable.Observer<CameraInternal.State> newStreamStateObserver(CameraInfoInternal info, PreviewView view) {
        return new PreviewStreamStateObserver(info, view.mPreviewStreamStateLiveData, view.mImplementation);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static AtomicReference<Object> activeStreamStateObserver(PreviewView view) {
        return (AtomicReference) view.mActiveStreamStateObserver;
    }

    /** Hands the request to the view's implementation; onSurfaceNotInUse runs once its surface is done with. */
    public static void requestSurface(PreviewView view, SurfaceRequest request, Runnable onSurfaceNotInUse) {
        view.mImplementation.onSurfaceRequested(request, onSurfaceNotInUse::run);
    }

    public static View screenFlashView(PreviewView view) {
        return view.mScreenFlashView;
    }

    /**
     * The request's transformation info reached the view: the transform takes it (mirrored for a
     * front or unknown lens), the display rotation is used when no target rotation is set or the
     * surface view shows the preview, and the preview is redrawn.
     */
    public static void updateTransformation(PreviewView view, CameraInternal camera, SurfaceRequest request,
            SurfaceRequest.TransformationInfo info) {
        Integer lensFacing = camera.getCameraInfoInternal().getLensFacing();
        boolean isFrontCamera = lensFacing == null || lensFacing == 0;
        view.mPreviewTransform.setTransformationInfo(info, request.getResolution(), isFrontCamera);
        view.mUseDisplayRotation = info.getTargetRotation() == -1
                || (view.mImplementation != null && view.mImplementation instanceof SurfaceViewImplementation);
        view.redrawPreview();
    }

    /**
     * The surface is no longer in use: the observer, if still the active one, reports the stream
     * idle, is cleared and stops watching the camera's state.
     */
    public static void releaseStreamStateObserver(PreviewView view, Object observer, CameraInternal camera) {
        PreviewStreamStateObserver streamStateObserver = (PreviewStreamStateObserver) observer;
        if (view.mActiveStreamStateObserver.compareAndSet(streamStateObserver, null)) {
            streamStateObserver.updatePreviewStreamState(PreviewView.StreamState.IDLE);
        }
        streamStateObserver.clear();
        camera.getCameraState().removeObserver(streamStateObserver);
    }
}
