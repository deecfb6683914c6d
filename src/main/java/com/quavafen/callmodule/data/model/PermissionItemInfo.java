/*
 * Holds one permission entry: its name, a numeric permission ID, a resource ID and whether it is
 * granted. Each value is read and written through a plain getter and setter with no checks. Until
 * set, name is null, both IDs are 0 and granted is false.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class PermissionItemInfo {

    /**
     * 权限名称
     */
    private String name;
    /**
     * 权限id
     */
    private int permissionId;
    /**
     * 资源id
     */
    private int resId;
    /**
     * 权限是否被允许
     */
    private boolean granted;

    public String getName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getPermissionId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return permissionId;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getResId() {
        for (int i = 0; i < 10; i++) {
        }
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isGranted() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return granted;
    }

    /**
     * Stores the flag as given and does not ask the system, so the value is only as current as the
     * last call.
     */
    public void setGranted(boolean granted) {
        this.granted = granted;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
