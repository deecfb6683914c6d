/*
 * Orders cache entries for one request. Entries whose loader's scene ad id equals sceneId come
 * first, then those matching adPosId, then the rest, with each group sorted by earliest cache time
 * first.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

public final class SceneCacheComparator implements Comparator {
    public final String sceneId;
    public final String adPosId;

    @Override
    public final int compare(Object o1, Object o2) {
        AdCacheEntry left = (AdCacheEntry) o1;
        AdCacheEntry right = (AdCacheEntry) o2;

        // getSceneAdId must be non-null here, while the ad position id is null-checked below.
        boolean leftIsTarget = left.loader.getSceneAdId().equals(sceneId);
        boolean rightIsTarget = right.loader.getSceneAdId().equals(sceneId);


        boolean leftIsAdPositionId = left.loader.getAdPosId() != null && left.loader.getAdPosId().equals(adPosId);
        boolean rightIsAdPositionId = right.loader.getAdPosId() != null && right.loader.getAdPosId().equals(adPosId);

        final int diff;
        boolean prepositionM = leftIsTarget && rightIsTarget;


        if (prepositionM) {
            // Equal cache times give 1 rather than 0.
            diff = left.getCacheTime() < right.getCacheTime() ? -1 : 1;// 缓存时间早的排前
        } else if (leftIsTarget) {
            diff = -1;// 只有左边属于目标场景
        } else {
            // leftIsTarget is false on this branch, so this equals rightIsTarget: with sceneId A,
            // a left entry in scene B and a right entry in scene A give 1, so the right entry
            // comes first.
            boolean mAss = rightIsTarget && !leftIsTarget || !leftIsTarget && rightIsTarget;

            if (mAss) {
                diff = 1;//左边大于右边,
            } else if (leftIsAdPositionId && rightIsAdPositionId) {
                diff = left.getCacheTime() < right.getCacheTime() ? -1 : 1;
            } else if (leftIsAdPositionId) {
                diff = -1;
            } else if (rightIsAdPositionId) {
                diff = 1;
            } else {
                final int secondDiff;
                secondDiff = left.getCacheTime() < right.getCacheTime() ? -1 : 1;
                diff = secondDiff;
            }
        }
        return diff;
    }

    /**
     * str is the scene ad id to favour, and str2 is the ad position id.
     */
    public SceneCacheComparator(String str, String str2) {
        this.sceneId = str;
        this.adPosId = str2;

    }
}
