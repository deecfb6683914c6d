package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 缓存标记
 */
interface CacheMarker {

}
