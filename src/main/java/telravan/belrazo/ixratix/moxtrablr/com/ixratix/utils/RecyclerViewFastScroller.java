package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3.FastScrollerAnimatorListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3.FastScrollerScrollListener;

/**
 * A handle beside a list that the user drags to scroll it; while dragging, a bubble shows the text
 * the list's adapter (a BubbleTextGetter) gives for the row at the handle.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /**
     * Implemented by adapters whose rows can label the bubble.
     */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    private static final int BUBBLE_ANIMATION_DURATION = 100;

    public TextView bubble;
    public View handle;
    public RecyclerView recyclerView;
    public ObjectAnimator currentAnimator;
    private int height;
    private final FastScrollerScrollListener scrollListener = new FastScrollerScrollListener(this);

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * Inflates the scroller's layout and finds its bubble and handle in it.
     */
    public void setViewsToUse(int layoutResId, int bubbleResId, int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = findViewById(bubbleResId);
        if (bubble != null) {
            bubble.setVisibility(INVISIBLE);
        }
        handle = findViewById(handleResId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        updateBubbleAndHandlePosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (handle != null && event.getX() < handle.getX() - handle.getPaddingLeft()) {
                    return false;
                }
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                if (bubble != null && bubble.getVisibility() == INVISIBLE) {
                    showBubble();
                }
                if (handle != null) {
                    handle.setSelected(true);
                }
                // fall through: the touch point also moves the list
            case MotionEvent.ACTION_MOVE:
                setRecyclerViewPosition(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handle != null) {
                    handle.setSelected(false);
                }
                hideBubble();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Puts the handle (and the bubble beside it) where the list's scroll position is.
     */
    public void updateBubbleAndHandlePosition() {
        if (recyclerView == null || handle == null || height == 0) {
            return;
        }
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float proportion = range <= 0 ? 0f : (float) offset / range;
        setBubbleAndHandlePosition(height * proportion);
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null || height == 0) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        float proportion = handle != null && handle.getY() == 0 ? 0f
                : handle != null && handle.getY() + handle.getHeight() >= height ? 1f : y / height;
        int targetPos = Math.max(0, Math.min((int) (proportion * itemCount), itemCount - 1));
        recyclerView.scrollToPosition(targetPos);
        if (bubble != null && recyclerView.getAdapter() instanceof BubbleTextGetter) {
            bubble.setText(((BubbleTextGetter) recyclerView.getAdapter()).getTextToShowInBubble(targetPos));
        }
        setBubbleAndHandlePosition(y);
    }

    private void setBubbleAndHandlePosition(float y) {
        int handleHeight = handle.getHeight();
        handle.setY(Math.max(0, Math.min(y - handleHeight / 2f, height - handleHeight)));
        if (bubble != null) {
            int bubbleHeight = bubble.getHeight();
            bubble.setY(Math.max(0, Math.min(y - bubbleHeight, height - bubbleHeight - handleHeight / 2f)));
        }
    }

    private void showBubble() {
        bubble.setVisibility(VISIBLE);
        currentAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 0f, 1f).setDuration(BUBBLE_ANIMATION_DURATION);
        currentAnimator.start();
    }

    private void hideBubble() {
        if (bubble == null) {
            return;
        }
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 1f, 0f).setDuration(BUBBLE_ANIMATION_DURATION);
        currentAnimator.addListener(new FastScrollerAnimatorListener(this));
        currentAnimator.start();
    }
}
