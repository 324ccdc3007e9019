/*
 * Shows meeting participants in a GridView filled by a RosterAdapter, with column width taken from
 * a phone or tablet cell size scaled by screen density. Tapping the invite entry opens the invite
 * dialog; tapping a participant opens its context menu. Touches reach meetFragment's single-tap
 * callback two ways: a press on the background layout fires it at once, while grid touches go
 * through a gesture detector so only a fling fires it.
 */
package com.belrazo.binder.ui.meet.participant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ParticipantContextMenuListener;
import com.belrazo.binder.internal.ParticipantFragment;
import com.belrazo.binder.internal.RosterAdapter;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;

import androidx.core.view.GestureDetectorCompat;

public class ParticipantGridFragment extends ParticipantFragment
        implements View.OnTouchListener {

    public final GestureDetectorCompat gestureDetector;
    public AbsMeetFragment meetFragment;

    public ParticipantGridFragment() {
        super();
        // Created with the application context in the constructor, before any view exists; only
        // grid touches are fed to it.
        this.gestureDetector = new GestureDetectorCompat(ApplicationDelegate.getContext(), new ParticipantFlingListener(this));
    }

    @Override
    public final RosterAdapter createAdapter() {
        return new RosterAdapter(getContext());
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        mRootView =
                inflater.inflate(
                        R.layout.fragment_meet_control,
                        container,
                        false);
        return mRootView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Identity check against the adapter's shared invite entry; other items open the menu
        // built by the listener set in onViewCreated.
        if (item == RosterAdapter.inviteItem) {
            showInviteDialog();
        } else {
            parent.showContextMenuForChild(view);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.fragment_meet_control_layout) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Calling onFling directly with the same event twice and zero velocity notifies
                // meetFragment on touch-down without a real fling.
                new ParticipantFlingListener(this).onFling(event, event, 0.0f, 0.0f);
            }
        } else {
            gestureDetector.onTouchEvent(event);
        }
        // Not consuming the event lets the grid still scroll and handle clicks and long presses.
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int backgroundColor = 0;
        View meetLayout = mRootView.findViewById(R.id.fragment_meet_control_layout);
        meetLayout.setOnTouchListener(this);
        if (meetSessionConfig != null) {
            backgroundColor = meetSessionConfig.getMeetBackgroundColor();
            mRootView.setBackgroundColor(backgroundColor);
        }

        float density = UIDevice.getDensity(ApplicationDelegate.getContext());
        final int[] meetGridViewCellSize =
                AndroidUtils.isTablet(ApplicationDelegate.getContext())
                        ? AppDefs.MEET_GRID_VIEW_CELL_SIZE_TABLET
                        : AppDefs.MEET_GRID_VIEW_CELL_SIZE_PHONE;
        // First cell-size entry times density, truncated: an entry of 80 at density 2.0 gives 160
        // pixels.
        int cellSize = (int) (meetGridViewCellSize[0] * density);
        // The inherited list view must be a GridView or this cast throws.
        GridView listView = (GridView) this.listView;
        listView.setColumnWidth(cellSize);
        listView.setOnTouchListener(this);
        listView.setOnCreateContextMenuListener(
                new ParticipantContextMenuListener(this, listView));
        listView.setOnItemClickListener(this);
    }

    public interface OnSingleTapListener {
        void onSingleTapConfirmed();
    }
}
