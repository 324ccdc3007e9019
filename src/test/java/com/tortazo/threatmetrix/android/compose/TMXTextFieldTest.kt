package com.tortazo.threatmetrix.android.compose

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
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
    fun typingIntoTheFieldReachesTheCaller() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val typed = ArrayList<String>()
        activity.setContent {
            // Every parameter after onValueChange takes its default (bits 3 to 22).
            TMXTextFieldKt.TMXTextField_FfEMAvs("email", "", { text: String -> typed.add(text); Unit }, null, false,
                false, null, null, null, null, null, null, false, false, null, null, null, null, false, 0, null, null,
                null, currentComposer, 0, 0, 0, 0x7FFFF8)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = findRoot(activity.window.decorView)!!
        val field = editable(root.semanticsOwner.unmergedRootSemanticsNode)!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("a@b.c"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a@b.c"), typed)
    }

    @Test
    fun theCallersImeActionReachesTheKeyboard() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // imeAction (bit 15) is given; the other parameters after onValueChange take their defaults.
            TMXTextFieldKt.TMXTextField_FfEMAvs("email", "", { _: String -> Unit }, null, false,
                false, null, null, null, null, null, null, false, false, null, ImeAction.Done, null, null, false, 0,
                null, null, null, currentComposer, 0, 0, 0, 0x7F7FF8)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = findRoot(activity.window.decorView)!!
        val field = editable(root.semanticsOwner.unmergedRootSemanticsNode)!!
        assertEquals(ImeAction.Done, field.config[SemanticsProperties.ImeAction])
    }

    private fun findRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun editable(node: SemanticsNode): SemanticsNode? =
        if (SemanticsActions.SetText in node.config) node else node.children.firstNotNullOfOrNull { editable(it) }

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
