package com.belrazo.meetsdk.share;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

/**
 * What the sharing page fragment reports to the component that shows it.
 */
public interface OnSharingViewEventListener {
    void onSharingFragmentCreated(SharingPageFragment sharingPageFragment);

    void onSharingFragmentDestroyed(SharingPageFragment sharingPageFragment);

    void onPresenterChanged();

    ViewGroup getPresentingView();

    BinderPage getSharingPage();

    void onPageSelected(BinderPage page);

    void onLaserPointerMoved(String pageId, long px, long py);

    void onLaserPointerCleared(String pageId);

    void onSetUndoEnabled(boolean enabled);

    void onSetRedoEnabled(boolean enabled);

    void onEditSignature();

    void onCreateAudioBubble(Object audioObject);

    void onEditAudioBubble(Object audioObject);

    void onPickImage();

    void onShowBubbleText(String text, float degree, float initScale, Integer textColor, float fontSize,
                          Integer alignMode, float left, Typeface textTypeface);

    void onHideTextStyleSelectView();

    void onShowTextStyleSelectView();

    void onHideSelectContextMenu();

    void onShowSelectContextMenu(RectF rectF, ShapeDrawStyle shapeDrawStyle, boolean canLock);

    void onShowBubblePlayIndicator(boolean state, RectF rectF);
}
