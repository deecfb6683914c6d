/*
 * Turns a boolean network answer into the next launch step: true asks for IMEI permission, while
 * false or any failure goes straight to device activation.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

class BoolResponseListener implements IResponse {
    final LaunchFlow callback;

    BoolResponseListener(LaunchFlow callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String err_code, String err_msg) {
        this.callback.startDeviceActivation();
    }

    @Override
    public void onSuccess(Object o) {
        // A null result throws NullPointerException on unboxing instead of reaching either step.
        if (((Boolean) o).booleanValue()) {
            this.callback.requestImeiPermission();
        } else {
            this.callback.startDeviceActivation();
        }
    }
}
