package unnamed;

import android.app.Application;

import com.xm.ark.adcore.core.ResultCallback;

/**
 * 广告 sdk 得到审核结果后, 记下是否处于审核模式
 */
public class AdParamsHandler implements ResultCallback<Boolean> {

    public AdParamsHandler(Application application) {
    }

    @Override
    public void onResult(Boolean auditMode) {
        DeviceEnv.setAuditMode(auditMode != null && auditMode);
    }
}
