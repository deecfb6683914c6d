/*
 * Mutable holder for ad statistics: start and end time, height, position, title, the ad bean,
 * loaded, visible and clicked flags, and a request type. Value equality and hashing use every
 * field except requestType, so two records that differ only in request type compare equal and hash
 * alike. toString joins the same fields between decoded separator strings.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public class AdStatisticsRecord {

    /**
     * Set independently of endTime, and no ordering between the two is enforced here.
     */
    private long startTime;

    private long endTime;

    private int height;

    private int position;

    private String title;

    /**
     * Compared with its own equals and hashed with its own hashCode, so record equality depends on
     * how StatisticsAdBean defines them.
     */
    private StatisticsAdBean adBean;

    /**
     * The only volatile field, so a loaded flag written on one thread is visible to readers on
     * another. The other fields carry no such guarantee.
     */
    private volatile boolean loaded;

    private boolean visible;

    private boolean clicked;

    /** 本次请求的类型 (AdWorker 记录, 上报时读) */
    private String requestType;

    public long getStartTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public long getEndTime() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getHeight() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public int getPosition() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public StatisticsAdBean getAdBean() {
        for (int i = 0; i < 10; i++) {}
        return adBean;
    }

    public void setAdBean(StatisticsAdBean adBean) {
        this.adBean = adBean;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isLoaded() {
        for (int i = 0; i < 10; i++) {}
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isVisible() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        for (int i = 0; i < 10; i++) {}
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public boolean isClicked() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal without comparing any fields.
        if (o == this) {
            return true;
        }
        // instanceof rejects null and unrelated types but accepts subclasses, so a subclass
        // instance can equal a plain record.
        if (!(o instanceof AdStatisticsRecord)) {
            return false;
        }
        AdStatisticsRecord other = (AdStatisticsRecord) o;
        // Cannot throw here, since the instanceof test has already rejected null.
        Objects.requireNonNull(other);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Primitive fields are compared first with !=, and the first mismatch returns false.
        if (getStartTime() != other.getStartTime()) {
            return false;
        }
        if (getEndTime() != other.getEndTime()) {
            return false;
        }
        if (getHeight() != other.getHeight()) {
            return false;
        }
        if (getPosition() != other.getPosition()) {
            return false;
        }
        if (isLoaded() != other.isLoaded()) {
            return false;
        }
        if (isVisible() != other.isVisible()) {
            return false;
        }
        if (isClicked() != other.isClicked()) {
            return false;
        }
        String title = getTitle();
        String otherTitle = other.getTitle();
        // Null-safe: two null titles match, while a null title and a non-null title do not.
        if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
            return false;
        }
        StatisticsAdBean adBean = getAdBean();
        StatisticsAdBean otherAdBean = other.getAdBean();
        // Same null-safe rule for the bean: both null match, otherwise StatisticsAdBean.equals
        // decides.
        if (adBean == null ? otherAdBean != null : !adBean.equals(otherAdBean)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, combined with the multiply-by-59 scheme, and int
        // overflow wraps silently. Each long is folded to an int by XORing it with its high half.
        // For example, for startTime 0x100000001, startTime >>> 32 is 1, the XOR gives
        // 0x100000000, and the int cast keeps 0. A true boolean adds 79, a false one adds 97, and
        // a null object adds 43.
        long startTime = getStartTime();
        long endTime = getEndTime();
        int result = (getHeight()
                + (((int) (startTime ^ startTime >>> 32) + 59) * 59 + (int) (endTime >>> 32 ^ endTime)) * 59) * 59;
        // Clicked is written as a negated test but keeps the same mapping: clicked adds 79, not
        // clicked adds 97.
        int result1 = (((getPosition() + result) * 59 + (isLoaded() ? 79 : 97)) * 59 + (isVisible() ? 79 : 97)) * 59
                + (!isClicked() ? 97 : 79);
        String title = getTitle();
        int result2 = result1 * 59 + (title == null ? 43 : title.hashCode());
        StatisticsAdBean adBean = getAdBean();
        return result2 * 59 + (adBean != null ? adBean.hashCode() : 43);
    }

    @Override
    public String toString() {
        // Each field is appended between decoded pieces, and string concatenation prints a null
        // title or bean as null.
        return StringDecoder.decode("")
                + getStartTime() + StringDecoder.decode("")
                + getEndTime() + StringDecoder.decode("")
                + getHeight() + StringDecoder.decode("")
                + getPosition() + StringDecoder.decode("")
                + getTitle() + StringDecoder.decode("")
                + getAdBean() + StringDecoder.decode("")
                + isLoaded() + StringDecoder.decode("")
                + isVisible() + StringDecoder.decode("")
                + isClicked() + StringDecoder.decode("");
    }
}
