// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// the data of one ad, which the app reads from the SDK's objects by reflection. The placeholder ads
// carry none.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
