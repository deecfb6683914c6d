/*
 * Callback that takes a new string value and at once writes it into the held EditText through
 * EditTextSelectionLiveSetTextAction.
 */
package com.quavafen.base.ext.live.view

import android.os.Build
import android.widget.EditText
import kotlin.jvm.functions.Function1

internal class EditTextSelectionLiveTextListener(private val live: EditTextSelectionLive, private val text: EditText) : Function1<String, Unit> {
        override fun invoke(p1: String) {
            EditTextSelectionLiveSetTextAction(text, p1).invoke()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }
