package telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a list slide open to show their actions (the rules are the SwipeTouchCallback's).
 * Pressing a row or taking one of its actions closes the row left open.
 */
public class ActionCallback extends ItemTouchHelper {

    private RecyclerView recyclerView;

    public ActionCallback(SwipeTouchCallback callback) {
        super(callback);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * The list was filled anew: no row stays open.
     */
    public void setSearch() {
        closeSwipedItem();
    }

    /**
     * A finger went down on a row: it may start sliding.
     */
    public void onActionStart(RecyclerView.ViewHolder holder) {
        if (holder instanceof SwipeItemView) {
            startSwipe(holder);
        }
    }

    /**
     * Slides every row left open back into place.
     */
    public void closeSwipedItem() {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof SwipeItemView && holder.itemView.getTranslationX() != 0f) {
                holder.itemView.animate().translationX(0f).start();
            }
        }
    }

    public void onItemPressed(Object item) {
        closeSwipedItem();
    }

    public void onAction() {
        closeSwipedItem();
    }

    public void onActionPerformed() {
        closeSwipedItem();
    }
}
