/*
 * Obtains a device ID called cdid from the cn.shuzilm Main SDK and passes it on. init restores a
 * saved ID from shared preferences, initializes Main with the app key and asks for a query ID; the
 * answer arrives in applyCdid. applyCdid rejects empty or all-zero IDs and sets a new ID on
 * SdkBootstrap. It then sends the ID to the user service at once, or keeps it in pendingCdid until
 * flushPendingCdid is called if no WeChat user info exists yet. A rejected ID is queried once
 * more, and after that the scene params' listener gets the outcome; init must run first because it
 * sets context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

public class DeviceIdManager {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private volatile static DeviceIdManager instance;
    private Context context;
    /**
     * Counts rejected IDs, so only the first rejection leads to a new query.
     */
    private int initCount = 0;
    private String pendingCdid;

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public void applyCdid(String cdid) {
        // An ID is valid only if it is non-empty and, once trimmed, not made up only of '0'
        // characters: " 000 " is rejected, while "0a0" is accepted.
        boolean isSuccess = !TextUtils.isEmpty(cdid);
        if (isSuccess) {
            boolean isZero = true;
            for (char c : cdid.trim().toCharArray()) {
                if (c != '0') {
                    isZero = false;
                    break;
                }
            }
            isSuccess = !isZero;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (isSuccess) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Only an ID that differs from the one SdkBootstrap already holds is stored and sent;
            // a repeated ID goes straight to the listener.
            if (!cdid.equals(SdkBootstrap.getMdidInfo().getCdid())) {
                // 更新CDID
                SdkBootstrap.setCdid(cdid);
                // 等待微信SDK后执行
                if (ModuleService.getService(IUserService.class).getWxUserInfo() == null) {
                    pendingCdid = cdid;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    // CDID回传服务器
                    saveCdid(cdid);
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else { // CDID更新失败
            String msg = StringDecoder.decode("");
            StringDecoder.decode("");
            if (SdkBootstrap.isDebugMode() && Machine.isNetworkOK(context)) {
                ToastUtils.showSingleToast(context, msg, true);
            }
            // 允许自动获取CDID操作1次
            initCount++;
            // After the first failure initCount is 1, so the query is retried and the listener is
            // not told yet. From the second failure on, control falls through and the listener
            // receives false.
            if (1 >= initCount) {
                requestQueryId();
                return;
            }
        }
        ResultCallback shumengInitListener = SdkBootstrap.getSceneParams().getShumengInitListener();
        if (null != shumengInitListener) {
            shumengInitListener.onResult(isSuccess, SdkBootstrap.getMdidInfo().getCdid());
        }
    }

    private void saveCdid(String cdid) {
        // The ID is written to shared preferences only in the success callback, so the next init
        // restores it only if the update call succeeded.
        ModuleService.getService(IUserService.class).updateUserCdid(cdid, serializable -> {
            SharePrefenceUtils spUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
            spUtils.putString(StringDecoder.decode(""), cdid);
            StringDecoder.decode("");
            StringDecoder.decode("");
        }, VolleyErrorLogger.INSTANCE);
    }

    public void init(Application app, SceneAdParams adParams) {
        String shuMengAppKey = adParams.getShuMengAppKey();
        // Without an app key the listener gets failure with a null ID, and context stays unset.
        if (TextUtils.isEmpty(shuMengAppKey)) {
            ResultCallback shumengInitListener = adParams.getShumengInitListener();
            if (null != shumengInitListener) {
                shumengInitListener.onResult(false, null);
            }
            StringDecoder.decode("");
            return;
        }

        context = app;

        SharePrefenceUtils spUtils = new SharePrefenceUtils(app, StringDecoder.decode(""));
        // A saved ID is applied at once, so SdkBootstrap holds a value before the new query
        // answers.
        String cdid = spUtils.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(cdid)) {
            SdkBootstrap.setCdid(cdid);
        }

        Main.init(app, shuMengAppKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        requestQueryId();
    }

    private void requestQueryId() {
        // applyCdid is passed as the result callback, and its one retry comes back through here.
        Main.getQueryID(context, SdkBootstrap.getActivityChannel(), null, 1, this::applyCdid);
    }

    public void flushPendingCdid() {
        // Sends the ID at most once, because pendingCdid is cleared after it is handed to
        // saveCdid.
        if (!TextUtils.isEmpty(pendingCdid)) {
            saveCdid(pendingCdid);
            pendingCdid = null;
        }
    }

}
