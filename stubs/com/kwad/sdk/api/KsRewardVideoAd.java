// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// a placeholder reward video ad.
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd {
    KsRewardVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
