/*
 * Holds a preview's controller and its current surface width and height.
 */
package com.belrazo.core.internal;

public abstract class CameraPreviewBase {
    public CameraViewHolder controller;

    public int width;

    public int height;
}
