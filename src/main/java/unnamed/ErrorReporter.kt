/*
 * Forwards an error code and value unchanged to SdkBootstrap.reportError.
 */
package unnamed

import com.xm.ark.adcore.core.SdkBootstrap

object ErrorReporter {
    @JvmStatic
    fun report(code: Int, value: String) {
        SdkBootstrap.reportError(code, value)
    }
}
