package com.belrazo.binder.ui.annotation.pageview;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.common.IDrawerAttributes;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.ModelCallback;

import com.belrazo.binder.ui.base.MvpView;

import java.io.InputStream;
import java.util.List;

public interface IAnnotationView extends MvpView, IDrawerAttributes {

    /**
     * Told each page point (in page coordinates) the eraser passes over.
     */
    interface EraseCallback {
        void onPointErased(float x, float y);
    }

    /**
     * Told the page's display matrix whenever it changes.
     */
    interface MatrixChangedCallback {
        void onMatrixChanged(Matrix matrix);
    }

    void setPageSize(float pageWidth, float pageHeight);

    void setColor(int color);

    void addImage(String path);

    void addSignField(int fieldType, int x, int y);

    void setTextTagData(TextTagData data);

    void setPageControl(IPageControl pageControl);

    void setModelCallback(ModelCallback callback);

    void loadResourceForElement(String uniqueId);

    void showBackground(Bitmap background);

    void showBackground(Bitmap background, boolean reset);

    void showBackground(Bitmap background, int rotation, boolean reset);

    void showBackground(String filePath);

    void showBackground(InputStream stream);

    void showBackground(String path, int rotation, boolean showAsBitmap, boolean backgroundOnly);

    void setPrimary(boolean isPrimary);

    void mapPoint(float[] points, boolean toView);

    void stopAnnotation(boolean forceFinishDraw);

    void startAnnotationWithShapeDrawTool(ShapeDrawStyle shapeDrawStyle);

    void setShapeDrawTool(ShapeDrawStyle shapeDrawStyle);

    void idMap(String oldId, String newId);

    void refreshEditText();

    void bringSelectedElementToFront();

    void doneEditText();

    void showCreatePositionComment(float x, float y);

    void showPositionComments(List<BinderPositionComment> positionCommentList);

    void doneSelectedElement();

    void doneSelectedElement(Interactor.Callback<Void> callback);

    void addSvg(String uniqueId, int svgType, String svgData);

    void deleteSvg(String svgId);

    void undo();

    void redo();

    void invalidateSvgLayer();

    void deleteSelectedElement();

    void onAudioBubbleSaved(BubbleTagData bubbleTagData);

    void eraseElementByXY(float x, float y);

    boolean isScaled();

    void resetSuppMatrix();

    String getCurrentElementId();

    int[] getBitmapSizeForPDFRender();

    boolean isElementSelected();

    void onSignatureSaved(String url);
}
