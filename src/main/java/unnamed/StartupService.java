/*
 * An ARouter provider with one initialization entry point that takes a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 同意隐私协议后要做的初始化, 由 ProviderRouter.getStartupService 交出
 */
public interface StartupService extends IProvider {

    void initialize(Context context);
}
