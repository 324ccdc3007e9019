package com.am.svg;

/**
 * Initials sign field (type 70): a sign image field that signing fills with the signer's initials
 * image (SignDrawer); while empty it shows the initials label.
 */
public class SvgSignInitialsElement extends SvgSignSignatureElement {

    @Override
    public int getElementType() {
        return 70;
    }
}
