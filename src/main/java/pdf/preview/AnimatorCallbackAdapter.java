/*
 * Routes Android animator callbacks to many unrelated targets; the type fixed at construction
 * decides both how target is cast and what each callback does. Types 0 and 5 react to start, end
 * and cancel, and 13 reacts to start and end. Type 6 reacts only to cancel, 7 and 11 only to
 * repeat, and 1 to 4, 8 to 10, 12, 14 and 15 only to end. Any callback a type does not handle
 * falls through to the empty AnimatorListenerAdapter default. A type paired with the wrong kind of
 * target fails with ClassCastException on its first handled callback.
 */
package pdf.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.transition.Transition;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.search.AnimationsEndListener;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.i_2;
import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.google.android.tv.ads.controls.ErrorMessageFragment;
import com.google.android.tv.ads.controls.WhyThisAdFragment;
import com.sc.securewebview.pdf.ZoomRecyclerView;

import fs.Intrinsics;

import ig.AnimationHolder;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

import ng.FrameAnimationState;

import pg.SlideController;

import app.support3.ExecutorHolder;
import app.wrapper.LibraryMembers;

import sg.ProgressIndicatorState;
import sg.ProgressListener;

import u9.ListenerHolder;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    public AnimatorCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        switch (type) {
            // Panning is locked only while the animation runs: start sets panLocked, and both
            // cancel and end clear it, so a cancelled animation does not leave panning disabled.
            case 0:
                Intrinsics.f(animation, "animation");
                ((ZoomRecyclerView) this.target).panLocked = false;
                return;
            case 5:
                ((AnimationHolder) this.target).onCancel();
                return;
            case 6:
                super.onAnimationCancel(animation);
                FocusRingDrawable focusRingDrawable = (FocusRingDrawable) this.target;
                focusRingDrawable.k = 1.0f;
                focusRingDrawable.invalidateSelf();
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        switch (type) {
            case 0:
                Intrinsics.f(animation, "animation");
                ((ZoomRecyclerView) this.target).panLocked = false;
                return;
            case 1:
                i_2 textFieldAnimator = (i_2) this.target;
                textFieldAnimator.p();
                textFieldAnimator.r.start();
                return;
            case 2:
                ExpandableTransformationBehavior expandableTransformationBehavior = (ExpandableTransformationBehavior) this.target;
                // Clears the behavior's currentAnimation field through LibraryMembers once the
                // animation ends, so the behavior no longer refers to the finished animator.
                LibraryMembers.set(expandableTransformationBehavior, "currentAnimation", null);
                return;
            // Both ad-control fragments close their hosting activity when the animation ends.
            // requireActivity throws IllegalStateException if the fragment is no longer attached.
            case 3:
                ((ErrorMessageFragment) this.target).requireActivity().finish();
                return;
            case 4:
                ((WhyThisAdFragment) this.target).requireActivity().finish();
                return;
            case 5:
                ((AnimationHolder) this.target).onEnd();
                return;
            case 8:
                // Returns both the view's translation and the controller's offset to zero when the
                // slide finishes.
                SlideController slideController = (SlideController) this.target;
                slideController.view.setTranslationY(0.0f);
                slideController.setOffset(0.0f);
                return;
            case 9:
                View view = (View) this.target;
                // A null target is tolerated.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 10:
                ExecutorHolder executorHolder = (ExecutorHolder) this.target;
                // runningCount tracks unfinished animations. Each end decrements it, and only the
                // end that reaches zero notifies listeners and clears running. Example: three
                // animations give a count of 3; the first two ends leave 2 and 1 and do nothing;
                // the third reaches 0 and calls every AnimationsEndListener once. The loop reads
                // size once, so a listener added during notification is not called.
                int i = executorHolder.runningCount - 1;
                executorHolder.runningCount = i;
                if (i == 0) {
                    ArrayList listeners = (ArrayList) executorHolder.listeners;
                    int size = listeners.size();
                    int index = 0;
                    while (index < size) {
                        Object listener = listeners.get(index);
                        index++;
                        ((AnimationsEndListener) listener).a();
                    }
                    executorHolder.running = false;
                    return;
                }
                return;
            case 12:
                // Ends the transition by calling its end method by name, then removes this adapter
                // so a reused animator does not call it again.
                Transition transition = (Transition) this.target;
                LibraryMembers.call(Transition.class, transition, "end", new Class[0]);
                animation.removeListener(this);
                return;
            case 13:
                // Iterating over a copy lets a listener add or remove listeners during its
                // callback without a ConcurrentModificationException; the start callback below
                // does the same.
                Iterator it2 = new ArrayList(((ListenerHolder) this.target).listeners).iterator();
                while (it2.hasNext()) {
                    ((ProgressListener) it2.next()).onEnd((ListenerHolder) this.target);
                }
                return;
            case 14:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                // Sets the internal state to 5 through LibraryMembers, then asks the sheet view
                // for a new layout only if viewRef exists and still holds a view. Case 15 does the
                // same for the side sheet.
                LibraryMembers.call(BottomSheetBehavior.class, bottomSheetBehavior, "setStateInternal", new Class[] {int.class}, 5);
                Reference reference = (Reference) LibraryMembers.get(bottomSheetBehavior, "viewRef");
                if (reference != null && reference.get() != null) {
                    ((View) reference.get()).requestLayout();
                    return;
                }
                return;
            case 15:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                LibraryMembers.call(SideSheetBehavior.class, sideSheetBehavior, "setStateInternal", new Class[] {int.class}, 5);
                Reference reference2 = (Reference) LibraryMembers.get(sideSheetBehavior, "viewRef");
                if (reference2 != null && reference2.get() != null) {
                    ((View) reference2.get()).requestLayout();
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
        switch (type) {
            case 7:
                super.onAnimationRepeat(animation);
                FrameAnimationState frameAnimationState = (FrameAnimationState) this.target;
                // The count is incremented before it is passed on, so the first repeat reports 1.
                frameAnimationState.listener.onRepeat(++frameAnimationState.repeatCount);
                return;
            case 11:
                super.onAnimationRepeat(animation);
                ProgressIndicatorState progressIndicatorState = (ProgressIndicatorState) this.target;
                // Cycles through the colors: with three colors, index 2 wraps to (2 + 1) % 3 = 0.
                // This needs at least one color, because an empty array makes the modulo throw
                // ArithmeticException.
                progressIndicatorState.colorIndex = (progressIndicatorState.colorIndex + 1) % progressIndicatorState.spec.colors.length;
                progressIndicatorState.colorChanged = true;
                return;
            default:
                super.onAnimationRepeat(animation);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        switch (type) {
            case 0:
                Intrinsics.f(animation, "animation");
                ((ZoomRecyclerView) this.target).panLocked = true;
                return;
            case 5:
                ((AnimationHolder) this.target).onStart(animation);
                return;
            case 13:
                Iterator it = new ArrayList(((ListenerHolder) this.target).listeners).iterator();
                while (it.hasNext()) {
                    ((ProgressListener) it.next()).onStart((ListenerHolder) this.target);
                }
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
