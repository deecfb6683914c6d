/*
 * Opens the help page in the in-app web activity with a back button. When there is no data service
 * or default host, it returns without navigating.
 */
package callshow.common.bean

import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.router.ProviderRouter

/**
 * 设置里的功能入口
 */
object FunctionManager {

    /** 打开常见问题 (帮助) 网页, 与会员页同在数据服务的前端页面下 */
    @JvmStatic
    fun question() {
        val host = ProviderRouter.getInstance().getDataService()?.getDefaultHost() ?: return
        ARouter.getInstance().build("/common/CommonWebActivity")
            .withString("url", host + "tool_frontend_service/call/question")
            .withBoolean("isShowBack", true)
            .navigation()
    }
}
