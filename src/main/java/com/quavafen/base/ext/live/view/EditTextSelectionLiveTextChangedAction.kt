/*
 * No-argument callable that holds an EditTextSelectionLive and a nullable character sequence from
 * a text change.
 */
package com.quavafen.base.ext.live.view

import android.os.Build
import kotlin.jvm.functions.Function0

internal class EditTextSelectionLiveTextChangedAction(private val live: EditTextSelectionLive, private val s: CharSequence?) : Function0<Unit> {
        override fun invoke() {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
