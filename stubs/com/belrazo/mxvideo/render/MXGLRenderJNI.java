package com.belrazo.mxvideo.render;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the native OpenGL video renderer of libmxvideo, which the JVM host can't load:
 * for each renderer handle it keeps the surface size it was given and counts the scenes drawn.
 * No pixels are drawn.
 */
public final class MXGLRenderJNI {
    private static final ConcurrentHashMap<Long, int[]> surfaces = new ConcurrentHashMap<>();

    private MXGLRenderJNI() {
    }

    public static void glRenderOnSurfaceChanged(long renderHandle, int width, int height) {
        surfaces.put(renderHandle, new int[]{width, height, 0});
    }

    public static void glRenderDrawScene(long renderHandle, int flags, int width, int height) {
        int[] surface = surfaces.computeIfAbsent(renderHandle, h -> new int[3]);
        surface[0] = width;
        surface[1] = height;
        surface[2]++;
    }

    /**
     * The scenes drawn for a renderer handle since its surface was last sized.
     */
    public static int getFramesDrawn(long renderHandle) {
        int[] surface = surfaces.get(renderHandle);
        return surface == null ? 0 : surface[2];
    }
}
