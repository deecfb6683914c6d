/*
 * Lets a component load an ad asynchronously, report the result through a callback, and release it
 * later.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * AdProvider
 *
 * @description 广告加载能力
 */
public interface AdProvider extends IProvider {

    void loadAd(Context context, AdProviderCallback callback);

    void release();
}
