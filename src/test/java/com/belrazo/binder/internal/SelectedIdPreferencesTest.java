package com.belrazo.binder.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseBooleanArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The file import menu's saved choice of entries (read by the import presenter's refresh). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectedIdPreferencesTest {
    @Test
    public void legacyIdsMigrateOnceAndChoicesRoundTrip() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("file_import", Context.MODE_PRIVATE);
        prefs.edit().putString("ids", "14;3").commit();

        SparseBooleanArray ids = SelectedIdPreferences.loadIds(prefs);
        assertTrue(ids.get(1));
        assertTrue(ids.get(2));
        assertFalse(prefs.contains("ids"));
        assertEquals("14=1;3=1", prefs.getString("ids-v2", null));

        ids.put(2, false);
        SelectedIdPreferences.saveIds(prefs, ids);
        SparseBooleanArray again = SelectedIdPreferences.loadIds(prefs);
        assertTrue(again.get(1));
        assertFalse(again.get(2, true));
    }

    @Test
    public void anEmptyLegacyChoiceLoadsAsNoneAndMigrates() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("file_import", Context.MODE_PRIVATE);
        prefs.edit().putString("ids", "").commit();

        assertEquals(0, SelectedIdPreferences.loadIds(prefs).size());
        assertFalse(prefs.contains("ids"));
        assertEquals("", prefs.getString("ids-v2", null));
    }
}
