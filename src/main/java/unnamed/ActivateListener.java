/*
 * Wraps one Callback in a final field. The activation result reaches the waiting start-up step
 * through its onActivateResponse.
 */
package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateBean;

/**
 * 启动流程等待设备激活的结果
 */
public final class ActivateListener {
    public final Callback callback;

    public ActivateListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onActivateResponse(DeviceActivateBean bean);
    }
}
