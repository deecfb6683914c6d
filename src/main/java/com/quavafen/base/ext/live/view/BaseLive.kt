/*
 * Generic base for the live types here, parameterised by a non-null value type and a view type.
 */
package com.quavafen.base.ext.live.view

import android.view.View

abstract class BaseLive<T: Any, V: View> {
}
