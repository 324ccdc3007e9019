/*
 * Supplies one list row per page of an open PdfRenderer. It inflates layout_pdf_preview_item for
 * each holder and, when a row is bound, renders that page into a bitmap three times the page's
 * size. getItemCount and onBindViewHolder both query the renderer, so it must stay open as long as
 * the list can bind rows.
 */
package pdf.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sc.securewebview.R;

import fs.Intrinsics;

import java.util.WeakHashMap;

public final class PdfPageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final PdfRenderer pdfRenderer;

    /**
     * Sized to the page count, with page indices boxed as Integer keys.
     */
    public final WeakHashMap bitmapCache;

    public PdfPageAdapter(Context context, PdfRenderer pdfRenderer) {
        Intrinsics.f(pdfRenderer, "pdfRenderer");
        this.context = context;
        this.pdfRenderer = pdfRenderer;
        this.bitmapCache = new WeakHashMap(pdfRenderer.getPageCount());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.pdfRenderer.getPageCount();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PdfPageViewHolder holder = (PdfPageViewHolder) viewHolder;
        Intrinsics.f(holder, "holder");
        if (((Bitmap) this.bitmapCache.get(Integer.valueOf(i))) != null) {
            return;
        }
        // Only one page may be open at a time, so the page is closed right after rendering;
        // otherwise the next openPage would throw IllegalStateException.
        PdfRenderer.Page page = this.pdfRenderer.openPage(i);
        Intrinsics.e(page, "openPage(...)");
        // Example: a 612 x 792 page gives a 1836 x 2376 ARGB_8888 bitmap, which at 4 bytes per
        // pixel is about 17.4 MB.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 3, page.getHeight() * 3, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            // With a null clip and a null transform, the page is scaled to fill the whole bitmap.
            page.render(bitmap, null, null, 1);
            page.close();
            holder.thumbnail.setImageBitmap(bitmap);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.f(parent, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_pdf_preview_item, parent, false);
        Intrinsics.e(inflate, "inflate(...)");
        return new PdfPageViewHolder(inflate);
    }
}
