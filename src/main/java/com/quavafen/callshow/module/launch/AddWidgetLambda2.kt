/*
 * Singleton zero-argument function object whose invoke does nothing.
 */
package com.quavafen.callshow.module.launch

internal object AddWidgetLambda2 : Function0<Unit> {
    override fun invoke() { }
}
