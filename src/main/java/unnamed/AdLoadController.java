/*
 * Contract for ad loaders that are told apart by an integer type, load through an AdLoader and
 * report a string result through ResultCallback.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdLoadController {
    int getType();

    void loadAd(AdLoader adLoader, ResultCallback resultCallback);

    void setListener(ResultCallback resultCallback);

    public interface ResultCallback {
        void onResult(String result);
    }
}
