package com.google.android.cameraview;

import java.util.ArrayList;

/**
 * Stand-in for the CameraView library's callback bridge (outside code): the callbacks added to a
 * CameraView (a) and the view they are told about (c).
 */
public class c_2 {
    public final ArrayList a = new ArrayList();
    public final CameraView c;

    public c_2(CameraView view) {
        this.c = view;
    }
}
