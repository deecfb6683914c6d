/*
 * Holds one ad's price, title, timestamp, source id and name as a mutable record. Equality and
 * hashing cover all five fields, so records can be compared or used as keys in hash-based
 * collections. Setters store values directly with no checks, and toString joins the fields in a
 * fixed order between decoded text fragments.
 */
package com.xm.ark.adcore.core.bean;

import com.quavafen.callshow.StringDecoder;

public class AdRecord {

    private double price;
    private String title;
    private long timestamp;
    private String sourceId;
    private String adName;

    /**
     * Compares price, timestamp, sourceId, adName and title in that order and returns false at the
     * first difference. A null string matches only another null. Because the type test uses
     * instanceof, an instance of a subclass can compare equal to a plain AdRecord.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdRecord)) return false;
        final AdRecord other = (AdRecord) o;

        if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            java.lang.System.out.println("i am a java");
        }


        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the doubleToLongBits value that hashCode uses.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId)) return false;
        final Object this$adName = this.getAdName();
        final Object other$adName = other.getAdName();
        if (this$adName == null ? other$adName != null : !this$adName.equals(other$adName)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        return true;
    }

    /**
     * Folds each field into a running result multiplied by 59, in the same field order as equals,
     * so equal records get equal hashes. A long is cut to an int by XORing its high 32 bits into
     * its low 32, and a null string adds 43. Example: with both numbers zero and all strings null,
     * the result goes 1, 59, 3481, 205422, 12119941, then 715076562.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $price = Double.doubleToLongBits(this.getPrice());
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $adName = this.getAdName();
        result = result * PRIME + ($adName == null ? 43 : $adName.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        return result;
    }



    public String getAdName() {



        String i = adName;if ("noah".equals(android.os.Build.BRAND)) {

            if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                java.lang.System.out.println("code to eat roast chicken");
            }
        }


        return adName;
    }

    public double getPrice() {



        double i = price;if (67108864L> java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");

        }


        return price;
    }

    public void setPrice(double price) {
        this.price = price;




        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdName(String adName) {
        this.adName = adName;




        if (67108864L> java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");

        }
    }

    public void setTitle(String title) {
        this.title = title;




        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getTitle() {



        String i = title;if (67108864L> java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");

        }


        return title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;




        if (67108864L> java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");

        }
    }

    public String getSourceId() {



        String i = sourceId;if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            java.lang.System.out.println("i am a java");
        }


        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;




        if (67108864L> java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");

        }
    }

    public long getTimestamp() {



        long i = timestamp;if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


        return timestamp;
    }

    /**
     * Joins sourceId, adName, price, title and timestamp, each preceded by a decoded fragment, and
     * ends with one more fragment. A null field shows as "null" through string concatenation.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + getSourceId() + StringDecoder.decode("") + getAdName()
                + StringDecoder.decode("") + getPrice() + StringDecoder.decode("") + getTitle()
                + StringDecoder.decode("") + getTimestamp() + StringDecoder.decode("");
    }
}
