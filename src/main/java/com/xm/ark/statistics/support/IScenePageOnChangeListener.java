/*
 * Adapts ViewPager page-change callbacks so a subclass only supplies scene data. Scroll callbacks
 * do nothing. On each page selection, the selected index is passed to getPageInfo, and a
 * SceneAdPath is built from the one returned by getSceneAdPath.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

        ScenePageInfo pageInfo = getPageInfo(i);
        SceneAdPath sceneAdPath = getSceneAdPath();
        new SceneAdPath(sceneAdPath);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 统计信息
     */
    public abstract ScenePageInfo getPageInfo(int index);

    /**
     * 场景配置路径
     */
    public abstract SceneAdPath getSceneAdPath();
}
