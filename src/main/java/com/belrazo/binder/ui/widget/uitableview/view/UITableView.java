package com.belrazo.binder.ui.widget.uitableview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.belrazo.binder.internal.ExpandableItem;
import com.belrazo.binder.internal.IndexPath;
import com.belrazo.binder.internal.ModelConverter;
import com.belrazo.binder.internal.TableCellView;
import com.belrazo.binder.ui.widget.uitableview.listener.OnCellClickListener;

/**
 * A one-group table: each row is a TableCellView showing the item its model converter gives for
 * that row (title, icon, accessory); a tap on a row goes to the cell click listener.
 */
public class UITableView extends ListView implements AdapterView.OnItemClickListener {

    public TableAdapter tableAdapter;
    public OnCellClickListener cellClickListener;

    public UITableView(Context context) {
        super(context);
    }

    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UITableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ModelConverter converter) {
        this.tableAdapter = converter == null ? null : new TableAdapter(converter);
        super.setAdapter(this.tableAdapter);
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.cellClickListener = listener;
        setOnItemClickListener(listener == null ? null : this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (cellClickListener != null && tableAdapter != null) {
            cellClickListener.onCellClick(view, tableAdapter.indexPathAt(position));
        }
    }

    /** Rows of the converter's single group. */
    public static final class TableAdapter extends BaseAdapter {
        public final ModelConverter converter;

        public TableAdapter(ModelConverter converter) {
            this.converter = converter;
        }

        public IndexPath indexPathAt(int position) {
            return new IndexPath(position, 0, position, getCount());
        }

        @Override
        public int getCount() {
            return converter.getRowCount();
        }

        @Override
        public Object getItem(int position) {
            return converter.convert(indexPathAt(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IndexPath indexPath = indexPathAt(position);
            TableCellView cell;
            if (convertView instanceof TableCellView) {
                cell = (TableCellView) convertView;
            } else {
                cell = new TableCellView(parent.getContext(), indexPath);
            }
            cell.setIndexPath(indexPath);
            ExpandableItem item = converter.convert(indexPath);
            cell.setTitle(item.value);
            cell.setImage(item.position);
            cell.setAccessory(item.disclosureType);
            return cell;
        }
    }
}
