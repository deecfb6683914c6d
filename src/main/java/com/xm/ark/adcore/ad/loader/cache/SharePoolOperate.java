/*
 * Extends the cache contract with a static flag that initialize() sets, always to true, when the
 * interface is initialized.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

public interface SharePoolOperate extends ICacheOperate {

    boolean initialized = initialize();

    static boolean initialize() {
        StringDecoder.decode("");
        return true;
    }

}
