/*
 * Singleton registry that maps ad source type strings to AdSource instances and builds them once
 * from the SDK parameters. The constructor registers each platform whose credentials are all
 * non-empty through registerSource. registerSource asks the loader factory for a real
 * implementation and falls back to a FixedTypeAdSource placeholder, recording only real ones,
 * upper-cased, in platformIds. registerConfiguredSources later adds remotely configured platforms
 * that platformIds does not already hold. initAllSources initializes the types listed in
 * sourceKeys a single time, and the constructor calls it only when needInit holds.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.FixedTypeAdSource;
import com.xm.ark.adcore.ad.source.ReadyAdSource;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.SourceConfigManager;
import unnamed.StringUtils;

/**
 * 广告源管理器
 * 用于注册和管理不同的广告平台实现
 */
public class AdSourceManager {
    /**
     * Set by getInstance; requireInstance throws while this is still null.
     */
    private static AdSourceManager instance;
    private SceneAdParams params;

    /**
     * Holds placeholders too, so getSource can return a FixedTypeAdSource; reflective registration
     * keys by the source's own getSourceType() rather than the type argument.
     */
    private Map<String, AdSource> sourcesByType;

    /**
     * Makes initAllSources run its loop at most once per manager; it is set even when some listed
     * sources were absent.
     */
    private boolean initialized = false;

    /**
     * Upper-cased types of sources backed by a real implementation; registerConfiguredSources
     * compares its config keys exactly, so only an upper-cased key matches an entry here.
     */
    private Set<String> platformIds;

    /**
     * The one type initAllSources walks; each element also serves as the lock object for
     * initializing that source.
     */
    private final String[] sourceKeys = new String[]{ StringDecoder.decode("") };

    /**
     * A config key found here makes registerConfiguredSources create the platform by reflection
     * instead of through the loader factory.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    /**
     * 获取AdSourceManager实例
     * @param params SDK初始化参数
     * @return 广告源管理器实例
     */
    public static AdSourceManager getInstance(SceneAdParams params) {
        // The second null test inside the class lock stops two threads that both saw null from
        // each building a manager; once an instance exists, params from later calls are ignored.
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * 获取已初始化的AdSourceManager实例，未初始化时抛出异常
     * @return 广告源管理器实例
     */
    public static AdSourceManager requireInstance() {
        // Never creates the manager, so callers without SceneAdParams fail fast until getInstance
        // has run.
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * 私有构造函数 - 禁止直接实例化
     * @param params SDK初始化参数
     */
    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        this.platformIds = new HashSet<>();
        if (sourcesByType == null) {
            sourcesByType = new HashMap<>();
        } else {
            sourcesByType.clear();
        }

        // Each call registers a platform only when every id passed is non-empty; if two calls used
        // the same type, the later put would replace the earlier entry.
        registerSource(StringDecoder.decode(""), params.getGdtAppId());
        registerSource(StringDecoder.decode(""), params.getCsjAppId());
        registerSource(StringDecoder.decode(""), params.getCsjMediationAppId());
        registerSource(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        registerSource(StringDecoder.decode(""), params.getTongWanAppKey());
        registerSource(StringDecoder.decode(""), params.getAdTalkAppKey());
        registerSource(StringDecoder.decode(""), params.getKuaiShouAppId());
        registerSource(StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        registerSource(StringDecoder.decode(""), params.getPlbAppKey());
        registerSource(StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        registerSource(StringDecoder.decode(""), params.getHongYiAppId());
        registerSource(StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        registerSource(StringDecoder.decode(""), params.getOneWayAppId());
        registerSource(StringDecoder.decode(""), params.getTuiaAppKey());
        registerSource(StringDecoder.decode(""), params.getBaiduAppId());
        registerSource(StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        registerSource(StringDecoder.decode(""), params.getKleinAppId()); // kleinAppId
        registerSource(StringDecoder.decode(""), params.getMustangAppId()); // mustangAppId
        registerSource(StringDecoder.decode(""), params.getInmobiAppId()); // inmobiAppId
        registerSource(StringDecoder.decode(""), params.getBingomobiAppId()); // bingomobiAppId
        registerSource(StringDecoder.decode(""), params.getIqiyiAppId()); // iqiyiAppId
        // The credential here comes from a constant rather than from params.
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());
        
        // This source bypasses credentials and the loader factory. It is keyed by its own
        // getSourceType(), while platformId, not that type, goes into platformIds; if newInstance
        // fails, the exception is printed and nothing is registered.
        String platformId = StringDecoder.decode("");
        AdSource source = null;
        try{
            source = (AdSource) ReadyAdSource.class.newInstance();

        }catch (Exception e){
            e.printStackTrace();
        }
        if (source != null) {
            sourcesByType.put(source.getSourceType(), source);
            platformIds.add(platformId.toUpperCase());
        }

        registerSource(StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret()); // mobTechAppKey, mobTechAppSecret
        registerSource(StringDecoder.decode(""), params.getOppoAppId()); // oppoAppId
        registerSource(StringDecoder.decode(""), params.getVivoAppId()); // vivoAppId
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), params.getTuiaAppId());

        // Eager initialization needs scene params. With inner attribution off, isForceNatureUser
        // decides; with it on, the device activation nature-channel check decides. For example,
        // attribution off and forceNatureUser false gives needInit true.
        boolean needInit;
        if (SdkBootstrap.getSceneParams() == null) {
            needInit = false;
        } else if (!SdkBootstrap.getSceneParams().isEnableInnerAttribution()) {
            needInit = !SdkBootstrap.getSceneParams().isForceNatureUser();
        } else {
            needInit = !DeviceActivateManager.getInstance().isNatureChannel();
        }

        if (needInit) {
            initAllSources();
        }
    }

    /**
     * Returns true when any id is null or empty, e.g. ("a", "") gives true; a null or zero-length
     * array counts as not empty, so a call with no ids goes ahead.
     */
    private boolean hasEmpty(String... ids) {
        if (ids == null || ids.length == 0) {
            return false;
        }
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for a real implementation; a placeholder is still stored in sourcesByType
     * but kept out of platformIds.
     */
    private boolean registerSource(String type, String... ids) {
        if (hasEmpty(ids)) {
            return false;
        } else {
            AdSource source = AdComponentLoaderFactory.tryCreateAdSource(type);
            if (source == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                source = new FixedTypeAdSource(type);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            this.sourcesByType.put(type, source);
            boolean registered = !(source instanceof FixedTypeAdSource);

            if (registered) {
                if (SdkBootstrap.isDebugMode()) {
                    // 调试模式下校验已接入的 SDK 版本不低于目标版本
                    AdVersionRegistry.VersionInfo sdkVersionInfo = AdVersionRegistry.getVersionInfo(type);
                    // A missing AdVersion makes the target code 0, and a missing VersionInfo skips
                    // the check; e.g. installed code 300 against target 310 throws in debug mode.
                    AdVersion adVersion = AdVersionRegistry.adVersionsByKey.get(type);
                    int targetAdCode = adVersion == null ? 0 : adVersion.getTargetCode();
                    String targetAdName = adVersion == null ? null : adVersion.getTargetName();
                    if (sdkVersionInfo != null && sdkVersionInfo.getVersionCode() < targetAdCode) {
                        throw new RuntimeException(StringDecoder.decode("") + type + StringDecoder.decode("") + targetAdName);
                    }
                }

                platformIds.add(type.toUpperCase());
            }
            return registered;
        }
    }
    
    /**
     * 实例化并注册广告源
     * @param type 广告源类型
     * @param ids SDK app id
     */
    private void instantiateAndRegister(String type, String... ids) {
        // Throws IllegalArgumentException when type has no class. registerConfiguredSources checks
        // sourceKey but passes platform, so both must name the same entry.
        Class<? extends AdSource> sourceClass = (Class<? extends AdSource>) sourceClasses.get(type);
        if (sourceClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (!hasEmpty(ids)) {
            AdSource source = null;
            try{
                source = (AdSource) sourceClass.newInstance();
            }catch (Exception e){
                e.printStackTrace();
                StringDecoder.decode("");
            }
            // Keyed by the instance's getSourceType(), while platformIds records the passed type
            // upper-cased.
            if (source != null) {
                this.sourcesByType.put(source.getSourceType(), source);
                this.platformIds.add(type.toUpperCase());
                StringDecoder.decode("");
                source.getClass().getSimpleName();
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Collects ids in appId, appKey, appSecret order and drops empty ones, e.g. appId "x", empty
     * appKey, appSecret "z" gives ["x","z"]. Because empties are dropped, hasEmpty never blocks
     * here, and a config with all three empty still registers with no ids. Sources added here are
     * not initialized by this method.
     */
    public void registerConfiguredSources() {
        Map<String, AdSourceIDConfig> sources = SourceConfigManager.getInstance().getSourceConfigs();
        Iterator<String> keyIterator = sources.keySet().iterator();

        while(keyIterator.hasNext()) {
            String sourceKey = keyIterator.next();
            AdSourceIDConfig sourceConfig = sources.get(sourceKey);
            // Skips platforms already registered as real sources and keys mapped to a null config.
            if (this.platformIds.contains(sourceKey) || sourceConfig == null) {
                StringUtils.record("", "", "");
                continue;
            }

            List<String> params = new ArrayList<>();
            if (!TextUtils.isEmpty(sourceConfig.appId)) {
                params.add(sourceConfig.appId);
            }

            if (!TextUtils.isEmpty(sourceConfig.appKey)) {
                params.add(sourceConfig.appKey);
            }

            if (!TextUtils.isEmpty(sourceConfig.appSecret)) {
                params.add(sourceConfig.appSecret);
            }

            String[] paramsArray = params.toArray(new String[0]);
            if (SdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                sourceConfig.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                Arrays.toString(paramsArray);
            }

            if (sourceClasses.containsKey(sourceKey)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                this.instantiateAndRegister(sourceConfig.platform, paramsArray);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                this.registerSource(sourceConfig.platform, paramsArray);
            }
        }

    }
    
    /**
     * 获取指定类型的广告源
     * @param type 广告源类型
     * @return 广告源实例或null
     */
    public AdSource getSource(String type) {
        // Returns null for unknown types and may return a placeholder.
        return this.sourcesByType.get(type);
    }
    
    /**
     * 初始化所有广告源
     */
    public void initAllSources() {
        // Not synchronized, so concurrent first calls can both enter the loop; under the per-key
        // lock, the repeated isReady test lets a thread that waited skip a source another thread
        // already readied.
        if (this.initialized) {
        } else {
            String key = null;
            String[] keys = this.sourceKeys;
            int index = 0;
            while(index < keys.length) {
                key = keys[index];
                AdSource source = this.getSource(key);
                if (source != null && !source.isReady()) {
                    synchronized(key) {
                        if (!source.isReady()) {
                            // Initialization uses SdkBootstrap's application and scene params, not
                            // the params held by this manager.
                            source.init(SdkBootstrap.getApplication(), SdkBootstrap.getSceneParams());
                        }
                    }
                }
                ++index;
            }

            this.initialized = true;
        }
    }
}
