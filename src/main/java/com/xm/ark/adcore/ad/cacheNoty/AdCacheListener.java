/*
 * Callback contract for reporting that an ad of a given position type has been cached.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

public interface AdCacheListener {

    public void onCached(@AdPositionType int type, double ecpmLevel, long cacheTime);

}
