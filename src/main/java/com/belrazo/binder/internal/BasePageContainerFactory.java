package com.belrazo.binder.internal;

import android.content.Context;

import com.belrazo.binder.ui.page.AbsPageContainerFactory;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.binder.ui.page.media.MediaPageContainer;
import com.belrazo.binder.ui.page.pdf.PdfPageContainer;
import com.belrazo.binder.ui.page.web.WebPageContainer;

/**
 * Makes the container for a page by its type (Constants PAGE_TYPE_*): web and URL pages a web
 * container, video and audio a media container, PDF a PDF container, a file with no page to show
 * (not supported: no preview, or a PDF that needs its password) the unknown-file page, and the drawn
 * kinds (image, whiteboard, note, desktop share) an image container.
 */
public class BasePageContainerFactory extends AbsPageContainerFactory {
    @Override
    public PageContainer create(Context context, int pageType) {
        switch (pageType) {
            case 20:
            case 60:
                return new WebPageContainer(context);
            case 30:
            case 40:
                return new MediaPageContainer(context);
            case 50:
                return new PdfPageContainer(context, false);
            case 1:
                return new UnknownFilePage(context);
            default:
                return new ImagePageContainer(context);
        }
    }
}
