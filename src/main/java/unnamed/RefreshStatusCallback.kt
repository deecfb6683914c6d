/*
 * Finishes a launch-status request: success saves the request time as the last refresh, then
 * stores and forwards the server's flag; failure stores and forwards true.
 */
package unnamed

import com.obraren.tool.network.response.IResponse

class RefreshStatusCallback(
    private val refreshTime: Long,
    private val callback: (Boolean) -> Unit
) : IResponse<Boolean> {
    override fun onSuccess(t: Boolean?) {
        val result = t!!
        ToolLaunchServiceImpl.setLastRefreshTime(refreshTime)
        DeviceEnv.saveLaunchStatus(result)
        callback(result)
    }

    override fun onFailure(code: String, msg: String) {
        callback(true)
        DeviceEnv.saveLaunchStatus(true)
    }
}
