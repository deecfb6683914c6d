/*
 * Forwards a fill list, together with the controller's type, to DeviceActivateManager as an
 * activation prejudge request; the ad loader chain passed to the constructor is not stored.
 */
package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateManager;

/**
 * @description 上报激活预判
 */
class ReportCallback implements AdLoadController.ResultCallback {

    final AdLoadController callback;
    ReportCallback(AdLoaderChain adLoaderChain, AdLoadController callBack) {
        super();
        this.callback = callBack;
    }

    @Override
    public void onResult(String fillList) {

        // The type is read from the controller at callback time, not when this object was built.
        DeviceActivateManager.getInstance().requestPrejudgeForCode(callback.getType(), fillList);
        for (int i = 0; i < 10; i++) {}

    }

}
