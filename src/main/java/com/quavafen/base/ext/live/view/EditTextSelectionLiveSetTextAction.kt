/*
 * Callable that writes a fixed string into an EditText when invoked. Unlike
 * EditTextLiveSetTextAction, it does not call setSelection afterwards.
 */
package com.quavafen.base.ext.live.view

import android.os.Build
import android.widget.EditText
import kotlin.jvm.functions.Function0

internal class EditTextSelectionLiveSetTextAction(private val text: EditText, private val s: String) : Function0<Unit> {
        override fun invoke() {
            text.setText(s)
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
