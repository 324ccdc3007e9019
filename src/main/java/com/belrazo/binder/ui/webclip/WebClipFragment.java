/*
 * Hosts a browser screen that saves either the current page address or a captured image of the
 * page, or hands that result back to the caller. launch packs the folder and binder into
 * arguments, onCreate unpacks them and prepares the clip presenter, and onCreateView wires the
 * toolbar and loads a first address. The clip button lays a crop overlay over the web view; when
 * the overlay reports a rectangle, onSelected shows a popup whose buttons route back through
 * onClick to capture the area or the whole visible page. saveClip writes the image and a
 * thumbnail, then either returns the path as a result or creates an image file, and closes the
 * screen.
 */
package com.belrazo.binder.ui.webclip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.CropRectView;
import com.belrazo.binder.internal.WebClipViewClient;
import com.belrazo.binder.internal.WebFullscreenChromeClient;
import com.belrazo.binder.internal.UrlEditorActionListener;
import com.belrazo.binder.internal.EmptyTextWatcher;
import com.belrazo.binder.internal.WebActionBarConfig;
import com.belrazo.binder.internal.WebClipPresenterImpl;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.BitmapHelper;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.util.Log;

import org.parceler.Parcels;

public class WebClipFragment extends MvpFragment<WebClipPresenter> implements
        SimpleBarConfigurationFactory,
        View.OnClickListener,
        MXClipWebView.OnKeyboardVisibilityListener,
        RectDrawView$OnRectSelectedListener {

    public static final int MODE_DEFAULT = 0;
    public ViewGroup rootView;
    public MXClipWebView webView;
    public ImageView clipButton;
    public ImageView bookmarkButton;
    public ImageButton backButton;
    public ImageButton forwardButton;
    public ImageButton refreshButton;
    public EditText addressEdit;
    /**
     * Crop overlay currently attached to clipFrame, or null when no clip is in progress;
     * removeClipOverlay resets it to null.
     */
    public CropRectView clipOverlay;
    /**
     * Created in onCreate; it stores the page address on bookmark and the captured image in
     * saveClip.
     */
    public WebClipPresenterImpl clipCreator;
    public ProgressBar progressBar;
    /**
     * Target folder from the arguments; it stays null when launch got none and is passed on to the
     * presenter as it is.
     */
    public BinderFolder folder = null;
    /**
     * Popup with the snap and cancel buttons, built anew on each onSelected, so it is null before
     * the first selection.
     */
    public PopupWindow controlPopup;
    /**
     * Last rectangle reported by the overlay, in the same coordinates as the web view's left and
     * top; its corners may be reversed, which the area snap allows for.
     */
    public Rect selectedRect;
    public FrameLayout clipFrame;

    /**
     * Each argument is copied into a value object and wrapped with Parceler only when it is
     * non-null, so onCreate must treat both keys as optional.
     */
    public static void launch(UserBinder chatGroup, BinderFolder folder) {
        String className = WebClipFragment.class.getName();
        Bundle args = new Bundle();
        if(folder != null) {
            BinderFolderVO folderVO = new BinderFolderVO();
            folderVO.copyFrom(folder);
            args.putParcelable("BinderFolderVO", Parcels.wrap(folderVO));
        }
        if (chatGroup != null) {
            UserBinderVO binderVO = new UserBinderVO();
            binderVO.copyFrom(chatGroup);
            args.putParcelable("UserBinderVO", Parcels.wrap(binderVO));
        }
        UIDevice.showAdaptiveUI(ApplicationDelegate.getContext(), Navigator
                .getActivity(9), className, args);
    }

    /**
     * Dismisses a showing popup, detaches the overlay and clears the field so the next clip starts
     * fresh; with no overlay it does nothing at all.
     */
    public final void removeClipOverlay() {
        if (clipOverlay != null) {
            if (controlPopup != null && controlPopup.isShowing()) {
                controlPopup.dismiss();
            }
            clipFrame.removeView(clipOverlay);
            clipOverlay = null;
        }
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        // Returns a new bar configuration bound to this fragment on every call, whatever the
        // orientation.
        return new WebActionBarConfig(this);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // One listener serves the toolbar buttons and the popup buttons, so the action is chosen
        // by view id.
        int id = v.getId();
        if (id == R.id.btnBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (id == R.id.btnForward) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } else if (id == R.id.btnRefresh) {
            // Refresh loads the current address again through loadUrl.
            Log.d("a", "onClick: refresh loadUrl={}", webView.getUrl());
            webView.loadUrl(webView.getUrl());
        } else if (id == R.id.btnClip) {
            Log.d("a", "clip now");
            // An earlier overlay is removed first, so at most one is attached at a time.
            removeClipOverlay();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            clipOverlay = new CropRectView(getActivity());
            clipFrame.addView(clipOverlay, params);
            clipOverlay.setOnRectSelectedListener(this);
            // The overlay is bounded by the web view's rectangle in its parent, so a selection can
            // only cover the page area.
            final Rect sharableRect = new Rect(webView.getLeft(), webView.getTop(),
                    webView.getRight(), webView.getBottom());
            clipOverlay.setBounds(sharableRect);
            clipOverlay.initBalls();
        } else if (id == R.id.btnBookmark) {
            Log.d("a", "bookmark: " + webView.getUrl());
            // For the live-meet and flow actions the page address goes back to the caller as a
            // result and nothing is stored.
            if (getAction() != null && (getAction().equals("com.belrazo.action.CREATE_WEB_CLIP_FOR_LIVE_MEET")
                    || getAction().equals("com.belrazo.action.CREATE_WEB_CLIP_FOR_FLOW"))) {
                Intent intent = new Intent();
                intent.putExtra("web_url", webView.getUrl());
                UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK, intent);
                return;
            }

            if (clipCreator != null) {
                // The localized Web_Page string is handed over as the prefix for the created file.
                final String PREFIX = ApplicationDelegate.getString(R.string.Web_Page);
                clipCreator.createUrlFile(webView.getUrl(), folder, PREFIX);
            }
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (id == R.id.btnSnapArea) {
            Log.d("a", "Snap Area");
            int rawWidth = webView.getWidth();
            int rawHeight = webView.getHeight();
            // Renders the web view at its current on-screen size into an ARGB_8888 bitmap, four
            // bytes per pixel.
            Bitmap bitmap = Bitmap.createBitmap(rawWidth, rawHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);

            // The rectangle may be dragged in any direction, so the smaller x and y become the
            // crop origin, shifted by the web view's offset. Example: left 300, right 100 and a
            // web view left of 20 give origin x 80 and width 200.
            int left = selectedRect.left - webView.getLeft();
            if (selectedRect.left > selectedRect.right) {
                left = selectedRect.right - webView.getLeft();
            }
            int top = selectedRect.top - webView.getTop();
            if (selectedRect.top > selectedRect.bottom) {
                top = selectedRect.bottom - webView.getTop();
            }
            int width = Math.abs(selectedRect.width());
            int height = Math.abs(selectedRect.height());
            // The crop is saved before the full capture is recycled, because the crop is taken
            // from it.
            saveClip(Bitmap.createBitmap(bitmap, left, top, width, height));
            bitmap.recycle();
            removeClipOverlay();
            controlPopup.dismiss();
        } else if (id == R.id.btnSnapPage) {
            Log.d("a", "Snap Page");
            int rawWidth = webView.getWidth();
            int rawHeight = webView.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(rawWidth, rawHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);
            // The whole visible area is saved without cropping.
            saveClip(bitmap);
            removeClipOverlay();
            controlPopup.dismiss();
        } else if (id == R.id.btnCancel) {
            removeClipOverlay();
            controlPopup.dismiss();
        } else if (id == R.id.btn_right_text) {
            // Closes the screen without saving anything.
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserBinder chatGroup = null;
        // A missing folder key leaves folder null, and a missing binder key initializes the
        // presenter with null.
        if (getArguments() != null) {
            BinderFolderVO folderVO = Parcels.unwrap(getArguments().getParcelable("BinderFolderVO"));
            if (folderVO != null) {
                this.folder = folderVO.toBinderFolder();
            }

            UserBinderVO binderVO = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
            if (binderVO != null) {
                chatGroup = binderVO.toUserBinder();
            }
        }

        // create a clip file creator
        clipCreator = new WebClipPresenterImpl();
        clipCreator.initialize(chatGroup);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_webclip, container, false);

        webView = (MXClipWebView) root.findViewById(R.id.webview);
        rootView = (ViewGroup) root;
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);

        clipButton = (ImageView) root.findViewById(R.id.btnClip);
        bookmarkButton = (ImageView) root.findViewById(R.id.btnBookmark);

        backButton = (ImageButton) root.findViewById(R.id.btnBack);
        forwardButton = (ImageButton) root.findViewById(R.id.btnForward);
        refreshButton = (ImageButton) root.findViewById(R.id.btnRefresh);

        addressEdit = (EditText) root.findViewById(R.id.txtAddress);
        clipFrame = (FrameLayout) root.findViewById(R.id.clipFrameLayout);

        clipButton.setOnClickListener(this);
        bookmarkButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        webView.setListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebClipViewClient(this));
        webView.setWebChromeClient(new WebFullscreenChromeClient(this));
        // Uses cached copies according to the usual HTTP cache rules.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // An address passed in the arguments wins; otherwise the last stored WEB_CLIP_LAST_URL is
        // used, and with neither nothing loads and the address bar stays empty.
        String saveUrl = getArguments().getString("web_url", null);
        if (TextUtils.isEmpty(saveUrl)) {
            saveUrl = GlobalSettings.read("WEB_CLIP_LAST_URL", "");
        }
        if (!TextUtils.isEmpty(saveUrl)) {
            addressEdit.setText(saveUrl);
            Log.d("a", "onCreateView, load saveUrl={}", saveUrl);
            webView.loadUrl(saveUrl);
        }
        // The listeners are added after setText, so the first address filled in above does not
        // reach the text watcher.
        addressEdit.setOnEditorActionListener(new UrlEditorActionListener(this));
        addressEdit.addTextChangedListener(new EmptyTextWatcher());
        return root;
    }

    @Override
    public final void onDestroy() {
        // The web view is destroyed before the superclass teardown runs.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A popup that is still showing is dismissed when the fragment's view is torn down.
        if (controlPopup != null && controlPopup.isShowing()) {
            controlPopup.dismiss();
        }
    }

    @Override
    public final void onSelected(Rect rect) {
        Log.d("a", "Rect = " + rect);
        // The rectangle is kept for a later area snap, and a new popup is built for each
        // selection.
        selectedRect = rect;
        controlPopup = new PopupWindow(getActivity());
        View layout = getActivity().getLayoutInflater()
                .inflate(R.layout.popup_clip_control, null);
        controlPopup.setContentView(layout);
        controlPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        controlPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        controlPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        controlPopup.setOutsideTouchable(false);
        controlPopup.setFocusable(false);

        // Measuring with unspecified specs yields the popup's natural size before it is shown,
        // which the centering and clamping below depend on.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Centers the popup on the rectangle's midpoint. Example: left 100, right 500 and width
        // 200 give 200.
        int popUpLeft = (rect.right + rect.left - layout.getMeasuredWidth())/2;
        // Sits half a handle above the top edge, but never less than half the popup's height.
        // Example: top 10, handle height 40 gives -10, raised to half the height.
        int popUpTop = rect.top - clipOverlay.minHeight/2;
        int half_height = layout.getMeasuredHeight()/2;
        if (popUpTop < half_height) {
            popUpTop = half_height;
        }

        // Overlay coordinates are shifted by the overlay's position in the window.
        int[] overlayLoc = new int[2];
        clipOverlay.getLocationInWindow(overlayLoc);
        controlPopup.showAtLocation(webView, Gravity.LEFT | Gravity.TOP,
                popUpLeft + overlayLoc[0], popUpTop + overlayLoc[1]);
        layout.findViewById(R.id.btnSnapArea).setOnClickListener(this);
        layout.findViewById(R.id.btnSnapPage).setOnClickListener(this);
        layout.findViewById(R.id.btnCancel).setOnClickListener(this);

        ImageView arrow = (ImageView) layout.findViewById(R.id.arrow);
        // Multiplying by black clears the arrow's colour channels and the added colour replaces
        // them, so the arrow is painted in the dark background colour.
        arrow.setColorFilter(new LightingColorFilter(Color.BLACK, ApplicationDelegate.getColor(android.R.color.background_dark)));
    }

    @Override
    public final void onStartMove() {
        // Hides the popup while the rectangle is being moved; a later onSelected builds a fresh
        // one.
        if (controlPopup != null && controlPopup.isShowing()) {
            controlPopup.dismiss();
        }
    }

    @Override
    public final void onVisibilityChange(boolean show) {
        // True hides the clip and bookmark buttons and false shows them again, following each
        // measure pass of the web view.
        if (show) {
            clipButton.setVisibility(View.GONE);
            bookmarkButton.setVisibility(View.GONE);
        } else {
            clipButton.setVisibility(View.VISIBLE);
            bookmarkButton.setVisibility(View.VISIBLE);
        }
    }

    public final void saveClip(Bitmap bitmap) {
        // Both an image and a thumbnail are written; if either path is empty an error toast is
        // shown and the screen stays open.
        String imagePath = BitmapHelper.saveImage(bitmap, false);
        String thumbPath = BitmapHelper.createThumbnailImage(bitmap);
        if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(thumbPath)) {
            Log.e("a", "Can't process the bitmap for webclip.");
            Toast.makeText(getActivity(), R.string.Error, Toast.LENGTH_LONG).show();
        } else {
            // Live-meet and flow callers receive only the image path as a result, and no file is
            // created in the folder.
            if (getAction() != null && (getAction().equals("com.belrazo.action.CREATE_WEB_CLIP_FOR_LIVE_MEET")
                    || getAction().equals("com.belrazo.action.CREATE_WEB_CLIP_FOR_FLOW"))) {
                Intent intent = new Intent();
                intent.putExtra("web_clip_path", imagePath);
                bitmap.recycle();
                UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_OK, intent);
                return;
            }
            if (clipCreator != null) {
                // The saved image's width and height are read back from its path and passed with
                // the thumbnail path.
                Pair<Integer, Integer> sizePair = ImageUtil.getImageSize(imagePath);
                clipCreator
                        .createImageFile(folder, imagePath, null, sizePair.first, sizePair.second,
                                thumbPath, null);
            }
            bitmap.recycle();
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    /**
     * Reads action_type from the arguments and returns null when there are none; the bookmark and
     * save paths compare it with the two caller actions.
     */
    public final String getAction() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("action_type");
    }
}
