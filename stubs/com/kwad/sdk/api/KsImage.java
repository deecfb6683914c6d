// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// an image of a self-rendered ad.
package com.kwad.sdk.api;

public class KsImage {
    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
