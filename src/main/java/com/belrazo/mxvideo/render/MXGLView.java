/*
 * Presents native-rendered video in a GLSurfaceView that draws only on request, passing each draw
 * to a native renderer handle given through RegisterNativeObject. A ReentrantLock guards the
 * handle and the registered flag, so the GL thread's onSurfaceChanged and onDrawFrame never
 * interleave with registration or deregistration from another thread. While nothing is registered,
 * draws are skipped but surface sizes are still recorded. RequestRender asks for a frame only
 * while the view is attached. deliverHandle is a separate value that is only stored and returned.
 */
package com.belrazo.mxvideo.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MXGLView extends GLSurfaceView{
    private static final String MXVIDEO_SO="mxvideo";
    /**
     * When this is null, init installs a new VideoPlayerRender instead.
     */
    private static Renderer renderer;
    static
    {
        try {
            System.loadLibrary(MXVIDEO_SO);
        }
        catch (Exception e)
        {
            e.toString();
        }
    }
    private ReentrantLock nativeFunctionLock;
    private int mWidth = 0;
    private int mHeight = 0;
    private boolean mDetached = true;
    private long deliverHandle;
    private boolean nativeFunctionsRegisted = false;
    private long mRenderHandle;
    public class VideoPlayerRender implements GLSurfaceView.Renderer{
        private long mStartTime = 0;
        private int mFrames = 0;
        private VideoPlayerRender() {
        }
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The size is stored even while unregistered, so the first draw after registration
            // uses the current surface size.
            mWidth = width;
            mHeight = height;
            nativeFunctionLock.lock();
            if (nativeFunctionsRegisted) {
                MXGLRenderJNI.glRenderOnSurfaceChanged(mRenderHandle, width, height);
            }
            nativeFunctionLock.unlock();
        }
        @Override
        public void onDrawFrame(GL10 gl) {
            // The lock is held across the native draw, so DeRegisterNativeObject blocks until the
            // frame ends and the handle is never cleared mid-draw; the early return has to unlock
            // on its own.
            nativeFunctionLock.lock();
            if (!nativeFunctionsRegisted) {
                nativeFunctionLock.unlock();
                return;
			}
			try {
                MXGLRenderJNI.glRenderDrawScene(mRenderHandle, 0, mWidth, mHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // unbind binded surface
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // Counts frames in two-second windows and starts counting on the first drawn frame.
            mFrames++;
            // restart the frame count every two seconds
            long curTime = SystemClock.uptimeMillis();
            if (mStartTime == 0) {
                mStartTime = curTime;
            } else if (curTime - mStartTime > 2000) {
                mFrames = 0;
                mStartTime = curTime;
            }
            nativeFunctionLock.unlock();
        }
    }
    public MXGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lock must exist before init, because the renderer callbacks it installs lock it.
        nativeFunctionLock = new ReentrantLock();
        init(true, 16, 0);
    }

    /**
     * Once this returns, no later draw or resize uses the old handle.
     */
    public void DeRegisterNativeObject() {
        nativeFunctionLock.lock();
        nativeFunctionsRegisted = false;
        mRenderHandle = 0L;
        nativeFunctionLock.unlock();
    }

    public void RegisterNativeObject(long pRenderer) {
        nativeFunctionLock.lock();
        mRenderHandle = pRenderer;
        nativeFunctionsRegisted = true;
        nativeFunctionLock.unlock();
    }

    /**
     * With RENDERMODE_WHEN_DIRTY, these requests are the only thing that triggers onDrawFrame.
     */
    public void RequestRender() {
        if (!mDetached)
            requestRender();
    }
    public MXGLView(Context context) {
        super(context);
        nativeFunctionLock = new ReentrantLock();
        init(true, 16, 0);
    }

    public long getRenderHandle() {
        return deliverHandle;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDetached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        mDetached = true;
        super.onDetachedFromWindow();
    }

    public void setRenderHandle(long gBase)
    {
        deliverHandle=gBase;
    }
    /**
     * Asks for an OpenGL ES 2.0 context with GL error checking; the render mode is set after
     * setRenderer, as GLSurfaceView requires.
     */
    private void init(boolean translucent, int depth, int stencil) {
        /* Set the renderer responsible for frame rendering */
        setEGLContextClientVersion(2);
        setDebugFlags(DEBUG_CHECK_GL_ERROR);
        if (renderer == null )
            setRenderer(new VideoPlayerRender());
        else
            setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
    }
}
