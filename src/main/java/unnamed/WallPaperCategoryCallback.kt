/*
 * Turns the network reply into calls to the two lambdas: any failure sends a fixed message asking
 * the user to reload, and success parses the payload's string form as a JSON array of categories.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.tiger.wxshow.bean.WallPaperCategoryBean
import com.obraren.tool.network.response.IResponse

class WallPaperCategoryCallback(
        private val successCallback: (List<WallPaperCategoryBean>) -> Unit,
        private val failCallback: (String) -> Unit
) : IResponse<Any?> {
    override fun onFailure(code: String?, msg: String?) {
        failCallback.invoke("网络开小差，请重新加载")
    }

    override fun onSuccess(t: Any?) {
        // A parse failure is only printed, so neither callback runs.
        try {
            val data = JSON.parseArray(t.toString(), WallPaperCategoryBean::class.java)
            successCallback.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
