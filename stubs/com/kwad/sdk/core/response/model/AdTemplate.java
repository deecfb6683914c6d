// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// the response holding the ads' data, which the app reads by reflection.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
