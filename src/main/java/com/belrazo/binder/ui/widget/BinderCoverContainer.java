/*
 * Shows a binder's cover in the inflated thumbnail view as a letter avatar, a placeholder image,
 * or a downloaded picture, with an optional border and restricted-org overlay.
 * showCover(UserBinder) picks the source: a conversation with no placeholder URI looks for a
 * single personal member other than the one marked as myself and loads that member's picture in a
 * circle, falling back to initials; any other binder shows its placeholder URI and then downloads
 * its thumbnail. A tag built from ids and a sequence number is stored on the thumbnail view so
 * that a repeat call for the same image returns early, and the same tag is handed to the download
 * listener. Both showThumbnail variants go through MXImageLoader with the cover size limits from
 * AppDefs.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderCoverImageLoader;
import com.belrazo.binder.internal.CircleCropTransform;
import com.belrazo.binder.internal.CoverThumbnailDownloadListener;
import com.belrazo.binder.internal.ItemBase;
import com.belrazo.binder.internal.LetterAvatarDrawable;
import com.belrazo.binder.internal.UriScheme;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BinderCoverContainer extends FrameLayout {
    /**
     * Passed to setBackgroundResource, a resource id of 0 removes the background instead of
     * setting one.
     */
    public final static int NO_VALUE = 0x0;

    public ImageView thumbnailView;
    public ImageView orgIndicatorView;
    public ImageView orgForegroundView;
    public String packageName = null;

    /**
     * Read only inside showThumbnail, so changing it through showBorder affects the next image
     * load, not the one already shown.
     */
    public boolean borderVisible = true;

    public BinderCoverContainer(Context context) {
        super(context);
        packageName = context.getPackageName();
        LayoutInflater.from(context).inflate(R.layout.layout_binder_cover, this);
        // Android calls onFinishInflate only after XML inflation, so this code-only constructor
        // calls it itself to look up the child views; the XML constructors leave that call to the
        // framework.
        onFinishInflate();
    }

    public BinderCoverContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        packageName = context.getPackageName();
        LayoutInflater.from(context).inflate(R.layout.layout_binder_cover, this);
    }

    public BinderCoverContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        packageName = context.getPackageName();
        LayoutInflater.from(context).inflate(R.layout.layout_binder_cover, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // These lookups assume layout_binder_cover holds all three ids; a missing id leaves the
        // field null and later calls on it would fail.
        thumbnailView = ((ImageView) super.findViewById(R.id.iv_thumbnail));
        orgForegroundView = ((ImageView) super.findViewById(R.id.iv_org_fg));
        orgIndicatorView = ((ImageView) super.findViewById(R.id.iv_org_indicator));
    }

    public void showBorder(boolean visible) {
        borderVisible = visible;
    }

    public void showCover(UserBinder binder) {
        if (binder != null) {
            Pair<Uri, Boolean> placeHolderUri = BinderUtil.getCoverPlaceholderUri(packageName, binder);
            // The conversation path is taken only when the placeholder URI is null; a conversation
            // that has a placeholder is treated like any other binder.
            if (binder.isConversation() && placeHolderUri.first == null) {
                UserObject otherObject = null;
                BinderObject binderObject = binder.getInnerBinder();
                if (binderObject != null) {
                    List<BinderMember> linkers = binderObject.getMembers();
                    if (linkers != null) {
                        for (BinderMember linker : linkers) {
                            if (linker != null && linker.isMyself()) {
                                otherObject = linker;
                                break;
                            }
                        }
                        if (otherObject != null) {
                            // Removes the myself entry from the list that getMembers returned, so
                            // the size check below counts only the other members.
                            linkers.remove(otherObject);
                        }

                        // Exactly one other member is required; zero or several members fall
                        // through to the initials avatar.
                        if (linkers.size() == 1) {
                            BinderMember linker = linkers.get(0);
                            if (linker != null) {
                                if (linker.isPersonal()) {
                                    // Tag example: object id "o1", member id "m2", picture
                                    // sequence 3 give "o1/m2/3", so a new picture sequence changes
                                    // the tag and forces a reload.
                                    String newTag = linker.getObjectId() + "/" + linker.getId() + "/" + linker.getPictureSequence();
                                    String oldTag = (String) thumbnailView.getTag(R.id.glide_image_view_tag);
                                    // Returning when the stored tag equals the new one avoids
                                    // restarting a load for an image already requested on this
                                    // view.
                                    if (!TextUtils.isEmpty(oldTag) && !TextUtils.isEmpty(newTag) &&
                                            TextUtils.equals(oldTag, newTag)) {
                                        return;
                                    } else {
                                        thumbnailView.setTag(R.id.glide_image_view_tag, newTag);
                                    }

                                    // Initials are shown at once as the visible image while
                                    // downloadPicture fetches the real picture; the loader
                                    // receives this container and the tag.
                                    showThumbnail(BinderUtil.getInitials(binder), true);
                                    linker.downloadPicture(new BinderCoverImageLoader(this, newTag));
                                    return;
                                }
                            }
                        }
                    }
                }
                showThumbnail(BinderUtil.getInitials(binder), true);
            } else {
                // Same tag scheme as the member case, but built from the binder's ids and the
                // inner binder's thumbnail sequence.
                String newTag = binder.getObjectId() + "/" + binder.getId() + "/" + binder.getInnerBinder().getThumbnailSequence();
                String oldTag = (String) thumbnailView.getTag(R.id.glide_image_view_tag);
                if (!TextUtils.isEmpty(oldTag) && !TextUtils.isEmpty(newTag) &&
                        TextUtils.equals(oldTag, newTag)) {
                    return;
                } else {
                    thumbnailView.setTag(R.id.glide_image_view_tag, newTag);
                }

                // The placeholder's second value decides circle cropping, so a placeholder can be
                // drawn round or square.
                showThumbnail(placeHolderUri.first, placeHolderUri.second);
                binder.downloadThumbnailPath(new CoverThumbnailDownloadListener(this, newTag));
            }
        }
    }

    public void showCover(List<ItemBase> binders, boolean showSingleCover) {
        if (binders != null) {
            List<ItemBase> others = new ArrayList<>(binders);
            for (ItemBase other : others) {
                if (other != null)
                    throw new ClassCastException();
            }

            // update cover image view
            if (others.size() > 1) {
                // Builds an android.resource URI from the package name and the raw resource id so
                // the shared URI loader can display a bundled resource.
                int identifier = R.raw.binder_cover_group1;
                showThumbnail(Uri.parse(UriScheme.ANDROID_RESOURCE.withPrefix(packageName + "/" + identifier)));
            } else if (others.size() == 1 && showSingleCover) {
                if (others.get(0) != null)
                    throw new ClassCastException();
            } else {
                int identifier = R.drawable.home_default_thumb_image;
                showThumbnail(Uri.parse(UriScheme.ANDROID_RESOURCE.withPrefix(packageName + "/" + identifier)));
            }
        }
    }

    public void showRestrictedIndicator(boolean show) {
        // The foreground and the indicator are shown or hidden together; no call shows only one of
        // them.
        orgForegroundView.setVisibility(show ? VISIBLE : GONE);
        orgIndicatorView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showThumbnail(Uri uri) {
        showThumbnail(uri, false);
    }

    public void showThumbnail(Uri uri, boolean circleCrop) {
        if (uri != null) {
            // The border background is drawn only for square images with borderVisible set;
            // circle-cropped images get no background.
            super.setBackgroundResource((!circleCrop && borderVisible) ? R.drawable.binder_cover_bg : NO_VALUE);

            // setup placeholder/error image drawable resource
            final int placeholderResId = R.drawable.home_default_thumb_image;
            final int errorResId = R.drawable.home_default_thumb_image;
            // Index 0 of the cover size array is the width and index 1 is the height.
            final int width = AppDefs.MAX_IMG_SIZE_BINDER_COVER[0];
            final int height = AppDefs.MAX_IMG_SIZE_BINDER_COVER[1];
            // A null URI skips the load entirely, so the previous image stays in place.
            MXImageLoader.load(uri, placeholderResId, errorResId, width, height, thumbnailView,
                    false, true, circleCrop ? new CircleCropTransform() : null,
                    ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    public void showThumbnail(String name, boolean circleCrop) {
        // Letter avatars never get the border background, whatever borderVisible is.
        super.setBackgroundResource(NO_VALUE);

        final LetterAvatarDrawable placeHolderDrawable = new LetterAvatarDrawable(name);
        final LetterAvatarDrawable errorDrawable = new LetterAvatarDrawable(name);
        final int width = AppDefs.MAX_IMG_SIZE_BINDER_COVER[0];
        final int height = AppDefs.MAX_IMG_SIZE_BINDER_COVER[1];
        // The URI is null, so the loader shows the letter avatar drawables; the circle crop here
        // is given the mxCommon5 color.
        MXImageLoader.load(null, placeHolderDrawable, errorDrawable, width, height, thumbnailView,
                false, true,
                circleCrop ?
                        new CircleCropTransform(ApplicationDelegate.getColor(R.color.mxCommon5))
                        : null,
                ImageView.ScaleType.CENTER_INSIDE);
    }
}
