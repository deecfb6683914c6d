/*
 * Live type that pairs a String value with an EditText.
 */
package com.quavafen.base.ext.live.view

import android.widget.EditText

class EditTextSelectionLive : BaseLive<String, EditText>()
