/*
 * Acts as the ARouter provider registered at /toollaunch/provider/ToolLaunchService, handling
 * launch-status, review-status and policy calls. queryRefreshStatus throttles requests with the
 * shared lastRefreshTime. A stale timestamp triggers a request whose RefreshStatusCallback updates
 * both the timestamp and the stored status, while a fresh one answers at once from DeviceEnv.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import java.util.Objects

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : AdService {

    override fun init(context: Context?) {
    }

    override fun queryRefreshStatus(refreshNotifier: Function1<Boolean, Unit>) {
        val currentTime = TimeUtils.getNowMills();
        // Query the server only if the last successful query is older than 15 seconds; otherwise use the stored status.
        if ((currentTime - lastRefreshTime) > 15 * 1000) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            val reportManager = ReportManager.getInstance();
            // The request moment becomes lastRefreshTime only on success. With a last success at
            // 100000 ms, a call at 110000 reads storage and a call at 116000 queries again.
            val callback = RefreshStatusCallback(currentTime, refreshNotifier);
            Objects.requireNonNull(reportManager);
            (RequestParams.createBody(RequestParams.withPrefix(StringDecoder.decode(""))) as ApiPostRequest)
                    .request(callback);
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        refreshNotifier(DeviceEnv.readLaunchStatus());
    }

    override fun fetchReviewStatus(callback: IResponse<Any?>) {
        (RequestParams.createBody(RequestParams.withPrefix(StringDecoder.decode(""))) as ApiPostRequest)
                .request(callback)
    }

    override fun showPolicyDialog(activity: Context, onPolicyDone: Function0<Unit>) {
        ReportManager.getInstance().reportDeviceInfo(activity, onPolicyDone)
    }

    companion object {
        /**
         * Starts at 0, so the first query after launch always goes to the server; a failed query
         * leaves it unchanged.
         */
        private var lastRefreshTime = 0L

        @JvmStatic
        fun setLastRefreshTime(time: Long) {
            this.lastRefreshTime = time
        }
    }
}
