/*
 * Callbacks that carry values put them into the event's data, extra and flag fields, and the field
 * layout differs per code, so a receiver must pick the field by code. The text-style show/hide and
 * bubble-text callbacks post nothing at all.
 */
package com.belrazo.binder.internal;

import android.graphics.RectF;
import android.graphics.Typeface;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.meetsdk.fileshare.MxFilePresentingProvider;

/**
 * Forwards presenting-provider callbacks to EventBus as ChatCoverData events, one fixed
 * code per callback. The provider argument is never forwarded, so receivers cannot tell which
 * provider fired.
 */
public final class FilePresentingEventForwarder implements MxFilePresentingProvider.OnInternalFilePresentingEventListener {

    @Override
    public final void onSharingPageSwitched() {
        EventBus.registry.post(new ChatCoverData(514));
    }

    @Override
    public final void onPickImage(FilePresentingProvider filePresentingProvider) {
        EventBus.registry.post(new ChatCoverData(521));
    }

    @Override
    public final void onEditSignature(FilePresentingProvider filePresentingProvider) {
        EventBus.registry.post(new ChatCoverData(522));
    }

    @Override
    public final void onEditAudioBubble(FilePresentingProvider filePresentingProvider, Object audioObject) {
        // The audio object is passed through as-is in data. Edit (526) and create (525) build
        // identical events apart from the code, so the code is the only way a receiver can tell
        // them apart.
        ChatCoverData chatCoverData = new ChatCoverData(526);
        chatCoverData.data = audioObject;
        EventBus.registry.post(chatCoverData);
    }

    @Override
    public final void onCreateAudioBubble(FilePresentingProvider filePresentingProvider, Object audioObject) {
        ChatCoverData chatCoverData = new ChatCoverData(525);
        chatCoverData.data = audioObject;
        EventBus.registry.post(chatCoverData);
    }

    @Override
    public final void onShowBubblePlayIndicator(FilePresentingProvider filePresentingProvider, boolean show, RectF rectF) {
        ChatCoverData chatCoverData = new ChatCoverData(527);
        // The boolean is boxed into data and the rectangle goes in extra. Note that code 523 below
        // uses the opposite layout, with the rectangle in data.
        chatCoverData.data = Boolean.valueOf(show);
        chatCoverData.extra = rectF;
        EventBus.registry.post(chatCoverData);
    }

    /**
     * Left empty, so showing the text-style selector produces no event.
     */
    @Override
    public final void onShowTextStyleSelectView(FilePresentingProvider filePresentingProvider) {
    }

    @Override
    public final void onHideTextStyleSelectView(FilePresentingProvider filePresentingProvider) {
    }

    @Override
    public final void onShowSelectContextMenu(FilePresentingProvider filePresentingProvider, RectF rectF, ShapeDrawStyle shapeDrawStyle, boolean canLock) {
        // The rectangle goes in data, the draw style in extra and the lock permission in flag.
        // Only this event sets flag.
        ChatCoverData chatCoverData = new ChatCoverData(523);
        chatCoverData.data = rectF;
        chatCoverData.extra = shapeDrawStyle;
        chatCoverData.flag = canLock;
        EventBus.registry.post(chatCoverData);
    }

    @Override
    public final void onHideSelectContextMenu(FilePresentingProvider filePresentingProvider) {
        EventBus.registry.post(new ChatCoverData(524));
    }

    /**
     * Left empty, so none of the text, angle, scale, colour, size, alignment, position or typeface
     * values reach the bus.
     */
    @Override
    public final void onShowBubbleText(FilePresentingProvider filePresentingProvider, String text, float degree, float initScale, Integer textColor, float fontSize, Integer alignMode, float left, Typeface typeface) {
    }
}
