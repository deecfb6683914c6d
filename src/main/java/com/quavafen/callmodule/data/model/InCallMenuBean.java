/*
 * Holds one entry of an in-call menu: an int id, a display name and an icon given either as a
 * resource id or as a path. Fields are set by the constructor and can be changed later through
 * setters.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

public class InCallMenuBean {
    private int id;
    /**
     * Both iconRes and iconPath are kept; nothing in this class chooses between them, so callers
     * decide which one to use.
     */
    private int iconRes;
    private String name;
    private String iconPath;

    /**
     * Stores the arguments as given, with no checks, so name and iconPath may be null and getters
     * return them unchanged.
     */
    public InCallMenuBean(int id, int iconRes, String name, String iconPath) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
        this.iconPath = iconPath;
    }

    public String getIconPath() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconPath;
    }

    public int getIconRes() {
        for (int i = 0; i < 10; i++) {}
        return iconRes;
    }

    public int getId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return id;
    }

    public String getName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    /**
     * Replaces the path without touching iconRes, so both icon fields can hold values at once.
     */
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setId(int id) {
        this.id = id;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Like the other setters, this mutates the object in place, so every holder of the same
     * instance sees the new name.
     */
    public void setName(String name) {
        this.name = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
