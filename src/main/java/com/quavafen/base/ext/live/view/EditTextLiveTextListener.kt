/*
 * Callback that takes a new string value and at once pushes it into the held EditText through
 * EditTextLiveSetTextAction.
 */
package com.quavafen.base.ext.live.view

import android.widget.EditText
import kotlin.jvm.functions.Function1

internal class EditTextLiveTextListener(private val live: EditTextLive, private val text: EditText) : Function1<String, Unit> {
        override fun invoke(p1: String) {
            // The action is built and run in place, so the text and cursor are updated before this
            // call returns.
            EditTextLiveSetTextAction(text, p1).invoke()
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
