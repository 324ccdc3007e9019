package com.belrazo.binder.ui.common;

/**
 * Image and cell sizes the screens share. Each size is {width, height}: pixels for the
 * MAX_IMG_SIZE_ ones, dp for the thumbnail and grid cell ones.
 */
public class AppDefs {

    public static final int[] MAX_IMG_SIZE_PAGE_THUMBNAIL = {320, 480};
    public static final int[] MAX_IMG_SIZE_BINDER_COVER = {640, 480};
    public static final int[] MAX_IMG_SIZE_USER_AVATAR = {256, 256};
    public static final int[] PAGE_THUMBNAIL_SMALL_SIZE = {100, 130};
    public static final int[] PAGE_THUMBNAIL_LARGE_SIZE = {150, 195};
    public static final int[] MEET_GRID_VIEW_CELL_SIZE_PHONE = {100, 100};
    public static final int[] MEET_GRID_VIEW_CELL_SIZE_TABLET = {160, 160};
}
