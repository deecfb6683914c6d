package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 宿主的主页面服务, 由 ProviderRouter.getMainService 交出: 启动流程结束时打开主页面并关闭启动页
 */
public interface MainService extends IProvider {

    /** 打开主页面, entryParam 为进入应用时带来的参数 */
    void openMain(Context context, String entryParam);

    /** 结束启动页 */
    void finishLaunch();
}
