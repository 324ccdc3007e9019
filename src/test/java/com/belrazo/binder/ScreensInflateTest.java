package com.belrazo.binder;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.ResourceIds;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the screens need only the packaged resources.
@Config(application = Application.class)
public class ScreensInflateTest {

    /** A screen of each part, from the packaged resources, under the SDK's Material theme: the views its code binds are there, of the types it casts them to. */
    @Test
    public void aScreenOfEachPartInflatesWithTheViewsItsCodeBinds() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MXTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());

        // binder/ui: the files screen (FilesFragment.onViewCreated)
        View files = inflater.inflate(R.layout.fragment_files, parent, false);
        has(files, R.id.iv_view_mode, ImageView.class);
        has(files, R.id.tv_sort_type, TextView.class);
        has(files, R.id.flipper02, ViewFlipper.class);
        has(files, R.id.pb_binder_loading, ProgressBar.class);
        has(files, R.id.recyclerView, RecyclerView.class);
        has(files, R.id.btn_add_file, Button.class);
        has(files, R.id.btn_close_panel, ImageButton.class);

        // binder/internal: a file row (FileViewHolder)
        View row = inflater.inflate(R.layout.mx_item_folder_tile_view, parent, false);
        has(row, R.id.file_layout, RelativeLayout.class);
        has(row, R.id.folder_layout, RelativeLayout.class);
        has(row, R.id.checkbox, CheckBox.class);
        has(row, R.id.pb_uploading, ProgressBar.class);
        has(row, R.id.list_signee, LinearLayout.class);
        has(row, R.id.btn_sign, Button.class);

        // app layer: the chat screen (MEPChatActivity.onCreate): the toolbar's buttons inside it, the chat fragment's frame
        View chat = inflater.inflate(telravan.belrazo.ixratix.moxtrablr.com.ixratix.R.layout.mep_activity_chat, parent, false);
        View toolbar = has(chat, ResourceIds.toolbar, Toolbar.class);
        has(toolbar, ResourceIds.btn_ping, AppCompatImageButton.class);
        has(toolbar, ResourceIds.btn_call, AppCompatImageButton.class);
        has(toolbar, ResourceIds.btn_more, AppCompatImageButton.class);
        has(toolbar, ResourceIds.btn_left, AppCompatImageButton.class);
        has(chat, ResourceIds.chat_title_layout, LinearLayout.class);
        has(chat, ResourceIds.extra_binder_action_button, Button.class);
        has(chat, ResourceIds.chat_frame, ViewGroup.class);
    }

    private static View has(View root, int id, Class<?> type) {
        View view = root.findViewById(id);
        assertTrue(root.getResources().getResourceEntryName(id) + " is " + view, type.isInstance(view));
        return view;
    }
}
