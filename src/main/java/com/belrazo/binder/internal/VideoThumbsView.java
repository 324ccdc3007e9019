/*
 * Hosts a meeting's video thumbnails in one of three forms: a single collapsed tile, an expanded
 * list of all rosters, or a minimized restore icon. It switches among them as the panel mode, the
 * video window mode and the visibility change. The rosters list is the shared state: updateRoster
 * merges changes into stored entries and tracks the presenter, then refreshes the icon, the tile
 * and any matching list item. Which roster the tile shows depends on the window mode. Tile and
 * list display events go to an optional thumbs listener, and measuring and layout follow whichever
 * child is attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView$OnItemChangedListener;
import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsContainerView$OnThumbsListener;
import com.belrazo.binder.ui.meet.video.main.MXVideoCollapsedView$OnCollapsedViewListener;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView;

import java.util.ArrayList;

/**
 * All the methods should be run on UI thread.
 *
 */
public final class VideoThumbsView extends FrameLayout implements MXVideoThumbsListView$OnItemChangedListener,
        AdapterView.OnItemClickListener, MXVideoCollapsedView$OnCollapsedViewListener {

    /**
     * Entries are only updated here, matched by isSameParticipant; the expanded list receives this
     * same list instance.
     */
    public final ArrayList<VideoRoster> rosters = new ArrayList<>();

    /**
     * Points at the stored entry for the presenter, never at the update object passed to
     * updateRoster.
     */
    public VideoRoster presenterRoster;
    public VideoThumbsContainer expandedView;
    public VideoWindowMode videoWindowMode;
    /**
     * setVisibility reads this to rebuild the matching child when the panel is shown again.
     */
    public PanelMode viewMode = PanelMode.COLLAPSED_MODE;
    public VideoTileView collapsedView;
    /**
     * Static cache of the restore bitmap's width, shared by all instances; zero means it has not
     * been read yet.
     */
    public static int restoreIconSize;
    public ImageView restoreIcon;

    /**
     * Optional; receives the display, hidden and single-tap events for tiles and list items.
     */
    public MXVideoThumbsContainerView$OnThumbsListener thumbsListener;

    public VideoThumbsView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        // Rosters is still empty here, so the one-roster early return does not apply and a tile is
        // built; it stays hidden until refreshCollapsedView decides otherwise.
        showCollapsedView();
        collapsedView.setVisibility(View.GONE);
    }

    /********************* Roster handling **********************/

    public boolean hasPresenterPair() {

        // True only with exactly two rosters, one of them the local user. For example, [me, A]
        // gives true, while [A, B] and [me, A, B] give false.
        boolean found = false;
        for (VideoRoster roster : rosters) {
            if (roster.myself) {
                found = true;
            }
        }

        if (!found) {
            return false;
        }
        return rosters.size() == 2;
    }

    /**
     * Returns the first roster with audio disabled, but only when there are two or more rosters.
     * With zero or one roster, or when every roster has audio on, the tile gets null.
     */
    private VideoRoster getCollapsedRoster() {
        if (rosters.size() <= 1) {
            return null;
        }
        for (VideoRoster roster : rosters) {
            if (!roster.audioEnabled) {
                return roster;
            }
        }
        return null;
    }

    /**
     * With a presenter pair this returns the other participant; otherwise it returns the first
     * roster, or null when empty. For example, [me, A] gives A and [A, B, C] gives A.
     */
    public VideoRoster getActiveRoster() {
        if (hasPresenterPair()) {
            for (VideoRoster roster : rosters) {
                if (!roster.myself) {
                    return roster;
                }
            }
        }
        if (rosters.size() > 0) {
            return rosters.get(0);
        }
        return null;
    }

    public void updateRoster(final VideoRoster roster) {
        VideoRoster existing = null;

        if (roster == null) {
            return;
        }

        // Only the first match is updated. An update for an unknown participant leaves rosters and
        // presenterRoster unchanged but still runs the refreshes below.
        for (int i = 0; i < rosters.size(); i++) {
            if (rosters.get(i).isSameParticipant(roster)) {
                existing = rosters.get(i);
                // Copy the new state into the stored roster
                existing.videoBroadcasting = roster.videoBroadcasting;
                existing.name = roster.name;
                existing.presenter = roster.presenter;
                existing.myself = roster.myself;
                existing.participantId = roster.participantId;
                existing.audioEnabled = roster.audioEnabled;
                existing.avatarPath = roster.avatarPath;
                break;
            }
        }

        // presenterRoster points at the stored entry. An update with presenter false for the
        // current presenter clears it.
        if (existing != null) {
            if (roster.presenter) {
                presenterRoster = existing;
            } else if (presenterRoster != null && presenterRoster.isSameParticipant(roster)) {
                presenterRoster = null;
            }
        }
        // Runs whether or not an entry matched, so the icon and tile always reflect the current
        // list and mode.
        updateRestoreIcon();
        refreshCollapsedView();

        // The list item is found by the update's participantId and is given the update object
        // itself. If no item exists for that id, the method ends there.
        if (expandedView != null) {
            VideoThumbsListView thumbsListView = expandedView.getThumbsListView();
            VideoThumbItemView thumbItemView = (VideoThumbItemView) thumbsListView.rosterViews.get(roster.participantId);
            if (thumbItemView == null) {
                return;
            }
            thumbItemView.setRoster(roster);
            thumbsListView.invalidate();
            thumbsListView.requestLayout();
        }
    }


    /********************* View handling **********************/

    public VideoRoster getPresenterModeItem() {
        // An empty list gives null.
        if (rosters.size() == 0) {
            return null;
        }

        // The presenter is shown when there are three or more rosters, or when the presenter is
        // someone else. Otherwise the first non-local roster is used, falling back to the first
        // entry. For example, with me presenting, [me, A] gives A and [me, A, B] gives me.
        if (presenterRoster != null && (rosters.size() >= 3 || !presenterRoster.myself)) {
            return presenterRoster;
        } else {
            for (int idx = 0; idx < rosters.size(); idx++) {
                if (!rosters.get(idx).myself) {
                    return rosters.get(idx);
                }
            }
            return rosters.get(0);
        }

    }

    public PanelMode getViewMode() {
        return viewMode;
    }

    public void showMinimizedView() {
        removeCollapsedView();
        removeExpandedView();
        viewMode = PanelMode.MINIMIZED_MODE;

        // A new icon is created on each call; each path that leaves minimized mode removes it and
        // clears its bitmap.
        restoreIcon = new ImageView(getContext());
        restoreIcon.setId(R.id.iv_video_restore);
        restoreIcon.setImageResource(R.drawable.video_thumbs_restore);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        addView(restoreIcon);
        restoreIcon.setLayoutParams(params);

        restoreIcon.setOnClickListener(new OnClickForwarder(this));
        // Applies the window-mode visibility rules as soon as the icon is attached.
        updateRestoreIcon();
        requestLayout();
    }

    // Show the collapsed view.
    public void showCollapsedView() {
        // With exactly one roster outside presenting mode, nothing is torn down, so the current
        // child and viewMode stay as they are.
        if (rosters.size() == 1 && videoWindowMode != VideoWindowMode.kAVVideoWindowModePresenting) {
            return;   //don't show the last one
        }
        removeExpandedView();

        if (restoreIcon != null) {
            removeView(restoreIcon);
            restoreIcon.setImageBitmap(null);
            restoreIcon = null;
        }

        // The old tile is removed without an onItemHidden event, unlike removeCollapsedView.
        if (collapsedView != null && indexOfChild(collapsedView) != -1) {
            removeView(collapsedView);
        }

        viewMode = PanelMode.COLLAPSED_MODE;

        collapsedView = new VideoTileView(getContext());
        collapsedView.setOnVideoThumbItemListener(this);

        // While floating, both buttons are hidden. Otherwise, presenting offers expand only with
        // more than two rosters, normal mode always offers it, and minimize is shown.
        if (MeetFloatManager.getInstance().floating) {
            ImageView expandButton = collapsedView.expandButton;
            if (expandButton != null) {
                expandButton.setVisibility(View.INVISIBLE);
            }
            ImageView minimizeButton = collapsedView.minimizeButton;
            if (minimizeButton != null) {
                minimizeButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
                if (rosters.size() > 2) {
                    collapsedView.showExpandButton();
                } else {
                    ImageView expandButton = collapsedView.expandButton;
                    if (expandButton != null) {
                        expandButton.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                collapsedView.showExpandButton();
            }
            ImageView minimizeButton = collapsedView.minimizeButton;
            if (minimizeButton != null) {
                minimizeButton.setVisibility(View.VISIBLE);
            }
        }

        if (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
            VideoRoster modeItem = getPresenterModeItem();
            collapsedView.setRoster(modeItem);
        } else {
            collapsedView.setRoster(getCollapsedRoster());
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        collapsedView.setLayoutParams(params);
        addView(collapsedView);
        // The tile is reported as displayed whatever its roster's broadcasting state;
        // refreshCollapsedView later reports it according to videoBroadcasting.
        if (thumbsListener != null) {
            thumbsListener.onItemDisplay(collapsedView);
        }
        requestLayout();
    }

    public void refreshCollapsedView() {
        if (collapsedView != null) {
            // The tile is hidden when normal mode has at most one roster or presenting mode has
            // none. For example, normal with one roster is GONE and presenting with one roster is
            // VISIBLE; a null mode matches neither case and shows it.
            if (!(rosters.size() <= 1 && videoWindowMode == VideoWindowMode.kAVVideoWindowModeNormal) &&
                    !(rosters.size() == 0 && videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting)) {
                collapsedView.setVisibility(View.VISIBLE);
            } else {
                collapsedView.setVisibility(View.GONE);
                return;
            }

            boolean presentingMode = (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting);
            if (presentingMode) {
                collapsedView.setRoster(getPresenterModeItem());
                // Matches showCollapsedView: expand is offered only when not floating and there are
                // three or more participants.
                if (rosters.size() < 3 || MeetFloatManager.getInstance().floating) {
                    ImageView expandButton = collapsedView.expandButton;
                    if (expandButton != null) {
                        expandButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    collapsedView.showExpandButton();
                }
            } else {
                // In normal mode the expand button is only ever shown here, never hidden, so a
                // floating tile keeps the state set by showCollapsedView.
                if (!MeetFloatManager.getInstance().floating) {
                    collapsedView.showExpandButton();
                }
                collapsedView.setRoster(getCollapsedRoster());
            }

            // Events fire only for a visible tile that has a roster, choosing display or hidden
            // from its videoBroadcasting flag.
            if (thumbsListener != null && collapsedView.getRoster() != null && collapsedView.getVisibility() == View.VISIBLE) {
                if (collapsedView.getRoster().videoBroadcasting) {
                    thumbsListener.onItemDisplay(collapsedView);
                } else {
                    thumbsListener.onItemHidden(collapsedView);
                }
            }
        }

    }

    public void removeCollapsedView() {
        if (collapsedView == null) {
            return;
        }
        // The listener hears onItemHidden before the reference is dropped, so it can release
        // whatever it attached to the tile.
        removeView(collapsedView);
        if (thumbsListener != null) {
            thumbsListener.onItemHidden(collapsedView);
        }
        collapsedView.setVisibility(View.GONE);
        collapsedView = null;
    }

    public void removeExpandedView() {
        // Acts only while the list is attached; the list view is given null rosters before it is
        // removed.
        if (expandedView == null || indexOfChild(expandedView) == -1) {
            return;
        }
        VideoThumbsListView listView = expandedView.getThumbsListView();
        listView.setRosters(null);
        removeView(expandedView);
        expandedView = null;
    }

    public int getPreferredHeight() {
        // indexOfChild returns -1 for a null field, so children that do not exist are skipped. The
        // checks run icon first, then tile, then fall back to one thumb item's height. A floating
        // tile adds 15 instead of 90.
        if (indexOfChild(restoreIcon) != -1) {
            return getRestoreIconSize() + 90;
        }
        if (indexOfChild(collapsedView) != -1) {
            if (MeetFloatManager.getInstance().floating) {
                return collapsedView.getExpectedHeight() + 15;
            }
            return collapsedView.getExpectedHeight() + 90;
        }
        return VideoThumbItemView.getItemViewHeight();
    }

    public int getPreferredWidth(int width) {

        if (width == 0) {
            return 0;
        }
        if (expandedView != null) {
            int itemWidth = VideoThumbItemView.getItemViewWidth();
            // The list fits all items if the width can hold them, otherwise it takes the whole
            // width. For example, with item width 100 and width 450, three rosters give 300 and
            // five rosters give 450.
            if (width / itemWidth >= rosters.size()) {
                return rosters.size() * itemWidth;
            } else {
                return width;
            }
        } else if (collapsedView != null) {
            return collapsedView.getExpectedWidth() + 30;
        }
        // With neither list nor tile, the width comes from the restore icon.
        return getRestoreIconSize() + 60;
    }


    /********************* View handling **********************/

    public void updateRestoreIcon() {
        if (restoreIcon == null) {
            return;
        }

        // Normal mode hides the icon only with exactly one roster, and presenting mode hides it
        // only with none. Any other mode leaves the icon's visibility untouched.
        if (videoWindowMode == VideoWindowMode.kAVVideoWindowModeNormal) {
            if (rosters.size() == 1) {
                restoreIcon.setVisibility(View.GONE);
            } else {
                restoreIcon.setVisibility(View.VISIBLE);
            }
        } else if (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
            if (rosters.size() > 0) {
                restoreIcon.setVisibility(View.VISIBLE);
            } else {
                restoreIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the bitmap width once and caches it in the static field. The cast requires the
     * resource to load as a BitmapDrawable, or it throws ClassCastException.
     */
    private static int getRestoreIconSize() {
        if (restoreIconSize == 0) {
            Drawable restoreIcon = ApplicationDelegate.getDrawable(R.drawable.video_thumbs_restore);
            restoreIconSize = ((BitmapDrawable) restoreIcon).getBitmap().getWidth();
        }
        return restoreIconSize;
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;

        // Every attached child is laid out from the origin over the full size, except the icon,
        // whose box is cut by 60 on the right and bottom.
        if (indexOfChild(expandedView) != -1) {
            expandedView.layout(0, 0, width, height);
        }

        if (indexOfChild(collapsedView) != -1) {
            collapsedView.getExpectedWidth();
            collapsedView.layout(0, 0, width, height);
        }

        if (indexOfChild(restoreIcon) != -1) {
            restoreIcon.layout(0, 0, width - 60, height - 60);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The icon takes precedence over the tile, and the panel sets its size before the tile is
        // measured with the parent's specs. When neither is attached, as in expanded mode,
        // FrameLayout measures normally.
        if (indexOfChild(restoreIcon) != -1) {
            int restoreIconSize = getRestoreIconSize();
            setMeasuredDimension(restoreIconSize + 30, restoreIconSize);
            return;
        }
        if (indexOfChild(collapsedView) != -1) {
            setMeasuredDimension(collapsedView.getExpectedWidth(), collapsedView.getExpectedHeight());
            collapsedView.measure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onCollapseClicked() {
        showCollapsedView();
    }

    @Override
    public void onMinmizeClicked() {
        showMinimizedView();
    }

    @Override
    public void onExpandClicked() {
        // Builds a fresh container wired to this view for item, click and change events. It is
        // laid out at once at the current size and then given the shared rosters list.
        removeCollapsedView();
        if (restoreIcon != null) {
            removeView(restoreIcon);
            restoreIcon.setImageBitmap(null);
            restoreIcon = null;
        }
        viewMode = PanelMode.EXPAND_MODE;

        expandedView = new VideoThumbsContainer(getContext());
        expandedView.setOnItemListener(this);
        expandedView.setOnItemClickListener(this);
        expandedView.setOnItemChangedListener(this);
        addView(expandedView);
        expandedView.layout(0, 0, getWidth(), getHeight());
        expandedView.getThumbsListView().setRosters(rosters);
        requestLayout();
    }

    @Override
    public void onVideoClicked(VideoThumbItemView v) {
        // Taps act only with a presenter pair and a listener: the listener gets the roster, then
        // the tile is rebuilt so it can show the new choice.
        boolean presenterPair = hasPresenterPair();
        if (presenterPair) {
            if (thumbsListener != null) {
                thumbsListener.onItemSingleTap(v.getRoster());
                removeCollapsedView();
                showCollapsedView();
            }
        }
    }

    public void setOnItemChangedListener(MXVideoThumbsContainerView$OnThumbsListener listener) {
        thumbsListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (thumbsListener != null) {
            // Only item views are expected here; the cast throws for any other view type.
            VideoThumbItemView v = (VideoThumbItemView) view;
            if (v != null) {
                thumbsListener.onItemSingleTap(v.getRoster());
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any state other than VISIBLE tears down every child. Showing the panel again rebuilds
        // the child for the saved viewMode from the current rosters.
        if (visibility != View.VISIBLE) {
            removeCollapsedView();
            removeExpandedView();
            if (restoreIcon != null) {
                removeView(restoreIcon);
                restoreIcon.setImageBitmap(null);
                restoreIcon = null;
            }
        } else {
            if (viewMode == PanelMode.COLLAPSED_MODE) {
                if (collapsedView != null) {
                    removeCollapsedView();
                }
                showCollapsedView();
            } else if (viewMode == PanelMode.EXPAND_MODE) {
                if (expandedView != null) {
                    removeExpandedView();
                }
                removeCollapsedView();
                if (restoreIcon != null) {
                    removeView(restoreIcon);
                    restoreIcon.setImageBitmap(null);
                    restoreIcon = null;
                }

                // Repeats the steps of onExpandClicked so the list is rebuilt against the current
                // rosters.
                viewMode = PanelMode.EXPAND_MODE;

                expandedView = new VideoThumbsContainer(getContext());
                expandedView.setOnItemListener(this);
                expandedView.setOnItemClickListener(this);
                expandedView.setOnItemChangedListener(this);
                addView(expandedView);
                expandedView.layout(0, 0, getWidth(), getHeight());
                expandedView.getThumbsListView().setRosters(rosters);
                requestLayout();
            } else {
                if (restoreIcon != null) {
                    removeView(restoreIcon);
                    restoreIcon.setImageBitmap(null);
                    restoreIcon = null;
                }
                showMinimizedView();
            }
        }
        // The superclass is called last, after the children have been torn down or rebuilt.
        super.setVisibility(visibility);
    }

    @Override
    public void onItemDisplay(VideoThumbItemView v) {
        // Relays list item events to the listener, if one is set.
        if (thumbsListener != null) {
            thumbsListener.onItemDisplay(v);
        }
    }

    @Override
    public void onItemHidden(VideoThumbItemView v) {
        if (thumbsListener != null) {
            thumbsListener.onItemHidden(v);
        }
    }

    public void setVideoWindowMode(VideoWindowMode mode) {
        // Setting the current mode again does nothing. Entering presenting mode always rebuilds
        // the tile, whatever the viewMode, while other modes only refresh the tile when the panel
        // is collapsed.
        if (videoWindowMode == mode) {
            return;
        }
        videoWindowMode = mode;
        if (videoWindowMode == VideoWindowMode.kAVVideoWindowModePresenting) {
            if (collapsedView != null) {
                removeCollapsedView();
            }
            showCollapsedView();
        } else if (PanelMode.COLLAPSED_MODE == viewMode) {
            refreshCollapsedView();
        }
    }
}
