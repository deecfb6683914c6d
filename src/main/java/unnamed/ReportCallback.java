package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateManager;

/**
 * @description 上报激活预判
 */
class ReportCallback implements AdCounter.CountCallback {

    final AdCounter callback;
    ReportCallback(AdLoaderChain adLoaderChain, AdCounter callBack) {
        super();
        this.callback = callBack;
    }

    @Override
    public void onResult(String fillList) {

        DeviceActivateManager.getInstance().requestPrejudgeForCode(callback.getCode(), fillList);
        for (int i = 0; i < 10; i++) {}

    }

}
