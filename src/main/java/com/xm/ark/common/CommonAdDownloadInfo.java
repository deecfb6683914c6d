/*
 * Holds one download request as a Serializable bean: the download URL, app name, package name, the
 * notify and market flags, and a market option string. equals and hashCode read the same six
 * values through the getters, so two instances with matching fields compare and hash alike and can
 * stand in for each other as map or set keys. equals asks the other object's canEqual, so a
 * subclass can refuse to equal a plain instance. isJumpMarket ignores the stored fields and
 * returns false.
 */
package com.xm.ark.common;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.Serializable;

public class CommonAdDownloadInfo implements Serializable {
    //下载连接地址
    private String downloadUrl;
    //app的名字
    private String appName;
    //包名
    private String packageName;
    //是否需要通知栏提示
    private boolean needNotify;
    //是不是应用市场下载的
    private boolean isMarketDownload;

    /**
     * A plain string that this class only stores, compares in equals, hashes and prints in
     * toString; nothing here reads its content.
     */
    private String marketOption;

    public CommonAdDownloadInfo() {
    }

    /**
     * Symmetry hook for equals. equals calls other.canEqual(this), so a subclass that narrows this
     * check makes comparisons with a base instance false from either side.
     */
    protected boolean canEqual(Object other) {
        boolean bl = other instanceof CommonAdDownloadInfo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return bl;
    }

    /**
     * Checks identity, then type, then canEqual, then the two booleans, then the four strings in
     * field order, returning false at the first mismatch. String checks are null-safe: two nulls
     * match, but null against a value does not. For example, two instances with every field null
     * and both flags false are equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CommonAdDownloadInfo)) {
            return false;
        } else {
            CommonAdDownloadInfo other = (CommonAdDownloadInfo)o;
            // Called on the other object rather than on this one, so a subclass on either side of
            // the comparison can veto it.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.isNeedNotify() != other.isNeedNotify()) {
                return false;
            } else if (this.isMarketDownload() != other.isMarketDownload()) {
                return false;
            } else {
                Object thisDownloadUrl = this.getDownloadUrl();
                Object otherDownloadUrl = other.getDownloadUrl();
                if (thisDownloadUrl == null ? otherDownloadUrl != null : !thisDownloadUrl.equals(otherDownloadUrl)) {
                    return false;
                }

                Object thisAppName = this.getAppName();
                Object otherAppName = other.getAppName();
                if (thisAppName == null ? otherAppName != null : !thisAppName.equals(otherAppName)) {
                    return false;
                }

                Object thisPackageName = this.getPackageName();
                Object otherPackageName = other.getPackageName();
                if (thisPackageName == null ? otherPackageName != null : !thisPackageName.equals(otherPackageName)) {
                    return false;
                }

                Object thisMarketOption = this.getMarketOption();
                Object otherMarketOption = other.getMarketOption();
                if (thisMarketOption == null ? otherMarketOption != null : !thisMarketOption.equals(otherMarketOption)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Folds the fields, in the same order as equals, into a running value with multiplier 59. true
     * adds 79, false adds 97 and a null string adds 43. With both flags false and all strings
     * null: 1*59+97=156, 156*59+97=9301, then four more steps of *59+43. int overflow wraps
     * silently, which is harmless for a hash.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.isNeedNotify() ? 79 : 97);
        result = result * 59 + (this.isMarketDownload() ? 79 : 97);
        Object downloadUrl = this.getDownloadUrl();
        result = result * 59 + (downloadUrl == null ? 43 : downloadUrl.hashCode());
        Object appName = this.getAppName();
        result = result * 59 + (appName == null ? 43 : appName.hashCode());
        Object packageName = this.getPackageName();
        result = result * 59 + (packageName == null ? 43 : packageName.hashCode());
        Object marketOption = this.getMarketOption();
        result = result * 59 + (marketOption == null ? 43 : marketOption.hashCode());
        
        return result;
    }

    public String getDownloadUrl() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        
        return downloadUrl;
    }

    public String getAppName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return appName;
    }

    public String getPackageName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return packageName;
    }

    public boolean isNeedNotify() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        
        return needNotify;
    }

    public boolean isMarketDownload() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return isMarketDownload;
    }

    public String getMarketOption() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        
        return marketOption;
    }

    /**
     * Always false; it does not consult isMarketDownload or marketOption, so callers get false
     * whatever was set.
     */
    public boolean isJumpMarket() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        
        return false;
    }

    /**
     * Null is accepted; equals and hashCode treat a null URL as its own distinct value.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;

        for(int i = 0; i < 10; ++i) {

        }

    }

    public void setAppName(String appName) {
        this.appName = appName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (Math.floorDiv(12L, 10L) < 0L) {
            System.out.println("no, I am going to eat launch");
        }
        
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
    }

    public void setMarketDownload(boolean marketDownload) {
        this.isMarketDownload = marketDownload;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
    }

    public void setMarketOption(String marketOption) {
        this.marketOption = marketOption;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        
    }

    public String toString() {
        // Alternates the results of StringDecoder.decode with the six values read through the
        // getters, in field order. String concatenation prints a null field as "null".
        return StringDecoder.decode("") + this.getDownloadUrl() + StringDecoder.decode("") + this.getAppName() + StringDecoder.decode("") + this.getPackageName() + StringDecoder.decode("") + this.isNeedNotify() + StringDecoder.decode("") + this.isMarketDownload() + StringDecoder.decode("") + this.getMarketOption() + StringDecoder.decode("");
    }
}
