/*
 * Holds one device group from the configuration. Field names must match the JSON keys, and every
 * list starts empty, so a fresh instance never returns null from its getters.
 */
package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置里的一组机型: 全部特征命中时, permissions 为展示的权限, allpermissions 为全部权限
 */
public class MatchItem {

    private List<FeatureItem> feature_items = new ArrayList<>();
    private List<Integer> permissions = new ArrayList<>();
    private List<Integer> allpermissions = new ArrayList<>();

    public List<FeatureItem> getFeature_items() {
        return feature_items;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public List<Integer> getAllpermissions() {
        return allpermissions;
    }
}
