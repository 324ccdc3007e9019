/*
 * Loads images into ImageViews through Glide, with placeholder and error drawables, an optional
 * fixed request size, a scale mode and an optional bitmap transformation. The many convenience
 * methods pick drawables and sizes from AppDefs and funnel into a few core load overloads; each
 * core overload builds one RequestOptions and starts a request that fades in with
 * DEFAULT_TRANSITION. Most requests are made with the application context, so they follow the
 * app's lifecycle rather than a screen's. Page thumbnails and binder member avatars are fetched
 * through the model's download calls with listener objects instead. A signature string stored in
 * the view tag R.id.glide_image_view_tag lets those two paths skip a view that already shows the
 * same image.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.AvatarDownloadListener2;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.ImageDownloadListener;
import com.belrazo.binder.internal.PageThumbnailCacheKey;
import com.belrazo.binder.internal.PageThumbnailListener;
import com.belrazo.binder.internal.TextAvatarDrawable;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.util.Log;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/*
 * Our Image Loader, a wrapper of Glide to provide basic image loading.
 */
public class MXImageLoader {
    /**
     * Log tag used when a core load overload is called with a null target.
     */
    private static final String TAG = "MXImageLoader";

    /**
     * Shared by most requests here; with cross-fade enabled, the placeholder fades out while the
     * loaded image fades in.
     */
    public static final DrawableCrossFadeFactory DEFAULT_TRANSITION = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

    public static void loadBigBinderCover(final ImageView target, String url, boolean hasTeam) {
        loadBigBinderCover(target, url, hasTeam, false);
    }

    /**
     * The team cover replaces the home thumbnail as both placeholder and error image, and
     * skipCache is passed on as skipMemoryCache.
     */
    public static void loadBigBinderCover(final ImageView target, String url, boolean hasTeam, boolean skipCache) {
        int placeHolder = R.drawable.home_default_thumb_image;
        int errorId = R.drawable.home_default_thumb_image;
        if (hasTeam) {
            placeHolder = R.drawable.default_team_cover;
            errorId = R.drawable.default_team_cover;
        }

        // Index 0 is taken as the request width and index 1 as the height, and override is true,
        // so Glide decodes at this size rather than at the view's size.
        final int[] size = AppDefs.MAX_IMG_SIZE_BINDER_COVER;
        load(url, placeHolder, errorId, size[0], size[1], target, skipCache, true);
    }

    public static void loadSmallBinderCover(final ImageView target, String url, boolean hasTeam) {
        loadSmallBinderCover(target, url, hasTeam, false);
    }

    /**
     * Same flow as the big cover, but a team binder falls back to the smaller team thumbnail
     * drawable.
     */
    public static void loadSmallBinderCover(final ImageView target, String url, boolean hasTeam, boolean skipCache) {
        int clientPlaceHolder = R.drawable.home_default_thumb_image;
        int clientErrorId = R.drawable.home_default_thumb_image;
        if (hasTeam) {
            clientPlaceHolder = R.drawable.home_team_thumb_image;
            clientErrorId = R.drawable.home_team_thumb_image;
        }

        final int[] size = AppDefs.MAX_IMG_SIZE_BINDER_COVER;
        load(url, clientPlaceHolder, clientErrorId, size[0], size[1], target, skipCache, true);
    }

    public static void loadAvatar(final ImageView target, String url) {
        loadAvatar(target, url, false);
    }

    /**
     * One drawable serves as both placeholder and error image, and the image is decoded at the
     * user avatar size with CENTER_INSIDE scaling.
     */
    public static void loadAvatar(final ImageView target, String url, boolean skipMemoryCache) {
        final int placeHolderResId = R.drawable.user_default_avatar;
        final int[] size = AppDefs.MAX_IMG_SIZE_USER_AVATAR;
        load(url, placeHolderResId, placeHolderResId, size[0], size[1], target, skipMemoryCache, true);
    }

    public static void loadAvatar2x(final ImageView target, String url) {
        loadAvatar2x(target, url, false);
    }

    /**
     * Builds exactly the same request as loadAvatar with the same arguments.
     */
    public static void loadAvatar2x(final ImageView target, String url, boolean skipMemoryCache) {
        final int placeHolderResId = R.drawable.user_default_avatar;
        final int[] size = AppDefs.MAX_IMG_SIZE_USER_AVATAR;
        load(url, placeHolderResId, placeHolderResId, size[0], size[1], target, skipMemoryCache, true);
    }

    /**
     * Uses the live-meeting default avatar instead of the user default avatar, and never skips the
     * memory cache.
     */
    public static void loadRosterAvatar(final ImageView target, String url) {
        final int placeHolderResId = R.drawable.livemeet_default_avatar;
        final int[] size = AppDefs.MAX_IMG_SIZE_USER_AVATAR;
        load(url, placeHolderResId, placeHolderResId, size[0], size[1], target, false, true);
    }

    /**
     * The caller's errorId is shown while loading and on failure alike.
     */
    public static void loadRosterAvatar(final ImageView target, final int errorId, String url) {
        final int[] size = AppDefs.MAX_IMG_SIZE_USER_AVATAR;
        load(url, errorId, errorId, size[0], size[1], target, false, true);
    }

    /**
     * Defaults to using the memory cache, overriding the size to reqWidth by reqHeight, and
     * CENTER_INSIDE scaling.
     */
    public static void load(String url, @DrawableRes int placeHolderResId, @DrawableRes int errorResId,
                            int reqWidth, int reqHeight, final ImageView target) {
        load(url, placeHolderResId, errorResId, reqWidth, reqHeight, target, false, true);
    }

    public static void load(String url, @DrawableRes int placeHolderResId, @DrawableRes int errorResId,
                            int reqWidth, int reqHeight, final ImageView target, boolean skipMemoryCache, boolean override) {
        load(url, placeHolderResId, errorResId, reqWidth, reqHeight, target, skipMemoryCache, override, ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Passes a null transformation, so only the scale mode can reshape the image.
     */
    public static void load(String url, @DrawableRes int placeHolderResId, @DrawableRes int errorResId,
                            int reqWidth, int reqHeight, final ImageView target, boolean skipMemoryCache, boolean override, ImageView.ScaleType scaleType) {
        load(url, placeHolderResId, errorResId, reqWidth, reqHeight, target, skipMemoryCache, override,
                null, scaleType);
    }

    /**
     * Core URL overload; all the string URL convenience methods above end here.
     */
    public static void load(String url, @DrawableRes int placeHolderResId, @DrawableRes int errorResId,
                            int reqWidth, int reqHeight, final ImageView target, boolean skipMemoryCache, boolean override,
                            Transformation<Bitmap> transformation, ImageView.ScaleType scaleType) {
        // Returning early means no request is started and the view keeps whatever it showed.
        if (target == null) {
            Log.e(TAG, "target is null");
            return;
        }
        RequestOptions options = new RequestOptions();
        // built on a separate instance that is not applied to the request
        RequestOptions cacheOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
        options.skipMemoryCache(skipMemoryCache);
        // A resource id of 0 or below means no drawable, so that option is left unset.
        if (placeHolderResId > 0) {
            options.placeholder(placeHolderResId);
        }
        if (errorResId > 0) {
            options.error(errorResId);
        }
        if (override) {
            options.override(reqWidth, reqHeight);
        }
        // Only these three scale types are handled, with FIT_XY mapped to Glide's fitCenter; any
        // other type sets no scale transformation.
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            options.fitCenter();
        }

        // At most one branch runs: a caller's transformation or the else call, never both.
        if (transformation != null) {
            // This runs after the scale choice, so the caller's transformation is the last one set
            // on the options.
            options.transform(transformation);
        } else if (!options.isTransformationSet()) {
            // With no transformation set by either step, dontTransform leaves the decoded image
            // unreshaped.
            options.dontTransform();
        }
        // Passing the application context ties the request to the app rather than to the activity
        // that owns the view.
        Glide.with(ApplicationDelegate.getContext())
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(DEFAULT_TRANSITION))
                .into(target);
    }

    /**
     * Uri counterpart of the scale-type overload; it forwards a null transformation.
     */
    public static void load(Uri uri, @DrawableRes int placeHolderResId, @DrawableRes int errorResId,
                            int reqWidth, int reqHeight, final ImageView target, boolean skipMemoryCache, boolean override, ImageView.ScaleType scaleType) {
        load(uri, placeHolderResId, errorResId, reqWidth, reqHeight, target, skipMemoryCache,
                override, null, scaleType);
    }

    /**
     * Same option building as the URL core overload, but the request is typed as Drawable before
     * the Uri is loaded.
     */
    public static void load(Uri uri, @DrawableRes int placeHolderResId, @DrawableRes int errorResId,
                            int reqWidth, int reqHeight, final ImageView target, boolean skipMemoryCache, boolean override, Transformation<Bitmap> transformation, ImageView.ScaleType scaleType) {
        if (target == null) {
            Log.e(TAG, "target is null");
            return;
        }
        RequestOptions options = new RequestOptions();
        // built on a separate instance that is not applied to the request
        RequestOptions cacheOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
        options.skipMemoryCache(skipMemoryCache);
        if (placeHolderResId > 0) {
            options.placeholder(placeHolderResId);
        }
        if (errorResId > 0) {
            options.error(errorResId);
        }
        if (override) {
            options.override(reqWidth, reqHeight);
        }
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            options.fitCenter();
        }

        if (transformation != null) {
            options.transform(transformation);
        } else if (!options.isTransformationSet()) {
            options.dontTransform();
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(ApplicationDelegate.getContext())
                .as(Drawable.class);
        RequestBuilder<Drawable> loadRequest = requestBuilder.load(uri);
        loadRequest.apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(DEFAULT_TRANSITION))
                .into(target);
    }

    /**
     * Takes ready-made drawables instead of resource ids; null means no placeholder or error
     * image.
     */
    public static void load(Uri uri, Drawable placeHolderDrawable, Drawable errorDrawable,
                            int reqWidth, int reqHeight, final ImageView target, boolean skipMemoryCache, boolean override, Transformation<Bitmap> transformation, ImageView.ScaleType scaleType) {
        if (target == null) {
            Log.e(TAG, "target is null");
            return;
        }
        RequestOptions options = new RequestOptions();
        // built on a separate instance that is not applied to the request
        RequestOptions cacheOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
        options.skipMemoryCache(skipMemoryCache);
        if (placeHolderDrawable != null) {
            options.placeholder(placeHolderDrawable);
        }
        if (errorDrawable != null) {
            options.error(errorDrawable);
        }
        if (override) {
            options.override(reqWidth, reqHeight);
        }
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            options.fitCenter();
        }

        if (transformation != null) {
            options.transform(transformation);
        } else if (!options.isTransformationSet()) {
            options.dontTransform();
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(ApplicationDelegate.getContext())
                .as(Drawable.class);
        RequestBuilder<Drawable> loadRequest = requestBuilder.load(uri);
        loadRequest.apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(DEFAULT_TRANSITION))
                .into(target);
    }

    /**
     * Has no size override, so Glide sizes the decode to the target view's measured size.
     */
    public static void load(String url, Drawable placeHolderDrawable, Drawable errorDrawable,
                            final ImageView target, boolean skipMemoryCache, Transformation<Bitmap> transformation, ImageView.ScaleType scaleType) {
        if (target == null) {
            Log.e(TAG, "target is null");
            return;
        }
        RequestOptions options = new RequestOptions();
        // built on a separate instance that is not applied to the request
        RequestOptions cacheOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
        options.skipMemoryCache(skipMemoryCache);
        if (placeHolderDrawable != null) {
            options.placeholder(placeHolderDrawable);
        }
        if (errorDrawable != null) {
            options.error(errorDrawable);
        }
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            options.fitCenter();
        }

        if (transformation != null) {
            options.transform(transformation);
        } else if (!options.isTransformationSet()) {
            options.dontTransform();
        }

        Glide.with(ApplicationDelegate.getContext())
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(DEFAULT_TRANSITION))
                .into(target);
    }

    /*
     * Loads a stored page thumbnail from binder.
     *
     * @param page - the binder page
     * @param target - the image view to show the thumbnail
     */
    public static void loadPageThumbnail(final BinderPage page, final ImageView target) {
        // Passing -1 for both sizes makes the placeholder size come from the page itself.
        loadPageThumbnail(page, target, -1, -1);
    }

    /*
     * Loads a stored page thumbnail from binder.
     *
     * @param page - the binder page
     * @param target - the image view to show the thumbnail
     * @param width - the page thumbnail width
     * @param height - the page thumbnail height
     */
    public static void loadPageThumbnail(final BinderPage page, final ImageView target, int width, int height) {
        // A null page or view is ignored without logging.
        if (page == null || target == null) {
            return;
        }
        // The signature changes when the thumbnail sequence changes; for example object "B1", page
        // 7, sequence 3 gives "B1/7/3", and a new thumbnail at sequence 4 gives "B1/7/4".
        String thumbSignature = page.getObjectId() + "/" + page.getId() + "/" + page.getThumbnailSequence();
        String tag = (String) target.getTag(R.id.glide_image_view_tag);
        // A view already tagged with the same signature is left alone, so rebinding the same page
        // does not download again.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(thumbSignature) && TextUtils.equals(tag, thumbSignature)) {//it's already loaded
            return;
        } else {
            // The tag is set before the download starts, so a second call for the same page
            // returns at the check above even while the first download is still running.
            target.setTag(R.id.glide_image_view_tag, thumbSignature);
        }
        Drawable errorDrawable;
        // Zero is accepted here as a valid size; only a negative width or height switches to the
        // page-based holder.
        if (width >= 0 && height >= 0) {
            errorDrawable = BinderPageUtil.createWhiteboardHolder(width, height);
        } else {
            errorDrawable = BinderPageUtil.createWhiteboardHolder(page);
        }
        // The whiteboard holder is shown at once and is also handed to the listener as its error
        // drawable.
        target.setImageDrawable(errorDrawable);
        // The listener receives the signature, so it can compare it against the view's current
        // tag.
        page.downloadThumbnailPath(new PageThumbnailListener(target, thumbSignature, page, errorDrawable));
    }

    /*
     * Loads a stored page thumbnail from binder.
     *
     * @param page - the binder page
     * @param target - the image view to show the thumbnail
     */
    public static void loadPageThumbnailForSmallIcon(final BinderPage page, final ImageView target, @DrawableRes int errResId) {
        loadPageThumbnailForSmallIcon(page, target, -1, -1, errResId);
    }

    /**
     * Unlike loadPageThumbnail, this path sets no view tag, so every call starts a new download.
     */
    public static void loadPageThumbnailForSmallIcon(final BinderPage page, final ImageView target, int width, int height, @DrawableRes int errResId) {
        if (page == null || target == null) {
            return;
        }
        // The error resource doubles as the image shown until the download listener fills the
        // view.
        target.setImageResource(errResId);
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);

        // Unlike loadPageThumbnail, a size applies only when both values are positive, so the
        // default -1 sizes leave Glide to size by the view.
        if (width > 0 && height > 0) {
            options.override(width, height);
        }
        if (errResId > 0) {
            options.error(errResId);
        }

        PageThumbnailCacheKey signature = new PageThumbnailCacheKey(page);
        // built on a separate instance that is not passed on
        RequestOptions optionsSignature = new RequestOptions();
        optionsSignature.signature(signature).centerInside();

        // These options, with disk caching off and the optional size and error image, go to the
        // listener, which uses them once the thumbnail path is known.
        page.downloadThumbnailPath(new ImageDownloadListener(target, options));
    }

    public static void loadResource(final ImageView target, @DrawableRes int resId) {
        loadResource(target, resId, false);
    }

    public static void loadResource(final ImageView target, @DrawableRes int resId, boolean skipMemoryCache) {
        loadResource(target, resId, 0, skipMemoryCache);
    }

    /**
     * Loads a drawable resource through Glide so it cross-fades like remote images; disk caching
     * is off and no transformation is applied.
     */
    public static void loadResource(final ImageView target, @DrawableRes int resId, @DrawableRes int errId, boolean skipMemoryCache) {
        final RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext())
                .as(Drawable.class);
        final RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
        options.dontTransform()
                .error(errId)
                .skipMemoryCache(skipMemoryCache);
        builder.load(resId)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(DEFAULT_TRANSITION))
                .into(target);
    }

    /**
     * placeHolderId is used only as the error image, so the view shows nothing new until the URL
     * loads or fails.
     */
    public static void loadAvatar(final ImageView target, final int placeHolderId, String url) {
        final RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext())
                .as(Drawable.class);
        final RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
        options.error(placeHolderId);
        options.dontTransform();

        builder.load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(DEFAULT_TRANSITION))
                .into(target);
    }

    public static void loadAvatar(final ImageView target, final TextAvatarDrawable textAvatarDrawable, final int placeHolderId) {
        loadAvatar(target, textAvatarDrawable, placeHolderId, null);
    }

    /**
     * Here the resource placeHolderId is itself the image loaded, and the text avatar is shown
     * only if that load fails.
     */
    public static void loadAvatar(final ImageView target, final TextAvatarDrawable textAvatarDrawable, final int placeHolderId, Transformation<Bitmap> transformation) {
        final RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext()).as(Drawable.class);
        final RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
        // Both branches set the text avatar as the error image; only the choice between the
        // caller's transformation and dontTransform differs.
        if (transformation != null) {
            options.transform(transformation);
            options.error(textAvatarDrawable);
        } else {
            options.error(textAvatarDrawable);
            options.dontTransform();
        }
        builder.load(placeHolderId)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(DEFAULT_TRANSITION))
                .into(target);
    }

    /**
     * A failed or empty URL load falls back to the generated text avatar.
     */
    public static void loadAvatar(final ImageView target, final TextAvatarDrawable textAvatarDrawable, String url) {
        final RequestBuilder<Drawable> builder = Glide.with(ApplicationDelegate.getContext())
                .as(Drawable.class);
        final RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
        options.error(textAvatarDrawable)
                .dontTransform();

        builder.load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(DEFAULT_TRANSITION))
                .into(target);
    }

    public static void loadRoundImage(final String url, final ImageView target, @DrawableRes final int placeHolderId) {
        final RequestOptions options = new RequestOptions();

        // Glide.with(target) ties this request to the view's host, and circleCrop crops the image
        // to a circle.
        Glide.with(target).load(url).apply(options.circleCrop()).into(target);
    }

    /**
     * Nothing happens if feed or member is null; a repeat call for the same avatar is skipped by
     * the tag check.
     */
    public static void loadBinderMemberAvatar(DecoratedFeed feed, BinderMember member, MXAvatarImageView imageView) {
        if (feed != null && member != null) {
            // Built from the feed's object id, the feed id and the member's picture sequence, so a
            // new picture sequence forces a new download.
            String thumbSignature = feed.feed.getObjectId() + "/" + feed.feed.getId() + "/" + member.getPictureSequence();
            String tag = (String) imageView.getTag(R.id.glide_image_view_tag);
            // downloads unless the view's tag already matches this avatar
            if (!TextUtils.equals(tag, thumbSignature)) {
                imageView.setTag(R.id.glide_image_view_tag, thumbSignature);
                // The listener gets the signature and member so it can check the view's tag before
                // showing the downloaded picture.
                member.downloadPicture2x(new AvatarDownloadListener2(imageView, thumbSignature, member));
            }
        }
    }
}
