/*
 * A mutable holder for one app install tied to an ad: the file path, package name and install
 * state, plus the ad's type, placement, resource id and source, all kept as strings behind getters
 * and setters. equals and hashCode both read the same seven fields through the getters, in the
 * same order, so equal objects always produce equal hashes. toString joins the seven getter values
 * with decoded separator strings.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * 保存安装应用数据
 */
public class InstallAppData {

    /**
     * Each field starts as null and is only changed by its setter; equals, hashCode and toString
     * all accept null in any field.
     */
    private String filePath;
    private String packageName;
    private String installState;
    private String adType;
    private String adPlacement;
    private String adResourceId;
    private String adSource;

    /**
     * equals calls this on the other object, passing itself, so a subclass that overrides it to
     * reject plain InstallAppData keeps equality symmetric; the base version only checks the type.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof InstallAppData;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Checks identity, then type, then canEqual, then compares each field with a null-safe test,
     * returning false at the first mismatch; two objects whose fields are all null compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InstallAppData)) {
            return false;
        }
        InstallAppData other = (InstallAppData) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisInstallState = getInstallState();
        String otherInstallState = other.getInstallState();
        // If this side is null the other side must also be null; otherwise String.equals decides,
        // so "a" against null gives false and null against null passes.
        if (thisInstallState == null ? otherInstallState != null : !thisInstallState.equals(otherInstallState)) {
            return false;
        }
        String thisAdType = getAdType();
        String otherAdType = other.getAdType();
        if (thisAdType == null ? otherAdType != null : !thisAdType.equals(otherAdType)) {
            return false;
        }
        String thisAdPlacement = getAdPlacement();
        String otherAdPlacement = other.getAdPlacement();
        if (thisAdPlacement == null ? otherAdPlacement != null : !thisAdPlacement.equals(otherAdPlacement)) {
            return false;
        }
        String thisAdResourceId = getAdResourceId();
        String otherAdResourceId = other.getAdResourceId();
        if (thisAdResourceId == null ? otherAdResourceId != null : !thisAdResourceId.equals(otherAdResourceId)) {
            return false;
        }
        String thisAdSource = getAdSource();
        String otherAdSource = other.getAdSource();
        if (thisAdSource == null ? otherAdSource != null : !thisAdSource.equals(otherAdSource)) {
            return false;
        }
        String thisFilePath = getFilePath();
        String otherFilePath = other.getFilePath();
        if (thisFilePath == null ? otherFilePath != null : !thisFilePath.equals(otherFilePath)) {
            return false;
        }
        String thisPackageName = getPackageName();
        String otherPackageName = other.getPackageName();
        if (thisPackageName == null ? otherPackageName != null : !thisPackageName.equals(otherPackageName)) {
            return false;
        }
        return true;
    }

    /**
     * equals, hashCode and toString go through the getters rather than the fields, so a subclass
     * overriding a getter changes all three.
     */
    public String getAdPlacement() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adPlacement;
    }

    public String getAdResourceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adResourceId;
    }

    public String getAdSource() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }

    public String getAdType() {
        for (int i = 0; i < 10; i++) {
        }
        return adType;
    }

    public String getFilePath() {
        for (int i = 0; i < 10; i++) {
        }
        return filePath;
    }

    public String getInstallState() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return installState;
    }

    public String getPackageName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return packageName;
    }

    /**
     * Starts at 1 and, for each field, multiplies by 59 and adds that string's hash, or 43 for
     * null; with the first two fields null this gives 1*59+43 = 102, then 102*59+43 = 6061. Int
     * overflow simply wraps, which is allowed for a hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        String installState = getInstallState();
        result = result * PRIME + (installState == null ? 43 : installState.hashCode());
        String adType = getAdType();
        result = result * PRIME + (adType == null ? 43 : adType.hashCode());
        String adPlacement = getAdPlacement();
        result = result * PRIME + (adPlacement == null ? 43 : adPlacement.hashCode());
        String adResourceId = getAdResourceId();
        result = result * PRIME + (adResourceId == null ? 43 : adResourceId.hashCode());
        String adSource = getAdSource();
        result = result * PRIME + (adSource == null ? 43 : adSource.hashCode());
        String filePath = getFilePath();
        result = result * PRIME + (filePath == null ? 43 : filePath.hashCode());
        String packageName = getPackageName();
        result = result * PRIME + (packageName == null ? 43 : packageName.hashCode());
        return result;
    }

    /**
     * Setters only assign, with no checks; changing any field changes hashCode, so an instance
     * must not be modified while it is a key in a hash-based set or map.
     */
    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdType(String adType) {
        this.adType = adType;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setInstallState(String installState) {
        this.installState = installState;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * String concatenation writes a null field as the text "null" between the separators.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + getInstallState()
                + StringDecoder.decode("") + getAdType() + StringDecoder.decode("")
                + getAdPlacement() + StringDecoder.decode("") + getAdResourceId()
                + StringDecoder.decode("") + getAdSource() + StringDecoder.decode("")
                + getFilePath() + StringDecoder.decode("") + getPackageName() + StringDecoder.decode("");
    }
}
