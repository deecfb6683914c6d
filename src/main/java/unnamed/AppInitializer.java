/*
 * A start-up hook found through ARouter; start receives the application context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块初始化: init 后 start
 */
public interface AppInitializer extends IProvider {

    void start(Context app);
}
