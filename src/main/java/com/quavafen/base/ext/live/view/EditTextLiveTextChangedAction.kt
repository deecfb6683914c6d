/*
 * No-argument callable that holds an EditTextLive and a nullable character sequence from a text
 * change.
 */
package com.quavafen.base.ext.live.view

import kotlin.jvm.functions.Function0

internal class EditTextLiveTextChangedAction(private val live: EditTextLive, private val s: CharSequence?) : Function0<Unit> {
        override fun invoke() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
