/*
 * Runs the small floating meeting window drawn over other apps, which shows a meeting id or
 * message, a shared page or screen-share view, or a peer avatar, along with audio, chat, recording
 * and video state. Calling setVisibility adds the view to the WindowManager or removes it, and the
 * attached flag tracks which has happened. floatHelper is registered with EventBus and given this
 * view as mView until detach. Dragging runs through handleTouch: a down records offsets from the
 * current anchor, a move places the window in top-left coordinates, and an up snaps it to one of
 * eight anchors kept in the static orientation.
 */
package com.belrazo.binder.ui.meet.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.MeetObjects;
import com.belrazo.binder.internal.MeetFloatManager;
import com.belrazo.binder.internal.EventBus;
import com.belrazo.binder.internal.FloatViewTouchListener;
import com.belrazo.binder.internal.MeetFloatingBriefPresenter;
import com.belrazo.binder.internal.VideoWindowMode;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.MXVideoFrame;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.PageContainerProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.Size;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.Indicator;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;

import java.util.Date;

public class MeetFloatViewImpl extends FrameLayout
        implements MeetFloatingView, View.OnClickListener, IPageControl {

    private static final String TAG = "MeetFloatViewImpl";

    /**
     * True while this view is added to the WindowManager. setVisibility and the attach and detach
     * callbacks keep it current, and each updateViewLayout call is guarded by it.
     */
    public boolean attached = false;

    /**
     * First touch point of the current gesture, recorded on every down.
     */
    public int downX = 0;
    /**
     * Compared with the up position to tell a drag from a tap, then set back to 0 once a drag has
     * snapped.
     */
    public int downY = 0;
    /**
     * Distance from the touch point to the window's top-left corner, worked out on down so that
     * moves keep the finger over the same spot in the view.
     */
    public int offsetX = 0;
    public int offsetY = 0;

    /**
     * Registered with EventBus by every constructor, and registered again on attach after a detach
     * has cleared its mView.
     */
    public final MeetFloatingBriefPresenter floatHelper = new MeetFloatingBriefPresenter();

    public WindowManager windowManager;
    /**
     * Window parameters for this overlay; clampWidth and handleTouch edit them, and the changes
     * only show after updateViewLayout.
     */
    public WindowManager.LayoutParams layoutParams;

    public FrameLayout pageContainer;
    public ViewGroup pageView;
    public ImageView avatarView;
    public TextView meetTopicView;
    public Indicator chatIndicator;
    public ImageView audioStateView;
    public View recIndicationView;
    public MXVideoFrame videoFrame;
    /**
     * Built once at inflate with the computed window size and used only when adding a shared page
     * view.
     */
    public FrameLayout.LayoutParams pageLayoutParams;

    /**
     * Divides the shorter screen side by 4 on tablets and by 3 otherwise, so rotation does not
     * change the result; a 1080x2340 phone gives 1080 / 3 = 360.
     */
    public int getViewWidthByScreen() {
        Size screenSize = UIDevice.getScreenSize(getContext());
        Log.d(TAG, "calcMyViewWidthByScreenSize screenSize=" + screenSize);
        int bottomRightMargin = 3;
        if (AndroidUtils.isTablet(getContext())) {
            bottomRightMargin = 4;
        } else {
            bottomRightMargin = 3;
        }
        int shorterSize =
                (screenSize.width > screenSize.height)
                        ? (int) screenSize.height
                        : (int) screenSize.width;
        return shorterSize / bottomRightMargin;
    }

    /**
     * Does nothing until attached. If the window is wider than the screen-based width, it takes
     * off 37dp once rather than setting the width to that target: width 400 with target 360 at
     * density 3 becomes 400 - 111 = 289. It always pushes the params afterwards.
     */
    public void clampWidth() {
        if (!attached) {
            return;
        }
        int myWidth = getViewWidthByScreen();
        if (layoutParams.width > myWidth) {
            layoutParams.width = layoutParams.width - UIDevice.dip2px(this.getContext(), 37);
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Each constructor registers the presenter, so every instance takes part in EventBus delivery
     * from the moment it is created.
     */
    public MeetFloatViewImpl(Context context) {
        super(context);
        EventBus.register(floatHelper);
    }

    public MeetFloatViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        EventBus.register(floatHelper);
    }

    public MeetFloatViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventBus.register(floatHelper);
    }

    /**
     * Binds the child views, hides the chat indicator when the session config turns chat off,
     * starts the recording animation, wires the mask for dragging and clicks, and builds the
     * overlay window params at the size derived from the screen.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        meetTopicView = (TextView) findViewById(R.IdResources.tv_meet_topic);
        pageContainer = (FrameLayout) findViewById(R.IdResources.fl_page_container);
        findViewById(R.IdResources.fl_meet_bubble).setOnClickListener(this);

        chatIndicator = (Indicator) findViewById(R.IdResources.iv_chat_state);
        chatIndicator.setIndicatorIcon(R.drawable.liveshare_float_chat_indicator);
        audioStateView = (ImageView) findViewById(R.IdResources.iv_audio_state);
        // A missing controller or config leaves the chat indicator visible; only an explicit
        // chat-disabled config hides it.
        MeetSessionControllerImpl controller =
                (MeetSessionControllerImpl)
                        MeetObjects.getMeetObject(
                                ActionListenerManager.getInstance(), "MeetSessionController");
        if (controller != null
                && controller.getMeetSessionConfig() != null
                && !controller.getMeetSessionConfig().isChatEnabled()) {
            chatIndicator.setVisibility(View.GONE);
        }

        recIndicationView = findViewById(R.IdResources.iv_rec_indication);
        recIndicationView.startAnimation(AnimationUtils.loadAnimation(ApplicationDelegate.getContext(), R.anim.rec_indication_anim));
        View maskView = findViewById(R.IdResources.layout_mask);
        // The mask gets a touch listener built on this view and also the click handler, so a tap
        // on it can reach onClick.
        maskView.setOnTouchListener(new FloatViewTouchListener(this));
        maskView.setOnClickListener(this);

        videoFrame = (MXVideoFrame) findViewById(R.IdResources.fl_video_container);

        // "window" is the value of Context.WINDOW_SERVICE.
        windowManager = (WindowManager) this.getContext().getSystemService("window");
        // Calls super directly and skips the override, which would otherwise try to remove the
        // view from the window manager.
        super.setVisibility(View.GONE);

        //WindowConfig
        layoutParams = new WindowManager.LayoutParams(-1, 4);
        // Type, format and flags are assigned outright here, replacing what the constructor set.
        // The overlay type needs the draw-over-other-apps permission. The flags keep the window
        // from taking key focus and let touches outside it pass to the windows behind.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        int viewWidth = getViewWidthByScreen();
        // Height is 1.6 times the width, so 360 gives 576.
        int viewHeight = (int) (viewWidth * 1.6);
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        // Zero offsets put the window flush against the anchor chosen by gravity.
        layoutParams.x = 0;
        layoutParams.y = 0;

        int gravity = Gravity.TOP | Gravity.LEFT;
        // Maps orientation to an anchor: 0 top-right, 1 top-left, 2 left middle, 3 bottom-left, 4
        // bottom-right, 5 right middle, 6 bottom centre, 7 top centre; any other value stays
        // top-left. The same table is repeated in handleTouch, and the down-position cases there
        // must stay in step with it.
        switch (orientation) {
            case 0:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 1:
                gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 3:
                gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case 4:
                gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case 5:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            case 6:
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case 7:
                gravity = Gravity.CENTER | Gravity.TOP;
                break;
        }
        layoutParams.gravity = gravity;

        pageLayoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        // Leaves a 2px gap on every side of the shared page.
        pageLayoutParams.setMargins(2, 2, 2, 2);

        //WindowConfig
        WindowManager.LayoutParams blockLayoutParams = new WindowManager.LayoutParams(-1, 4);
        blockLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        blockLayoutParams.format = PixelFormat.RGBA_8888;
        blockLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        blockLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        blockLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        // attached is normally false at inflate, so this returns at once; onAttachedToWindow
        // clamps again if the view is visible.
        clampWidth();
        // Hands the presenter this view and asks it to refresh content straight away.
        if (floatHelper != null) {
            floatHelper.mView = this;
            floatHelper.updateBriefView();
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Rebinds and re-registers the presenter only when mView is null, which is the state
        // onDetachedFromWindow leaves.
        attached = true;
        if (floatHelper != null && floatHelper.mView == null) {
            floatHelper.mView = this;
            EventBus.register(floatHelper);
            floatHelper.updateBriefView();
        }
        // Clamping only while visible avoids pushing params for a window that is being hidden.
        if (this.getVisibility() == VISIBLE) {
            clampWidth();
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow()");
        // Clearing mView and unregistering stops presenter events from reaching a view that has
        // left the window.
        attached = false;
        if (floatHelper != null) {
            floatHelper.mView = null;
            EventBus.unregister(floatHelper);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        Log.d(TAG, "onSizeChanged height={}", getHeight());
        this.getVisibility();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * VISIBLE adds the window once when it is not attached. Any other value removes it only if it
     * is currently VISIBLE and attached, so a change from GONE to INVISIBLE touches nothing.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (!attached) {
                windowManager.addView(this, layoutParams);
                attached = true;
            }
        } else {
            if (this.getVisibility() == View.VISIBLE && attached) {
                windowManager.removeView(this);
                attached = false;
            }
        }
        // Super runs last so that getVisibility above still reads the previous value.
        super.setVisibility(visibility);
    }

    @Override
    public void showFrameBorder(boolean show) {

    }

    @Override
    public void showPeerAvatar(SessionRoster roster) {
        if (roster == null) {
            Log.w(TAG, "showPeerAvatar(), <peer> cannot be null");
            return;
        }

        if (this.pageContainer != null) {
            this.pageContainer.removeView(this.pageView);
        }
        this.pageView = null;
        meetTopicView.setVisibility(View.GONE);
        avatarView = new ImageView(this.getContext());
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String avatar = roster.getAvatar2x();
        MXImageLoader.loadRosterAvatar(avatarView, avatar);
        if (this.pageContainer != null) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            flp.setMargins(2, 2, 2, 2);
            this.pageContainer.addView(this.avatarView, flp);
        }
    }

    @Override
    public void showSharingPage(BinderPage page) {
        Log.d(TAG, "showSharingPage()");
        if (page == null || this.pageContainer == null) {
            return;
        }
        meetTopicView.setVisibility(View.GONE);

        //Recycle previous first
        if (this.pageContainer != null) {
            this.pageContainer.removeView(this.avatarView);
        }
        this.avatarView = null;
        this.pageView = null;
        int type = page.getType();
        // type 80 is a screen-share page
        if (type == 80 && LiveMeetManager.getInst().isMeetInProgress() && LiveMeetManager.getInst().isScreenSharingStarted()) {
            MxScreenShareProvider mxScreenShareProvider = LiveMeetManager.getInst().getScreenShareProvider();
            if (mxScreenShareProvider != null) {
                this.pageView = mxScreenShareProvider.createScreenShareView(getContext());
            }
        } else {
            PageContainer pContainer = PageContainerProvider.getPageContainerFactory().create(getContext(), type);
            this.pageView = pContainer;
            if (pContainer != null) {
                // Passes this view to the page container as its IPageControl; the IPageControl
                // overrides further down do nothing or return null, false or 0.
                pContainer.setPageControl(this);
                this.pageView.setTag(page);
            }
        }

        if (this.pageContainer != null) {
            // removeAllViews clears any leftover child before the new page is added, whether or
            // not it was tracked in pageView or avatarView.
            this.pageContainer.removeAllViews();
            if (this.pageView != null) {
                this.pageContainer.addView(this.pageView, this.pageLayoutParams);
            }
        }
    }

    @Override
    public void showSharingMessage(int messageResId) {
        if (this.pageContainer != null) {
            this.pageContainer.removeView(this.pageView);
        }
        this.pageView = null;
        if (this.pageContainer != null) {
            this.pageContainer.removeView(this.avatarView);
        }
        this.avatarView = null;
        //show message
        if (this.meetTopicView != null) {
            this.meetTopicView.setText(messageResId);
            this.meetTopicView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAudioStatus(SessionRoster myRoster) {
        if (myRoster == null) {
            audioStateView.setImageResource(R.drawable.liveshare_float_audio_off_indicator);
            return;
        }
        if (myRoster.isInVoipChannel()) {
            boolean isMuted = myRoster.isVoipMuted();
            if (isMuted) {
                audioStateView.setImageResource(R.drawable.liveshare_float_audio_muted_indicator);
            } else {
                audioStateView.setImageResource(R.drawable.liveshare_float_audio_on_indicator);
            }
        } else if (myRoster.isInTelephonyChannel()) {
            audioStateView.setImageResource(R.drawable.liveshare_float_phone_on_indicator);
        } else {
            audioStateView.setImageResource(R.drawable.liveshare_float_audio_off_indicator);
        }
    }

    @Override
    public void showVideoView(boolean show) {
        if (show && LiveMeetManager.getInst().getVideoScreenView() != null) {
            LiveMeetManager.getInst().getVideoScreenView().setOwnerView(videoFrame);
            LiveMeetManager.getInst().getVideoScreenView().setVideoWindowMode(VideoWindowMode.kAVVideoWindowModeNormal);
        } else if (!show && videoFrame.getChildCount() != 0 && LiveMeetManager.getInst().getVideoScreenView() != null) {
            LiveMeetManager.getInst().getVideoScreenView().setOwnerView(null);
        }
    }

    @Override
    public void showMeetId(String id) {
        if (this.pageContainer != null) {
            this.pageContainer.removeView(this.pageView);
        }
        this.pageView = null;
        if (this.pageContainer != null) {
            this.pageContainer.removeView(this.avatarView);
        }
        this.avatarView = null;
        //show message
        if (meetTopicView != null && !TextUtils.isEmpty(id)) {
            id = BinderUtil.formatSessionNumber(id);
            meetTopicView.setText(id);
            this.meetTopicView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMeetEnd() {
        MeetFloatManager displayManager = MeetFloatManager.getInstance();
        if (displayManager.floating) {
            displayManager.removeViews();
        }
    }

    @Override
    public void setRecordingState(MxSession.RecordingStatus state) {
        Log.i(TAG, "setRecordingState(), state={}", state);
        if (recIndicationView != null) {
            recIndicationView.setVisibility(GONE);
            if (state == MxSession.RecordingStatus.Started) {
                recIndicationView.setVisibility(VISIBLE);
            } else if (state == MxSession.RecordingStatus.Paused) {
                recIndicationView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setChatBadge(int badge) {
        if (chatIndicator != null) {
            chatIndicator.setNumber(badge);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.IdResources.layout_mask) {
            MeetFloatManager.getInstance().switchToFullScreen();
        }
    }

    /**
     * X and Y are used in the same space as the screen size and layoutParams x and y. Returns true
     * for a move and for an up that travelled at least the touch slop; a down or a tap-like up
     * returns false.
     */
    public boolean handleTouch(final int ACTION, final float X, final float Y) {
        switch (ACTION) {
            case MotionEvent.ACTION_DOWN:
                int rawX = (int) X;
                int rawY = (int) Y;
                int beforeWidth = this.getWidth();
                int beforeHeight = this.getHeight();
                Size displaySize = UIDevice.getScreenSize(this.getContext());
                Point newPiont = new Point(0, 0);
                // Works out where the window's top-left corner sits for the current anchor. With
                // orientation 4, a 1080x2340 screen and a 360x576 view, the corner is (720, 1764),
                // and a touch at (900, 2000) gives offsets (180, 236).
                switch (MeetFloatViewImpl.orientation) {
                    case 0:
                        newPiont.x = (int) displaySize.width - beforeWidth;
                        break;
                    case 1:
                        break;
                    case 2:
                        newPiont.x = 0;
                        newPiont.y = (int) displaySize.height / 2 - beforeHeight / 2;
                        break;
                    case 3:
                        newPiont.y = (int) displaySize.height - beforeHeight;
                        newPiont.x = 0;
                        break;
                    case 4:
                        newPiont.x = (int) displaySize.width - beforeWidth;
                        newPiont.y = (int) displaySize.height - beforeHeight;
                        break;
                    case 5:
                        newPiont.x = (int) displaySize.width - beforeWidth;
                        newPiont.y = (int) displaySize.height / 2 - beforeHeight / 2;
                        break;
                    case 6:
                        newPiont.x = (int) displaySize.width / 2 - beforeWidth / 2;
                        newPiont.y = (int) displaySize.height - beforeHeight;
                        break;
                    case 7:
                        newPiont.x = (int) displaySize.width / 2 - beforeWidth / 2;
                        newPiont.y = 0;
                        break;
                }

                offsetX = rawX - newPiont.x;
                offsetY = rawY - newPiont.y;
                Log.d(TAG, "myLps=" + this.getLayoutParams());
                // Each down records the start point of the new gesture.
                downX = rawX;
                downY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Changed on move so that the x and y written here are measured from the
                // top-left. It takes effect at the next updateViewLayout.
                layoutParams.gravity = Gravity.TOP | (Gravity.LEFT);
                // Keeps the finger at the same point in the view: continuing the example, a move
                // to (800, 1500) gives x = 620 and y = 1264.
                layoutParams.x = (int) X - offsetX;
                layoutParams.y = (int) Y - offsetY;
                if (attached && this.getVisibility() == VISIBLE) {
                    this.windowManager.updateViewLayout(this, this.layoutParams);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A drag is a move of at least the touch slop on either axis; shorter moves fall
                // through to return false and leave the anchor unchanged.
                int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                int xMoveDis = Math.abs((int) X - downX);
                int yMoveDis = Math.abs((int) Y - downY);
                if (xMoveDis >= mTouchSlop || yMoveDis >= mTouchSlop) {
                    int viewLeft = layoutParams.x;
                    int viewTop = layoutParams.y;
                    Size displaySizeu = UIDevice.getScreenSize(this.getContext());
                    // True in landscape, which changes the snapping rules below.
                    boolean v = displaySizeu.width > displaySizeu.height;
                    int newOrientation = orientation;
                    long viewWidthu = this.getWidth();
                    long viewHeightu = this.getHeight();

                    // In portrait, left or right is picked by halves of the width. The top band is
                    // above height/2 minus three quarters of the view height, the bottom band is
                    // below height/2 plus that amount, and the rest is the middle. With 2340
                    // height and a 576 view the bands meet at 738 and 1602, so x = 620 and y =
                    // 1264 snaps to 5. Portrait never yields 6 or 7.
                    if (!v) {
                        if (viewLeft >= displaySizeu.width / 2) {
                            if (viewTop < displaySizeu.height / 2 - viewHeightu / 2 - viewHeightu / 4) {
                                newOrientation = 0;
                            } else if (viewTop > displaySizeu.height / 2 + viewHeightu / 2 + viewHeightu / 4) {
                                newOrientation = 4;
                            } else {
                                newOrientation = 5;
                            }
                        } else {
                            if (viewTop < displaySizeu.height / 2 - viewHeightu / 2 - viewHeightu / 4) {
                                newOrientation = 1;
                            } else if (viewTop > displaySizeu.height / 2 + viewHeightu / 2 + viewHeightu / 4) {
                                newOrientation = 3;
                            } else {
                                newOrientation = 2;
                            }
                        }
                    } else {
                        // In landscape, top or bottom is picked by halves of the height, then
                        // left, centre or right by the same three-quarter rule on width: the
                        // bottom gives 3, 6 or 4 and the top gives 1, 7 or 0. Landscape never
                        // yields 2 or 5.
                        if (viewTop >= displaySizeu.height / 2) {
                            if (viewLeft < displaySizeu.width / 2 - viewWidthu / 2 - viewWidthu / 4) {
                                newOrientation = 3;
                            } else if (viewLeft > displaySizeu.width / 2 + viewWidthu / 2 + viewWidthu / 4) {
                                newOrientation = 4;
                            } else {
                                newOrientation = 6;
                            }

                        } else {
                            if (viewLeft < displaySizeu.width / 2 - viewWidthu / 2 - viewWidthu / 4) {
                                newOrientation = 1;
                            } else if (viewLeft > displaySizeu.width / 2 + viewWidthu / 2 + viewWidthu / 4) {
                                newOrientation = 0;
                            } else {
                                newOrientation = 7;
                            }
                        }
                    }
                    // Stored in the static field, so the new anchor is shared by all instances and
                    // also seeds the gravity of the next inflated view.
                    orientation = newOrientation;
                    int gravity = Gravity.TOP | Gravity.LEFT;
                    switch (newOrientation) {
                        case 0:
                            gravity = Gravity.TOP | Gravity.RIGHT;
                            break;
                        case 1:
                            gravity = Gravity.TOP | Gravity.LEFT;
                            break;
                        case 2:
                            gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                            break;
                        case 3:
                            gravity = Gravity.LEFT | Gravity.BOTTOM;
                            break;
                        case 4:
                            gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            break;
                        case 5:
                            gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                            break;
                        case 6:
                            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            break;
                        case 7:
                            gravity = Gravity.CENTER | Gravity.TOP;
                            break;
                    }
                    layoutParams.gravity = gravity;
                    // Zeroing x and y drops the drag offsets so the window sits flush at its new
                    // anchor.
                    layoutParams.y = 0;
                    layoutParams.x = 0;
                    if (attached&& this.getVisibility() == VISIBLE) {
                        this.windowManager.updateViewLayout(this, this.layoutParams);
                    }
                    //reset
                    downX = 0;
                    downY = 0;
                    return true;
                }
                break;
        }
        return false;
    }

    public int getOrientation() {
        return MeetFloatViewImpl.orientation;
    }

    /**
     * Anchor index 0 to 7 shared by every instance; its default of 0 starts the window at
     * top-right.
     */
    public static int orientation;

    /**
     * This and the remaining overrides do nothing or return null, false or 0, so page containers
     * get no annotation, signing, progress or error handling through this view.
     */
    @Override
    public void showBubblePlayIndicator(boolean isPlaying, RectF rect) {

    }

    @Override
    public void showBubbleText(String text, float x, float y, Integer textColor,
                               float textSize, Integer strokeColor, float lineWidth, Typeface typeface) {
    }

    @Override
    public void setUndoEnabled(boolean enabled) {

    }

    @Override
    public void setRedoEnabled(boolean enabled) {

    }

    @Override
    public String getInitialsPath() {
        return null;
    }

    @Override
    public String getSignaturePath() {
        return null;
    }

    @Override
    public void editSignature() {

    }

    @Override
    public void editInitials() {

    }

    @Override
    public void editAudioBubble(BubbleTagData bubble) {

    }

    @Override
    public void createAudioBubble(BubbleTagData audioBubble) {

    }

    /**
     * Returns null for any input rather than an adjusted rectangle.
     */
    @Override
    public RectF adjustRectF(RectF textBorder) {
        return null;
    }

    @Override
    public void showPositionComment(BinderPositionComment comment) {

    }

    @Override
    public void updateSigner() {

    }

    @Override
    public void notifyPageSetInvalid() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showGenericError() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public boolean isAllElementSigned(String elementName) {
        return false;
    }

    @Override
    public void addPositionComment(float x, float y) {
    }

    @Override
    public void showSelectContextMenu(RectF itemRectF, ShapeDrawStyle annotationStyle, boolean isForSigure) {
    }

    @Override
    public void hideSelectContextMenu() {
    }

    @Override
    public void showTextStyleSelectView(TextTagData tag, float x, float y) {
    }

    @Override
    public void hideTextStyleSelectView() {
    }

    @Override
    public void showStrokeSettingButton(final Integer color, final float lineWidth) {
    }

    @Override
    public void showActionPanel() {
    }

    @Override
    public void hideActionPanel() {
    }

    @Override
    public void showActionBarRightButton(boolean isShow) {
    }

    @Override
    public boolean isAttachmentViewMode() {
        return false;
    }

    /**
     * Reports false regardless of LiveMeetManager's meeting state.
     */
    @Override
    public boolean isMeetInProgress(){
        return false;
    }

    @Override
    public void pickImage() {
    }

    @Override
    public String formatDate(Date date) {
        return null;
    }

    /**
     * Always gives 0 as the branding colour.
     */
    @Override
    public int getBrandingColor() {
        return 0;
    }

    @Override
    public void onEnterPassword(BinderFile file) {
    }

    @Override
    public void setShapeDrawTool(ShapeDrawStyle annotationStyle) {

    }

    @Override
    public void onDownloadRequested(String url, String contentDisposition, String mimeType,
                                    long contentLength, String cookies, String userAgent) {
    }

    @Override
    public void onLaserPointerMoved(String sender, long x, long y) {

    }

    @Override
    public void onLaserPointerCleared(String sender) {

    }
}
