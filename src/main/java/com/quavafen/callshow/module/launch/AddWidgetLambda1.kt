/*
 * Singleton no-argument callback; invoking it has no effect.
 */
package com.quavafen.callshow.module.launch

internal object AddWidgetLambda1 : Function0<Unit> {
    override fun invoke() { }
}
