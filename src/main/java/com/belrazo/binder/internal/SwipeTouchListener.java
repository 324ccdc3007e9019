package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

import gesture.GestureHelper;

public final class SwipeTouchListener implements View.OnTouchListener {

    public final ElapsedTimeView owner;

    public float startX;
    public float lastX;

    public final GestureHelper gestureListener;

    public SwipeTouchListener(ElapsedTimeView owner, GestureHelper gestureListener) {
        this.owner = owner;
        this.gestureListener = gestureListener;
        this.startX = 0;
        this.lastX = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        // An X of 0 means not yet recorded, so a view really at x 0 is read again on each event.
        if (owner.frontViewX == 0) {
            owner.frontViewX = owner.frontView.getX();
        }
        if (owner.backViewX == 0) {
            owner.backViewX = owner.backView.getX();
        }

        int motion = event.getAction();

        // startX of 0 means unset, so only the first down of a swipe records it.
        if (motion == MotionEvent.ACTION_DOWN && !owner.dragging) {
            lastX = event.getRawX();
            // record the first touch point
            if (startX == 0) {
                startX = lastX;
            }
        } else if (motion == MotionEvent.ACTION_MOVE) {
            if (owner.dragging && owner.swipeEnabled) {
                // diff is positive when the finger moves left; both views shift by the same
                // amount.
                float diff = lastX - event.getRawX() ;
                owner.offsetViews(diff, diff);
                owner.updateLayout();
                owner.overlayView.setVisibility(View.VISIBLE);
                lastX = event.getRawX();

                // swiped left by more than a third of the screen width
                long w = UIDevice.getScreenSize(owner.context).width;
                // Integer division; with a width of 1080, the swipe triggers once the finger is
                // more than 360 px left of the start.
                if (event.getRawX() - startX < -(w / 3)) {
                    owner.onSwipedPastThreshold();
                    // Resetting startX makes onSwipeFinished fire only once per swipe.
                    if (startX != 0) {
                        startX = 0;
                        owner.onSwipeFinished();
                    }
                }
            }
        } else if (motion == MotionEvent.ACTION_UP || motion == MotionEvent.ACTION_CANCEL) {
            if (owner.swipeEnabled) {
                // handled after a short delay
                owner.handler.sendEmptyMessageDelayed(4, 300L);
                if (startX != 0) {
                    startX = 0;
                    owner.onSwipeFinished();
                }
            }
            // The overlay is hidden on up or cancel even when swiping is disabled.
            owner.overlayView.setVisibility(View.GONE);
        }
        gestureListener.onTouchEvent(event);
        // Every event is passed to the gesture helper and always consumed.
        return true;
    }

}
