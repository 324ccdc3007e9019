package com.belrazo.binder.ui.annotation.model;

/**
 * A page element as the SVG elements see it: the local path of each resource (image, audio) the
 * element's markup names.
 */
public interface BinderPageElement {

    /**
     * The local path of the resource named name, or null when it is not downloaded.
     */
    String getResourcePath(String name);
}
