/*
 * Tracks two pointers by id. On each move with exactly two pointers down, it computes the signed
 * change in the angle of the line joining them since the previous move, stores it in angle and
 * notifies the listener. Down events set the ids and up events clear them. The previous positions
 * are seeded when the second pointer goes down and refreshed on every move, so angle holds a
 * per-move delta, not the total rotation.
 */
package com.belrazo.binder.ui.annotation.pageview.common;

import android.view.MotionEvent;

public class RotationGestureDetector {
    /**
     * Marks an id slot that is tracking no pointer.
     */
    private static final int INVALID_POINTER_ID = -1;
    public float prevFirstX, prevFirstY;
    public float prevSecondX, prevSecondY;
    /**
     * Rotation in degrees between the last two moves, kept within -180 to 180.
     */
    public float angle;
    public int firstPointerId;
    public int secondPointerId;

    public final OnRotationGestureListener listener;

    public RotationGestureDetector(OnRotationGestureListener rotationGestureListener) {
        listener = rotationGestureListener;
        firstPointerId = INVALID_POINTER_ID;
        secondPointerId = INVALID_POINTER_ID;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstPointerId = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the event that brings the count to two starts tracking. A third or later
                // pointer is ignored.
                if (event.getPointerCount() == 2) {
                    secondPointerId = event.getPointerId(event.getActionIndex());

                    // If no first id is tracked and the new pointer has id 1, the pointer already
                    // down is taken to have id 0.
                    if (firstPointerId == INVALID_POINTER_ID && event.getPointerCount() == 2
                            && secondPointerId == 1) {
                        firstPointerId = 0;
                    }

                    if (firstPointerId != INVALID_POINTER_ID &&
                        secondPointerId != INVALID_POINTER_ID) {
                        // findPointerIndex returns -1 for an id that is not in the event, and getX
                        // then throws. The catch clears that id, so moves are skipped until
                        // tracking is set up again.
                        try {
                            prevFirstX = event.getX(event.findPointerIndex(firstPointerId));
                            prevFirstY = event.getY(event.findPointerIndex(firstPointerId));
                        } catch (Exception e) {
                            firstPointerId = INVALID_POINTER_ID;
                        }

                        try {
                            prevSecondX = event.getX(event.findPointerIndex(secondPointerId));
                            prevSecondY = event.getY(event.findPointerIndex(secondPointerId));
                        } catch (Exception e) {
                            secondPointerId = INVALID_POINTER_ID;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2 && firstPointerId != INVALID_POINTER_ID
                    && secondPointerId != INVALID_POINTER_ID) {
                    float x0 = event.getX(event.findPointerIndex(firstPointerId));
                    float y0 = event.getY(event.findPointerIndex(firstPointerId));
                    float x1 = event.getX(event.findPointerIndex(secondPointerId));
                    float y1 = event.getY(event.findPointerIndex(secondPointerId));
                    // The previous line angle minus the current one, in radians: a line going from
                    // 10° to 30° gives -20°.
                    float rad = (float) Math.atan2(prevSecondY - prevFirstY, prevSecondX - prevFirstX) -
                                (float) Math.atan2(y1 - y0, x1 - x0);
                    // Brings the difference into -180 to 180 so a line crossing the ±180° boundary
                    // does not jump. Going from 170° to -170° gives 340, which becomes -20.
                    float deg = (float) Math.toDegrees(rad) % 360;
                    if (deg < -180.f) {
                        deg += 360.f;
                    }
                    if (deg > 180.f) {
                        deg -= 360.f;
                    }
                    angle = deg;
                    // Storing the current positions makes the next move measure only its own
                    // change.
                    prevSecondX = x1;
                    prevSecondY = y1;
                    prevFirstX = x0;
                    prevFirstY = y0;
                    if (listener != null) {
                        listener.OnRotation(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the first pointer lifts, the second becomes the first. The second slot is
                // always cleared, so rotation stops until another pointer brings the count to two.
                if (event.getPointerId(event.getActionIndex()) == firstPointerId) {
                    firstPointerId = secondPointerId;
                }
                secondPointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_UP:
                firstPointerId = INVALID_POINTER_ID;
                break;
        }
        // Always reports the event as consumed.
        return true;
    }

    public interface OnRotationGestureListener {
        void OnRotation(RotationGestureDetector rotationDetector);
    }
}
