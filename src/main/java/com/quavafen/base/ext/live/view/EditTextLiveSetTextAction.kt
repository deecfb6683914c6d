/*
 * Callable that writes a fixed string into an EditText and moves the cursor to its end when
 * invoked.
 */
package com.quavafen.base.ext.live.view

import android.os.Build
import android.widget.EditText
import kotlin.jvm.functions.Function0

internal class EditTextLiveSetTextAction(private val text: EditText, private val s: String) : Function0<Unit> {
        override fun invoke() {
            text.setText(s)
            // Putting the selection at s.length leaves the cursor after the last character, so
            // further typing appends.
            text.setSelection(s.length)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
