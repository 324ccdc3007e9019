package app.core;

/**
 * What is shown over a video surface.
 */
public class SurfaceOverlay {
}
