/*
 * Holds one list row and looks up its pdf_preview_item ImageView once, at construction, so binding
 * can set the page bitmap without another findViewById.
 */
package pdf.preview;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sc.securewebview.R;

import fs.Intrinsics;

public final class PdfPageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;

    public PdfPageViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.pdf_preview_item);
        Intrinsics.e(findViewById, "findViewById(...)");
        thumbnail = (ImageView) findViewById;
    }
}
