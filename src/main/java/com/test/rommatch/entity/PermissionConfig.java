package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * ROM 权限配置 (JSON 资源): 按顺序匹配的机型组
 */
public class PermissionConfig {

    private List<MatchItem> match_items = new ArrayList<>();

    public List<MatchItem> getMatch_items() {
        return match_items;
    }
}
