package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.internal.CalendarScrollListener;

import java.util.List;

/**
 * A horizontal strip of calendar items: a scroll the user starts snaps to one item
 * (CalendarScrollListener) and selects it; touches go to the event listener (CalendarTouchListener).
 */
public class CalendarView extends FrameLayout {
    public interface CalendarViewEventListener {
        void onTouch(View view, MotionEvent event);

        void onItemSelect(int position);
    }

    public interface ViewHolderInterface {
        RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);
    }

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CalendarAdapter adapter;
    public CalendarViewEventListener eventListener;
    public ViewHolderInterface viewHolderInterface;
    public boolean touchMoved;
    public boolean isUserScrolling;
    public int selectedPosition;
    public int lastSelectedPosition;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CalendarAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new CalendarTouchListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserScrolling = true;
                }
            }
        });
        recyclerView.addOnScrollListener(new CalendarScrollListener(this));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setItems(List items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    public void setEventListener(CalendarViewEventListener listener) {
        this.eventListener = listener;
    }

    public void setViewHolderInterface(ViewHolderInterface viewHolderInterface) {
        this.viewHolderInterface = viewHolderInterface;
    }
}
