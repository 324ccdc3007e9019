/*
 * Derives names, type strings, page lists and page positions for binder files and pages. When a
 * file has no usable name or extension, several lookups fall back to its first page through
 * BinderPageUtil, and for a SignatureFile the signature extension is tried before that.
 * hasAnnotations asks a PageElementsDataProvider for the elements of each page.
 */
package com.belrazo.binder.ui.util;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.files.PageElementsDataProvider;

import java.util.ArrayList;
import java.util.List;

public class BinderFileUtil {

    public static String getSortFileType(BinderFile file) {
        String provisionalExtension = CoreFileUtil.getFileExtension(file);
        if (TextUtils.isEmpty(provisionalExtension) && file != null) {
            provisionalExtension = BinderPageUtil.getSortFileType(file.getFirstPage());
        }
        return provisionalExtension;
    }

    /**
     * Folders use their own name, pages their page name, and files their name or, when that is
     * empty, the first page's name; null, other entity types and a file with no name and no first
     * page give an empty string.
     */
    public static String getFileName(EntityBase entity) {
        if (entity == null) {
            return "";
        }
        if (entity instanceof BinderPage) {

            return BinderPageUtil.getPageName((BinderPage) entity);

        } else if (entity instanceof BinderFolder) {

            return ((BinderFolder) entity).getName();

        } else if (entity instanceof BinderFile) {

            String str = ((BinderFile) entity).getName();

            if (!TextUtils.isEmpty(str)) {
                return str;
            } else {
                BinderPage page = ((BinderFile) entity).getFirstPage();
                if (page != null) {
                    return BinderPageUtil.getPageName(page);
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * A file with no pages yields a list holding the file itself, so a file always gives at least
     * one entry; a page yields itself and anything else an empty list.
     */
    public static List<EntityBase> getFilePages(EntityBase entityBase) {
        List<EntityBase> pages = new ArrayList<>();
        if (entityBase == null) {
            return pages;
        }

        if (entityBase instanceof BinderFile) {
            List<BinderPage> pagesList = ((BinderFile) entityBase).getPages();
            if (pagesList == null || pagesList.isEmpty()) {
                pages.add(entityBase);
            } else {
                pages.addAll(pagesList);
            }
        } else if (entityBase instanceof BinderPage) {
            pages.add(entityBase);
        }

        return pages;
    }

    /**
     * Tries the file's extension, then the signature extension for a SignatureFile, then the first
     * page's default file name, stopping at the first non-empty value.
     */
    public static String getFileType(BinderFile binderFile) {
        String provisionalExtension = CoreFileUtil.getFileExtension(binderFile);
        if (TextUtils.isEmpty(provisionalExtension) && binderFile != null) {
            if (binderFile instanceof SignatureFile) {
                provisionalExtension = CoreFileUtil.getSignFileExtension((SignatureFile) binderFile);
            }
            if(TextUtils.isEmpty(provisionalExtension)){
                provisionalExtension = BinderPageUtil.getDefaultFileName(binderFile.getFirstPage());
            }
        }
        return provisionalExtension;
    }

    public static boolean isVCFFile(BinderFile file) {
        return isVCFFile(file.getOriginalResource());
    }

    public static boolean isVCFFile(BinderResource originalResource) {
        if (originalResource != null) {
            String originalName = originalResource.getOriginalName();
            String suffix = null;
            // Lowercased so the VCF check sees the same suffix whatever the case of the name; an
            // empty name leaves the suffix null and the method returns false.
            if (!TextUtils.isEmpty(originalName))
                suffix = MimeUtil.getExtension(originalName).toLowerCase();

            if (suffix != null) {
                if (MimeUtil.isVCFFile(suffix)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean supportThumbnailAsIcon(BinderFile file) {
        if (file.getFirstPage() != null) {
            int type = file.getFirstPage().getType();
            // page types whose thumbnail can serve as the file icon
            if (type == 10 || type == 0 || type == 90)
                return true;
        }
        return false;
    }

    /**
     * Returns a 1-based position, so the third page of a file gives 3. Zero means a null argument
     * or a page not found, which keeps it distinct from the first page.
     */
    public static int getPageIndex(BinderFile file, BinderPage page) {
        if (file == null || page == null) {
            return 0;
        }
        int index = 0;
        List<BinderPage> pages = file.getPages();
        for (BinderPage p : pages) {
            index++;
            if (BinderPageUtil.isSameBinderPage(p, page)) {
                return index;
            }
        }

        return 0;
    }

    public static boolean hasAnnotations(PageElementsDataProvider pageElementsDataProvider, BinderFile binderFile) {
        if (pageElementsDataProvider == null)
            return false;

        if (binderFile == null)
            return false;

        List<BinderPage> pages = binderFile.getPages();
        if (pages != null) {
            for (BinderPage page : pages) {
                // Stops at the first page with any elements; a file whose page list is null counts
                // as having none.
                if (pageElementsDataProvider.getPageElements(page).size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
