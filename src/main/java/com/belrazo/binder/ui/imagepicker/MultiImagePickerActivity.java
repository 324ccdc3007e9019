package com.belrazo.binder.ui.imagepicker;

import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.CloseActivityClickListener;
import com.belrazo.binder.internal.ImagePickerDoneListener;
import com.belrazo.binder.internal.ImagePickerLoaderCallbacks;
import com.belrazo.binder.internal.SelectPhotosAdapter;

/**
 * Lets the user pick several images from the device's gallery. The picked paths go back to the
 * caller under "key_path_list", with "key_original_size" telling whether to send them unscaled.
 */
public class MultiImagePickerActivity extends AppCompatActivity {

    public GridView gridView;
    public SelectPhotosAdapter imageAdapter;
    public CheckBox originalSizeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        Button close = new Button(this);
        close.setText(R.string.Cancel);
        close.setOnClickListener(new CloseActivityClickListener(this));
        originalSizeCheckBox = new CheckBox(this);
        originalSizeCheckBox.setText(R.string.ORIGINAL_SIZE);
        Button done = new Button(this);
        done.setText(R.string.Done);
        done.setOnClickListener(new ImagePickerDoneListener(this));
        bar.addView(close);
        bar.addView(originalSizeCheckBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(done);

        gridView = new GridView(this);
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setColumnWidth((int) (100 * getResources().getDisplayMetrics().density));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        final ImagePickerLoaderCallbacks callbacks = new ImagePickerLoaderCallbacks(this);
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return callbacks.onCreateLoader(id, args);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                callbacks.onLoadFinished(loader, data);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
                callbacks.onLoaderReset(loader);
            }
        });
    }
}
