/*
 * A process-wide holder: pendingWxTheme is a plain mutable property that any caller may set or
 * clear, and getDefaultClassId decodes the id afresh on every call.
 */
package unnamed

import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder

/**
 * 来电秀详情页共用的状态: 默认分类(不走列表缓存)的 id, 以及正在设置为微信来电视频、等待结果的主题
 */
object ThemeHelper {

    @JvmStatic
    var pendingWxTheme: ThemeData? = null

    @JvmStatic
    fun getDefaultClassId(): String = StringDecoder.decode("")
}
