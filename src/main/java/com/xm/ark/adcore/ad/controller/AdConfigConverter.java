/*
 * Maps a protobuf AdConfigResp onto a PositionConfigBean field by field, building both ad lists
 * with convertItems. It also provides a helper that notices when an ad view leaves its container.
 * convert returns null for a null response. Otherwise every value comes from the proto getters, so
 * fields missing on the wire arrive as proto defaults (0, false, empty string or empty list), not
 * null.
 */
package com.xm.ark.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.view.ObservableRemoveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告位配置的 protobuf 应答转成 PositionConfigBean
 */
public final class AdConfigConverter {

    /**
     * Static helpers only; no instances are created.
     */
    private AdConfigConverter() {
    }

    public static PositionConfigBean convert(AdConfigProto.AdConfigResp resp) {
        if (resp == null) {
            return null;
        }
        PositionConfigBean bean = new PositionConfigBean();
        // The adConfig and bidConfigs lists share the same per-item mapping. A field added to
        // AdConfigItem therefore needs copying only once, in convertItems, to appear in both.
        bean.setAdConfig(convertItems(resp.getAdConfigList()));
        bean.setBidConfigs(convertItems(resp.getBidConfigsList()));
        bean.setIntervalTime(resp.getIntervalTime());
        bean.setStgId(resp.getStgId());
        bean.setStgName(resp.getStgName());
        bean.setCrowdId(resp.getCrowdId());
        bean.setModuleId(resp.getModuleId());
        bean.setModuleName(resp.getModuleName());
        bean.setVAdPosId(resp.getVAdPosId());
        bean.setVadPosName(resp.getVadPosName());
        bean.setCpAdPosId(resp.getCpAdPosId());
        bean.setAudienceId(resp.getAudienceId());
        bean.setAdPositionType(resp.getAdPositionType());
        bean.setAdPositionTypeName(resp.getAdPositionTypeName());
        bean.setAdPosName(resp.getAdPosName());
        bean.setEnableCache(resp.getEnableCache());
        bean.setEnableCacheHighEcpmAdPool(resp.getEnableCacheHighEcpmAdPool());
        bean.setCacheEmptyAutoPush(resp.getCacheEmptyAutoPush());
        bean.setCacheNotEmptyAutoBidding(resp.getCacheNotEmptyAutoBidding());
        bean.setShowLimit(resp.getShowLimit());
        bean.setEcpmLimit(resp.getEcpmLimit());
        bean.setUsePreStg(resp.getUsePreStg());
        bean.setLimitStg(resp.getLimitStg());
        // Copying gives the bean its own ArrayList instead of the message's read-only list view.
        bean.setLimitPlatform(new ArrayList<>(resp.getLimitPlatformList()));
        bean.setLimitAdId(new ArrayList<>(resp.getLimitAdIdList()));
        bean.setAlgStrategy(resp.getAlgStrategy());
        // The proto map is copied into a HashMap in the same way.
        bean.setPredictEcpmMap(new HashMap<>(resp.getPredictEcpmMapMap()));
        bean.setPredictId(resp.getPredictId());
        bean.setMuted(resp.getMuted());
        return bean;
    }

    /**
     * Returns a new list in the same order as the proto items. An empty proto list gives an empty
     * list, never null.
     */
    private static ArrayList<PositionConfigItem> convertItems(List<AdConfigProto.AdConfigItem> items) {
        ArrayList<PositionConfigItem> list = new ArrayList<>();
        for (AdConfigProto.AdConfigItem item : items) {
            PositionConfigItem configItem = new PositionConfigItem();
            configItem.setAdId(item.getAdId());
            configItem.setAdName(item.getAdName());
            configItem.setAdPlatform(item.getAdPlatform());
            configItem.setAdStyle(item.getAdStyle());
            configItem.setAdType(item.getAdType());
            configItem.setAdTypeName(item.getAdTypeName());
            configItem.setUseModule(item.getUseModule());
            configItem.setScreenAdCountDown(item.getScreenAdCountDown());
            configItem.setBestWaiting(item.getBestWaiting());
            configItem.setMultiLvPrice(item.getMultiLvPrice());
            configItem.setUseIcon(item.getUseIcon());
            configItem.setProperty(item.getProperty());
            configItem.setOpenShare(item.getOpenShare());
            configItem.setErrorClickRate(item.getErrorClickRate());
            configItem.setPriorityS(item.getPriorityS());
            configItem.setWeightL(item.getWeightL());
            configItem.setShakeStatus(item.getShakeStatus());
            configItem.setThirdEcpm(item.getThirdEcpm());
            configItem.setRevealEcpm(item.getRevealEcpm());
            list.add(configItem);
        }
        return list;
    }

    /**
     * 广告视图从容器中移除时回调 listener：把一个不可见的 ObservableRemoveView 放进 adView（不是 ViewGroup 时放进 container）
     */
    public static void bindUnregisterListener(ViewGroup container, View adView, ObservableRemoveView.OnRemoveListener listener) {
        // A ViewGroup ad view hosts the observer itself, while a plain View cannot have children,
        // so the container is used instead. If adView is not a ViewGroup and container is null,
        // nothing is bound and the listener is never called.
        ViewGroup target = adView instanceof ViewGroup ? (ViewGroup) adView : container;
        if (target == null) {
            return;
        }
        // The observer is created with the target's context and added as a child, so it leaves the
        // view tree together with the target.
        ObservableRemoveView observer = new ObservableRemoveView(target.getContext());
        observer.setOnRemoveListener(listener);
        target.addView(observer);
    }
}
