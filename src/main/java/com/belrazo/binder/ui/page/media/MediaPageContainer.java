/*
 * A page view for audio and video pages: it shows a background image and a progress bar, and turns
 * a tap on the play button into a play event on the core event bus. On attach it hands its tagged
 * page, or the first page of a tagged file, to its presenter and then calls onViewCreate, which
 * either shows a stored background or shows progress while the background downloads. The presenter
 * picks audio or video from the page type and calls back into playAudio or playVideo.
 */
package com.belrazo.binder.ui.page.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.eventbus.CoreBusProvider;
import com.belrazo.binder.ui.eventbus.CoreEvent;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.layer.ActionLayer;
import com.belrazo.binder.ui.annotation.pageview.layer.BackgroundLayer;
import com.belrazo.core.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Media Page Container
 */
public class MediaPageContainer extends PageContainer implements MediaPageView, View.OnClickListener {

    public BackgroundLayer backgroundLayer;
    public ActionLayer actionLayer;
    public MediaPagePresenterImpl presenter;

    public MediaPageContainer(Context context) {
        super(context);
        init();
    }

    public MediaPageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaPageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_media_page;
    }

    @Override
    public void hideProgress() {
        if (null != actionLayer) {
            actionLayer.hideProgress();
        }
    }

    /**
     * Runs after the superclass constructor in every constructor; the background and top layers
     * may be null and are checked before each use, while the play button is cast and wired
     * straight away.
     */
    public void init() {
        backgroundLayer = (BackgroundLayer) findViewById(R.ChatAdapter.background);
        actionLayer = (ActionLayer) findViewById(R.ChatAdapter.top);
        ((ImageButton) findViewById(R.ChatAdapter.btn_play)).setOnClickListener(this);
        presenter = new MediaPagePresenterImpl();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The presenter's onViewCreate throws IllegalStateException when it holds no page, so a
        // tag that is neither a BinderPage nor a BinderFile with a first page makes attaching
        // fail.
        Object tag = getTag();
        if (tag instanceof BinderPage) {
            BinderPage page = (BinderPage) tag;
            presenter.initialize(page);
        } else if(tag instanceof BinderFile) {
            BinderFile file = (BinderFile) tag;
            BinderPage page = file.getFirstPage();
            if(page != null) {
                presenter.initialize(page);
            }
        }
        presenter.onViewCreate(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.ChatAdapter.btn_play) {
            if (null != presenter) {
                presenter.playOnline();
            }
        }
    }

    @Override
    public void playAudio(String url) {
        CoreEvent event = CoreEvent.obtain(this, CoreEvent.EVENT_PLAY_AUDIO, url);
        CoreBusProvider.getInstance().post(event);
    }

    @Override
    public void playVideo(String url, String name) {
        // Video needs two values, so they travel as a map under the keys url and fileName, whereas
        // audio posts the bare url string.
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("fileName", name);
        CoreEvent event = CoreEvent.obtain(this, CoreEvent.EVENT_PLAY_VIDEO, map);
        CoreBusProvider.getInstance().post(event);
    }

    @Override
    public void setProgress(int position, int duration) {
        if (null != actionLayer) {
            actionLayer.setProgress(position, duration);
        }
    }

    @Override
    public void showBackground(String path) {
        if (null != backgroundLayer) {
            backgroundLayer.setImageURI(Uri.parse(path));
        }
    }

    @Override
    public void showProgress() {
        if (null != actionLayer) {
            actionLayer.showProgress();
        }
    }
}
