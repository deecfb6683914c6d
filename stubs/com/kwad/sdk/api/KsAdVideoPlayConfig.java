// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// the play settings of a self-rendered ad's video.
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
    void setVideoSoundEnable(boolean enable);
}
