/*
 * Resolves A/B test groups. A group cached in MmkvStore is returned at once. Otherwise a POST
 * request asks the server, and a non-empty answer is cached under ab_test_group_<id>. init
 * prefetches every listed test so that later lookups hit the cache.
 */
package callshow.common.function.ab

import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import unnamed.ApiPostRequest

/**
 * 实验分组: 向服务端查询某个实验号下本设备所在的分组, 查到后缓存; 启动时 init 先取好用到的实验
 */
object CommonABTestManager {

    /** 用到的实验号 */
    private val TEST_IDS = intArrayOf(388)

    private const val GROUP_PATH = "tool-flow-service/api/abTest/getGroup"

    private fun cacheKey(testId: Int) = "ab_test_group_$testId"

    @JvmStatic
    fun init() {
        for (testId in TEST_IDS) {
            fetchTestGroup(testId) { _, _ -> }
        }
    }

    /** 分组查到时回调 (0, 分组); 查询失败回调 (错误码, null) */
    @JvmStatic
    fun fetchTestGroup(testId: Int, callback: (Int, String?) -> Unit) {
        val cached = MmkvStore.getString(cacheKey(testId))
        // Cached groups never expire. An empty stored string counts as no cache, so the request is
        // made.
        if (cached.isNotEmpty()) {
            callback(0, cached)
            return
        }
        val request = RequestParams.createBody(RequestParams.withPrefix(GROUP_PATH)) as ApiPostRequest
        request.withParam("testId", testId)
        request.request(object : IResponse<String?> {
            override fun onSuccess(data: String?) {
                // Null or empty answers are not cached, so the next call asks again, but the
                // caller still gets code 0 with that value.
                if (!data.isNullOrEmpty()) {
                    MmkvStore.putString(cacheKey(testId), data)
                }
                callback(0, data)
            }

            override fun onFailure(code: String?, msg: String?) {
                // A null or non-numeric code maps to -1; for example, "E01" gives -1.
                callback(code?.toIntOrNull() ?: -1, null)
            }
        })
    }
}
