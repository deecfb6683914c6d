/*
 * Mutable holder of ROM details with a setter for every field. Defaults are supported true,
 * available false, empty strings and typeId 0. permissionMap stays null until set, so readers of
 * getPermissionMap must handle null.
 */
package com.test.rommatch.entity;

import java.util.Map;

/**
 * 本机 ROM 的信息 (由 PermissionManager.reportDeviceInfo 交给权限模块)
 */
public class RomInfo {

    private boolean supported = true;
    private boolean available;
    private String romVersion = "";
    private String romTitle = "";
    private String model = "";
    private int typeId;
    private Map<Integer, AutoPermission> permissionMap;

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomTitle() {
        return romTitle;
    }

    public void setRomTitle(String romTitle) {
        this.romTitle = romTitle;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        return permissionMap;
    }

    public void setPermissionMap(Map<Integer, AutoPermission> permissionMap) {
        this.permissionMap = permissionMap;
    }
}
