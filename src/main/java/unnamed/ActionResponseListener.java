/*
 * Continues the launch flow by fetching channel info whether the request succeeds or fails; only
 * the failure path also asks ReportManager to report activation once.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

class ActionResponseListener implements IResponse<Object> {
    final LaunchFlow callback;

    ActionResponseListener(LaunchFlow callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String code, String msg) {
        this.callback.fetchChannelInfo();
        ReportManager.getInstance().reportActivationOnce();
    }

    @Override
    public void onSuccess(Object paramT) {
        this.callback.fetchChannelInfo();
    }
}
