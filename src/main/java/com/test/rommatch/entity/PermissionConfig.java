/*
 * Only match_items mirrors the JSON. The Builder settings are transient, so they take no part in
 * serialization and are set only through the Builder.
 */
package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ROM 权限配置。两种用法共用这个名字: 从 JSON 资源读出的按顺序匹配的机型组 (match_items); 以及 App 启动时
 * 用 Builder 交给 PermissionManager.init 的设置 (样式、要修复的权限等, 不在 JSON 里)
 */
public class PermissionConfig {

    private List<MatchItem> match_items = new ArrayList<>();

    private transient boolean debug;
    /**
     * These are the values a config built with no setters reports: enabled true, empty strings,
     * type 0 and an empty permission map.
     */
    private transient boolean enabled = true;
    private transient String productId = "";
    private transient String channel = "";
    private transient String oaid = "";
    private transient int type;
    private transient Map<Integer, AutoPermission> permissions = new HashMap<>();

    public List<MatchItem> getMatch_items() {
        return match_items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** 引导页、toast 的样式编号 */
    public int getType() {
        return type;
    }

    /** App 自己要修复的权限 (按类型) */
    public Map<Integer, AutoPermission> getPermissions() {
        return permissions;
    }

    /**
     * The Builder changes a single PermissionConfig, and build returns that same object. A setter
     * called after build therefore still changes the returned config, and a second build returns
     * the same instance.
     */
    public static class Builder {

        private final PermissionConfig config = new PermissionConfig();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder setProductId(String productId) {
            config.productId = productId;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setOaid(String oaid) {
            config.oaid = oaid;
            return this;
        }

        public Builder setType(int type) {
            config.type = type;
            return this;
        }

        /**
         * Stores the caller's map as given; passing null replaces the empty default.
         */
        public Builder setPermissions(Map<Integer, AutoPermission> permissions) {
            config.permissions = permissions;
            return this;
        }

        public PermissionConfig build() {
            return config;
        }
    }
}
