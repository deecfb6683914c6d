/*
 * ARouter provider contract for running host app initialization with a Context.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 宿主app初始化等
 */
public interface AppInitProvider  extends IProvider{

    void initApp(Context context);
}
