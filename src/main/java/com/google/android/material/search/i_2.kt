/*
 * Dispatches touches on `a` to one of three handlers for `b`: clear a search view's text focus,
 * time repeated releases on a text-field layout, or drag activity content vertically with a web
 * view. It always returns false, so the touched view still handles the event. Drag state sits in
 * shared `TaggedWrapper` fields, so all instances share one drag.
 */
package com.google.android.material.search

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.sc.securewebview.SecureWebView
import androidx.core.math.MathUtils
import app.wrapper.TaggedWrapper
import java.lang.ref.WeakReference

class i_2(@JvmField val b: Any, @JvmField val a: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (a) {
            0 -> {
                val sv = b as SearchView
                if (sv.isAdjustNothingSoftInputMode()) {
                    sv.editText.clearFocus()
                }
            }
            1 -> {
                val layout = b as com.google.android.material.textfield.i_2
                if (event.action == MotionEvent.ACTION_UP) {
                    val diff = SystemClock.uptimeMillis() - layout.o
                    // A negative gap, or one over 300 ms since the last release in `o`, clears `m`
                    // before `t()` runs; releases 500 ms apart leave `m` false.
                    if (diff < 0L || diff > 300L) {
                        layout.m = false
                    }
                    layout.t()
                    layout.m = true
                    layout.o = SystemClock.uptimeMillis()
                }
            }
            else -> {
                val wv = b as SecureWebView
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // The web view is held weakly, so this reference does not keep it alive.
                    TaggedWrapper.sharedRef = WeakReference(wv)
                }
                val content = (wv.getContext() as Activity).findViewById<View>(android.R.id.content)
                // Vertical drags move the activity content, limited to the allowed offset range
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        TaggedWrapper.dpLimit = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // `dpLimit` holds the previous rawY. Down at 500 then move to 470 gives
                        // -30, so `dpScale` goes from 0 to -30.
                        val offsetY = event.rawY - TaggedWrapper.dpLimit
                        TaggedWrapper.dpLimit = event.rawY
                        TaggedWrapper.dpScale += offsetY
                        if (TaggedWrapper.dpOffset != 0.0f) {
                            // Keeps the shift within [dpRange - dpOffset, 0]: with dpOffset 400
                            // and dpRange 100, content rises at most 300 px.
                            TaggedWrapper.dpScale = MathUtils.clamp(TaggedWrapper.dpScale, -TaggedWrapper.dpOffset + TaggedWrapper.dpRange, 0.0f)
                        } else {
                            TaggedWrapper.dpScale = 0.0f
                        }
                        content!!.setTranslationY(TaggedWrapper.dpScale)
                    }
                }
            }
        }
        return false
    }
}
