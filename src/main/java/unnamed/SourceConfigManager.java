/*
 * Keeps a process-wide snapshot of ad source configs loaded from AdConfigCache. initConfig and
 * reloadConfig swap in the whole map, and readers look entries up by upper-cased platform name.
 * Until the first load the map is empty, so every lookup returns null.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Collections;
import java.util.Map;

/**
 * 服务端下发的广告源配置 (按平台名大写存放), 从 AdConfigCache 读出, 全局配置更新后重新读取
 */
public final class SourceConfigManager {
    private static final SourceConfigManager INSTANCE = new SourceConfigManager();

    /**
     * volatile, so a map swapped in on one thread is seen by readers on others; this class
     * replaces the map and never changes it in place.
     */
    private volatile Map<String, AdSourceIDConfig> sourceConfigs = Collections.emptyMap();

    private SourceConfigManager() {
    }

    public static SourceConfigManager getInstance() {
        return INSTANCE;
    }

    public static void initConfig() {
        reloadConfig();
    }

    public static void reloadConfig() {
        INSTANCE.sourceConfigs = AdConfigCache.loadAdSourceConfigs();
    }

    public Map<String, AdSourceIDConfig> getSourceConfigs() {
        return sourceConfigs;
    }

    public AdSourceIDConfig getSourceIdConfig(String platform) {
        // Keys are stored upper case, so "gdt" and "GDT" find the same entry; a null platform
        // gives null instead of throwing.
        return platform == null ? null : sourceConfigs.get(platform.toUpperCase());
    }
}
