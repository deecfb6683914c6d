/*
 * Callbacks for an interactive ad. onLoaded carries the HdAdData, while onFail gets only a message
 * string.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * Told of an interactive (hudong) ad of HdAdManager: loaded, failed, clicked, closed.
 */
public interface HdAdListener {
    void onAdClick();

    void onFail(String message);

    void onClose();

    void onLoaded(HdAdData data);
}
