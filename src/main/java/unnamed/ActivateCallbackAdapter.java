/*
 * Bridges device-activation operation callbacks to LaunchFlow: when activation finishes, or when
 * its visibility callback reports the view hidden, ad initialisation starts through the static
 * LaunchFlow.initAds with the flow held here.
 */
package unnamed;

import com.rn.io.utils.StatUtils;

/**
 * 激活操作回调适配器。
 *
 * @see com.xm.ark.deviceActivate.operation.OperationCallback
 */
class ActivateCallbackAdapter implements com.xm.ark.deviceActivate.operation.OperationCallback {
    final LaunchFlow launchFlow;

    ActivateCallbackAdapter(LaunchFlow launchFlow) {
        this.launchFlow = launchFlow;
    }

    @Override
    public void onFinished() {
        LaunchFlow.initAds(launchFlow);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Each visibility change is reported with the flag appended to both labels, before the
        // flag decides anything else.
        StatUtils.reportWithDuration(com.quavafen.callshow.StringDecoder.decode("") + visible, com.quavafen.callshow.StringDecoder.decode("") + visible);

        // Only the hidden case starts ads; a true value is reported and nothing more.
        if (!visible) {
            LaunchFlow.initAds(launchFlow);
        }
    }
}
