/*
 * Static helpers that sort BinderPage objects by their integer type code into allowed actions
 * (open together, rotate, annotate, laser, save, draw), build display and sort names, read a
 * geo-location address from page tags, and produce page images. renderPage builds a bitmap and
 * passes it to drawPageElements, which parses each element's SVG tag and draws it on a canvas
 * backed by that bitmap. For type 0 the bitmap is blank white; for other types it is decoded from
 * the background file once isReady passes. showOriginalResource shows a white placeholder from
 * createWhiteboardHolder and starts a download keyed by a view tag. All methods are static and
 * keep no state between calls.
 */
package com.belrazo.binder.ui.util;

import app.text.StringChecks;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.widget.ImageView;

import com.am.svg.SvgElement;
import com.am.svg.SvgImage;
import com.am.svg.parser.SvgParser;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderPageImageListener;
import com.belrazo.binder.internal.ElementModelCallback;
import com.belrazo.binder.internal.SharedFileInfo;
import com.belrazo.binder.internal.VoidCallback;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class BinderPageUtil {
    /**
     * Holds the fallback key that getSortFileType returns for a null page or an unmapped type
     * code.
     */
    public interface InnerFileType {
        String UNKNOWN = "UNKNOWN";
    }

    // Pages can be opened together only if they all share the same type
    public static boolean canOpenIn(List<BinderPage> pages) {
        if(pages == null || pages.size() == 0) {
            return false;
        }
        // -1 means no type has been seen yet. The first page sets it and each later page must
        // match it, so a one-page list returns true.
        int type = -1;
        for (BinderPage page : pages) {
            if (type == -1) {
                type = page.getType();
                continue;
            }
            if (type != page.getType()) {
                return false;
            }
        }
        return true;
    }

    public static boolean canRotate(BinderPage page) {
        if(page == null) {
            return false;
        }
        // Type codes that block rotation. GIF pages are blocked whatever their code, so rotation
        // is allowed only for non-GIF pages with other codes, such as 10 or 50.
        boolean b1 = ((page.getType() == 70) || (page.getType() == 0) || (page.getType() == 40)
            || (page.getType() == 60) || (page.getType() == 20) || (page.getType() == 30)
            || (page.getType() == 80) || (page.getType() == 90));
        return !(page.isGif() || b1);
    }

    /**
     * True only when every page passes the single-page check, so one failing page makes the whole
     * list fail; a null or empty list also gives false.
     */
    public static boolean canSaveToAlbum(List<BinderPage> pages) {
        if(pages == null || pages.size() == 0) {
            return false;
        }
        for(Iterator<BinderPage> iterator = pages.iterator(); iterator.hasNext(); ) {
            BinderPage page = iterator.next();
            if(!canSaveToAlbum(page)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when either size is zero. Otherwise it returns a white rectangle of exactly the
     * given intrinsic size; negative sizes are not rejected.
     */
    public static Drawable createWhiteboardHolder(int width, int height) {
        if(width != 0 && height != 0) {
            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
            drawable.setIntrinsicWidth(width);
            drawable.setIntrinsicHeight(height);
            drawable.getPaint().setColor(Color.WHITE);
            return drawable;
        } else {
            return null;
        }
    }

    /**
     * Returns a white placeholder sized to the page and fitted inside the thumbnail maximum with
     * its aspect ratio kept.
     */
    public static Drawable createWhiteboardHolder(BinderPage page) {
        if (page == null) {
            return null;
        }
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        // An empty Rect gives the placeholder zero padding on every side.
        drawable.setPadding(new Rect());
        int width = (int)page.getWidth();
        int height = (int)page.getHeight();
        // A non-positive page width or height falls back to the maximum for that axis.
        width = width > 0 ? width : AppDefs.MAX_IMG_SIZE_PAGE_THUMBNAIL[0];
        height = height > 0 ? height : AppDefs.MAX_IMG_SIZE_PAGE_THUMBNAIL[1];
        if(width > 0 && height > 0) {
            // A page smaller than the maximum on both axes keeps its own size unchanged.
            if(height < AppDefs.MAX_IMG_SIZE_PAGE_THUMBNAIL[1] && width < AppDefs.MAX_IMG_SIZE_PAGE_THUMBNAIL[0]) {
                drawable.setIntrinsicWidth(width);
                drawable.setIntrinsicHeight(height);
            } else if((long) height * AppDefs.MAX_IMG_SIZE_PAGE_THUMBNAIL[0] > (long) AppDefs.MAX_IMG_SIZE_PAGE_THUMBNAIL[1] * width) {
                drawable.setIntrinsicWidth(width * AppDefs.MAX_IMG_SIZE_PAGE_THUMBNAIL[1] / height);
                drawable.setIntrinsicHeight(AppDefs.MAX_IMG_SIZE_PAGE_THUMBNAIL[1]);
            } else {
                drawable.setIntrinsicWidth(AppDefs.MAX_IMG_SIZE_PAGE_THUMBNAIL[0]);
                drawable.setIntrinsicHeight(height * AppDefs.MAX_IMG_SIZE_PAGE_THUMBNAIL[0] / width);
            }
        }
        drawable.getPaint().setColor(Color.WHITE);
        return drawable;
    }

    /**
     * Returns a localized label for the mapped type codes. A null page, or any other code such as
     * 40 or 80, gives an empty string.
     */
    public static String getDefaultFileName(BinderPage page) {
        String strFileName = "";
        if(page == null) {
            return strFileName;
        }
        int type = page.getType();
        if(type == 60) {
            strFileName = ApplicationDelegate.getString(R.string.Web_Page);
        } else if(type == 0) {
            strFileName = ApplicationDelegate.getString(R.string.Whiteboard);
        } else if(type == 20) {
            strFileName = ApplicationDelegate.getString(R.string.Note);
        } else if(type == 10) {
            strFileName = ApplicationDelegate.getString(R.string.Image_File);
        } else if(type == 30) {
            strFileName = ApplicationDelegate.getString(R.string.Video_File);
        } else if(type == 50) {
            strFileName = ApplicationDelegate.getString(R.string.PDF_File);
        } else if(type == 70) {
            strFileName = ApplicationDelegate.getString(R.string.Clip_File);
        } else if(type == 90) {
            strFileName = ApplicationDelegate.getString(R.string.Location);
        }
        return strFileName;
    }

    /**
     * Only type 90 pages have an address. The "geo_location" tag is parsed as JSON and its
     * "address" entry is returned; a missing tag map, empty tag or unparsable JSON logs an error
     * and returns null.
     */
    public static String getGeoLocationAddress(BinderPage page){
        if (page == null || page.getType() != 90){
            return null;
        }
        Map<String, String> tags = page.getPageTags();
        if(tags == null) {
            Log.e("BinderPageUtil", "page.getPageTags() null ");
            return null;
        }
        String strGeoLocation = tags.get("geo_location");
        if(TextUtils.isEmpty(strGeoLocation)) {
            Log.e("BinderPageUtil", "getLocation() geoLocation null ");
            return null;
        }

        Map<String, Object> loc = JSONUtil.parse(strGeoLocation);
        if(loc == null) {
            Log.e("BinderPageUtil", "getLocation() map null ");
            return null;
        }
        return (String)loc.get("address");
    }

    /**
     * fileInfo and its extras map must be non-null, because both are dereferenced without checks.
     * When there is no "geo_location" extra, or its JSON has no non-empty "address", the name
     * falls back to the localized location label in square brackets.
     */
    public static String getGeoLocationFileDefaultName(SharedFileInfo fileInfo, Context context) {
        String geoLocation = (String)fileInfo.extras.get("geo_location");
        String filename = null;
        if (geoLocation != null) {
            Map<String, Object> map = JSONUtil.parse(geoLocation);
            if (map != null) {
                filename = (String)map.get("address");
            }
        }
        if (TextUtils.isEmpty(filename)) {
            filename = "["+ context.getString(R.string.Location)+"]";
        }
        return filename;
    }

    /**
     * For a page that belongs to a file, the file's name wins and the page's own name is ignored.
     * An empty result falls back to the default name for the page's type, and a file falls back to
     * the default for its first page. Any other entity kind gives null.
     */
    public static String getPageName(EntityBase entity) {
        if (entity == null) {
            return null;
        }

        if (entity instanceof BinderPage) {
            BinderPage page = (BinderPage) entity;
            BinderFile f = page.getFile();
            String name = f != null ? f.getName() : page.getName();
            return TextUtils.isEmpty(name) ? getDefaultFileName(page) : name;
        } else if (entity instanceof BinderFile) {
            BinderFile f = (BinderFile) entity;
            String name = f.getName();
            return TextUtils.isEmpty(name) ? getDefaultFileName(f.getFirstPage()) : name;
        }

        return null;
    }

    /**
     * Maps type codes to sort keys. This mapping is separate from getDefaultFileName, and codes
     * not listed here, such as 80, sort as UNKNOWN.
     */
    public static String getSortFileType(BinderPage page) {
        String sortType = InnerFileType.UNKNOWN;
        if(page != null) {
            int type = page.getType();
            if(type == 60) {
                sortType = "URL";
            } else if(type == 0) {
                sortType = "WHITEBOARD";
            } else if(type == 20) {
                sortType = "WEB";
            } else if(type == 10) {
                sortType = "IMAGE";
            } else if(type == 30) {
                sortType = "VIDEO";
            } else if(type == 50) {
                sortType = "PDF";
            } else if(type == 70) {
                sortType = "NOTE";
            } else if(type == 90) {
                sortType = "GEO";
            } else if(type == 40) {
                sortType = "AUDIO";
            }
        }
        return sortType;
    }

    /**
     * Stops at the first page that has at least one element. Null arguments or an empty list give
     * false.
     */
    public static boolean hasAnnotations(PageElementsDataProvider elementsDataProvider, List<BinderPage> pages) {
        if (elementsDataProvider != null && pages != null) {
            for (int i=0; i<pages.size(); i++) {
                BinderPage page = pages.get(i);
                if (hasAnnotations(elementsDataProvider, page)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean hasElements(BinderPage binderPage) {
        return binderPage!= null && binderPage.getElementCount() > 0;
    }

    /**
     * Blocks the listed codes outright. Type 20 is also blocked when the original document name
     * ends in .eml or .html, so a type 20 page from "mail.eml" gives false, while one from "a.pdf"
     * or with a null name gives true.
     */
    public static boolean isAnnotationAvailable(BinderPage page) {
        if(page == null) {
            return false;
        }
        int type = page.getType();
        String doc = page.getOriginalDocumentName();
        return !((type == 70) || (type == 40) || (type == 60) || (type == 30) || (type == 80) || (type == 90)) && ((type != 20) || doc == null || (!doc.endsWith(".eml") && !doc.endsWith(".html")));
    }

    /**
     * drawPageElements draws elements only on pages that pass this check.
     */
    public static boolean isDrawable(BinderPage page) {
        if (page != null) {
            int type = page.getType();
            return type == 0 || type == 10 || type == 50;
        }

        return false;
    }

    /**
     * page must be non-null. A page with no file counts as a first page; otherwise it is compared
     * with the file's first page by reference or id.
     */
    public static boolean isFirstPage(BinderPage page) {
        BinderFile file = page.getFile();
        if (file != null) {
            return isSameBinderPage(page, file.getFirstPage());
        }
        return true;
    }

    /**
     * Uses the same blocked codes as isAnnotationAvailable, plus code 20 blocked unconditionally,
     * with no document-name exception.
     */
    public static boolean isLaserAvailable(BinderPage page) {
        if(page == null) {
            return false;
        }
        int type = page.getType();
        return !((type == 70) || (type == 40) || (type == 60) || (type == 20) || (type == 30) || (type == 80) || (type == 90));
    }

    // Image and PDF pages need a background file, note/video/audio/clip pages a vector file
    public static boolean isReady(BinderPage page) {
        // Codes outside 10, 20, 30, 40, 50 and 70 are always ready. For example, type 0 enters the
        // second branch, is neither 50 nor 70, and returns true, while type 30 skips that branch
        // and is judged by its vector path.
        if(page == null) {
            return false;
        }
        int type = page.getType();
        if(type == 10) {
            return !StringChecks.isEmpty(page.getBackgroundPath());
        } else if(type != 20 && type != 30 && type != 40) {
            if(type == 50) {
                return !StringChecks.isEmpty(page.getBackgroundPath());
            }
            if(type != 70) {
                return true;
            }
        }
        String path = page.getVectorPath();
        return path != null && !path.isEmpty();
    }

    /**
     * The same object always matches. Distinct objects match only when both ids are non-empty and
     * equal, so two separate pages without ids are never treated as the same.
     */
    public static boolean isSameBinderPage(BinderPage page1, BinderPage page2) {
        if(page2 == null || page1 == null) {
            return false;
        } else if(page1 == page2) {
            return true;
        } else if(!StringChecks.isEmpty(page1.getId()) && !StringChecks.isEmpty(page2.getId())) {
            return page1.getId().equals(page2.getId());
        } else {
            return false;
        }
    }

    /**
     * Copies and shows the toast only when an address is found; otherwise it does nothing.
     */
    public static void onCopyAddress(BinderPage page) {
        if (page != null) {
            String address = getGeoLocationAddress(page);
            if (address != null) {
                ClipboardUtil.copyToClipboard(ApplicationDelegate.getContext(), address);
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
            }
        }
    }

    /**
     * Page width and height are truncated to int and used as the bitmap size, or as the decode
     * target size. Any Throwable from creating, decoding or drawing, including a zero size or
     * running out of memory, is logged and gives null.
     */
    public static Bitmap renderPage(PageElementsDataProvider pageElementsDataProvider, BinderPage page, boolean shouldDrawAnnotation) {
        if (pageElementsDataProvider == null || page == null) {
            return null;
        }

        if (page.getType() == 0) {
            try {
                Bitmap bitmap = Bitmap.createBitmap((int) page.getWidth(), (int) page.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                drawPageElements(bitmap, pageElementsDataProvider, page, shouldDrawAnnotation);
                return bitmap;
            } catch (Throwable e) {
                Log.e("BinderPageUtil", "Error when draw image.{}", e);
            }
        } else {
            String imgPath = page.getBackgroundPath();
            // Non-zero types need both a non-empty background path and isReady before decoding.
            if (TextUtils.isEmpty(imgPath) || !isReady(page)) {
                return null;
            }

            try {
                Bitmap bitmap = ImageResizer.decodeFile(imgPath, (int) page.getWidth(), (int) page.getHeight(), true);
                drawPageElements(bitmap, pageElementsDataProvider, page, shouldDrawAnnotation);
                return bitmap;
            } catch (Throwable e) {
                Log.e("BinderPageUtil", "Error when draw image.{}", e);
            }
        }

        return null;
    }

    /**
     * Uses a white placeholder sized to the page by createWhiteboardHolder.
     */
    public static void showOriginalResource(BinderPage page, ImageView imageView) {
        showOriginalResource(page, imageView, createWhiteboardHolder(page));
    }

    // Draws the page's SVG annotation elements onto the bitmap
    public static void drawPageElements(Bitmap bitmap, PageElementsDataProvider elementsDataProvider, BinderPage binderPage, boolean shouldDrawAnnotation) {
        // Elements are drawn only when the page passes isDrawable and the caller asks for
        // annotations. Before drawing, each parsed SvgElement gets a callback tied to its source
        // element and that element's id.
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            if (isDrawable(binderPage) && shouldDrawAnnotation) {
                List<BinderPageElement> elements = elementsDataProvider.getPageElements(binderPage);
                if (elements != null) {
                    for (BinderPageElement element : elements) {
                        if (element == null) {
                            continue;
                        }

                        try {
                            SvgImage svgElement = SvgParser.parse(element.getSvgTag());
                            for (SvgElement el : svgElement.getElements()){
                                el.setModelCallback(new ElementModelCallback(element));
                                el.setUniqueId(element.getId());
                                el.loadResources(new VoidCallback());
                                el.draw(canvas);
                            }
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Reducing modulo 360 turns 450 into 90 and 720 into 0, and the call is skipped at 0.
            long angle = binderPage.getRotation() % 360;
            if (angle != 0) {
                canvas.rotate(angle);
            }
        }
    }


    /**
     * True when the provider returns at least one element for the page.
     */
    public static boolean hasAnnotations(PageElementsDataProvider elementsDataProvider, BinderPage page) {
        if (elementsDataProvider != null && page != null) {
            List<BinderPageElement> elements = elementsDataProvider.getPageElements(page);
            return elements.size() > 0;
        }

        return false;
    }

    public static void showOriginalResource(BinderPage page, ImageView imageView, Drawable previewDrawble) {
        if (page != null && imageView != null) {
            // The tag combines object id, page id and thumbnail sequence, so a new thumbnail
            // sequence for the same page counts as different content.
            String tag = page.getObjectId() + "/" + page.getId() + "/" + page.getThumbnailSequence();
            String viewTag = (String)imageView.getTag(R.IdResources.glide_image_view_tag);
            // When the view already holds an equal tag, nothing happens, which avoids restarting
            // the download for content that is already shown. Otherwise the tag is set before the
            // placeholder and download, and the listener receives that same tag.
            if (TextUtils.isEmpty(viewTag) || TextUtils.isEmpty(tag) || !TextUtils.equals(viewTag, tag)) {
                imageView.setTag(R.IdResources.glide_image_view_tag, tag);
                imageView.setImageDrawable(previewDrawble);
                page.downloadOriginalImage(new BinderPageImageListener(imageView, tag, page, previewDrawble));
            }

        }
    }

    /**
     * Only these six type codes can be saved; a null page gives false.
     */
    public static boolean canSaveToAlbum(BinderPage page) {
        if(page == null) {
            return false;
        }
        int type = page.getType();
        return (type == 10) || (type == 30) || (type == 70) || (type == 20) || (type == 50) || (type == 0);
    }
}
