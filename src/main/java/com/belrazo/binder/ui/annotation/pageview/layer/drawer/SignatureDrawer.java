/*
 * Adds signature images as SvgSignatureElement instances, using the stored signature image path
 * when there is one and otherwise opening the signature editor.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.text.TextUtils;

import com.am.svg.SvgSignatureElement;

public class SignatureDrawer extends ImageDrawerBase<SvgSignatureElement> {

    @Override
    public SvgSignatureElement newSvgElementInstance() {
        return new SvgSignatureElement();
    }

    @Override
    public void addNewImage() {
        String path = mPageControl.getSignaturePath();
        if (!TextUtils.isEmpty(path)) {
            addImage(path);
            drawRequired();
        } else {
            mPageControl.editSignature();
        }
    }
}
