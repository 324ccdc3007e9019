package ad;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewViewAccess;

import app.bridge2.DelegatingHandler;

/**
 * The two callbacks of the preview view's surface provider (DelegatingHandler's PreviewView kind), by
 * kind: 20 takes the request's transformation info (first: the camera, second: the request), 21 runs
 * when the implementation is done with the surface (first: the stream-state observer, second: the
 * camera).
 */
public final class b_2 implements SurfaceRequest.TransformationInfoListener, Runnable {
    public final DelegatingHandler owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public b_2(DelegatingHandler owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo info) {
        PreviewViewAccess.updateTransformation((PreviewView) owner.getTarget(), (CameraInternal) first,
                (SurfaceRequest) second, info);
    }

    @Override
    public void run() {
        PreviewViewAccess.releaseStreamStateObserver((PreviewView) owner.getTarget(), first, (CameraInternal) second);
    }
}
