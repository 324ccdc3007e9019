/*
 * Shows annotation tools as list rows, each with an icon, a title and an on/off switch. newView
 * inflates a row and stores a SwitchItemHolder in its tag. bindView later reads that holder back
 * and fills it from the ActiveTool at the position. The tool's numeric id decides both the icon
 * and the title, and getItemId reports that same id.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

public final class AnnotationToolAdapter extends EnhancedArrayAdapter {
    public AnnotationToolAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * The holder goes into the row's tag so bindView can reuse the row's child views without
     * looking them up again. The row is inflated with no parent view.
     */
    @Override
    public View newView(Context context, int position, ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_app, null);
        inflate.setTag(new SwitchItemHolder(inflate));
        return inflate;
    }

    @Override
    public void bindView(View view, Context context, int i) {
        // This cast holds only for rows built by newView above, because only they carry a
        // SwitchItemHolder tag.
        SwitchItemHolder switchItemHolder = (SwitchItemHolder) view.getTag();
        ActiveTool activeTool = (ActiveTool) super.getItem(i);
        // Ids 0 to 10 each map to one drawable and one title string; for example, id 3 gives the
        // arrow icon and the "Arrow" title.
        switch (activeTool.id) {
            case 0:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_pen);
                switchItemHolder.titleText.setText(R.string.Pen);
                break;
            case 1:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_text);
                switchItemHolder.titleText.setText(R.string.Text);
                break;
            case 2:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_rect);
                switchItemHolder.titleText.setText(R.string.Rectangle);
                break;
            case 3:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_arrow);
                switchItemHolder.titleText.setText(R.string.Arrow);
                break;
            case 4:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_eraser);
                switchItemHolder.titleText.setText(R.string.Eraser);
                break;
            case 5:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_highlight);
                switchItemHolder.titleText.setText(R.string.Highlight_Pen);
                break;
            case 6:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_text_speech_bubble);
                switchItemHolder.titleText.setText(R.string.Speech_Bubbles);
                break;
            case 7:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_image);
                switchItemHolder.titleText.setText(R.string.Image);
                break;
            case 8:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_oval);
                switchItemHolder.titleText.setText(R.string.Oval);
                break;
            case 9:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_line);
                switchItemHolder.titleText.setText(R.string.Line);
                break;
            case 10:
                switchItemHolder.iconView.setImageResource(R.drawable.annotation_selecttool);
                switchItemHolder.titleText.setText(R.string.Select_Tool);
                break;
            // Any id outside 0 to 10 falls through to here and passes resource id 0 to both the
            // icon and the title.
            default:
                switchItemHolder.iconView.setImageResource(0);
                switchItemHolder.titleText.setText(0);
                break;
        }
        // The switch is set on every bind, so a reused row never keeps the checked state of the
        // tool it showed before.
        switchItemHolder.stateSwitch.setChecked(activeTool.enabled);
    }

    /**
     * Returns the tool's own id instead of its position, so a tool keeps its item id when the list
     * order changes.
     */
    @Override
    public long getItemId(int i) {
        return ((ActiveTool) super.getItem(i)).id;
    }
}
