/*
 * Holds the views of one force-read row, for both the title layout and the document layout, plus a
 * link back to the adapter. The click listener uses that link to reach shared state.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class DocumentViewHolder extends RecyclerView.ViewHolder {

    public final ViewGroup contentLayout;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView actionButton;
    public final ImageView doneIcon;
    public final ForceReadAdapter adapter;

    /**
     * findViewById returns null for ids that the inflated layout lacks. That is why the adapter
     * checks sizeText, actionButton and contentLayout for null before using them.
     */
    public DocumentViewHolder(ForceReadAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ImageView thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        nameText = (TextView) itemView.findViewById(R.id.attachment_name);
        sizeText = (TextView) itemView.findViewById(R.id.attachment_size);
        actionButton = (TextView) itemView.findViewById(R.id.action_btn);
        doneIcon = (ImageView) itemView.findViewById(R.id.action_done);
        contentLayout = (ViewGroup) itemView.findViewById(R.id.content_layout);
    }
}
