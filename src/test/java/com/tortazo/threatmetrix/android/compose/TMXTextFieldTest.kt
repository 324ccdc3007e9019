package com.tortazo.threatmetrix.android.compose

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMXTextFieldTest {
    @Test
    fun fieldsInsideATmxPageSeeItsName() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var seen: String? = "not composed"
        activity.setContent {
            TMXPage("login") { seen = LocalPage.current.name }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("login", seen)
    }

    @Test
    fun sensitiveFieldsAreMaskedPasswordKeyboardsOrKnownHints() {
        val field = TMXTextField.INSTANCE
        assertTrue(field.determineSensitivity("email", true, null))
        assertTrue(field.determineSensitivity("pin", false, KeyboardOptions(keyboardType = KeyboardType.NumberPassword)))
        assertTrue(field.determineSensitivity("oneTimeCode", null, KeyboardOptions(keyboardType = KeyboardType.Number)))
        assertFalse(field.determineSensitivity("email", false, KeyboardOptions(keyboardType = KeyboardType.Email)))
        assertEquals("password#pin", field.getDisplayName("pin", true))
    }
}
