package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateBean;

/**
 * 启动流程等待设备激活的结果
 */
public final class ActivateListener {
    public final Callback callback;

    ActivateListener(LaunchFlow launchFlow) {
        this.callback = launchFlow::handleActivateResult;
    }

    public interface Callback {
        void onActivateResponse(DeviceActivateBean bean);
    }
}
