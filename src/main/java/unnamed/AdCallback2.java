package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * Told of an interactive (hudong) ad of HdAdManager: loaded, failed, clicked, closed.
 */
public interface AdCallback2 {
    void onAdClick();

    void onFail(String message);

    void onClose();

    void onLoaded(HdAdData data);
}
