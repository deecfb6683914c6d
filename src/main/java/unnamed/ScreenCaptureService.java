/*
 * Screen capture as an ARouter IProvider: whether capture is possible, whether it is running, and
 * setup with a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 截屏能力, 由 ProviderRouter 交出
 */
public interface ScreenCaptureService extends IProvider {

    boolean canCapture();

    boolean isCapturing();

    void initCapture(Context context);
}
