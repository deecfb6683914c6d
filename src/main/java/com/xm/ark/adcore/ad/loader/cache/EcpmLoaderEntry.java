/*
 * Wraps an ad loader so that sorting orders loaders by the ecpm from getEcpmByProperty, highest
 * first.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class EcpmLoaderEntry implements Comparable {
    public final AdLoader loader;

    public EcpmLoaderEntry(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        // Passing anything other than an EcpmLoaderEntry throws ClassCastException.
        return compareEcpm((EcpmLoaderEntry) o);
    }

    /**
     * A higher ecpm returns -1 and sorts first, so 8.0 comes before 5.0. On equal ecpm the same
     * loader gives 0, and distinct loaders are ordered by hashCode.
     */
    public int compareEcpm(EcpmLoaderEntry another) {
        if (this.loader.getEcpmByProperty() > another.loader.getEcpmByProperty()) {
            return -1;
        } else if (this.loader.getEcpmByProperty() < another.loader.getEcpmByProperty()) {
            return 1;
        }

        //直接比较对象
        if (this.loader == another.loader) {
            return 0;
        }

        StringDecoder.decode("");
        return Integer.compare(this.loader.hashCode(), another.loader.hashCode());
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + loader.getPriorityS()
                + StringDecoder.decode("") + loader.getWeightL()
                + StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("") + loader.getSource().getSourceType()
                + StringDecoder.decode("") + loader.getEcpm() + "}";
    }
}
