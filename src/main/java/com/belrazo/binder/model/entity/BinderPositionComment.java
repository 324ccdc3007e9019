package com.belrazo.binder.model.entity;

/**
 * A comment pinned to a point of a page: its coordinates and its number on that page.
 */
public class BinderPositionComment extends BinderComment {

    public int getX() {
        return super.getPropertyIntValue("x");
    }

    public int getY() {
        return super.getPropertyIntValue("y");
    }

    public int getPagePosition() {
        return super.getPropertyIntValue("position");
    }
}
