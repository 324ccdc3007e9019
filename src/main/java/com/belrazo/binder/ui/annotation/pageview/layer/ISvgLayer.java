package com.belrazo.binder.ui.annotation.pageview.layer;

import android.graphics.RectF;

import com.am.svg.SvgElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.ModelCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;

import java.util.List;

/**
 * The layer holding the page's SVG elements: adds, removes, hides and selects them and loads
 * their resources through the model callback.
 */
public interface ISvgLayer extends ILayer {
    void setPageControl(IPageControl control);

    void setSelectCallback(SelectCallback selectCallback);

    void setModelCallback(ModelCallback modelCallback);

    float getScale();

    void unapplyMatrix(SvgElement svgElement);

    boolean addSvg(String id, int elementType, String svgElement);

    void idMap(String oldId, String newId);

    void removeSvg(String uniqueId);

    void removeSvg(String uniqueId, boolean isFromModel);

    void removeSvg(List<String> uniqueIds);

    void addSvg(SvgElement svgElement);

    void addSvg(List<SvgElement> svgElements);

    void bringToFront(String svgId);

    SvgElement selectElementByXY(float x, float y, ShapeDrawStyle actionType);

    List<SvgElement> selectElementsByRect(RectF rect, ShapeDrawStyle actionType);

    void hideSvg(List<String> uniqueIds, boolean hide);

    void hideSvg(String svgId, boolean hidden);

    void hideSvgElements(List<SvgElement> elements, boolean hide);

    SvgElement getElementById(String id);

    void onSignatureSaved(String signatureLocalLink);

    void loadResourceForElement(String svgId, Interactor.Callback<String> callback);

    boolean isAllElementSigned();
}
