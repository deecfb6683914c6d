/*
 * Registers with ARouter under a fixed route and serves ScreenCaptureService calls by forwarding
 * them to CaptureScreenUtils. init is empty, so setup happens only in initCapture.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.elravo.toolscreen.utils.CaptureScreenUtils

@Route(path = "/toolscreen/provider/ToolScreenService")
class ToolScreenServiceImpl : ScreenCaptureService {
    override fun init(context: Context?) {

    }

    override fun canCapture(): Boolean {
        return CaptureScreenUtils.canCapture()
    }

    override fun isCapturing(): Boolean {
        return CaptureScreenUtils.isCapturing()
    }

    override fun initCapture(context: Context) {
        CaptureScreenUtils.initCapture(context)
    }
}
