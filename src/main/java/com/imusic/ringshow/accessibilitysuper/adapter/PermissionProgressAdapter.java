package com.imusic.ringshow.accessibilitysuper.adapter;

import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/**
 * 修复进度页的权限列表: 每一项的开启状态, 不可点
 */
public class PermissionProgressAdapter extends PermissionListAdapter {

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        super(permissions, false);
    }
}
