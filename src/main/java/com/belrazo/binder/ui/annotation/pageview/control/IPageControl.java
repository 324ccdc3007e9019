package com.belrazo.binder.ui.annotation.pageview.control;

import android.graphics.RectF;
import android.graphics.Typeface;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import java.util.Date;

public interface IPageControl {

    void addPositionComment(float x, float y);

    void createAudioBubble(BubbleTagData audioBubble);

    void editAudioBubble(BubbleTagData bubble);

    void editInitials();

    void editSignature();

    String formatDate(Date date);

    int getBrandingColor();

    String getInitialsPath();

    String getSignaturePath();

    void hideSelectContextMenu();

    void hideTextStyleSelectView();

    boolean isAllElementSigned(String elementName);

    boolean isAttachmentViewMode();

    void notifyPageSetInvalid();

    void onEnterPassword(BinderFile file);

    void onLaserPointerCleared(String sender);

    void onLaserPointerMoved(String sender, long x, long y);

    void pickImage();

    void setRedoEnabled(boolean enabled);

    void setShapeDrawTool(ShapeDrawStyle annotationStyle);

    void setUndoEnabled(boolean enabled);

    void showActionBarRightButton(boolean isShow);

    void showActionPanel();

    void showBubblePlayIndicator(boolean isPlaying, RectF rect);

    void showBubbleText(String text, float x, float y, Integer textColor, float textSize, Integer strokeColor, float lineWidth, Typeface typeface);

    void showGenericError();

    void showNetworkError();

    void showPositionComment(BinderPositionComment comment);

    void showSelectContextMenu(RectF itemRectF, ShapeDrawStyle annotationStyle, boolean isForSigure);

    void showStrokeSettingButton(Integer color, float lineWidth);

    void showTextStyleSelectView(TextTagData tag, float x, float y);

    void updateSigner();

    boolean isMeetInProgress();

    void hideActionPanel();

    void onDownloadRequested(String fileId, String apiToken, String fileName, long fileSize, String mimeType, String domain);

    RectF adjustRectF(RectF rectF);
}
