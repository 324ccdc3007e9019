package com.belrazo.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.internal.FieldTypeAdapter;
import com.belrazo.binder.internal.NameFlagPair;
import com.belrazo.binder.internal.WeeklyArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the rows need only the packaged resources.
@Config(application = android.app.Application.class)
public class SdkLayoutsTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void signFieldRowsShowTheirNameAndIcon() {
        FieldTypeAdapter adapter = new FieldTypeAdapter(activity, new ArrayList<>(Arrays.asList(60, 100)));
        FrameLayout parent = new FrameLayout(activity);
        View row = adapter.getView(0, null, parent);
        TextView name = row.findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.Signature), name.getText().toString());
        assertFalse(name.getText().toString().isEmpty());
        assertNotNull(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable());
        // a recycled row takes the next type's label
        assertEquals(activity.getString(R.string.Checkbox), ((TextView) adapter.getView(1, row, parent).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void weeklyRowHidesTheTickOfADisabledDay() {
        WeeklyArrayAdapter adapter = new WeeklyArrayAdapter(activity);
        adapter.add(new NameFlagPair("Monday", false));
        adapter.add(new NameFlagPair("Tuesday", true));
        FrameLayout parent = new FrameLayout(activity);
        View monday = adapter.getView(0, null, parent);
        assertEquals("Monday", ((TextView) monday.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, monday.findViewById(R.id.select_iv).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, null, parent).findViewById(R.id.select_iv).getVisibility());
    }
}
